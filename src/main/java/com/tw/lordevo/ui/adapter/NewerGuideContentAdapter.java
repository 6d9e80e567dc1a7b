/*
 * Lists guide articles: each row shows an "image" through Glide, a "title", a "hits" count
 * followed by a fixed suffix, and a "create_time". setNewData copies the given records into a new
 * list owned by the adapter and addData appends to that list, so setNewData must come first.
 * Tapping a row opens content by its "type": 1 starts WebApplyActivity with the "path" and "title"
 * as extras, 2 starts VideoShowActivity with the "video" path in a Bundle when that path is not
 * empty, and other types do nothing. The page counter resets to 1 in getFristPageNo and
 * pre-increments in getNextPageNo.
 */
package com.tw.lordevo.ui.adapter;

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

public class NewerGuideContentAdapter extends RecyclerView.Adapter<NewerGuideContentAdapter.CheckViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    /**
     * Holds the Intent built for the most recent web-page tap; each such tap replaces it.
     */
    Intent intent;
    private int page;
    public NewerGuideContentAdapter(Context context) {
        mContext = context;
    }
    /**
     * Builds a new list on every call, so later adds or removals on the caller's list don't reach
     * the adapter, and addData appends to this copy.
     */
    public void setNewData(List<TWDataInfo> infos , Handler handler) {
        mList = new ArrayList<>();
        this.mList.addAll(infos);
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> infos) {
        mList.addAll(infos);
        notifyDataSetChanged();
    }

    public int getFristPageNo(){
        page = 1;
        return page;
    }
    public int getNextPageNo() {
        return ++page;
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }
    class CheckViewHolder extends RecyclerView.ViewHolder {
        ImageView ngca_iv;
        TextView ngca_name;
        TextView ngca_hits;
        TextView ngca_time;
        LinearLayout ngca_ll;

        CheckViewHolder(View itemView) {
            super(itemView);
            ngca_iv = itemView.findViewById(R.id.ngca_iv);
            ngca_name = itemView.findViewById(R.id.ngca_name);
            ngca_hits = itemView.findViewById(R.id.ngca_hits);
            ngca_time = itemView.findViewById(R.id.ngca_time);
            ngca_ll = itemView.findViewById(R.id.ngca_ll);
        }
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.newer_guide_content_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder , final int position) {
        final TWDataInfo itemInfo = mList.get(position);
        Glide.with(mContext).load(itemInfo.getString("image")).into(holder.ngca_iv);
        holder.ngca_name.setText(itemInfo.getString("title"));
        // The hits value is joined to the suffix as text, e.g. "25" is shown as 25 followed by the
        // suffix.
        holder.ngca_hits.setText(itemInfo.getString("hits")+"人已学习");
        holder.ngca_time.setText(itemInfo.getString("create_time"));
        holder.ngca_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 opens a web page, type 2 plays a video
                if (itemInfo.getInt("type") == 1) {
                    intent = new Intent(mContext, WebApplyActivity.class);
                    // The page address is passed under the extra key "cpc_data" and the row title
                    // under "title".
                    intent.putExtra("cpc_data", itemInfo.getString("path"));
                    intent.putExtra("title", itemInfo.getString("title"));
                    mContext.startActivity(intent);
                } else if (itemInfo.getInt("type") == 2) {
                    String video = itemInfo.getString("video");
                    // An empty video path makes the tap do nothing, so no player screen opens
                    // without a source.
                    if (MyStringUtils.isNotEmpty(video)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", video);
                        // The video screen is started through ActivityUtils with the Bundle, not
                        // through mContext as the web-page branch is.
                        ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
