/*
 * Shows a list of function entries, each with an image resource, a label and a numeric "flag", and
 * turns a tap on an entry into navigation. setNewData swaps in a new list and refreshes the whole
 * view. getItemCount treats a null list as empty, so the adapter can be attached before any data
 * arrives. onBindViewHolder sets the icon and label and installs a click listener that switches on
 * the entry's flag to choose the destination. Most destinations are started with an explicit
 * Intent on the held Context; the rest go through helper launchers or a service message.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.feedback.DoFeedbackActivity;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.ApplyMoneyActivity2;
import com.tw.lordevo.ui.BalanceActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ModifyPWDActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.NoteListActivity2;
import com.tw.lordevo.ui.TxTypeListActivity;
import com.tw.lordevo.ui.WhirlpoolClassActivity;

import java.util.List;

public class MyCenterFunAdapter extends RecyclerView.Adapter<MyCenterFunAdapter.MyCenterFunHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;
    /**
     * Shared by every click handler and rebuilt on each tap before it is used, so it only ever
     * holds the Intent from the most recent tap.
     */
    private Intent intent;

    public MyCenterFunAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Passing null is allowed and shows zero
     * rows.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyCenterFunHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_center_fun_adapter, parent, false);
        return new MyCenterFunHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCenterFunHolder holder, int position) {
        final TWDataInfo tw = mList.get(position);

        // The "image" value is read as an int, so Glide treats it as a drawable resource id rather
        // than a URL.
        Glide.with(mContext).load(tw.getInt("image")).into(holder.my_center_fun_iv);

        holder.my_center_fun_tv.setText(tw.getString("name"));

        // The listener is set again on every bind, so a recycled holder never keeps the action of
        // the item it showed before.
        holder.my_center_fun_cl.setOnClickListener((view) -> {
            // The flag is read when the tap happens. Values with no case here, such as 8, do
            // nothing on tap.
            switch (tw.getInt("flag")) {
                case 0:
                    intent = new Intent(mContext, BalanceActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(mContext, ApplyMoneyActivity2.class);
                    mContext.startActivity(intent);

                    break;
                case 2:
                    intent = new Intent(mContext, NoteListActivity2.class);
                    // The extra is stored as the String "1", not an int, so the receiving screen
                    // has to read it with a String getter.
                    intent.putExtra("gl", "1");
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, MyDeliverListActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 4:
                    // This screen is started through its own static helper instead of an Intent
                    // built here.
                    WhirlpoolClassActivity.open(mContext);
                    break;
                case 5:
                    intent = new Intent(mContext, TxTypeListActivity.class);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(mContext, ModifyPWDActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 7:
                    // Flag 7 opens no screen here. It only posts PHONE_DIALOG to the service's main
                    // handler, and the receiver of that code decides what happens.
                    TWService.getInstance().getMainHandler().sendEmptyMessage(MainViewPageActivity.PHONE_DIALOG);
                    break;
                case 9:
                    // ActivityUtils starts the screen without going through mContext.
                    ActivityUtils.startActivity(DoFeedbackActivity.class);
                    break;
                case -1://更多服务
                    ActivityUtils.startActivity(ServiceAllActivity.class);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the case where setNewData has not been called yet or was given null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's container, label and icon once per inflated row, so binding does not
     * search the view tree again.
     */
    static class MyCenterFunHolder extends RecyclerView.ViewHolder {
        LinearLayout my_center_fun_cl;
        TextView my_center_fun_tv;
        ImageView my_center_fun_iv;

        MyCenterFunHolder(View view) {
            super(view);
            my_center_fun_cl = view.findViewById(R.id.my_center_fun_cl);
            my_center_fun_iv = view.findViewById(R.id.my_center_fun_iv);
            my_center_fun_tv = view.findViewById(R.id.my_center_fun_tv);
        }
    }
}
