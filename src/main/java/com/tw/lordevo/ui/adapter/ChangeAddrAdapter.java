/*
 * Feeds a ListView of area names grouped by the first letter of each item's "sortletter". A letter
 * header shows only on the first row of its group. That row is found by comparing
 * getSectionForPosition with getPositionForSection. Tapping a name sends the row position, as a
 * string, to the Handler with what = 314. Taps within 600 ms of the last accepted one are dropped.
 * setData appends and addData replaces, and the caller must refresh the list after either.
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

public class ChangeAddrAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private TWDataInfo info;
    private List<TWDataInfo> lists;
    private int pageNo = 0;
    private Handler handler;
    /**
     * Debounce window in milliseconds. lastTime is shared by all rows, so a tap on any row counts
     * against it.
     */
    private final long CLICK_THRESHOLD = 600;
    private long lastTime;


    public ChangeAddrAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Starts with an empty list. The Handler given here receives the row-click messages.
     */
    public ChangeAddrAdapter(Context context, Handler mHandler) {
        lists = new ArrayList<>();
        this.mContext = context;
        handler = mHandler;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Appends to the current contents without notifying the ListView. A null argument adds
     * nothing.
     */
    public void setData(ArrayList<TWDataInfo> datas) {
        if (null != datas) {
            lists.addAll(datas);
        }
    }

    /**
     * Clears first and then copies, so a null argument leaves the list empty.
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
     * Decrements with no lower bound, so calling it at 1 gives 0.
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
        // The Holder stored as the view's tag avoids repeating findViewById when a row view is
        // reused.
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
        // The info field is overwritten on every call and only holds the row bound last.
        info = lists.get(position);
        // The position is stored on the name view so the click handler can read back which row was
        // tapped.
        holder.addr.setTag(position);
        holder.addr.setText(info.getString("area_name"));

        //根据position获取首字母作为目录catalog
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example with sortletters "a", "A", "b": row 1's section is 'A' (65), and
            // getPositionForSection(65) returns 0, so its header is hidden. Row 2's section 66
            // maps to 2, so "b" is shown.
            holder.tvLetter.setVisibility(View.VISIBLE);
            // The header shows the full sortletter string, not only its uppercased first char.
            holder.tvLetter.setText(info.getString("sortletter"));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }


        // A new listener replaces the old one on each bind, so a reused view reports its current
        // position.
        holder.addr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                long time = System.currentTimeMillis();
                // Example: taps at t=1000 and t=1400 are 400 ms apart, so the second is dropped. A
                // tap at t=1700 is accepted, because lastTime is still 1000 and the gap is 700.
                if (time - lastTime > CLICK_THRESHOLD) {
                    lastTime = time;
                    Message msg = new Message();
                    msg.what = 314;
                    // The receiver gets the position as a String, e.g. "5", and must parse it
                    // back.
                    msg.obj = view.getTag().toString();
                    handler.sendMessage(msg);

                }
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

    /**
     * Scans from the top for the first row whose uppercased first char equals sectionIndex. A null
     * sortletter stops the scan and an empty one returns -1 at once, even if a later row would
     * match. Since chars are non-negative, a section of -1 never matches, so rows without a
     * sortletter get no header.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            //获取目录中的 ---首字母字符
            String sortStr = lists.get(i).getString("sortletter");
            if (sortStr != null) {
                if (sortStr.length() == 0) {
                    return -1;
                }
                //根据首字母 获得 ASCII码
                char firstChar = sortStr.toUpperCase().charAt(0);
                // 字符串 下标为0的字符 比如，传进来的数字 65， 就是A
                if (firstChar == sectionIndex) {
                    return i;
                }
            } else {
                break;
            }

        }
        return -1;

    }

    /**
     * The section is the uppercased character code of sortletter's first character, or -1 when sortletter
     * is null or empty.
     */
    @Override
    public int getSectionForPosition(int position) {
        //获取目录中 ---首字母字符
        String sortStr = lists.get(position).getString("sortletter");
        if (null != sortStr && sortStr.length() > 0) {
            //取出目录里的第一个
            char firstChar = sortStr.toUpperCase().charAt(0);
            return firstChar;
        }
        return -1;
    }

    /**
     * Returns the uppercased first char after trimming if it is A–Z, otherwise "#". For example, "
     * beijing" gives "B" and "1st" gives "#". A blank string makes substring throw.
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
