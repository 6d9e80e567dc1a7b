/*
 * Lists the goods' gift names as text rows. Tapping a name posts a message to the Handler given in
 * setNewData, with what set to R.id.cart_item_gift_rva_name_tv and arg1 set to the row position.
 * The receiver can look the gift up by that index only in the same list passed to setNewData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GoodsGiftBean;

import java.util.List;

public class ShowGoodsGiftRvAdapter extends RecyclerView.Adapter<ShowGoodsGiftRvAdapter.VerticalViewHolder> {
    private final Context mContext;
    private List<GoodsGiftBean> mList;
    /**
     * Set together with the list in setNewData. Before that call getItemCount returns zero, so no
     * row that can be tapped exists without a handler.
     */
    private Handler mHandler;

    public ShowGoodsGiftRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<GoodsGiftBean> list, Handler handler) {
        mList = list;
        mHandler=handler;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_gift_rv_adapter, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalViewHolder holder, final int i) {
        /*直接赠送*/
        final GoodsGiftBean orderProductGift = mList.get(i);
        holder.show_goods_gifta_tv.setText(orderProductGift.getG_name());
        // The captured position goes out as arg1; a tap on row 2 sends arg1 2.
        holder.show_goods_gifta_tv.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = R.id.cart_item_gift_rva_name_tv;
            message.arg1 = i;
            mHandler.sendMessage(message);
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView show_goods_gifta_tv;

        VerticalViewHolder(View itemView) {
            super(itemView);
            // The name view uses the cart gift row id, which is also the what value of the tap
            // message.
            show_goods_gifta_tv = itemView.findViewById(R.id.cart_item_gift_rva_name_tv);

        }
    }

}
