/*
 * Feeds the same area-name ListView as ChangeAddrAdapter: letter headers go on the first row of
 * each "sortletter" group, and taps send the row position as a string to the Handler, here with
 * what = 1002. Two things differ. Taps have no time filter, and the section lookups assume every
 * row has a non-empty sortletter.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddrAdapter2 extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private TWDataInfo info;
    private List<TWDataInfo> lists;
    private int pageNo = 0;
    private Handler handler;

    /**
     * Starts with an empty list. Row clicks go to the Handler given here.
     */
    public ChangeAddrAdapter2(Context context, Handler mHandler) {
        lists = new ArrayList<>();
        this.mContext = context;
        handler = mHandler;
    }

    public ChangeAddrAdapter2(Context context) {
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Appends to the current contents and leaves refreshing to the caller. Null is ignored.
     */
    public void setData(ArrayList<TWDataInfo> datas) {
        if (null != datas) {
            lists.addAll(datas);
        }
    }

    /**
     * Replaces the contents. Null leaves the list empty.
     */
    public void addData(ArrayList<TWDataInfo> datas) {
        lists.clear();
        if (null != datas) {
            lists.addAll(datas);
        }
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    public int nextPageNo() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    /**
     * Can go below 1, since no bound is checked.
     */
    public int prePageNo() {
        pageNo = pageNo - 1;
        return pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view tag carries the Holder, so reused rows skip findViewById.
        Holder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_addr, null);
            holder = new Holder();
            holder.addr = view.findViewById(R.id.addrname);
            holder.tvLetter = (TextView) view.findViewById(R.id.tvLetter);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        info = lists.get(position);
        // The click handler reads this tag back as the row index.
        holder.addr.setTag(position);
        holder.addr.setText(info.getString("area_name"));

        //根据position获取首字母作为目录catalog
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Shown only when this row is the first with its letter, e.g. for "a", "A", "b" rows 0
            // and 2.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(info.getString("sortletter"));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }


        // Every tap sends a message, so a quick double tap delivers two.
        holder.addr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = view.getTag().toString();
                handler.sendMessage(msg);
            }
        });

        return view;
    }

    class Holder {
        public TextView addr;
        TextView tvLetter;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row whose uppercased first char equals sectionIndex, or -1. Every row
        // scanned before a match must have a non-empty sortletter, or toUpperCase or charAt
        // throws.
        for (int i = 0; i < getCount(); i++) {
            //获取目录中的 ---首字母字符
            String sortStr = lists.get(i).getString("sortletter");
            //根据首字母 获得 ASCII码
            char firstChar = sortStr.toUpperCase().charAt(0);
            // 字符串 下标为0的字符 比如，传进来的数字 65， 就是A
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Returns the code of sortletter's first character, uppercased. sortletter must
     * be non-empty.
     */
    @Override
    public int getSectionForPosition(int position) {
        //获取目录中 ---首字母字符
        String sortStr = lists.get(position).getString("sortletter");
        //取出目录里的第一个
        char firstChar = sortStr.toUpperCase().charAt(0);
        return firstChar;
    }

    /**
     * Gives the trimmed, uppercased first char when it is A–Z, otherwise "#", e.g. "shanghai"
     * gives "S". An empty or blank string throws.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
