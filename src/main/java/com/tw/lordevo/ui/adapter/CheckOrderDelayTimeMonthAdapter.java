/*
 * Lists selectable months for a delivery date, one cell per item, each a quarter of the screen
 * wide and labelled with the item's month followed by 月. The isCheck flag picks the text colour. A
 * click posts a Message to the Handler carrying this cell's text view id and the row position. The
 * Handler's owner then calls setClickBtnColor(position) or setClickBtnColor() to redraw the
 * selection.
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
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class CheckOrderDelayTimeMonthAdapter extends RecyclerView.Adapter<CheckOrderDelayTimeMonthAdapter.VerticalViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;
    private Handler mHandler;

    public CheckOrderDelayTimeMonthAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null Handler leaves every cell unclickable. The list is kept by reference, not copied.
     */
    public void setNewData(List<TWDataInfo> mList, Handler mHandler) {
        this.mList = mList;
        this.mHandler = mHandler;

        notifyDataSetChanged();

    }

    /**
     * Resets every flag and then marks one, so exactly one month is highlighted. Requires data
     * already set and a valid position.
     */
    public void setClickBtnColor(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).put("isCheck", 0);
        }

        mList.get(position).put("isCheck", 1);

        notifyDataSetChanged();
    }

    /**
     * Null-safe clear: before any data is set it returns without notifying, and otherwise every
     * month becomes unselected.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_order_delay_time_adapter, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder, int position) {
        TWDataInfo twDataInfo = mList.get(position);

        // Integer division by 4: a 1080 px screen gives 270 px per cell, so four months fit across
        // one screen.
        int weightWidth = RxDeviceTool.getScreenWidth(mContext) / 4;
        ViewGroup.LayoutParams params = holder.check_order_delay_time_adapter_tv.getLayoutParams();
        params.width = weightWidth;
        holder.check_order_delay_time_adapter_tv.setLayoutParams(params);

        holder.check_order_delay_time_adapter_tv.setText(twDataInfo.getString("month") + "月");

        // Any isCheck other than 0 draws the selected colour. Both branches set the colour because
        // holders are recycled.
        if (twDataInfo.getInt("isCheck") == 0) {
            //未选中
            holder.check_order_delay_time_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            holder.check_order_delay_time_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.ff4900_color));
        }

        if (mHandler != null) {
            holder.check_order_delay_time_adapter_tv.setOnClickListener((v) -> {
                Message message = Message.obtain();
                // This id differs from the day adapter's, so a Handler receiving both kinds of
                // click can tell them apart by what.
                message.what = R.id.check_order_delay_time_adapter_tv;
                message.arg1 = position;
                mHandler.sendMessage(message);
            });
        } else {
            holder.check_order_delay_time_adapter_tv.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView check_order_delay_time_adapter_tv;

        VerticalViewHolder(View itemView) {
            super(itemView);
            check_order_delay_time_adapter_tv = itemView.findViewById(R.id.check_order_delay_time_adapter_tv);
        }
    }


}
