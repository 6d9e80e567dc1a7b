/*
 * Shows parameter values as tappable labels with their "pv_name", each drawn as checked or
 * unchecked according to its "ischeck" flag. Tapping a label flips that flag in the record and
 * redraws the whole list, so several values can be checked at once, and resetParam clears them
 * all. The list is kept by reference, so the flags are written into the caller's records.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class SearchForDLParamAdapter extends RecyclerView.Adapter<SearchForDLParamAdapter.TxListViewHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;
    private int pageNo = 0;

    public SearchForDLParamAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<TWDataInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Needs a list from setNewData first, since it adds into that same list.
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

    /**
     * Flips only the tapped value and leaves the others as they are; for example flags [1,0] with
     * position 1 become [1,1].
     */
    private void setSelect(int position) {
        if(mList.get(position).getInt("ischeck")==0){
            mList.get(position).put("ischeck",1);
        }else{
            mList.get(position).put("ischeck",0);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every checked value.
     */
    public void resetParam(){
        for(int i=0;i<mList.size();i++){
            TWDataInfo tw=mList.get(i);
            if(tw.getInt("ischeck")==1){
                tw.put("ischeck",0);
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
        final View view = LayoutInflater.from(mContext).inflate(R.layout.search_for_dl_param_adapter, parent, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TxListViewHolder holder, final int position) {

        TWDataInfo twDataInfo = mList.get(position);

        // Unchecked labels use the tv3 background with c_4b4b4b text, and checked ones use tv4
        // with c_ddb152.
        if(twDataInfo.getInt("ischeck")==0){
            holder.search_for_dl_param_adapter_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_search_for_main_param_adapter_tv3));
            holder.search_for_dl_param_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_4b4b4b));
        }else{
            holder.search_for_dl_param_adapter_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_search_for_main_param_adapter_tv4));
            holder.search_for_dl_param_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));
        }

        holder.search_for_dl_param_adapter_tv.setText(twDataInfo.getString("pv_name"));
        // The position is captured at bind time; the full redraw after each toggle binds every row
        // again.
        holder.search_for_dl_param_adapter_tv.setOnClickListener(v-> setSelect(position));

    }

    @Override
    public int getItemCount() {

        // A null list, as when setNewData was never called, counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView search_for_dl_param_adapter_tv;

        TxListViewHolder(View itemView) {
            super(itemView);

            //下拉参数查找
            search_for_dl_param_adapter_tv = itemView.findViewById(R.id.search_for_dl_param_adapter_tv);
        }
    }


}
