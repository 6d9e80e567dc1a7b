/*
 * Shows top-level categories, each with a title, a three-column nested grid of its child records
 * and a show-all link. Binding builds a fresh PartnerChannelRIghtContentAdapter per row and passes
 * it the row's children list, the shared Handler and the parent record. The show-all link opens
 * SearchForActivity with that category's name and id.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.SearchForActivity;

import java.util.List;

public class PartnerChannelRightAdapter extends RecyclerView.Adapter<PartnerChannelRightAdapter.SampleActViewHolder> {

    private final Context mContext;
    /**
     * Holds the caller's list by reference; setNewData must run before addData, which calls addAll
     * on it.
     */
    private List<TWDataInfo> mList;
    private Handler mHandler;

    public PartnerChannelRightAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<TWDataInfo> data, Handler handler) {
        this.mList = data;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> newDatas) {
        mList.addAll(newDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SampleActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.partner_channel_right_adapter, parent, false);
        return new SampleActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SampleActViewHolder holder, int position) {
        TWDataInfo data = mList.get(position);

        holder.tvName.setText(data.getString("name"));

        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // shows the previous category's grid.
        final PartnerChannelRIghtContentAdapter adapter = new PartnerChannelRIghtContentAdapter(mContext);
        holder.trra_rv.setLayoutManager(new GridLayoutManager(mContext,3));
        holder.trra_rv.setAdapter(adapter);
        // The children value is cast unchecked to a list of records; the parent record goes along
        // to the child adapter.
        adapter.setNewData((List<TWDataInfo>) data.get("children"), mHandler, data);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class SampleActViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RecyclerView trra_rv;
        TextView showAllProductsTxt;

        public SampleActViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            trra_rv = (RecyclerView) itemView.findViewById(R.id.trra_rv);

            showAllProductsTxt = (TextView) itemView.findViewById(R.id.tv_show_all_product);
            // Forced visible once when the holder is created, since every row offers the link.
            showAllProductsTxt.setVisibility(View.VISIBLE);
            showAllProductsTxt.setOnClickListener(view -> {
                Intent i = new Intent(mContext, SearchForActivity.class);
                // The position is read when the link is clicked, so this listener, set once per
                // holder, always targets the category the holder currently shows.
                TWDataInfo twDataInfo = mList.get(getLayoutPosition());
                i.putExtra("is_parters", 1);
                // type is passed as the string "1", not an int.
                i.putExtra("type", "1");
                i.putExtra("top_category_name", twDataInfo.getString("name")); //一级类目名称
                i.putExtra("productcategoryid", twDataInfo.getString("id")); //一级类目id
                mContext.startActivity(i);
            });
        }
    }
}
