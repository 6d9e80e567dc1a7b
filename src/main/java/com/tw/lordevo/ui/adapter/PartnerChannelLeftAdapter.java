/*
 * Drives the left category column. Each TWDataInfo row carries an "ischeck" flag: the flagged row
 * is drawn bold at 13sp in the selected colours, and the others at 12sp in the normal colours.
 * Position 0 also gets a hot-sale icon on its left, which switches between its selected and normal
 * images. setNewData flags only the first row. A tap moves the flag to the tapped row, posts a
 * Message with what = R.id.tlra_ll and arg1 = position to the Handler, and redraws every row.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerChannelLeftAdapter extends RecyclerView.Adapter<PartnerChannelLeftAdapter.SampleActViewHolder> {

    /**
     * Starts as an empty list, but setNewData replaces it with the caller's list reference.
     */
    private List<TWDataInfo> mList = new ArrayList<>();
    private final Context mContext;

    private final RequestOptions op;

    private Handler mHandler;

    private final int paddingTop;

    private final int paddingBottom;

    private final int paddingRight;

    /**
     * When mList is null this returns a fresh list that the adapter doesn't hold, so additions to
     * it never reach the adapter.
     */
    public List<TWDataInfo> getData() {
        return mList == null ? new ArrayList<>() : mList;
    }

    /**
     * Converts the paddings from dp to pixels once (5dp top and bottom, 12dp right) and builds
     * Glide options that skip the memory cache and fit-center the image.
     */
    public PartnerChannelLeftAdapter(Context context) {
        this.mContext = context;
        op = new RequestOptions();
        op.skipMemoryCache(true);
        op.fitCenter();
        paddingTop = DensityUtil.dp2px(context, 5);
        paddingBottom = DensityUtil.dp2px(context, 5);
        paddingRight = DensityUtil.dp2px(context, 12);
    }

    /**
     * Rewrites every flag, giving position 0 the value 1 and every other row 0, so the first
     * category is selected after each reload; an empty list leaves nothing selected. The flags are
     * written into the caller's objects.
     */
    public void setNewData(List<TWDataInfo> list, Handler mHandler) {
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            TWDataInfo info = mList.get(i);
            if (i == 0){
                info.put("ischeck", 1);
            }else{
                info.put("ischeck", 0);
            }
        }
        this.mHandler = mHandler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list without touching any flags, so the new rows keep whatever
     * "ischeck" values they already carry.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SampleActViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.partner_channel_left_adapter, viewGroup, false);
        return new SampleActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SampleActViewHolder holder, int i) {
        TWDataInfo item = mList.get(i);

        // Every branch sets typeface, size, colours, compound drawable and padding, so a recycled
        // holder never keeps the other state.
        if (item.getInt("ischeck") == 1) {
            holder.tlra_tv.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tlra_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.tlra_tv.setTextColor(mContext.getResources().getColor(R.color.text_left_list_item_selected));
            holder.tlra_ll.setBackgroundColor(mContext.getResources().getColor(R.color.partner_left_list_item_selected));

            if (i == 0){
                Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_hot_sale_selected);
                holder.tlra_tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
                holder.tlra_tv.setCompoundDrawablePadding(DensityUtil.px2dip(mContext, 20f));
                // The selected first row gets 5dp top and bottom padding and 12dp on the right
                // next to its icon; unselected rows get no vertical padding, and only the first
                // row keeps the right padding.
                holder.tlra_tv.setPadding(0, paddingTop, paddingRight, paddingBottom);
            }else{
                holder.tlra_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                holder.tlra_tv.setPadding(0, paddingTop, 0, paddingBottom);
            }
        }else{
            holder.tlra_tv.setTypeface(Typeface.DEFAULT);
            holder.tlra_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tlra_tv.setTextColor(mContext.getResources().getColor(R.color.text_left_list_item_normal));
            holder.tlra_ll.setBackgroundColor(mContext.getResources().getColor(R.color.partner_left_list_item_normal));

            if (i == 0){
                Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_hot_sale_normal);
                holder.tlra_tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
                holder.tlra_tv.setCompoundDrawablePadding(DensityUtil.px2dip(mContext, 20f));
                holder.tlra_tv.setPadding(0, 0, paddingRight, 0);
            }else{
                holder.tlra_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                holder.tlra_tv.setPadding(0, 0, 0, 0);
            }
        }

        holder.tlra_tv.setText(item.getString("name"));
        holder.rootViewLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the first flagged row found and then flags the tapped one; if the
                // tapped row was already flagged, it is cleared and then set again. Example: flags
                // [1,0,0] with a tap on row 2 become [0,0,1]. The message is sent before
                // notifyDataSetChanged, and i is the position captured at bind time.
                for (int pos=0; pos<mList.size(); pos++) {
                    TWDataInfo info = mList.get(pos);
                    if (info.getInt("ischeck") == 1) {
                        info.put("ischeck", 0);
                        break;
                    }
                }
                item.put("ischeck", 1);
                Message message = Message.obtain();
                message.what = R.id.tlra_ll;
                message.arg1 = i;
                mHandler.sendMessage(message);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class SampleActViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tlra_ll;
        TextView tlra_tv;
        LinearLayout rootViewLlayout;

        public SampleActViewHolder(View view) {
            super(view);
            rootViewLlayout = view.findViewById(R.id.llayout_root_view);
            tlra_ll = view.findViewById(R.id.tlra_ll);
            tlra_tv = view.findViewById(R.id.tlra_tv);
        }
    }


}
