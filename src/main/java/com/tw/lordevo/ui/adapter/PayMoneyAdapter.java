/*
 * Renders a single-choice list of payment methods, each with a name, logo and selection marker
 * whose state lives in the record's ischeck key. A tap marks that row as the only checked record
 * through setSelect and then posts the row position to the Handler given in the constructor;
 * getItem later returns the checked record. With setBalance_pay(1) the first row is treated as the
 * balance option: it shows the balance and, when the balance is below the price, replaces the
 * marker with a prompt, the same comparison getOk makes.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;

import java.util.List;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.CheckViewHolder> {

    private List<TWDataInfo> mList;
    private final Context mContext;
    private int page;
    /**
     * 1 turns on the balance line and the balance-versus-price check for row 0; default 0 leaves
     * every row plain.
     */
    private int balance_pay=0;
    private final Handler mHandler;


    public PayMoneyAdapter(Context mContext, Handler handler) {
        this.mHandler = handler;
        this.mContext = mContext;
    }
    public void setBalance_pay(int balance_pay){
        this.balance_pay=balance_pay;
    }

    public void setNewData(List<TWDataInfo> mList) {
        // The caller's records are kept by reference, and ischeck is written back into them, so
        // the caller sees the selection state too.
        this.mList=mList;
        notifyDataSetChanged();
    }


    /**
     * page starts at 0, so the first call returns 1.
     */
    public int getNextPage() {
        page++;
        return page;
    }

    /**
     * Looks only at the first record: for example balance "20" against price "35.5" gives false,
     * equal values give true, and a null or empty list gives false.
     */
    public boolean getOk(){
        if (mList!=null&&mList.size()>0){
            TWDataInfo item = mList.get(0);
            float price = Float.parseFloat(item.getString("price"));
            float balance = Float.parseFloat(item.getString("balance"));
            if (balance<price){
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears ischeck on every record before setting it on i, so exactly one record stays checked,
     * then rebinds all rows to redraw the markers.
     */
    private void setSelect(int i){
        for (int j=0;j<mList.size();j++){
            mList.get(j).put("ischeck",0);
        }
        mList.get(i).put("ischeck",1);
        notifyDataSetChanged();
    }
    /**
     * Returns the first record with ischeck 1, or null when none is checked or the list is null or
     * empty.
     */
    public TWDataInfo getItem(){
        if (mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                TWDataInfo item=mList.get(i);
                if (item.getInt("ischeck")==1){
                    return item;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.pay_money_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);
        holder.pay_money_adapter_name.setText(item.getString("name"));

        // ischeck is first added here or in setSelect, so a record gets a default of 0 the first
        // time its row is bound.
        if (!item.containsKey("ischeck")){
            item.put("ischeck",0);
        }

        if (item.getInt("ischeck")==1){
            holder.pay_money_adapter_iv.setBackgroundResource(R.mipmap.pay_btn_choose_sel3);
        }else {
            holder.pay_money_adapter_iv.setBackgroundResource(R.mipmap.pay_btn_choose_nor3);
        }

        // A logo containing http loads as a URL; otherwise a logoIv key selects the bundled
        // icon_leiji image.
        if (item.getString("logo").contains("http")){
            Glide.with(mContext).load(TWUtil.nvlString(item.getString("logo"))).into(holder.pay_money_adapter_icon);
        }else {
            if (item.containsKey("logoIv")){
                Glide.with(mContext).load(R.drawable.icon_leiji).into(holder.pay_money_adapter_icon);
            }else {
                // Clearing cancels any pending load into this recycled view before the image is
                // emptied, so an older request cannot fill it later.
                Glide.with(mContext).clear(holder.pay_money_adapter_icon);
                holder.pay_money_adapter_icon.setImageDrawable(null);
            }
        }
        // Both views are reset on each bind because a recycled holder may still show the prompt
        // state of another row.
        holder.pay_money_adapter_prompting.setVisibility(View.GONE);
        holder.pay_money_adapter_iv.setVisibility(View.VISIBLE);
        // Only the first row, and only when balance payment is enabled, gets the balance line and
        // the check.
        if (position==0&&balance_pay==1){
            holder.pay_money_adapter_rm.setVisibility(View.VISIBLE);
            String text=mContext.getResources().getString(R.string.jin_money2);
            // The {0} placeholder in R.string.jin_money2 is replaced with the balance text.
            holder.pay_money_adapter_rm.setText(text.replace("{0}",item.getString("balance")));
            float price = Float.parseFloat(item.getString("price"));
            float balance = Float.parseFloat(item.getString("balance"));
            // For example balance 20 and price 35.5: the prompt shows and the selection marker
            // hides.
            if (balance<price){
                holder.pay_money_adapter_prompting.setVisibility(View.VISIBLE);
                holder.pay_money_adapter_iv.setVisibility(View.GONE);
            }
        }else {
            holder.pay_money_adapter_rm.setVisibility(View.GONE);
        }
        holder.pay_money_adapter_cl.setOnClickListener(v -> {
            // position is captured at bind time, and the selection is updated before the Handler
            // hears of the tap.
            setSelect(position);
            Message msg=Message.obtain();
            msg.what=R.id.pay_money_adapter_cl;
            // arg1 carries the tapped row index; what is R.id.pay_money_adapter_cl.
            msg.arg1=position;
            mHandler.sendMessage(msg);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView pay_money_adapter_name;
        ImageView pay_money_adapter_icon;
        ImageView pay_money_adapter_iv;
        TextView pay_money_adapter_rm;
        TextView pay_money_adapter_prompting;
        ConstraintLayout pay_money_adapter_cl;

        CheckViewHolder(View itemView) {
            super(itemView);
            pay_money_adapter_name = itemView.findViewById(R.id.pay_money_adapter_name);
            pay_money_adapter_icon = itemView.findViewById(R.id.pay_money_adapter_icon);
            pay_money_adapter_iv = itemView.findViewById(R.id.pay_money_adapter_iv);
            pay_money_adapter_rm = itemView.findViewById(R.id.pay_money_adapter_rm);
            pay_money_adapter_prompting = itemView.findViewById(R.id.pay_money_adapter_prompting);
            pay_money_adapter_cl = itemView.findViewById(R.id.pay_money_adapter_cl);
        }
    }
}
