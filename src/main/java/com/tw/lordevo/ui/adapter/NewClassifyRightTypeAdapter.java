/*
 * Fills the nested sub-category grid inside each right-hand group row: each cell loads the item's
 * "image" with Glide, shows its "name" and shows an optional label badge from "category_labels".
 * setNewData must be called before binding, supplying the items, the handler and the parent group
 * record. Tapping a cell's image writes the parent's name and id into the item under
 * "top_category_name" and "top_category_id" and posts the item to the handler. The receiver
 * therefore gets the sub-category and its group in one record.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class NewClassifyRightTypeAdapter extends RecyclerView.Adapter<NewClassifyRightTypeAdapter.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;
    private final RequestOptions requestOptions;
    /**
     * Page counter: getFirstPage resets it to 1 and getNextPage pre-increments it, giving 2, 3 and
     * so on.
     */
    private int pageNo = 0;
    private TWDataInfo top_category;
    public NewClassifyRightTypeAdapter(Context context) {
        mContext = context;
        // Images decode as RGB_565, two bytes per pixel instead of four, and skip Glide's memory
        // cache; many grid cells then take less memory, at the cost of reloading images.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
    }
    public void setNewData(List<TWDataInfo> infos, Handler handler, TWDataInfo top_category) {
        this.top_category = top_category;
        this.mList = infos;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> infos) {
        mList.addAll(infos);
        notifyDataSetChanged();
    }

    public int getFirstPage(){
        pageNo = 1;
        return pageNo;
    }
    public int getNextPage() {
        return ++pageNo;
    }
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        ImageView nc_right_type_adapter_iv;
        TextView nc_right_type_adapter_icon;
        TextView nc_right_type_adapter_name;


        TxListViewHolder(View itemView) {
            super(itemView);
            nc_right_type_adapter_iv = itemView.findViewById(R.id.nc_right_type_adapter_iv);
            nc_right_type_adapter_icon = itemView.findViewById(R.id.nc_right_type_adapter_icon);
            nc_right_type_adapter_name = itemView.findViewById(R.id.nc_right_type_adapter_name);

        }
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_classify_right_type_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder( TxListViewHolder holder, int position) {
        TWDataInfo info = mList.get(position);
        Glide.with(mContext).load(info.getString("image")).apply(requestOptions).into(holder.nc_right_type_adapter_iv);
        // nvlString is given "" as the fallback, and the badge is hidden whenever the resulting
        // label is null or empty.
        String labels = TWTempUtil.nvlString(info.getString("category_labels"), "");
        if (labels == null || labels.equals("")) {
            holder.nc_right_type_adapter_icon.setVisibility(View.GONE);
        }else {
            holder.nc_right_type_adapter_icon.setVisibility(View.VISIBLE);
            // The label 新 gets its own background drawable and any other non-empty label uses the
            // shared badge drawable; in both cases the label text itself is shown.
            if (labels.equals("新")) {
                holder.nc_right_type_adapter_icon.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_nc_right_type_adapter_new_icon));
            }else {
                holder.nc_right_type_adapter_icon.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_nc_right_type_adapter_icon));
            }
            holder.nc_right_type_adapter_icon.setText(labels);
        }
        holder.nc_right_type_adapter_name.setText(info.getString("name"));
        // The parent keys are written into the item record at tap time, so they stay in the list
        // for later reads; top_category must be set, which setNewData does.
        holder.nc_right_type_adapter_iv.setOnClickListener(v -> {
            info.put("top_category_name",top_category.getString("name"));
            info.put("top_category_id",top_category.getString("id"));
            Message msg = Message.obtain();
            msg.what = R.id.nc_right_type_adapter_iv;
            msg.obj = info;
            mHandler.sendMessage(msg);
        });
    }


    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }
}
