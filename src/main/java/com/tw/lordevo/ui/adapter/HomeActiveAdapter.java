/*
 * Shows activity sections, each with a name, a title label, a live day/hour/minute/second
 * countdown, a "more" link and a horizontal product row. Each bound holder runs its own
 * CountDownTimer built from the record's "time_distance" milliseconds. Every holder the adapter
 * creates is kept in mHolders, so all timers can be stopped when the RecyclerView leaves its
 * window or drops the adapter. Rows are rebound, which starts fresh timers, when the view comes
 * back. When a countdown ends, the registered FinishInterface is told, and rows whose
 * time_distance is not positive are hidden.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.newsale.NewSaleActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.bean.HomeActiveGoodsAdapter;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.WebApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeActiveAdapter extends RecyclerView.Adapter<HomeActiveAdapter.CheckViewHolder> {
    private final Context mContext;
    private Intent intent;
    private List<TWDataInfo> mList;
    /**
     * Receives doFinish when any row's countdown reaches zero; it can stay null, and then the end
     * is ignored.
     */
    private FinishInterface finishInterface;

    public void setFinishListener(FinishInterface finishInterface) {
        this.finishInterface = finishInterface;
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView home_active_adapter_name, home_active_adapter_type, home_active_adapter_more;
        TextView active_time_d, active_time_h,
                active_time_m,
                active_time_s;
        RecyclerView home_active_adapter_rv;
        LinearLayout home_active_adapter_ll;
        /**
         * Timer currently writing into this holder's time fields; null when none is running.
         */
        CountDownTimer countDownTimer;


        CheckViewHolder(View itemView) {
            super(itemView);
            home_active_adapter_name = itemView.findViewById(R.id.home_active_adapter_name);
            home_active_adapter_type = itemView.findViewById(R.id.home_active_adapter_type);
            home_active_adapter_more = itemView.findViewById(R.id.home_active_adapter_more);
            active_time_d = itemView.findViewById(R.id.active_time_d);
            active_time_h = itemView.findViewById(R.id.active_time_h);
            active_time_m = itemView.findViewById(R.id.active_time_m);
            active_time_s = itemView.findViewById(R.id.active_time_s);
            home_active_adapter_rv = itemView.findViewById(R.id.home_active_adapter_rv);
            home_active_adapter_ll = itemView.findViewById(R.id.home_active_adapter_ll);
        }
    }

    public HomeActiveAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every holder this adapter has created, none ever removed, so cancelTimers also reaches
     * holders that are off screen or in the recycled pool.
     */
    private final List<CheckViewHolder> mHolders = new ArrayList<>();

    /**
     * Registered on the RecyclerView itself. Coming back to a window rebinds all rows, which
     * builds new timers, and leaving it cancels every timer.
     */
    private final View.OnAttachStateChangeListener mWindowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelTimers();
        }
    };

    private void cancelTimers() {
        for (CheckViewHolder h : mHolders) {
            if (h.countDownTimer != null) {
                h.countDownTimer.cancel();
                h.countDownTimer = null;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mWindowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The listener is removed and the timers are stopped, so a RecyclerView that no longer
        // uses this adapter gets no more callbacks or ticks from it.
        recyclerView.removeOnAttachStateChangeListener(mWindowListener);
        cancelTimers();
    }

    @Override
    public void onViewRecycled(CheckViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder's timer is stopped so it cannot keep writing times into a view that
        // will be bound to another record.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    /**
     * Replaces the list reference; a null list shows no rows.
     */
    public void setNewData(List<TWDataInfo> pDatas) {
        mList = pDatas;
        notifyDataSetChanged();
    }


    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_active_adapter, parent, false);
        final CheckViewHolder holder = new CheckViewHolder(view);
        mHolders.add(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CheckViewHolder holder, int position) {
        final TWDataInfo twDataInfo = mList.get(position);
        // The remaining time arrives as a string of milliseconds; Long.parseLong throws on
        // anything that is not a plain integer.
        long time_distance = Long.parseLong(twDataInfo.getString("time_distance"));
        if (time_distance > 0) {
            holder.home_active_adapter_ll.setVisibility(View.VISIBLE);
            holder.home_active_adapter_name.setText(twDataInfo.getString("active_name"));
            holder.home_active_adapter_name.setSelected(true);
            // The old timer is cancelled first so two timers never write to the same text views
            // after a rebind.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            // Counts down from the stored time_distance with one-second ticks. Each rebind starts
            // again from that stored value, not from the time already elapsed.
            holder.countDownTimer = new CountDownTimer(time_distance, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds are split into days, hours, minutes and seconds. For example,
                    // 90,061,000 ms gives 90,061 s, and that becomes 1 day, 1 hour (3,661 /
                    // 3,600), 1 minute (61 / 60) and 1 second.
                    long currentSeconds = millisUntilFinished / 1000;
                    long day = currentSeconds / (60 * 60 * 24);
                    long hour = (currentSeconds % (60 * 60 * 24)) / (60 * 60);
                    long minute = (currentSeconds % (60 * 60)) / 60;
                    long second = currentSeconds % 60;
                    // Each field is zero-padded to two digits, so the example shows 01 01 01 01. A
                    // day count of 100 or more prints in full.
                    if (day < 10) {
                        holder.active_time_d.setText("0" + day);
                    } else {
                        holder.active_time_d.setText("" + day);
                    }

                    if (hour < 10) {
                        holder.active_time_h.setText("0" + hour);
                    } else {
                        holder.active_time_h.setText("" + hour);
                    }

                    if (minute < 10) {
                        holder.active_time_m.setText("0" + minute);
                    } else {
                        holder.active_time_m.setText("" + minute);
                    }

                    if (second < 10) {
                        holder.active_time_s.setText("0" + second);
                    } else {
                        holder.active_time_s.setText("" + second);
                    }

                }

                @Override
                public void onFinish() {
                    // Only the end of the countdown is reported; the row keeps its last displayed
                    // values.
                    if (finishInterface != null) {
                        finishInterface.doFinish();
                    }
                }
            };
            holder.countDownTimer.start();
            // time_tilte 0 and 1 choose between two label strings; any other value leaves the
            // label text as it was.
            int time_tilte = twDataInfo.getInt("time_tilte");
            if (time_tilte == 0) {
                holder.home_active_adapter_type.setText(mContext.getResources().getString(R.string.home_fragment4));
            } else if (time_tilte == 1) {
                holder.home_active_adapter_type.setText(mContext.getResources().getString(R.string.home_fragment5));
            }
            holder.home_active_adapter_more.setOnClickListener(v -> {
                // A non-empty seckill_id opens the sale screen with that id. Otherwise a web page
                // opens with the activity URL, the name as its title and the main title, subtitle
                // and thumbnail extras.
                String seckill_id = twDataInfo.getString("seckill_id");
                if (MyStringUtils.isNotEmpty(seckill_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", seckill_id);
                    ActivityUtils.startActivity(bundle, NewSaleActivity.class);
                } else {
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("cpc_data", twDataInfo.getString("active_url"));
                    intent.putExtra("title", twDataInfo.getString("active_name"));
                    intent.putExtra("main_title", twDataInfo.getString("main_title"));
                    intent.putExtra("subtitle", twDataInfo.getString("subtitle"));
                    intent.putExtra("thumbnail", twDataInfo.getString("thumbnail"));
                    mContext.startActivity(intent);
                }
            });
            // Each bind builds a new horizontal layout manager and goods adapter for the row's
            // products, passing the activity type. A null product list clears the inner adapter so
            // a recycled row shows no leftover goods.
            ArrayList products = (ArrayList) twDataInfo.get("products");
            if (products != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.home_active_adapter_rv.setLayoutManager(layoutManager);
                HomeActiveGoodsAdapter homeActiveGoodsAdapter = new HomeActiveGoodsAdapter(mContext, products, twDataInfo.getInt("active_type"));
                holder.home_active_adapter_rv.setAdapter(homeActiveGoodsAdapter);
            } else {
                holder.home_active_adapter_rv.setAdapter(null);
            }
        } else {
            // Expired or zero-time records collapse their row and stop any timer left from an
            // earlier bind.
            holder.home_active_adapter_ll.setVisibility(View.GONE);
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Callback fired from onFinish when a countdown ends.
     */
    public interface FinishInterface {
        void doFinish();
    }
}
