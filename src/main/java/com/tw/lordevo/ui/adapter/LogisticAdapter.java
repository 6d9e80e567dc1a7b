/*
 * Shows tracking events as a timeline. The first row is highlighted with a dark text colour and a
 * filled dot, and its view_01 is hidden. Every later row is grey. Phone numbers that CallPhoneUtil
 * finds in an event's text become red tappable spans, and tapping one opens a confirm dialog
 * before dialling. setData copies the entries into an internal list but does not notify the
 * adapter, so the caller must refresh it.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.utils.CallPhoneUtil;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

public class LogisticAdapter extends RecyclerView.Adapter<LogisticAdapter.MyViewHolder>{
    
    /**
     * Owned by the adapter. setData replaces its contents, so outside changes to the passed list
     * do not show up here.
     */
    private final List<TWDataInfo> list = new ArrayList<>();
    private final Context context;
    
    public LogisticAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * A null argument leaves the list empty.
     */
    public void setData(ArrayList<TWDataInfo> datas) {
        list.clear();
        
        if (datas!=null) {
            list.addAll(datas);
        }
    }
    
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the item root, so the row size
        // comes from RecyclerView's defaults.
        View view = View.inflate(context, R.layout.item_logistic, null);
        
        return new MyViewHolder(view);
    }
    
    
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        
        
        final TWDataInfo info = list.get(position);
        
        // Only position 0 gets the highlighted style. The else branch resets recycled rows back to
        // grey.
        if(position == 0){
            holder.view.setVisibility(View.INVISIBLE);
            holder.iv.setImageResource(R.drawable.oval);
            holder.text.setTextColor(Color.parseColor("#333333"));
        } else{
            holder.view.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.drawable.oval_gray);
            holder.text.setTextColor(Color.parseColor("#999999"));
        }
        holder.time.setTextColor(Color.parseColor("#999999"));
        
        
        // "context" is checked second, so it wins when an item has both keys.
        String trackDescription = "";
        if (info.containsKey("track_description")) {
            trackDescription = info.getString("track_description");
        }
        
        if (info.containsKey("context")) {
            trackDescription = info.getString("context");
        }
        
        final List<String> phoneNum = CallPhoneUtil.getPhoneNum(trackDescription);
        
        SpannableStringBuilder style = new SpannableStringBuilder(trackDescription);
        
        // Make every phone number in the description tappable
        if (phoneNum.size() > 0) {
            for (String s : phoneNum) {
                
                final String mobile = s;
                
                int startIndex = -1;
                int endIndex = -1;
                
                if (!TextUtils.isEmpty(mobile)) {
                    // indexOf finds only the first occurrence, so a number that appears twice is
                    // linked only once. An 11-character number found at index 5 spans [5, 16).
                    startIndex = trackDescription.indexOf(mobile);
                    endIndex = startIndex + mobile.length();
                }
                
                // Skips a number that is empty or not found in the text (index -1), so setSpan
                // never gets a negative range.
                if (startIndex >= 0) {
                    
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            call(mobile);
                        }
                        
                    };
                    
                    style.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // This UnderlineSpan only colours the number red, because updateDrawState
                    // switches the underline off.
                    style.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.RED);
                            ds.setUnderlineText(false);
                        }
                        
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                
            }
            // Spans receive taps only with LinkMovementMethod. It is set only when at least one
            // number was found.
            holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        }
        holder.text.setText(style);
        
        String timeStr = "";
        if (info.containsKey("track_occur_date")) {
            timeStr = info.getString("track_occur_date");
        }
        // "time" is checked second, so it takes priority over "track_occur_date".
        if (info.containsKey("time")) {
            timeStr = info.getString("time");
        }
        
        holder.time.setText(timeStr);
    }
    
    
    
    
    
    
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    
    
    
    /**
     * Asks for confirmation before dialling. Confirming calls CallPhoneUtil.call and closes the
     * dialog, and cancelling only closes it.
     */
    private void call(final String phone) {
        RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(context);
        dialogSureCancel.setTitle("提示");
        dialogSureCancel.setContent("拨打 "+phone);
        dialogSureCancel.setSure("确定");
        dialogSureCancel.setCancel("取消");
        dialogSureCancel.setSureListener(v -> {
            CallPhoneUtil.call(context,phone);
            dialogSureCancel.dismiss();
        });
        dialogSureCancel.setCancelListener(v -> {
            dialogSureCancel.dismiss();
        });
        dialogSureCancel.show();
    }
    
    
    
    
    
    
    
    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        
        public View view;
        public ImageView iv;
        public TextView text;
        public TextView time;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_01);
            iv = (ImageView) itemView.findViewById(R.id.image_point);
            text = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_times);
        }
    }
    
}
