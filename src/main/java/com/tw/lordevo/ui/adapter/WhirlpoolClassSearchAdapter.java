/*
 * Shows a list of course items in a RecyclerView, binding each TWDataInfo's image, title, hit
 * count and creation time into a row. setNewData must run before addData or binding, because it
 * creates the backing list and stores the Handler that receives taps. A tap posts a Message to
 * that Handler: what 1 carries a path, and what 2 carries a video address after a fire-and-forget
 * GET to the item's hit URL. The page counter is only bookkeeping for callers that fetch more
 * pages and append them with addData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class WhirlpoolClassSearchAdapter extends RecyclerView.Adapter<WhirlpoolClassSearchAdapter.CheckViewHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;
    Intent intent;
    private Handler mHandler;

    public WhirlpoolClassSearchAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list don't reach the
     * adapter, and replaces the Handler.
     */
    public void setNewData(List<TWDataInfo> list, Handler mHandler) {
        mList = new ArrayList<>();
        mList.addAll(list);
        this.mHandler = mHandler;
        notifyDataSetChanged();
    }
    public void addData(List<TWDataInfo> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }
    private int page;

    /**
     * Resets the counter to 1; the following getNextPageNo calls return 2, then 3, and so on.
     */
    public int getFristPageNo() {
        page = 1;
        return page;
    }

    public int getNextPageNo() {
        return ++page;
    }
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.newer_guide_content_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        final TWDataInfo itemInfo = mList.get(position);
        Glide.with(mContext).load(itemInfo.getString("image")).into(holder.ngca_iv);
        holder.ngca_name.setText(itemInfo.getString("title"));
        holder.ngca_hits.setText(itemInfo.getString("hits") + "人已学习");
        holder.ngca_time.setText(itemInfo.getString("create_time"));
        holder.ngca_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // Types other than 1 and 2 still send a Message, with what 0 and a null obj.
                if (itemInfo.getInt("type") == 1) {//图文
                    msg.what = 1;
                    msg.obj = itemInfo.getString("path");
                } else if (itemInfo.getInt("type") == 2) {//视频
                    clickNum(itemInfo.getString("hit_url"));
                    msg.what = 2;
                    msg.obj = itemInfo.getString("video");
                }
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Sends a GET to the given URL and ignores the reply; it runs only for type 2 taps, before the
     * video message is sent.
     */
    void clickNum(String url) {
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setNewData has supplied a list.
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        ImageView ngca_iv;
        TextView ngca_name, ngca_hits, ngca_time;
        LinearLayout ngca_ll;

        CheckViewHolder(View view) {
            super(view);
            ngca_iv = view.findViewById(R.id.ngca_iv);
            ngca_name = view.findViewById(R.id.ngca_name);
            ngca_hits = view.findViewById(R.id.ngca_hits);
            ngca_time = view.findViewById(R.id.ngca_time);
            ngca_ll = view.findViewById(R.id.ngca_ll);
        }
    }
}
