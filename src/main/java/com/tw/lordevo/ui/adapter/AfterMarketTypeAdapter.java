/*
 * Draws a row of selectable type tabs that share the screen width evenly, highlighting the item
 * whose ischeck is 1. A tap sends the Handler the tab position and then moves the selection
 * through setChoose, which rewrites ischeck in the caller's list and rebinds every tab.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class AfterMarketTypeAdapter extends RecyclerView.Adapter<AfterMarketTypeAdapter.CheckViewHolder> {
    private final Context mContext;

    private List<TWDataInfo> mList;
    private Handler mHandler;

    public AfterMarketTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, so setChoose edits the caller's items in place.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler) {
        this.mHandler = handler;

        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Stops at the first item with ischeck 1: if it is the tapped one nothing changes and no
     * rebind happens, otherwise only that item is cleared. With none checked nothing is cleared.
     * The tapped index is then marked and all tabs rebind, e.g. flags 0,1,0 with index 2 become
     * 0,0,1.
     */
    public void setChoose(int index) {
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo d = mList.get(i);
            //找到 已经 选中的项目
            if (d.getInt("ischeck") == 1) {
                //如果选中的和本次单击的一致 return
                if (i == index) {
                    return;
                }
                //不一致就把选中的值改成0 不选中
                d.put("ischeck", 0);
                break;
            }
        }

        //把本次点击的改成选中
        mList.get(index).put("ischeck", 1);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.after_market_type_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder mainHolder, final int position) {
        // Each tab gets the screen width divided by the tab count, e.g. 1080 px over 4 tabs gives
        // 270; bind only runs when the count is above zero, so the divisor is never zero.
        int width = RxDeviceTool.getScreenWidth(mContext) / mList.size();
        ViewGroup.LayoutParams layoutParams = mainHolder.after_market_type_adapter_rl.getLayoutParams();
        layoutParams.width = width;
        mainHolder.after_market_type_adapter_rl.setLayoutParams(layoutParams);

        TWDataInfo d = mList.get(position);

        mainHolder.after_market_type_adapter_tv.setText(d.getString("name"));

        //选中状态
        if (d.getInt("ischeck") == 1) {
            mainHolder.after_market_type_adapter_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_order_mgr_list_type_tv));
            mainHolder.after_market_type_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mainHolder.after_market_type_adapter_tv.setBackground(null);
            mainHolder.after_market_type_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_6b6b6b));
        }

        mainHolder.after_market_type_adapter_rl.setOnClickListener(view -> {
            // The message goes out before setChoose and even when the tab is already selected;
            // sendMessage only queues it for the Handler's looper.
            Message message = Message.obtain();
            // what is the id fillet_order_mgr_list_type_adapter_rl rather than this row's own view
            // id; arg1 carries the tab position.
            message.what = R.id.fillet_order_mgr_list_type_adapter_rl;
            message.arg1 = position;
            mHandler.sendMessage(message);

            setChoose(position);

        });
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        //订单类型
        RelativeLayout after_market_type_adapter_rl;
        //类型-文本
        TextView after_market_type_adapter_tv;

        CheckViewHolder(View view) {
            super(view);
            after_market_type_adapter_rl = view.findViewById(R.id.after_market_type_adapter_rl);
            after_market_type_adapter_tv = view.findViewById(R.id.after_market_type_adapter_tv);
        }
    }


}
