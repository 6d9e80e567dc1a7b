/*
 * Keeps a list of TWDataInfo records for an adapter-backed list view and shows each record's
 * "account_name" in a com_item row, with a page counter the caller can step through. setData and
 * addData change the list without calling notifyDataSetChanged, so the caller must notify the
 * adapter for the view to update.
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

public class AddPayTypeAdapter extends BaseAdapter {

    TWDataInfo info;
    Context context;
    ArrayList<TWDataInfo> list;
    int pageNo;
    int sizeData;

    public AddPayTypeAdapter(Context context) {
        super();
        this.context = context;
        this.list = new ArrayList<TWDataInfo>();
        pageNo = 0;
        info = new TWDataInfo();
    }

    /**
     * Replaces the contents; passing null just empties the list.
     */
    public void setData(ArrayList<TWDataInfo> list) {
        this.list.clear();
        if (list != null)
            this.list.addAll(list);
    }

    public void addData(ArrayList<TWDataInfo> lists) {

        if (lists != null)
            this.list.addAll(lists);
    }

    /**
     * Sets the counter to 1 and returns it. nextPageNo and prePageNo move it by one and return the
     * new value, so calling fristPagNo and then nextPageNo twice gives 3, and calling prePageNo
     * right after construction gives -1.
     */
    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    public int nextPageNo() {
        pageNo++;
        return pageNo;
    }

    public int prePageNo() {
        pageNo--;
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

        // The position is used as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A new row is inflated only when no view is given for reuse, and the holder is kept in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.com_item, null);
            holder.name = (TextView) view.findViewById(R.id.ctv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        TWDataInfo cpcData = list.get(position);

        holder.name.setText(cpcData.getString("account_name"));

        return view;
    }

    class ViewHolder {

        TextView name;
    }
}
