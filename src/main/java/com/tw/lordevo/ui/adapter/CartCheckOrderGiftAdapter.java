/*
 * Shows each gift's name and a quantity in rows of cart_check_order_gift_adapter. When a gift
 * carries a "quantity", the shown count is g_qty times that quantity, computed exactly with
 * BigDecimal; otherwise g_qty is shown as given. setNewDatas replaces the list, addDatas appends,
 * and a page counter is kept for the caller.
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

public class CartCheckOrderGiftAdapter extends RecyclerView.Adapter<CartCheckOrderGiftAdapter.CheckViewHolder> {

    private final Context mContext;

    /**
     * Page counter for the caller, starting at 0. Binding never reads it.
     */
    private int pageNo = 0;

    // 适配器内部数据集合
    private List<TWDataInfo> mList;

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView cart_check_order_gift_name;
        TextView cart_check_order_gift_quantity;

        CheckViewHolder(View itemView) {
            super(itemView);
            cart_check_order_gift_name = itemView.findViewById(R.id.cart_check_order_gift_name);
            cart_check_order_gift_quantity = itemView.findViewById(R.id.cart_check_order_gift_quantity);
        }
    }

    public CartCheckOrderGiftAdapter(Context context) {
        mContext = context;
    }

    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setNewDatas(List<TWDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setNewDatas, so that must be set first. A null argument is
     * ignored.
     */
    public void addDatas(List<TWDataInfo> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int nextPageNo() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_check_order_gift_adapter, viewGroup, false);
        return new CheckViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder checkViewHolder, final int i) {
        final TWDataInfo twDataInfo = mList.get(i);

        checkViewHolder.cart_check_order_gift_name.setText(twDataInfo.getString("g_name"));

        // With a quantity, e.g. g_qty "2" and quantity "3", the row shows "x6". BigDecimal keeps
        // decimal scale, so "1.5" × "2" gives "3.0". Both strings must parse as numbers, or the
        // BigDecimal constructor throws.
        if (twDataInfo.containsKey("quantity")) {

            BigDecimal bigDecimal1 = new BigDecimal(twDataInfo.getString("g_qty"));
            BigDecimal bigDecimal2 = new BigDecimal(twDataInfo.getString("quantity"));

            BigDecimal multiply = bigDecimal1.multiply(bigDecimal2);

            checkViewHolder.cart_check_order_gift_quantity.setText("x" + multiply.toString());

        } else {

            // Without a quantity, g_qty is shown as its raw string.
            checkViewHolder.cart_check_order_gift_quantity.setText("x" + twDataInfo.getString("g_qty"));
        }

    }

    @Override
    public int getItemCount() {
        // An adapter with no list yet shows no rows.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }
}
