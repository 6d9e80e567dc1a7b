/*
 * Shows a row of selectable type labels in a RecyclerView, where the highlighted label is the one
 * whose TWDataInfo carries an "ischeck" value of 1. setNewData stores the caller's list reference
 * and the Handler, so flag changes made here land in the caller's own objects. Each row tap posts
 * a Message to that Handler with the view id as what and the row position as arg1, then calls
 * setChoose to move the highlight and redraw every row.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class OrderMgrListTypeAdapter extends RecyclerView.Adapter<OrderMgrListTypeAdapter.CheckViewHolder> {

    private List<TWDataInfo> mList;
    private final Context mContext;
    private Handler mHandler;

    public OrderMgrListTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<TWDataInfo> list, Handler mHandler) {
        this.mHandler = mHandler;
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears only the first flagged item it finds and then flags item i; if that first flagged
     * item is already i, it returns without redrawing. Example: flags [0,1,0] with i = 2 clears
     * position 1 and sets position 2, giving [0,0,1]. i must be a valid index into the list.
     */
    public void setChoose(int i){
        for (int pos=0; pos<mList.size(); pos++) {
            TWDataInfo info = mList.get(pos);
            if (info.getInt("ischeck") == 1) {
                if (pos == i){
                    return;
                }else{
                    info.put("ischeck", 0);
                    break;
                }
            }
        }
        mList.get(i).put("ischeck", 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setNewData has
        // been called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_mgr_list_type_adapter,viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int posinfo) {
        final TWDataInfo info = mList.get(posinfo);
        holder.fillet_order_mgr_list_type_tv.setText(info.getString("name"));
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the previous row's highlight.
        if (info.getInt("ischeck") == 1){
            holder.fillet_order_mgr_list_type_tv.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_order_mgr_list_type_tv));
            holder.fillet_order_mgr_list_type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.fillet_order_mgr_list_type_tv.setBackground(null);
            holder.fillet_order_mgr_list_type_tv.setTextColor(mContext.getResources().getColor(R.color.c_6b6b6b));
        }
        // posinfo is the position captured when the row was bound; because setChoose calls
        // notifyDataSetChanged, every row is rebound and its captured position is refreshed.
        holder.fillet_order_mgr_list_type_adapter_rl.setOnClickListener(v->{
            Message message = Message.obtain();
            message.what = R.id.fillet_order_mgr_list_type_adapter_rl;
            message.arg1 = posinfo;
            mHandler.sendMessage(message);
            setChoose(posinfo);
        });
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout fillet_order_mgr_list_type_adapter_rl;
        TextView fillet_order_mgr_list_type_tv;

        CheckViewHolder(View view) {
            super(view);
            fillet_order_mgr_list_type_adapter_rl = view.findViewById(R.id.fillet_order_mgr_list_type_adapter_rl);
            fillet_order_mgr_list_type_tv = view.findViewById(R.id.fillet_order_mgr_list_type_tv);

        }
    }

}
