/*
 * Shows a list of TWDataInfo messages, each with its content, a formatted creation time and a pair
 * of yes/no text buttons whose look depends on the integer is_shouquan. setData must run before
 * addData, because it supplies both the list and the Handler that receives clicks. In status 0, a
 * tap on either button posts a Message with the item's id to that Handler, and the owning screen
 * decides what happens next. The holder keeps the layout's original texts and background, so a
 * recycled row can be restored when it is bound in status 0.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.im.util.TimeUtil;

import java.util.ArrayList;

public class HomeMessageAdapter extends RecyclerView.Adapter<HomeMessageAdapter.CheckViewHolder> {
    private final Context mContext;
    private ArrayList<TWDataInfo> mList;
    private Handler mHandler;
    private Intent intent;
    private Message msg;
    private int page;

    public HomeMessageAdapter(Context ctx) {
        mContext = ctx;
    }

    /**
     * Keeps the given list itself, not a copy, and replaces the Handler; a null list makes
     * getItemCount return 0.
     */
    public void setData(ArrayList<TWDataInfo> list, Handler mHandler) {
        mList = null;
        mList = list;
        this.mHandler = mHandler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setData, so it throws NullPointerException if setData was never
     * called or was given null.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets the counter to 1, and getNextPage then returns 2, 3 and so on; called before any
     * reset, getNextPage starts from the default 0 and returns 1.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page++;
        return page;
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rowView = inflater.inflate(R.layout.home_message_adapter, parent, false);
        return new CheckViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CheckViewHolder holder, int position) {
        final TWDataInfo twDataInfo = mList.get(position);
        holder.home_msg_content.setText(TWTempUtil.nvlString(twDataInfo.getString("content"), ""));
        String create_date = TWTempUtil.nvlString(twDataInfo.getString("create_date"), "");
        // TimeUtil.getDate is only called for a non-empty date. An empty one clears the time
        // view's text.
        if (!create_date.equals("")) {
            holder.home_msg_time.setText(TimeUtil.getDate(create_date));
        } else {
            holder.home_msg_time.setText("");
        }

        final int is_shouquan = twDataInfo.getInt("is_shouquan");
        // Both buttons are made visible first because a recycled holder may still be GONE from an
        // earlier status 1, 2 or 3 row.
        holder.home_msga_no.setVisibility(View.VISIBLE);
        holder.home_msga_yes.setVisibility(View.VISIBLE);
        if (is_shouquan == 0) {
            // Status 0 restores the layout's own yes text, company text and background, captured
            // in the holder, undoing what statuses 1 and 2 changed.
            holder.home_msga_yes.setText(holder.yesText);
            holder.home_message_company.setBackground(holder.companyBg);
            holder.home_message_company.setText(holder.companyText);
            holder.home_msga_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // what 2 marks the no button and what 1 the yes button; arg1 carries the
                    // item's id, read when the click happens rather than at bind time.
                    msg = new Message();
                    msg.what = 2;
                    msg.arg1 = twDataInfo.getInt("id");
                    mHandler.sendMessage(msg);
                }
            });

            holder.home_msga_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg = new Message();
                    msg.what = 1;
                    msg.arg1 = twDataInfo.getInt("id");
                    mHandler.sendMessage(msg);
                }
            });

        } else if (is_shouquan == 1) {
            // Status 1 hides the no button and turns yes into a plain label with no listener.
            holder.home_msga_no.setVisibility(View.GONE);
            holder.home_msga_yes.setOnClickListener(null);
            holder.home_msga_yes.setText(mContext.getResources().getString(R.string.home_msg4));
            holder.home_message_company.setBackground(null);
            holder.home_message_company.setText(mContext.getResources().getString(R.string.app_name));
        } else if (is_shouquan == 2) {
            // Status 2 hides the yes button and removes the no button's listener, leaving it as a
            // label.
            holder.home_msga_yes.setVisibility(View.GONE);
            holder.home_msga_no.setOnClickListener(null);
            holder.home_message_company.setBackground(null);
            holder.home_message_company.setText(mContext.getResources().getString(R.string.app_name));
        }else  if (is_shouquan == 3){
            // Status 3 hides both buttons and shows only the apply_patner string in the company
            // view.
            holder.home_msga_yes.setVisibility(View.GONE);
            holder.home_msga_no.setVisibility(View.GONE);
            holder.home_message_company.setText(mContext.getResources().getString(R.string.apply_patner));
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView home_msg_content, home_msga_no, home_msga_yes, home_msg_time, home_message_company;
        CharSequence yesText, companyText;
        Drawable companyBg;

        CheckViewHolder(View view) {
            super(view);
            home_msg_content = view.findViewById(R.id.home_msg_content);
            home_msga_no = view.findViewById(R.id.home_msga_no);
            home_msga_yes = view.findViewById(R.id.home_msga_yes);
            home_msg_time = view.findViewById(R.id.home_msg_time);
            home_message_company = view.findViewById(R.id.home_message_company);
            // Captured once at inflation, before any bind changes them, so these hold the layout's
            // defaults.
            yesText = home_msga_yes.getText();
            companyText = home_message_company.getText();
            companyBg = home_message_company.getBackground();
        }
    }
}
