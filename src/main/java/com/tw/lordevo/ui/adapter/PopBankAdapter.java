/*
 * Shows bank accounts, each row with the bank name and a masked account number. setInfo replaces
 * the rows and addInfo appends a further page of them, and neither redraws the list. The adapter
 * also holds a page counter and a bottom flag for the caller's paging logic.
 */
package com.tw.lordevo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class PopBankAdapter extends BaseAdapter {

    int fLayout;
    Context fContext;
    LayoutInflater fInflater;
    ArrayList<TWDataInfo> mData;
    /**
     * Starts at 0; fristPagNo resets it to 1, and nextPageNo and prePageNo step it by one with no
     * bounds check, so fristPagNo followed by two nextPageNo calls gives 3.
     */
    int pageNo = 0;
    /**
     * Only stored and returned through setisBttom and getisBttom; the adapter itself never reads
     * it.
     */
    boolean isBttom;

    public PopBankAdapter(int pLayout, Activity act) {
        fLayout = pLayout;
        fContext = act;
        fInflater = act.getLayoutInflater();
        mData = new ArrayList<TWDataInfo>();
    }

    public void setInfo(ArrayList<TWDataInfo> pInfo) {
        if (mData == null) {
            mData = new ArrayList<TWDataInfo>();
        } else {
            mData.clear();
        }
        // Null or empty input leaves the list empty after the clear above.
        if (pInfo != null && pInfo.size() != 0) mData.addAll(pInfo);
    }

    public void addInfo(ArrayList<TWDataInfo> pInfo) {
        if (mData == null) {
            mData = new ArrayList<TWDataInfo>();
        }
        // Keeps the existing rows and adds the new ones after them, so the loaded pages accumulate
        // in order.
        if (pInfo != null && pInfo.size() != 0) mData.addAll(pInfo);
    }

    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    public int nextPageNo() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    public int prePageNo() {
        pageNo = pageNo - 1;
        return pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }

    public void setisBttom(boolean pValue) {
        isBttom = pValue;
    }

    public boolean getisBttom() {
        return isBttom;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DevlivHolder holder;
        if (convertView == null) {
            convertView = fInflater.inflate(fLayout, parent, false);
            holder = new DevlivHolder();
            holder.bank = (TextView) convertView.findViewById(R.id.tv_banksname);
            holder.number = (TextView) convertView.findViewById(R.id.tv_banknumbers);
            convertView.setTag(holder);
        } else {
            holder = (DevlivHolder) convertView.getTag();
        }
        TWDataInfo tData = (TWDataInfo) getItem(position);

        holder.bank.setText(tData.getString("plant_bank_name"));
        // Whatever acc_no holds is appended after three asterisk groups separated by tabs; acc_no
        // "1234" displays as "****\t****\t****\t1234".
        holder.number.setText("****\t****\t****\t" + tData.getString("acc_no"));

        return convertView;
    }

    class DevlivHolder {
        public TextView bank;
        public TextView number;
    }

}
