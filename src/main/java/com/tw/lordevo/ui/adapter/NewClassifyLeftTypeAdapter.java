/*
 * Drives the left-hand category list, where one row is highlighted as checked. setNewData takes a
 * list of TWDataInfo records and marks the first one checked by storing 1 under "ischeck"; binding
 * paints the checked row with white text on a filled background and every other row with grey text
 * and no background. Tapping a row moves the check to that row and posts a Message to the handler
 * given in setNewData, carrying the row's "id" string. setNewData must run before any tap, because
 * the click path uses the stored handler.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyLeftTypeAdapter extends RecyclerView.Adapter<NewClassifyLeftTypeAdapter.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;
    public NewClassifyLeftTypeAdapter(Context context) {
        mContext = context;
    }
    /**
     * Keeps the caller's list by reference, so the caller's own records get their "ischeck" values
     * rewritten; an empty list leaves nothing checked.
     */
    public void setNewData(ArrayList<TWDataInfo> infos, Handler handler) {
        this.mList = null;
        this.mList = infos;
        // the first entry starts out selected
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo item = mList.get(i);
            if (i == 0) {
                item.put("ischeck",1);
                continue;
            }
            item.put("ischeck",0);
        }
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * mList must already be set by setNewData, since addAll is called on it directly; appended
     * records keep whatever "ischeck" value they carry.
     */
    public void addData(List<TWDataInfo> infos) {
        mList.addAll(infos);
        notifyDataSetChanged();
    }
    /**
     * Clears the first checked record it finds, then checks row i. When only one row was checked
     * beforehand, exactly one stays checked: tapping row 3 while row 0 is checked unchecks 0 and
     * checks 3.
     */
    private void setItem(int i){
        for (int j = 0; j < mList.size(); j++) {
            TWDataInfo item = mList.get(j);
            if (item.getInt("ischeck") == 1) {
                item.put("ischeck", 0);
                break;

            }
        }
        mList.get(i).put("ischeck", 1);
        notifyDataSetChanged();
    }
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView new_classify_left_tv;


        TxListViewHolder(View itemView) {
            super(itemView);
            new_classify_left_tv = itemView.findViewById(R.id.new_classify_left_tv);

        }
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_classify_left_adapter, viewGroup, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder( TxListViewHolder holder, int position) {
        TWDataInfo info = mList.get(position);
        if (info.getInt("ischeck") == 1) {
            holder.new_classify_left_tv.setTextColor(Color.parseColor("#FFFFFF"));
            holder.new_classify_left_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_new_classify_left2));
        }else {
            holder.new_classify_left_tv.setTextColor(Color.parseColor("#4B4B4B"));
            holder.new_classify_left_tv.setBackground(null);
        }
        holder.new_classify_left_tv.setText(info.getString("name"));
        // The selection is updated before the message is sent, so the list redraws independently
        // of the receiver; msg.what is the row's view id, which lets the receiver tell this source
        // apart.
        holder.new_classify_left_tv.setOnClickListener(v -> {
            setItem(position);
            Message msg = Message.obtain();
            msg.what = R.id.new_classify_left_tv;
            msg.obj = info.getString("id");
            mHandler.sendMessage(msg);
        });
    }


    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }
}
