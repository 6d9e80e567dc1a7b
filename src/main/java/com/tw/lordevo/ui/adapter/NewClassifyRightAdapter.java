/*
 * Shows the right-hand category groups: each row displays a group's "name" and an "all" button,
 * and, when the group has a "children" list, a nested three-column grid built with
 * NewClassifyRightTypeAdapter. The handler passed to setNewData is also given to each nested
 * adapter, so "all" taps and sub-category taps reach one receiver, told apart by msg.what.
 * getFirstPage and getNextPage keep a page counter for the caller's paging requests.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyRightAdapter extends RecyclerView.Adapter<NewClassifyRightAdapter.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private NewClassifyRightTypeAdapter adapter;
    private Handler mHandler;
    public NewClassifyRightAdapter(Context context) {
        mContext = context;
    }
    /**
     * Page counter for the caller: 0 until getFirstPage sets it to 1, after which successive
     * getNextPage calls return 2, 3 and so on.
     */
    private int pageNo = 0;

    /**
     * Keeps the caller's list by reference; addData later appends to that same list, so it needs
     * setNewData to have run first.
     */
    public void setNewData(ArrayList<TWDataInfo> infos, Handler handler) {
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
        TextView new_classify_right_adapter_type;
        TextView new_classify_right_adapter_all;
        RecyclerView new_classify_right_adapter_rv;

        TxListViewHolder(View itemView) {
            super(itemView);
            new_classify_right_adapter_type = itemView.findViewById(R.id.new_classify_right_adapter_type);
            new_classify_right_adapter_all = itemView.findViewById(R.id.new_classify_right_adapter_all);
            new_classify_right_adapter_rv = itemView.findViewById(R.id.new_classify_right_adapter_rv);

        }
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_classify_right_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder( TxListViewHolder holder, int position) {
        TWDataInfo info = mList.get(position);
        holder.new_classify_right_adapter_type.setText(info.getString("name"));
        // The "all" tap sends the whole group record as msg.obj rather than only its id, so the
        // receiver gets the name and children as well.
        holder.new_classify_right_adapter_all.setOnClickListener(v -> {
            Message msg = Message.obtain();
            msg.what = R.id.new_classify_right_adapter_all;
            msg.obj = mList.get(position);
            mHandler.sendMessage(msg);
        });
        // The "children" value is cast without a check; a value of another type would throw
        // ClassCastException during binding.
        List<TWDataInfo>  itemlist = (List<TWDataInfo>) info.get("children");
        if (itemlist != null) {
            // sub-categories are shown in a nested three-column grid
            holder.new_classify_right_adapter_rv.setLayoutManager(new GridLayoutManager(mContext,3));
            // A new nested adapter is built on every bind, and the group record is passed along so
            // sub-category taps can report which group they belong to.
            adapter = new NewClassifyRightTypeAdapter(mContext);
            holder.new_classify_right_adapter_rv.setAdapter(adapter);
            adapter.setNewData(itemlist,mHandler,info);
        } else {
            // Clearing the nested adapter stops a recycled row from still showing the children of
            // the group it showed before.
            holder.new_classify_right_adapter_rv.setAdapter(null);
        }
    }


    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }
}
