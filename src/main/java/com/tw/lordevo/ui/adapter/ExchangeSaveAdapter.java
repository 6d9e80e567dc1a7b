/*
 * Shows a single-choice strip of category tabs, each half the screen wide, with the checked tab
 * drawn bold and with a marker icon. A tap moves the check through chooseData and then posts a
 * Message carrying the item's "type" to the Handler given in setNewData, so the owner can react to
 * the choice. The "is_check" value stored in each record is the only selection state: binds read
 * it and chooseData rewrites it.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class ExchangeSaveAdapter extends RecyclerView.Adapter<ExchangeSaveAdapter.CheckViewHolder> {
    private int page, isCheckBoxShow;
    private List<TWDataInfo> mList;
    private boolean[] isCheckBox;
    private Handler mHandler;
    Intent intent;
    private final Context mContext;

    public ExchangeSaveAdapter(Context context) {
        mContext = context;
    }

    /**
     * The handler is used on every tap, so it has to be set before any row can be clicked.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler) {
        mList = null;
        this.mList = list;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Finds the record whose is_check is 1. If that record is already p, nothing happens;
     * otherwise it is cleared, p is marked and the list is redrawn. For example, with item 0
     * checked, chooseData(2) leaves only item 2 checked. If no record has is_check 1, nothing
     * changes.
     */
    public void chooseData(int p){
        for (int i = 0;i < mList.size();i++){
            TWDataInfo twDataInfo = mList.get(i);
            if (twDataInfo.getInt("is_check") == 1){
                if (i == p){
                    return;
                }else{
                    twDataInfo.put("is_check",0);
                    mList.get(p).put("is_check",1);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page += 1;
        return page;
    }

    @Override
    public ExchangeSaveAdapter.CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_save_adapter, viewGroup, false);
        return new ExchangeSaveAdapter.CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExchangeSaveAdapter.CheckViewHolder viewHolder, final int i) {

        final TWDataInfo twDataInfo = mList.get(i);

        ViewGroup.LayoutParams layoutParams = viewHolder.esa_ll.getLayoutParams();
        int screenWidth = RxDeviceTool.getScreenWidth(mContext);
        // Every tab is set to half the screen width, so two tabs fill the width whatever their
        // text length.
        layoutParams.width = screenWidth / 2;
        viewHolder.esa_ll.setLayoutParams(layoutParams);

        viewHolder.esa_tv.setText(twDataInfo.getString("category"));
        // Both branches set the typeface, the colour and the icon, because recycled holders keep
        // the last row's styling.
        if (twDataInfo.getInt("is_check") == 1){
            viewHolder.esa_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.esa_tv.setTextColor(Color.parseColor("#DDB152"));
            viewHolder.esa_iv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.esa_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.esa_tv.setTextColor(Color.parseColor("#2B2B2B"));
            // INVISIBLE keeps the icon's space, so checked and unchecked tabs have the same
            // layout.
            viewHolder.esa_iv.setVisibility(View.INVISIBLE);
        }

        viewHolder.esa_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the message is sent, so the handler already sees
                // the new check. The position i is the one captured at bind time.
                chooseData(i);
                Message message = Message.obtain();
                // The view id serves as the message code, so one handler can tell this event apart
                // from others.
                message.what = R.id.esa_ll;
                message.arg1 = twDataInfo.getInt("type");
                mHandler.sendMessage(message);
            }
        });
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout esa_ll;
        TextView esa_tv;
        ImageView esa_iv;

        CheckViewHolder(final View itemView) {
            super(itemView);
            esa_ll = itemView.findViewById(R.id.esa_ll);
            esa_tv = itemView.findViewById(R.id.esa_tv);
            esa_iv = itemView.findViewById(R.id.esa_iv);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setNewData supplies a list.
        return mList == null ? 0 : mList.size();
    }
}
