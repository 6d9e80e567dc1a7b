/*
 * Shows coupons with the discount price, name and validity period in each row. setInfo replaces
 * the rows and redraws the list. Each row's button gets its position as a tag and a click listener
 * shared by all rows. A Handler comes from the constructor or from sendHandler.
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
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class PopCoupAdapter extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;
    Handler mHandler;
    /**
     * Template from the coup_time string whose {0} and {1} placeholders getView fills with the
     * coupon dates.
     */
    String pre;

    public PopCoupAdapter(int pLayout, Activity act, Handler pHanlder) {
        fLayout = pLayout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mHandler = pHanlder;
        mData = new ArrayList<TWDataInfo>();
        pre = fContext.getString(R.string.coup_time);
    }

    public void setInfo(ArrayList<TWDataInfo> pInfo) {
        mData.clear();
        // pInfo must not be null, because addAll on null throws NullPointerException.
        mData.addAll(pInfo);
        notifyDataSetChanged();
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

    /**
     * A single listener instance is shared by all row buttons; each button's tag carries its row
     * position as a string.
     */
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
            holder.tv = (TextView) convertView.findViewById(R.id.TextView01);
            holder.tv2 = (TextView) convertView.findViewById(R.id.TextView02);
            holder.tv3 = (TextView) convertView.findViewById(R.id.TextView03);
            holder.btn1 = (Button) convertView.findViewById(R.id.Button01);
            convertView.setTag(holder);
        } else {
            holder = (PopCoupHolder) convertView.getTag();
        }
        TWDataInfo tData = (TWDataInfo) getItem(position);
        holder.tv.setText(tData.getString("coupon_discount_price"));
        holder.tv2.setText(tData.getString("coupon_name"));
        // The begin date replaces {0} and the end date replaces {1} in the template, giving each
        // row its validity text.
        holder.tv3.setText(pre.replace("{0}", tData.getString("coupon_begin_date")).replace("{1}", tData.getString("coupon_end_date")));
        holder.btn1.setOnClickListener(onClick);
        holder.btn1.setTag(String.valueOf(position));

        return convertView;
    }

    /**
     * Sets the handler only if none was given at construction; a handler already set is never
     * replaced.
     */
    public void sendHandler(Handler mHandler) {
        if (this.mHandler == null) {
            this.mHandler = mHandler;
        }
    }

    class PopCoupHolder {
        public TextView tv;
        public TextView tv2;
        public TextView tv3;
        public Button btn1;
    }

}
