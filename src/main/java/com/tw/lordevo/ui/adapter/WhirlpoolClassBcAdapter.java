/*
 * Lists course entries with an image, title, hit count and creation time. A tap routes by the
 * entry's "type": 1 opens WebApplyActivity on "path" with the title, and 2 plays "video" in
 * VideoShowActivity when it is non-empty. setNewData must run before addData, because it creates
 * the backing list. The same adapter also fills the nested lists built by WhirlpoolClassBtAdapter,
 * which passes a null handler.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.WebApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class WhirlpoolClassBcAdapter extends RecyclerView.Adapter<WhirlpoolClassBcAdapter.CheckViewHolder> {
    /**
     * Null until setNewData runs. Before that, getItemCount returns 0.
     */
    private List<TWDataInfo> mList;
    private final Context mContext;
    private Handler mHandler;
    Intent intent;

    public WhirlpoolClassBcAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not affect
     * the display. The data must be non-null. The handler is stored in mHandler.
     */
    public void setNewData(List<TWDataInfo> data, Handler handler) {
        mList = new ArrayList<>();
        mList.addAll(data);
        mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list made by setNewData. Calling this first fails because mList is still
     * null.
     */
    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public TWDataInfo getItem(int position) {
        // Throws for a position outside the current list.
        return mList.get(position);
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.whp_class_bc_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);
        Glide.with(mContext).load(item.getString("image")).into(holder.wcbca_iv);
        holder.wcbca_name.setText(item.getString("title"));

        // Appends the suffix "人已学习" to the hit count, so "12" becomes "12人已学习".
        holder.wcbca_hits.setText(item.getString("hits") + "人已学习");
        holder.wcbca_time.setText(item.getString("create_time"));

        holder.webca_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read when the row is clicked. Types other than 1 and 2 do nothing.
                if (item.getInt("type") == 1) {
                    // The intent field is shared by all rows and is overwritten on every type-1
                    // click.
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("cpc_data", item.getString("path"));
                    intent.putExtra("title", item.getString("title"));
                    mContext.startActivity(intent);
                } else if (item.getInt("type") == 2) {
                    String videoUrl = item.getString("video");
                    // A missing or empty video URL means the tap does nothing.
                    if (MyStringUtils.isNotEmpty(videoUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", videoUrl);
                        ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                    }
                }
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

        ImageView wcbca_iv;
        TextView wcbca_name;
        TextView wcbca_hits;
        TextView wcbca_time;
        LinearLayout webca_ll;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            wcbca_iv = (ImageView) itemView.findViewById(R.id.wcbca_iv);
            wcbca_name = (TextView) itemView.findViewById(R.id.wcbca_name);
            wcbca_hits = (TextView) itemView.findViewById(R.id.wcbca_hits);
            wcbca_time = (TextView) itemView.findViewById(R.id.wcbca_time);
            webca_ll = (LinearLayout) itemView.findViewById(R.id.webca_ll);
        }
    }


}
