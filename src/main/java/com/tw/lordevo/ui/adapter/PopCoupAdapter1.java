/*
 * Lists addresses. Each row shows the area and street, then the optional building and house
 * number, each followed by a suffix string, and a checkbox image showing whether the record is the
 * default. setInfo adopts the caller's list directly and redraws.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class PopCoupAdapter1 extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;
    Handler mHandler;
    String pre;

    public PopCoupAdapter1(int pLayout, Activity act, Handler pHanlder) {
        fLayout = pLayout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mHandler = pHanlder;
        mData = new ArrayList<TWDataInfo>();
        pre = fContext.getString(R.string.coup_time);
    }

    public void setInfo(ArrayList<TWDataInfo> pInfo) {
        // The caller's list is kept by reference, so later changes to it appear on the next
        // redraw; pInfo must not be null, since getCount calls size() on it.
        mData = null;
        mData = pInfo;
        notifyDataSetChanged();
    }

    /**
     * Takes the handler only when none was supplied at construction.
     */
    public void sendHandler(Handler mHandler) {
        if (this.mHandler == null) {
            this.mHandler = mHandler;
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

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopCoupHolder holder;
        if (convertView == null) {
            convertView = fInflater.inflate(fLayout, parent, false);
            holder = new PopCoupHolder();
            holder.pop_coup_tv = (TextView) convertView.findViewById(R.id.pop_coup_tv); //地址
            holder.pop_coup_iv = (ImageView) convertView.findViewById(R.id.pop_coup_iv);
            convertView.setTag(holder);
        } else {
            holder = (PopCoupHolder) convertView.getTag();
        }
        TWDataInfo tData = (TWDataInfo) getItem(position);

        // Area and address are joined by a space; with areaname "A", address "B", building "3" and
        // an empty house_number, the row reads "A B3" followed by the danyuan string.
        String addr = tData.getString("areaname") + " " + tData.getString("address");
        // An empty building or house_number skips its part; the values must be non-null because
        // length() is called on them.
        if (tData.getString("building").length() != 0) {
            addr += tData.getString("building") + fContext.getResources().getString(R.string.danyuan);
        }
        if (tData.getString("house_number").length() != 0) {
            addr += tData.getString("house_number") + fContext.getResources().getString(R.string.fang);
        }
        // Only the exact string "true" counts as the default; any other value shows the unselected
        // image.
        if (tData.getString("isdefault").equals("true")) {
            holder.pop_coup_iv.setBackgroundResource(R.drawable.checkbox_red_s);  //默认地址显示为选中状态
        } else {
            holder.pop_coup_iv.setBackgroundResource(R.drawable.checkbox_red_n);
        }
        holder.pop_coup_tv.setText(addr);
        return convertView;
    }

    class PopCoupHolder {

        public TextView pop_coup_tv;
        public Button btn1;
        public ImageView pop_coup_iv;
    }

}
