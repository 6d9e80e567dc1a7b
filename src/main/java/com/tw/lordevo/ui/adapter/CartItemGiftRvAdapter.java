/*
 * Lists one item's gifts inside an order row, in rows of cart_item_gift_rv_adapter.
 * CartCheckOrderAdapter creates one per bind and feeds it that item's "gift_products" through
 * setNewData. Each row shows the gift name and a count. The count is g_qty multiplied by
 * "quantity" when that key exists, otherwise g_qty alone.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.math.BigDecimal;
import java.util.List;

public class CartItemGiftRvAdapter extends RecyclerView.Adapter<CartItemGiftRvAdapter.VerticalViewHolder> {

    private final Context mContext;

    private List<TWDataInfo> mList;

    public CartItemGiftRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list by reference and redraws all rows. There is no append method.
     */
    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CartItemGiftRvAdapter.VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_item_gift_rv_adapter, viewGroup, false);
        return new CartItemGiftRvAdapter.VerticalViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemGiftRvAdapter.VerticalViewHolder verticalViewHolder, final int i) {
        TWDataInfo twDataInfo = mList.get(i);
        verticalViewHolder.cart_item_gift_rva_name_tv.setText(twDataInfo.getString("g_name"));

        // Example: g_qty "1" with quantity "4" shows "x4". Both values must be numeric strings,
        // since the BigDecimal constructor rejects anything else.
        if (twDataInfo.containsKey("quantity")) {

            BigDecimal bigDecimal1 = new BigDecimal(twDataInfo.getString("g_qty"));
            BigDecimal bigDecimal2 = new BigDecimal(twDataInfo.getString("quantity"));

            BigDecimal multiply = bigDecimal1.multiply(bigDecimal2);

            verticalViewHolder.cart_item_gift_rva_num_tv.setText("x" + multiply.toString());

        } else {

            // Without a quantity key, the raw g_qty string is shown after the "x".
            verticalViewHolder.cart_item_gift_rva_num_tv.setText("x" + twDataInfo.getString("g_qty"));

        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setNewData, means no rows.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView cart_item_gift_rva_name_tv;
        TextView cart_item_gift_rva_num_tv;

        VerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            cart_item_gift_rva_name_tv = itemView.findViewById(R.id.cart_item_gift_rva_name_tv);
            cart_item_gift_rva_num_tv = itemView.findViewById(R.id.cart_item_gift_rva_num_tv);
        }
    }
}
