/*
 * Shows top-level tutorial categories as tiles, each with a name and an image. The tile widths are
 * computed from the screen width and the number of items. Tapping a tile opens NewerGuideActivity
 * with the category's "top_ac_id" and "top_ac_name". setNewData copies the list and must precede
 * addData.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.NewerGuideActivity;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class WhirlpoolClassMcAdapter extends RecyclerView.Adapter<WhirlpoolClassMcAdapter.CheckViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;
    private Handler mHandler;
    Intent intent;

    public WhirlpoolClassMcAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into a fresh list and stores the handler. The data must be non-null.
     */
    public void setNewData(List<TWDataInfo> data, Handler handler) {
        mList = new ArrayList<>();
        mList.addAll(data);
        mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * Requires setNewData to have run first, because it creates mList.
     */
    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.whp_class_mc_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);

        holder.wcma_tv.setText(item.getString("top_ac_name"));
        Glide.with(mContext).load(item.getString("top_ac_image")).into(holder.wcma_iv);
        // 超过三项时每项加宽 15dp，否则平分屏幕宽度
        ViewGroup.LayoutParams layoutParams = holder.wcma_ll.getLayoutParams();
        // On a 1080 px wide screen, 3 items get 360 px each, while 5 items get 216 px plus 15 dp
        // each, for example 216 + 45 = 261 px at 3x density. The list size here is never 0,
        // because binding only happens for an existing position.
        layoutParams.width = mList.size() > 3 ? RxDeviceTool.getScreenWidth(mContext) / mList.size() + RxImageTool.dp2px(15) : RxDeviceTool.getScreenWidth(mContext) / mList.size();
        // The layout params are written back so the new width takes effect, even on a recycled
        // row.
        holder.wcma_ll.setLayoutParams(layoutParams);

        holder.wcma_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and name are read from the item captured in this bind.
                NewerGuideActivity.open(mContext,item.getString("top_ac_id"), item.getString("top_ac_name"));
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {

        LinearLayout wcma_ll;
        ImageView wcma_iv;
        TextView wcma_tv;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            wcma_ll = (LinearLayout) itemView.findViewById(R.id.wcma_ll);
            wcma_iv = (ImageView) itemView.findViewById(R.id.wcma_iv);
            wcma_tv = (TextView) itemView.findViewById(R.id.wcma_tv);
        }
    }


}
