/*
 * Backs a ListView of coupons. setDatas replaces the contents of a list owned by the adapter,
 * addDatas appends to it, and getView fills a cached set of TextViews per row from each record's
 * price, prefix, name and date fields. Each row's "get" button carries its position as a view tag,
 * and the shared click listener posts that position to the constructor's handler with what set to
 * 1103. fristPagNo, nextPageNo and getPagNo keep a page number that the caller uses to load more
 * pages.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class NewCoupListAdapter extends BaseAdapter {
    Context context;
    Handler handler;
    ArrayList<TWDataInfo> list;
    TWDataInfo info;

    public NewCoupListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // info holds the record of the row bound most recently; each getView call overwrites it.
        info = new TWDataInfo();
        list = new ArrayList<>();
    }

    /**
     * Page number: 0 until fristPagNo sets it to 1; nextPageNo pre-increments, so successive calls
     * return 2, 3 and so on, and getPagNo reads it without changing it.
     */
    int pageNo = 0;

    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's; a null argument leaves
     * the list empty and still refreshes the view.
     */
    public void setDatas(List<TWDataInfo> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and triggers no refresh.
     */
    public void addDatas(List<TWDataInfo> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int nextPageNo() {
        return ++pageNo;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the row's tag; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_new_coups, null);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_tips = convertView.findViewById(R.id.tv_tips);
            holder.tv_coup_type = convertView.findViewById(R.id.tv_coup_type);
            holder.tv_title_tips = convertView.findViewById(R.id.tv_title_tips);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_get = convertView.findViewById(R.id.tv_get);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        info = list.get(position);
        holder.tv_price.setText(info.getString("discount_price"));
        holder.tv_tips.setText(info.getString("prefix"));
        holder.tv_coup_type.setText(R.string.coup_type_new);
        holder.tv_title_tips.setText(info.getString("name"));
        holder.tv_name.setText(info.getString(""));
        // Only the presence of "begin_date" is checked, and the text is the begin value, a hyphen,
        // then the end value; without the key the text is cleared so a recycled row drops its old
        // dates.
        if (info.containsKey("begin_date")) {
            holder.tv_time.setText(info.getString("begin_date") + "-" + info.getString("end_date"));
        } else {
            holder.tv_time.setText("");
        }
        holder.tv_get.setText(R.string.coup_get);
        holder.tv_get.setBackgroundResource(R.drawable.button_red);
        // The position is stored under the R.id.tv_get key so the shared listener can tell which
        // row was tapped; it is rewritten on every bind, so a recycled button reports its current
        // row.
        holder.tv_get.setTag(R.id.tv_get, position);
        holder.tv_get.setOnClickListener(onclick);
        return convertView;
    }

    class ViewHolder {
        TextView tv_price,tv_tips,tv_coup_type,tv_title_tips,tv_name,tv_time,tv_get;
    }
    // sends the clicked item's position to the handler
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // msg.obj is the Integer position, not the record, so the receiver must look the
            // record up itself, for example through getItem.
            Message msg = new Message();
            msg.what = 1103;
            msg.obj = v.getTag(R.id.tv_get);
            handler.sendMessage(msg);
        }
    };
}
