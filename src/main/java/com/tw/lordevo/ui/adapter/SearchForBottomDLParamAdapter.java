/*
 * Lists search parameters: each row shows its "p_name" with an arrow and a nested three-column
 * grid of its "parameter_values". Tapping a row header flips that record's "isexpan" flag and
 * redraws. On each bind the grid gets an empty list when the row is collapsed, or the record's own
 * value list when it is expanded. The grid adapter keeps that list itself, so checks made in the
 * grid are stored in these records.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchForBottomDLParamAdapter extends RecyclerView.Adapter<SearchForBottomDLParamAdapter.TxListViewHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;
    private int pageNo = 0;

    public SearchForBottomDLParamAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<TWDataInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list, so setNewData must first have supplied a non-null list that
     * accepts additions.
     */
    public void addData(List<TWDataInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    //获取当前为第一页
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    private void setSelect(int position) {
        if(mList.get(position).getInt("isexpan")==0){
            mList.get(position).put("isexpan",1);
        }else{
            mList.get(position).put("isexpan",0);
        }
        notifyDataSetChanged();

    }

    /**
     * Collapses only the first expanded row it finds, then stops looking.
     */
    public void resetParam(){
        for(int i=0;i<mList.size();i++){
            TWDataInfo tw=mList.get(i);
            if(tw.getInt("isexpan")==1){
                tw.put("isexpan",0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public TWDataInfo getItem(int pos) {
        return mList.get(pos);
    }

    //获取下一页
    public int getNextPage() {
        ++pageNo;
        return pageNo;
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.search_for_bottom_dl_param_adapter, parent, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TxListViewHolder holder, final int position) {

        TWDataInfo twDataInfo = mList.get(position);

        // A missing flag is stored as 0, so new rows start collapsed.
        if (!twDataInfo.containsKey("isexpan")) {
            twDataInfo.put("isexpan", 0);
        }

        // A new layout manager and grid adapter are made on every bind, so the grid keeps no state
        // of its own between binds.
        holder.sf_bottom_dl_param_adapter_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        SearchForDLParamAdapter searchForDLParamAdapter = new SearchForDLParamAdapter(mContext);
        holder.sf_bottom_dl_param_adapter_rv.setAdapter(searchForDLParamAdapter);

        if(twDataInfo.getInt("isexpan")==0){
            Glide.with(mContext).load(R.mipmap.arrow_black_bottom).into(holder.sf_bottom_dl_param_adapter_iv);
            List<TWDataInfo> values=new ArrayList<>();
            searchForDLParamAdapter.setNewData(values);
        }else{
            Glide.with(mContext).load(R.mipmap.arrow_black_top).into(holder.sf_bottom_dl_param_adapter_iv);

            List<TWDataInfo> values=(List<TWDataInfo>) twDataInfo.get("parameter_values");
            // An expanded record without "parameter_values" leaves the grid with no list, which it
            // draws as empty.
            if(values!=null){
                searchForDLParamAdapter.setNewData(values);
            }
        }


        holder.sf_bottom_dl_param_adapter_tv.setText(twDataInfo.getString("p_name"));
        // The lambda keeps the position from bind time; setSelect redraws all rows, which binds
        // them again with current positions.
        holder.sf_bottom_dl_param_adapter_ll.setOnClickListener(v-> setSelect(position));


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sf_bottom_dl_param_adapter_ll;
        TextView sf_bottom_dl_param_adapter_tv;
        ImageView sf_bottom_dl_param_adapter_iv;
        RecyclerView sf_bottom_dl_param_adapter_rv;

        TxListViewHolder(View itemView) {
            super(itemView);

            //下拉参数查找
            sf_bottom_dl_param_adapter_ll = itemView.findViewById(R.id.sf_bottom_dl_param_adapter_ll);
            sf_bottom_dl_param_adapter_tv = itemView.findViewById(R.id.sf_bottom_dl_param_adapter_tv);
            sf_bottom_dl_param_adapter_iv = itemView.findViewById(R.id.sf_bottom_dl_param_adapter_iv);
            sf_bottom_dl_param_adapter_rv = itemView.findViewById(R.id.sf_bottom_dl_param_adapter_rv);


        }
    }


}
