/*
 * Lists entries with debit and credit amounts in R.layout.waller_item rows. The sign and colour of
 * each amount depend on the IncomeType given to the constructor or to setNewData. Entries with
 * view_order 1 show goods details and a check-order link, and a tap on that link posts the entry's
 * sn to the Handler. The list starts empty, so getItemCount and addData work before any setNewData
 * call. getFirstPage and getNextPage keep the page number the caller requests next.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.bean.IncomeType;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class WalletInfoAdapter extends RecyclerView.Adapter<WalletInfoAdapter.HomeZhongViewHolder> {

    Context mContext;
    List<TWDataInfo> mList;
    Handler mHandler;
    /**
     * Chooses which amount branches apply in onBindViewHolder; types are compared by getValue()
     * and not by identity.
     */
    IncomeType incomeType;
    int page;

    //积分标记
    private String jiFen="";

    /**
     * Starts with an empty list, so the adapter can be attached before any data arrives.
     */
    public WalletInfoAdapter(Context context,Handler handler,IncomeType incomeType) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mHandler=handler;
        this.incomeType=incomeType;
    }

    /**
     * Replaces both the list (the caller's own object) and the income type, then redraws every row
     * with the new rules.
     */
    public void setNewData(List<TWDataInfo> data,IncomeType incomeType) {
        mList = null;
        this.mList = data;
        this.incomeType=incomeType;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public int getFirstPage(){
        this.page=1;
        return page;
    }

    /**
     * Increments and then returns: after getFirstPage, successive calls give 2, 3, and so on.
     */
    public int getNextPage(){
        this.page++;
        return page;
    }

    @NonNull
    @Override
    public HomeZhongViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.waller_item, viewGroup, false);
        return new HomeZhongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeZhongViewHolder holder, int i) {

        TWDataInfo info = mList.get(i);

        holder.wallet_adapter_name.setText(info.getString("company_info_name"));
        holder.wallet_adapter_state.setText(info.getString("memo"));
        holder.wallet_adapter_date.setText(info.getString("createdate"));
        // profit_desc shows only when the key is present; visibility is set in both branches
        // because holders are recycled.
        if(info.containsKey("profit_desc")){
            holder.wallet_adapter_tips.setVisibility(View.VISIBLE);
            holder.wallet_adapter_tips.setText(info.getString("profit_desc"));
        }else{
            holder.wallet_adapter_tips.setVisibility(View.GONE);
        }

        // The values are parsed only to test which side is positive; the text shown uses the
        // original strings, so "12.50" stays "12.50".
        float debit=Float.parseFloat(info.getString("debit"));
        float credit=Float.parseFloat(info.getString("credit"));


        // Clears the amount and hides the return label first, so a combination no branch matches
        // shows an empty amount rather than a recycled one.
        holder.wallet_adapter_price.setText("");
        holder.tv_return_type.setVisibility(View.GONE);
        // Debits get a minus sign and fdc100_color only under ALL and HAVETI.
        if(debit>0){
            if(incomeType.getValue().equals(IncomeType.ALL.getValue())){
                holder.wallet_adapter_price.setText("-"+info.getString("debit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.fdc100_color));
            }
            if(incomeType.getValue().equals(IncomeType.HAVETI.getValue())){
                holder.wallet_adapter_price.setText("-"+info.getString("debit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.fdc100_color));
            }
        }
        // Credits get a plus sign and ff0505_color under RECHARGE, ALL and TOMENTION; under ALL,
        // an entry with both sides positive ends up showing the credit, since it is set last.
        if(credit>0){
            if(incomeType.getValue().equals(IncomeType.RECHARGE.getValue())){
                holder.wallet_adapter_price.setText("+"+info.getString("credit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.ff0505_color));
            }
            if(incomeType.getValue().equals(IncomeType.ALL.getValue())){
                holder.wallet_adapter_price.setText("+"+info.getString("credit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.ff0505_color));
            }

            if(incomeType.getValue().equals(IncomeType.TOMENTION.getValue())){
                holder.wallet_adapter_price.setText("+"+info.getString("credit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.ff0505_color));
            }
            // Under HASPASSED, a credit is shown with a minus sign in a fixed colour literal, and
            // the return label appears.
            if(incomeType.getValue().equals(IncomeType.HASPASSED.getValue())){
                holder.tv_return_type.setVisibility(View.VISIBLE);
                // is_refund 0 and 1 choose between two fixed labels; any other value keeps the
                // label's previous text.
                if(info.getInt("is_refund")==0){
                    holder.tv_return_type.setText("已转可提");
                }else if(info.getInt("is_refund")==1){
                    holder.tv_return_type.setText("原路返还");
                }
                holder.wallet_adapter_price.setText("-"+info.getString("credit")+jiFen);
                holder.wallet_adapter_price.setTextColor(Color.parseColor("#FF6B6B6B"));
            }else{
                holder.tv_return_type.setVisibility(View.GONE);
            }
        }
        // For CANCARRAY, a debit shows a minus sign in a fixed colour literal and a credit a plus
        // sign in ff0505_color; if both are positive, the credit text wins because it is set last.
        if(incomeType.getValue().equals(IncomeType.CANCARRAY.getValue())){
            if(debit>0){
                holder.wallet_adapter_price.setText("-"+info.getString("debit")+jiFen);
                holder.wallet_adapter_price.setTextColor(Color.parseColor("#FF6B6B6B"));
            }
            if(credit>0){
                holder.wallet_adapter_price.setText("+"+info.getString("credit")+jiFen);
                holder.wallet_adapter_price.setTextColor(mContext.getResources().getColor(R.color.ff0505_color));
            }
        }
        // view_order 1 shows the goods block with full_name and the check-order link; otherwise
        // the plain order line shows only when the record has an sn key.
        if(info.getInt("view_order")==1){
            holder.wallet_adapter_goods_ll.setVisibility(View.VISIBLE);
            holder.wallet_adapter_goods_name.setText(info.getString("full_name"));
            // my_custom16 is placed as a prefix before the order number sn, here and in the plain
            // order line below.
            holder.wallet_adapter_order2.setText(mContext.getResources().getString(R.string.my_custom16)+info.getString("sn"));
            holder.wallet_adapter_check_order.setVisibility(View.VISIBLE);
            holder.wallet_adapter_order.setVisibility(View.GONE);
            holder.wallet_adapter_check_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries carrying a member_id key ignore the tap; the others post what =
                    // R.id.wallet_adapter_check_order with the sn as obj.
                    if(!info.containsKey("member_id")){
                        Message msg=Message.obtain();
                        msg.what=R.id.wallet_adapter_check_order;
                        msg.obj=info.getString("sn");
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }else{
            holder.wallet_adapter_goods_ll.setVisibility(View.GONE);
            if(info.containsKey("sn")){
                holder.wallet_adapter_order.setVisibility(View.VISIBLE);
                holder.wallet_adapter_check_order.setVisibility(View.GONE);
                holder.wallet_adapter_order.setText(mContext.getResources().getString(R.string.my_custom16)+info.getString("sn"));
            }else{
                holder.wallet_adapter_order.setVisibility(View.GONE);
                holder.wallet_adapter_check_order.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The constructor guarantees a list, so this only depends on setNewData not being given
        // null.
        return mList.size();
    }

    /**
     * Looks up every row view once per inflated layout, so binding only sets text, colour and
     * visibility.
     */
    static class HomeZhongViewHolder extends RecyclerView.ViewHolder{
        LinearLayout wallet_adapter_ll,wallet_adapter_goods_ll;
        TextView tv_return_type;
        //名称
        TextView wallet_adapter_name;
        //查看订单
        TextView wallet_adapter_order,wallet_adapter_check_order,wallet_adapter_order2;
        //状态
        TextView wallet_adapter_state,wallet_adapter_tips;
        TextView wallet_adapter_goods_name,wallet_adapter_date,wallet_adapter_price;

        HomeZhongViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_return_type=itemView.findViewById(R.id.tv_return_type);
            wallet_adapter_ll=itemView.findViewById(R.id.wallet_adapter_ll);
            wallet_adapter_goods_ll=itemView.findViewById(R.id.wallet_adapter_goods_ll);
            wallet_adapter_name=itemView.findViewById(R.id.wallet_adapter_name);
            wallet_adapter_order=itemView.findViewById(R.id.wallet_adapter_order);
            wallet_adapter_check_order=itemView.findViewById(R.id.wallet_adapter_check_order);
            wallet_adapter_state=itemView.findViewById(R.id.wallet_adapter_state);
            wallet_adapter_date=itemView.findViewById(R.id.wallet_adapter_date);
            wallet_adapter_price=itemView.findViewById(R.id.wallet_adapter_price);
            wallet_adapter_tips=itemView.findViewById(R.id.wallet_adapter_tips);
            wallet_adapter_goods_name=itemView.findViewById(R.id.wallet_adapter_goods_name);
            wallet_adapter_order2=itemView.findViewById(R.id.wallet_adapter_order2);
        }
    }
}
