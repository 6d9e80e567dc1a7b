/*
 * Turns a list of TWDataInfo records into rows of R.layout.item_tx_list and reports row taps to a
 * Handler. setNewData replaces the list and the Handler. addData appends later pages, and
 * getFirstPage/getNextPage keep the page counter the caller uses to fetch those pages.
 * onBindViewHolder picks the background from "type", shortens the card number and switches on
 * "status" to set the status label and the cancel view. Taps either post Messages to the Handler
 * or open TxListDetailActivity with the row's cash_apply_id.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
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
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.TxListDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TxListAdapter extends RecyclerView.Adapter<TxListAdapter.TxListViewHolder> {

    final Context mContext;
    List<TWDataInfo> mList;
    Handler mHandler;
    /**
     * Page counter shared by getFirstPage and getNextPage; it stays 0 until getFirstPage sets it
     * to 1.
     */
    int pageNo = 0;

    public TxListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, so addData and outside changes to that list both change what
     * is shown; the Handler stored here receives every click Message.
     */
    public void setNewData(ArrayList<TWDataInfo> data, Handler handler) {
        mList = null;
        this.mList = data;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored by setNewData, so setNewData has to run first; every row is
     * redrawn, not only the new range.
     */
    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Restarts paging at 1; getNextPage then returns 2, 3, and so on.
     */
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tx_list, p, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TxListViewHolder holder, final int pos) {
        final TWDataInfo info = mList.get(pos);
        String cardNo = info.getString("bankcard_no");
        // Types 1 and 2 only choose a background; any other type is drawn as a bank card with a
        // shortened number.
        int type = info.getInt("type");
        if (type == 1) {
            holder.ly_item.setBackgroundResource(R.drawable.shape_zfb);
        } else if (type == 2) {
            holder.ly_item.setBackgroundResource(R.drawable.shape_wx);
        } else {
            // card_num1 holds a "{1}" placeholder that is replaced by the last three characters,
            // e.g. "6222021234" fills it with "234"; numbers of three characters or fewer are
            // shown unchanged.
            String str = mContext.getResources().getString(R.string.card_num1);
            if (cardNo.length() > 3) {
                cardNo = str.replace("{1}", cardNo.substring(cardNo.length() - 3));
            }
            holder.ly_item.setBackgroundResource(R.drawable.shape_bank);

        }
        holder.tv_name.setText(info.getString("bank_name"));
        holder.tv_number.setText(cardNo);
        // txje1 also holds a "{1}" placeholder, filled with the raw amount string.
        holder.tv3.setText(mContext.getResources().getString(R.string.txje1).replace("{1}", info.getString("amount")));
        holder.tv4.setText(info.getString("createdate"));

        // Statuses 0 and 1 show the cancel view, 2, 4 and 5 hide it, and 3 relabels it to post the
        // memo; any other value leaves the label and cancel view as the recycled holder last had
        // them.
        int status = info.getInt("status");
        switch (status) {
            case 0:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.sta1));
                // Restores the layout's own text, because a recycled holder may still show the
                // status-3 label.
                holder.tv_cancle.setText(holder.cancelText);
                holder.tv_cancle.setVisibility(View.VISIBLE);
                // The position tag is the only way the shared onclick listener learns which row
                // was tapped.
                holder.tv_cancle.setTag(pos);
                holder.tv_cancle.setOnClickListener(onclick);
                break;
            case 1:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.sta2));
                holder.tv_cancle.setText(holder.cancelText);
                holder.tv_cancle.setVisibility(View.VISIBLE);
                holder.tv_cancle.setTag(pos);
                holder.tv_cancle.setOnClickListener(onclick);
                break;
            case 2:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.sta3));
                holder.tv_cancle.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.sta4));
                holder.tv_cancle.setText(mContext.getResources().getString(R.string.sta6));
                holder.tv_cancle.setVisibility(View.VISIBLE);
                // Posts what = R.id.tv_cancle with the memo string as obj, which lets the Handler
                // tell this tap from the cancel tap (what 2200).
                holder.tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = R.id.tv_cancle;
                        msg.obj = info.getString("memo");
                        mHandler.sendMessage(msg);
                    }
                });
                break;
            case 4:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.sta5));
                holder.tv_cancle.setVisibility(View.GONE);
                break;
            case 5:
                holder.tv_statue.setText(mContext.getResources().getString(R.string.apply_money12));
                holder.tv_cancle.setVisibility(View.GONE);
                break;
            default:
        }
        // Set on every bind, so the status label always opens the detail screen for this row's
        // cash_apply_id.
        holder.tv_statue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxListDetailActivity.open(mContext, info.getString("cash_apply_id"));
            }
        });
    }

    /**
     * One listener shared by every cancel view; it reads the row position back from the view tag
     * and posts it as obj with what 2200.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancle) {
                Message msg = new Message();
                // The tag goes through String.valueOf and parseInt, so it must be the Integer
                // position set in onBindViewHolder.
                int pos = Integer.parseInt(String.valueOf(v.getTag()));
                msg.what = 2200;
                msg.obj = pos;
                mHandler.sendMessage(msg);
            }
        }
    };

    @Override
    public int getItemCount() {
        // No rows until setNewData supplies a list.
        return mList == null ? 0 : mList.size();
    }

    class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_cancle;
        TextView tv_statue;
        TextView tv3;
        TextView tv4;
        LinearLayout ly_item;
        /**
         * The cancel text as inflated from the layout, kept so statuses 0 and 1 can restore it
         * after status 3 replaced it.
         */
        CharSequence cancelText;

        TxListViewHolder(View itemView) {
            super(itemView);
            ly_item = itemView.findViewById(R.id.ly_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv3 = itemView.findViewById(R.id.tv_money);
            tv4 = itemView.findViewById(R.id.time_tv);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            tv_cancle = itemView.findViewById(R.id.tv_cancle);
            cancelText = tv_cancle.getText();

        }

    }
}
