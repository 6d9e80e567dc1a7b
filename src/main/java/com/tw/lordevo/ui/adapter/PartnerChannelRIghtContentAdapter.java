/*
 * Shows the right-hand list of sub-categories, each row showing its "name" and an "image" loaded
 * by Glide. setNewData stores the list, the Handler and the parent category record. On a tap, the
 * row's TWDataInfo is stamped with the parent's "name" and "id" as "top_category_name" and
 * "top_category_id", then sent as obj in a Message with what = R.id.trca_ll. setNewData must
 * therefore run before any tap, and the stamped parent is the one passed most recently.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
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
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class PartnerChannelRIghtContentAdapter extends RecyclerView.Adapter<PartnerChannelRIghtContentAdapter.SampleActViewHolder> {

    private List<TWDataInfo> mList;

    private final Context mContext;

    private final RequestOptions op;

    private Handler mHandler;

    private TWDataInfo top_category;

    public PartnerChannelRIghtContentAdapter(Context context) {
        this.mContext = context;
        // RGB_565 decodes at 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory at
        // the cost of alpha; skipping the memory cache and fit-center scaling complete the
        // options.
        op = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true).fitCenter();
    }

    public void setNewData(List<TWDataInfo> list, Handler mHandler, TWDataInfo topCategory) {
        this.top_category = topCategory;
        this.mList = list;
        this.mHandler = mHandler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the very list handed to setNewData, so that call must come first and its list
     * must allow additions; the caller's list grows as well.
     */
    public void addData(List<TWDataInfo> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SampleActViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.partner_channel_right_content_adapter, viewGroup, false);
        return new SampleActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SampleActViewHolder holder, int i) {
        final TWDataInfo info = mList.get(i);
        holder.trca_tv.setText(info.getString("name"));
        Glide.with(mContext).load(info.getString("image")).apply(op).into(holder.trca_iv);
        holder.trca_ll.setOnClickListener(v ->{
            // The parent fields are written into the item itself on every tap, so the receiver
            // gets the item and its parent in a single obj, always from the latest top_category.
            info.put("top_category_name", top_category.getString("name"));
            info.put("top_category_id", top_category.getString("id"));
            Message message = Message.obtain();
            message.what = R.id.trca_ll;
            message.obj = info;
            mHandler.sendMessage(message);
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows before setNewData is called.
        return mList == null ? 0 : mList.size();
    }

    static class SampleActViewHolder extends RecyclerView.ViewHolder {
        LinearLayout trca_ll;
        TextView trca_tv;
        ImageView trca_iv;

        public SampleActViewHolder(View view) {
            super(view);
            trca_ll = view.findViewById(R.id.trca_ll);
            trca_tv = view.findViewById(R.id.trca_tv);
            trca_iv = view.findViewById(R.id.trca_iv);
        }
    }

}
