/*
 * Feeds a grid of category cells, each showing the name value of its TWDataInfo. addDate replaces
 * the whole list without notifying, so the caller has to refresh the grid afterwards. Views are
 * recycled through a holder stored as the view tag.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类网格的适配器
 */

public class ClassifyGvAdapter extends BaseAdapter {
    private final Context mContext;
    private List<TWDataInfo> mList;

    public ClassifyGvAdapter(Context context) {
        mContext = context;
        // Starts with an empty list so getCount returns 0 before any data arrives.
        mList = new ArrayList<>();
    }

    /**
     * Replaces the reference rather than copying it. The argument must not be null, because
     * getCount calls size on it.
     */
    public void addDate(List<TWDataInfo> listDate) {
        mList = listDate;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderGroup holderGroup = null;
        // The first pass inflates the cell and caches its looked-up views in the tag. Later passes
        // read them back from the tag and skip findViewById.
        if (convertView == null) {
            holderGroup = new HolderGroup();
            convertView = View.inflate(mContext, R.layout.classify_gv_adapter, null);
            holderGroup.fa_title = (TextView) convertView.findViewById(R.id.cga_tv);
            holderGroup.ivf = (ImageView) convertView.findViewById(R.id.cga_iv);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }
        // The name is read with get plus toString, so the key must be present on every item.
        holderGroup.fa_title.setText(mList.get(position).get("name").toString());
        return convertView;
    }

    class HolderGroup {
        TextView fa_title;
        ImageView ivf;
    }
}
