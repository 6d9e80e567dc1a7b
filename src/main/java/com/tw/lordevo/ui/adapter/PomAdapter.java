/*
 * Backs a list widget whose rows each show one record's "promotion_name" text. setInfo copies the
 * caller's records into the adapter's own list, and getView inflates the caller-chosen row layout
 * and binds that text into the TextView01 view.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class PomAdapter extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    /**
     * Owned by the adapter: setInfo copies entries into this list rather than adopting the
     * caller's list, so later additions to the caller's list do not change the rows.
     */
    ArrayList<TWDataInfo> mData;

    public PomAdapter(int pLayout, Activity act) {
        fLayout = pLayout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mData = new ArrayList<TWDataInfo>();
    }

    public void setInfo(ArrayList<TWDataInfo> pInfo) {
        // A null argument leaves the adapter empty; no notifyDataSetChanged call is made here, so
        // the caller must refresh the list view itself.
        mData.clear();
        if (pInfo != null) {
            mData.addAll(pInfo);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopCoupHolder holder;
        // A new row is inflated only when there is no view to recycle; its holder is stored as the
        // view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = fInflater.inflate(fLayout, parent, false);
            holder = new PopCoupHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.TextView01);
            convertView.setTag(holder);
        } else {
            holder = (PopCoupHolder) convertView.getTag();
        }
        TWDataInfo tData = (TWDataInfo) getItem(position);

        holder.tv.setText(tData.getString("promotion_name"));

        return convertView;
    }

    class PopCoupHolder {
        public TextView tv;
    }

}
