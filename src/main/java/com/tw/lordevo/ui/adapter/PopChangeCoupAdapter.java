/*
 * Lists coupons with checkboxes and tracks the choice through each record's "selected" field,
 * where "1" marks a chosen record. setInfo loads the records and stores the index of the first
 * pre-selected one as both sourceIdx and the starting newIdX. The checkbox listener rewrites the
 * flags as the user checks and unchecks rows. getNewIdx, getSelected and getCode then let the
 * caller compare the new choice with the original one and read the chosen coupon's code.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class PopChangeCoupAdapter extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;
    /**
     * Template from the coup_time string; getView replaces its {0} and {1} with the coupon's begin
     * and end dates.
     */
    String pre;
    /**
     * Index of the record flagged "1" when the data was loaded, or -1 when none was flagged.
     */
    int sourceIdx;
    int newIdX;

    public PopChangeCoupAdapter(int pLayout, Activity act) {
        fLayout = pLayout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mData = new ArrayList<TWDataInfo>();
        pre = fContext.getString(R.string.coup_time);
    }

    /**
     * Last position that getView drew as checked, so it reflects the rows drawn so far, not a scan
     * of the whole list.
     */
    int posi = 0;

    public int GetPo() {
        return posi;
    }

    public void setInfo(ArrayList<TWDataInfo> pInfo) {
        mData.clear();
        if (pInfo != null) {
            // Reset before the scan because setSourceIdx writes only on a match or an empty list;
            // without the reset, a list with no flagged record would keep the previous index. A
            // null argument clears the rows but leaves both indexes unchanged.
            sourceIdx = -1;
            mData.addAll(pInfo);
            setSourceIdx();
            newIdX = sourceIdx;
        }
    }

    /**
     * The first match wins: flags "0","1","1" give index 1.
     */
    void setSourceIdx() {
        if (mData.size() != 0) {
            int i = 0;
            for (TWDataInfo d : mData) {
                if ("1".equals(d.getString("selected"))) {
                    sourceIdx = i;
                    return;
                }
                i = i + 1;
            }
        } else {
            sourceIdx = -1;
        }
    }

    public int getSourceIdx() {
        return sourceIdx;
    }

    /**
     * A one-item list always reports 0, and a cleared (-1) index is also reported as 0, so callers
     * use getSelected to tell whether anything is chosen.
     */
    public int getNewIdx() {
        if (mData.size() == 1) {
            return 0;
        }
        if (newIdX < 0) {
            return 0;
        }
        return newIdX;
    }

    /**
     * Returns 1 if any record is flagged "1", otherwise 0; every record must have a non-null
     * "selected" value because equals is called on it.
     */
    public int getSelected() {
        int selected = 0;
        for (TWDataInfo d : mData) {
            if (d.getString("selected").equals("1")) {
                selected = 1;
            }
        }
        return selected;
    }
    /**
     * Returns the code of the last flagged record, or "-1" when none is flagged.
     */
    public String getCode(){
        String s="-1";
        for (TWDataInfo d : mData) {
            if (d.getString("selected").equals("1")) {
                s=d.getString("code");
            }
        }
        return s;
    }
    /**
     * Makes pInt the only flagged record and redraws the list, so the checkboxes of the other rows
     * are unchecked on rebind.
     */
    void setSelectChecked(int pInt) {
        newIdX = pInt;
        int i = 0;
        for (TWDataInfo d : mData) {
            if (i == pInt) {
                d.put("selected", "1");
            } else {
                d.put("selected", "0");
            }
            i = i + 1;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only this record's flag and does not redraw; newIdX resets to -1 only for a one-item
     * list and otherwise keeps pointing at the row just unchecked.
     */
    void unSelectChecked(int pInt) {
        if (mData.size() == 1) {
            newIdX = -1;
        }
        TWDataInfo d = mData.get(pInt);
        d.put("selected", "0");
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
    CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The row position comes from the string tag that getView puts on the checkbox.
            String posi = (String) buttonView.getTag();
            int p = Integer.parseInt(posi);
            if (isChecked) {
                setSelectChecked(p);
            } else {
                unSelectChecked(p);
            }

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
            holder.cb = (CheckBox) convertView.findViewById(R.id.checkBox01);
            convertView.setTag(holder);
        } else {
            holder = (PopCoupHolder) convertView.getTag();
        }
        TWDataInfo tData = (TWDataInfo) getItem(position);
        holder.tv.setText(tData.getString("coupon_discount_price"));
        holder.tv2.setText(tData.getString("coupon_name"));
        holder.tv3.setText(pre.replace("{0}", tData.getString("coupon_begin_date")).replace("{1}", tData.getString("coupon_end_date")));
        holder.btn1.setVisibility(View.GONE);
        holder.cb.setVisibility(View.VISIBLE);
        // A recycled checkbox still carries its listener, so the setChecked calls below can fire
        // it; the tag is updated first so that any such callback uses this row's position.
        holder.cb.setTag(String.valueOf(position));
        if ("1".equals(tData.getString("selected"))) {
            holder.cb.setChecked(true);
            posi = position;
        } else {
            holder.cb.setChecked(false);
        }
        holder.cb.setOnCheckedChangeListener(onChecked);

        return convertView;
    }

    class PopCoupHolder {
        public TextView tv;
        public TextView tv2;
        public TextView tv3;
        public Button btn1;
        public CheckBox cb;
    }

}
