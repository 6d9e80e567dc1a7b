/*
 * Lists column articles with title, creation time and hit count, and on tap opens either a web
 * page or a video player according to the record's type. setNewData copies the records into a new
 * list, so addData grows the adapter's own copy rather than the caller's list. getFristPageNo and
 * getNextPageNo keep the page counter the caller uses for paged loading.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.WebApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class PartnerColumnAdapter extends RecyclerView.Adapter<PartnerColumnAdapter.CheckViewHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;
    /**
     * Page counter: getFristPageNo resets it to 1, and getNextPageNo increments before returning,
     * so after a reset the next call returns 2.
     */
    private int page;
    private Handler mHandler;
    /**
     * Reused across taps; each web tap replaces it with a new Intent.
     */
    Intent intent;

    public PartnerColumnAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<TWDataInfo> data, Handler handler) {
        // A new list each time, so a later change to the caller's list does not alter what is
        // displayed.
        this.mList = new ArrayList<>();
        this.mList.addAll(data);
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> newDatas) {
        mList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public int getFristPageNo() {
        page = 1;
        return page;
    }

    public int getNextPageNo() {
        page++;
        return page;
    }

    /**
     * Delegates to List.get, so an index outside the current list throws.
     */
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.partner_column_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);
        holder.partner_column_adapter_tv1.setText(item.getString("title"));
        holder.partner_column_adapter_tv2.setText(item.getString("create_time"));
        // The hit count is shown with the R.string.whp_class3 text appended directly after it.
        holder.partner_column_adapter_tv3.setText(item.getString("hits") + mContext.getResources().getString(R.string.whp_class3));

        holder.partner_column_adapter_ll.setOnClickListener(v -> {
            // type 1 opens WebApplyActivity with path under the key cpc_data and title, type 2
            // plays a video, and any other type ignores the tap.
            if (item.getInt("type")==1){
                intent = new Intent(mContext, WebApplyActivity.class);
                intent.putExtra("cpc_data",item.getString("path"));
                intent.putExtra("title",item.getString("title"));
                mContext.startActivity(intent);
            } else if (item.getInt("type")==2){ //视频
                String path = item.getString("video");
                // An empty or missing video path leaves the tap without effect.
                if (MyStringUtils.isNotEmpty(path)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    // The video screen is started through ActivityUtils with the path in a bundle,
                    // not through mContext.
                    ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout partner_column_adapter_ll;
        TextView partner_column_adapter_tv1;//标题
        TextView partner_column_adapter_tv2;//时间
        TextView partner_column_adapter_tv3;//阅读

        CheckViewHolder(View itemView) {
            super(itemView);
            partner_column_adapter_ll = itemView.findViewById(R.id.partner_column_adapter_ll);
            partner_column_adapter_tv1 = itemView.findViewById(R.id.partner_column_adapter_tv1);
            partner_column_adapter_tv2 = itemView.findViewById(R.id.partner_column_adapter_tv2);
            partner_column_adapter_tv3 = itemView.findViewById(R.id.partner_column_adapter_tv3);
        }
    }
}
