/*
 * Shows a multi-select list of parameter values, each showing "pv_name". The checked state is
 * stored as an "ischeck" flag inside each item, and a tap toggles it and redraws. Checked rows
 * show an accent text colour and a visible icon, and unchecked rows show a dark colour with the
 * icon hidden. The caller reads the results back through getItem(position). setNewData must run
 * before addData because mList starts null.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class MainChooseParamPopAdapter extends RecyclerView.Adapter<MainChooseParamPopAdapter.TxListViewHolder> {
    
    
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;
    
    public MainChooseParamPopAdapter(Context context) {
        this.mContext = context;
    }
    
    public void setNewData(List<TWDataInfo> mList)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }
    
    public void addData(List<TWDataInfo> mList)
    {
        // Appends into the list object passed to setNewData.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    
    private int pageNo;
    public int getFirstPage() {
        
        // Resets the counter, so getFirstPage followed by getNextPage returns 1, then 2.
        pageNo = 1;
        return pageNo;
    }
    
    private void setSelect(int position) {
        // Toggle the checked state of the tapped item
        if(mList.get(position).getInt("ischeck")==0){
            mList.get(position).put("ischeck",1);
        }else
        {
            mList.get(position).put("ischeck",0);
        }
        notifyDataSetChanged();
    }
    
    /**
     * No bounds check: a position outside the list throws IndexOutOfBoundsException.
     */
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }
    
    public int getNextPage(){
        pageNo++;
        return pageNo;
    }
    
    
    
    
    
    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_choose_param_pop_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(TxListViewHolder holder, int intPosition) {
        TWDataInfo info = mList.get(intPosition);
        // The separator view is hidden at positions 0, 2, 4… and shown at 1, 3, 5….
        if(intPosition%2 == 0){
            holder.main_choose_param_pop_adapter_view.setVisibility(View.GONE);
        }else {
            holder.main_choose_param_pop_adapter_view.setVisibility(View.VISIBLE);
        }
        if(info.getInt("ischeck") == 0){
            holder.main_choose_param_pop_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_2b2b2b));
            holder.main_choose_param_pop_adapter_iv.setVisibility(View.INVISIBLE);
        }else{
            holder.main_choose_param_pop_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));
            holder.main_choose_param_pop_adapter_iv.setVisibility(View.VISIBLE);
        }
        holder.main_choose_param_pop_adapter_tv.setText(info.getString("pv_name"));
        // The position is fixed at bind time. It stays correct because setSelect calls
        // notifyDataSetChanged, which binds every row again.
        holder.main_choose_param_pop_adapter_ll.setOnClickListener(v->{
            setSelect(intPosition);
        });
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        
        LinearLayout main_choose_param_pop_adapter_ll;
        View main_choose_param_pop_adapter_view;
        TextView main_choose_param_pop_adapter_tv;
        ImageView main_choose_param_pop_adapter_iv;
        TxListViewHolder(View view) {
            super(view);
            main_choose_param_pop_adapter_ll = view.findViewById(R.id.main_choose_param_pop_adapter_ll);
            main_choose_param_pop_adapter_view = view.findViewById(R.id.main_choose_param_pop_adapter_view);
            main_choose_param_pop_adapter_tv = view.findViewById(R.id.main_choose_param_pop_adapter_tv);
            main_choose_param_pop_adapter_iv = view.findViewById(R.id.main_choose_param_pop_adapter_iv);
        }
    }
    
}
