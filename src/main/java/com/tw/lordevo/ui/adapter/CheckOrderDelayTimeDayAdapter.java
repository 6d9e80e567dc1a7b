/*
 * Lists the selectable delivery days of one month. Each row shows the month number from
 * setNewData, the item's days and week values, and styling based on its isCheck flag. A click does
 * not change the selection itself. It posts a Message to the Handler with what set to the text
 * view id and arg1 set to the row position. The Handler's owner then calls
 * setClickBtnColor(position) to highlight that row, or setClickBtnColor() to clear every row.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

/**
 * 选择配送时间-选择日
 */

public class CheckOrderDelayTimeDayAdapter extends RecyclerView.Adapter<CheckOrderDelayTimeDayAdapter.VerticalViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;
    private int month;
    private Handler mHandler;

    public CheckOrderDelayTimeDayAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The month is stored once and shown in every row. A null Handler makes every row unclickable.
     */
    public void setNewData(List<TWDataInfo> mList, int month, Handler mHandler) {
        this.mList = mList;
        this.month = month;
        this.mHandler = mHandler;

        notifyDataSetChanged();

    }

    /**
     * Clears every flag and then sets one, so at most one day is highlighted. setNewData must have
     * run and the position must be in range, or get throws.
     */
    public void setClickBtnColor(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).put("isCheck", 0);
        }
        mList.get(position).put("isCheck", 1);
        notifyDataSetChanged();
    }

    /**
     * Unlike the positional overload, this returns quietly before any data is loaded. It leaves
     * every day unselected.
     */
    public void setClickBtnColor() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).put("isCheck", 0);
        }

        notifyDataSetChanged();
    }


    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_order_delay_time_day_adapter, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder, int position) {
        TWDataInfo info = mList.get(position);
        // For example, month 3 with days "8" shows 3月8日, then four spaces, then the week value.
        holder.check_order_delay_time_day_adapter_tv.setText(month + "月" + info.getString("days") + "日    " + info.getString("week"));
        // Any isCheck value other than 0 counts as selected and gets the highlighted colour and
        // background.
        if (info.getInt("isCheck") == 0) {
            //未选中
            holder.check_order_delay_time_day_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.check_order_delay_time_day_adapter_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_check_order_send_time_no_right_now));
        } else {
            holder.check_order_delay_time_day_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.fda300_color));
            holder.check_order_delay_time_day_adapter_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_check_order_send_time_right_now));
        }

        // The listener is set or cleared on every bind because holders are recycled. Without the
        // else branch, a reused view could keep a previous row's listener.
        if (mHandler != null) {
            holder.check_order_delay_time_day_adapter_tv.setOnClickListener((v) -> {
                Message message = Message.obtain();
                message.what = R.id.check_order_delay_time_day_adapter_tv;
                // arg1 carries the position captured at bind time. This stays current because
                // every selection change calls notifyDataSetChanged, which rebinds all rows.
                message.arg1 = position;
                mHandler.sendMessage(message);
            });
        } else {
            holder.check_order_delay_time_day_adapter_tv.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView check_order_delay_time_day_adapter_tv;

        VerticalViewHolder(View itemView) {
            super(itemView);
            check_order_delay_time_day_adapter_tv = itemView.findViewById(R.id.check_order_delay_time_day_adapter_tv);
        }
    }
}
