/*
 * Builds one row per address, showing a composed address text and a checked or unchecked drawable
 * for the default flag. setInfo swaps in the caller's list and refreshes. The row layout id comes
 * from the constructor.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

/**
 * 地址列表条目的显示
 */
public class DisCouponsAdapter extends BaseAdapter {
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;

    /**
     * This layout is inflated for every new row and must contain pop_coup_tv and pop_coup_iv,
     * which getView looks up.
     */
    int fLayout;

    String pre;

    public DisCouponsAdapter(int layoutId, Activity act) {
        this.fLayout = layoutId;
        this.fContext = act;
        fInflater = act.getLayoutInflater();
        mData = new ArrayList<TWDataInfo>();
        pre = fContext.getString(R.string.coup_time);
    }

    /**
     * Keeps the caller's list itself and redraws. The argument must not be null, because getCount
     * calls size on it.
     */
    public void setInfo(ArrayList<TWDataInfo> infos) {
        mData = null;
        mData = infos;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PopCoupHolder holder = null;
        String addressText = "";
        if (convertView == null) {
            convertView = fInflater.inflate(fLayout, parent, false);
            holder = new PopCoupHolder();
            holder.pop_coup_tv = (TextView) convertView
                    .findViewById(R.id.pop_coup_tv);
            holder.pop_coup_iv = (ImageView) convertView
                    .findViewById(R.id.pop_coup_iv);
            convertView.setTag(holder);
        } else {
            holder = (PopCoupHolder) convertView.getTag();
        }
        TWDataInfo address = (TWDataInfo) getItem(position);

        // Trace: areaname "A", address "B", building "3" and empty house_number give "A B3" plus
        // the danyuan string. The house number part is skipped.
        addressText = address.getString("areaname") + " "
                + address.getString("address");

        if (address.getString("building").length() != 0) {
            addressText = addressText + address.getString("building")
                    + fContext.getResources().getString(R.string.danyuan);
        }

        if (address.getString("house_number").length() != 0) {
            addressText = addressText + address.getString("house_number")
                    + fContext.getResources().getString(R.string.fang);
        }

        // Default is recognised only when isdefault is the exact string "true".
        if (address.getString("isdefault").equals("true")) {
            holder.pop_coup_iv.setBackgroundResource(R.drawable.checkbox_red_s);
        } else {
            holder.pop_coup_iv.setBackgroundResource(R.drawable.checkbox_red_n);
        }
        holder.pop_coup_tv.setText(addressText);

        return convertView;
    }

    class PopCoupHolder {
        TextView pop_coup_tv;
        ImageView pop_coup_iv;
    }
}
