/*
 * Backs a list of names, each row showing an item's com_name. It keeps its own list: setData
 * replaces the contents and addData appends, and neither notifies the list view. A page counter
 * starting at 0 can be reset to 1, stepped forward or back, and read for paged loading.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class ComAdapter extends BaseAdapter {

    Context context;

    ArrayList<TWDataInfo> list;
    int pageNo;
    int sizeData;
    TWDataInfo info;

    public ComAdapter(Context context) {
        super();
        this.context = context;
        list = new ArrayList<TWDataInfo>();
        pageNo = 0;
        info = new TWDataInfo();
    }

    /**
     * Clears and refills the internal list, so later changes to the caller's list are not seen. A
     * null argument just leaves the list empty.
     */
    public void setData(ArrayList<TWDataInfo> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
    }

    public void addData(ArrayList<TWDataInfo> data) {
        if (data != null) {
            list.addAll(data);
        }
    }

    /**
     * Sets pageNo to 1 and returns 1 in both branches.
     */
    public int fristPagNo() {
        if (pageNo != 1) {
            pageNo = 1;
            return pageNo;
        }
        return 1;
    }

    /**
     * pageNo starts at 0, so calling this before fristPagNo returns 1.
     */
    public int nextPageNo() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    /**
     * Decrements with no lower bound, so calling it at 1 gives 0, and again gives -1.
     */
    public int prePageNo() {
        pageNo = pageNo - 1;
        return pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids shift whenever earlier items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.com_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.ctv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TWDataInfo info = list.get(position);
        viewHolder.name.setText(info.getString("com_name"));
        return convertView;
    }

    class ViewHolder {

        TextView name;

    }
}
