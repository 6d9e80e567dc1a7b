/*
 * Feeds a ListView-style widget with gift rows, inflating the layout id given to the constructor
 * and filling three texts and an image from each row's fields. The adapter keeps its own list:
 * setInfo replaces its contents, addInfo appends and clearData empties it. None of these calls
 * notifyDataSetChanged, so the owner must do that for the view to refresh.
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

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

/**
 * 订单详情赠品适配器
 *
 */
public class OrderInfoGiftAdapter extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;

    /**
     * The layout must contain TextView01, TextView02, TextView03 and img, because getView looks
     * them up by those ids.
     */
    public OrderInfoGiftAdapter(int layout, Activity act) {
        fLayout = layout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mData = new ArrayList<TWDataInfo>();
    }

    /**
     * Copies the given rows into the adapter's own list; a null argument leaves the list empty.
     */
    public void setInfo(ArrayList<TWDataInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void addInfo(ArrayList<TWDataInfo> data) {
        if (data != null) {
            mData.addAll(data); // 向mData末尾追加数据
        }
    }

    public void clearData() {
        mData.clear(); // 清空mData数据
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Every row reports the same id, 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        giftHolder mHolder;

        // Only a freshly inflated view gets a new holder stored as its tag. A reused view must
        // carry that tag, or the cast in the else branch fails.
        if (convertView == null) {
            convertView = fInflater.inflate(fLayout, parent, false);
            mHolder = new giftHolder();

            mHolder.tv1 = (TextView) convertView.findViewById(R.id.TextView01);
            mHolder.tv2 = (TextView) convertView.findViewById(R.id.TextView02);
            mHolder.tv3 = (TextView) convertView.findViewById(R.id.TextView03);
            mHolder.iv = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(mHolder);
        } else {
            // 当布局被重复使用时，我们可以重用它上次使用时设置给他的Tag，节省findViewById的时间
            mHolder = (giftHolder) convertView.getTag();
        }

        TWDataInfo gift = (TWDataInfo) getItem(position);
        mHolder.tv1.setText(gift.getString("fullname")); // 商品名称
        mHolder.tv2.setText(gift.getString("promotion_title")); // 满赠信息
        // A quantity of "2" is shown as "x2".
        mHolder.tv3.setText("x" + gift.getString("quantity")); // 商品数量

        Glide.with(fContext).load(gift.getString("image")).into(mHolder.iv);

        return convertView;
    }

    class giftHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public ImageView iv;
    }


}
