/*
 * Shows the goods in one shared order as RecyclerView rows, loading each row's image with Glide
 * and filling name, price, total quantity, paid quantity, amount and payer. Two of the labels come
 * from string resources whose "{1}" placeholder is replaced with the row's value. A tap on any row
 * posts a message to the Handler with arg1 set to the position given to setNewData. Because of
 * this, every row in one adapter reports the same number.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareOrderListItemAdapter extends RecyclerView.Adapter<ShareOrderListItemAdapter.ShareOrderListViewHolder> {

    /**
     * Stored by setNewData and sent on every tap. It is not the index of the tapped row.
     */
    int position;
    Context mContext;
    List<TWDataInfo> mList;
    /**
     * Used without a null check, so it must be non-null before any row is tapped.
     */
    Handler mHandler;

    public ShareOrderListItemAdapter(Context context, Handler handler) {
        this.mContext = context;
        // Starts empty so getItemCount can return 0 before setNewData runs.
        this.mList = new ArrayList<TWDataInfo>();
        this.mHandler = handler;
    }

    /**
     * Takes the caller's list itself; getItemCount then reads its size, so the list must not be
     * null.
     */
    public void setNewData(List<TWDataInfo> mList, int position) {
        this.mList = null;
        this.mList = mList;
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public ShareOrderListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_share_order_list_item_adapter, viewGroup, false);
        return new ShareOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareOrderListViewHolder holder, final int i) {
        TWDataInfo dataInfo = mList.get(i);
        Glide.with(mContext).load(dataInfo.getString("image")).into(holder.msolia_iv);
        holder.msolia_name.setText(dataInfo.getString("fullname"));
        // Reads the row again from the list, which gives the same entry as dataInfo.
        holder.msolia_price.setText(mList.get(i).getString("price"));
        holder.msolia_sum.setText(dataInfo.getString("total_quantity"));
        String pay_num = mContext.getResources().getString(R.string.order_tex_info4);
        // The resource text's "{1}" is replaced with the row's "quantity". Example: if the text
        // were "x{1}" and quantity "2", the label would show "x2".
        holder.msolia_pay_num.setText(pay_num.replace("{1}", dataInfo.getString("quantity")));
        // The currency prefix from resources is joined directly in front of the "amount" string,
        // with nothing between them.
        holder.msolia_pay_money.setText(mContext.getResources().getString(R.string.rmb) + dataInfo.getString("amount"));
        String pay_people = mContext.getResources().getString(R.string.pay_people);
        holder.msolia_pay_people.setText(pay_people.replace("{1}", dataInfo.getString("payername")));

        holder.msolia_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves what at 0, so the receiver can only tell these messages apart by arg1.
                Message message = Message.obtain();
                message.arg1 = position;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ShareOrderListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout msolia_ll;
        ImageView msolia_iv;
        TextView msolia_name;
        TextView msolia_price;
        TextView msolia_sum;
        TextView msolia_pay_num;
        TextView msolia_pay_money;
        TextView msolia_pay_people;

        ShareOrderListViewHolder(View itemView) {
            super(itemView);
            msolia_ll = itemView.findViewById(R.id.msolia_ll);
            msolia_iv = itemView.findViewById(R.id.msolia_iv);
            msolia_name = itemView.findViewById(R.id.msolia_name);
            msolia_price = itemView.findViewById(R.id.msolia_price);
            msolia_sum = itemView.findViewById(R.id.msolia_sum);
            msolia_pay_num = itemView.findViewById(R.id.msolia_pay_num);
            msolia_pay_money = itemView.findViewById(R.id.msolia_pay_money);
            msolia_pay_people = itemView.findViewById(R.id.msolia_pay_people);
        }
    }
}
