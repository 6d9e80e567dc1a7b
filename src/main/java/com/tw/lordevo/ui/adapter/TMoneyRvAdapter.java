/*
 * Shows a read-only list of goods, each with an image, name, price and a quantity line. Tapping a
 * row opens OrderInfoActivity for that entry. setNewData replaces the rows with a fresh copy of
 * the given list and refreshes the view. Each row's divider is hidden on the last row only. The
 * click builds a small TWDataInfo holding a fixed "orderstatus" of "98" plus the item's "sn" and
 * "id", and passes it under the extra key "cpc_str".
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.OrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class TMoneyRvAdapter extends RecyclerView.Adapter<TMoneyRvAdapter.CheckViewHolder> {
    Intent intent;
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;

    public TMoneyRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into a new ArrayList, so later adds or removals on the caller's list
     * don't change the rows, though the TWDataInfo objects themselves are shared. It then
     * refreshes the whole list.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler) {
        mList = new ArrayList<>();
        mList.addAll(list);
        mHandler = handler;
        notifyDataSetChanged();
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.t_goods_rv_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {
        final TWDataInfo itemInfo = mList.get(position);
        Glide.with(mContext).load(itemInfo.getString("image")).into(holder.iv_imagesp);
        holder.fullname_tv.setText(itemInfo.getString("fullname"));
        holder.tv_prices.setText(mContext.getResources().getString(R.string.rmb1) + itemInfo.getString("price"));
        // Wraps the raw quantity string between the two fixed Chinese words, so a quantity of "2"
        // shows as 数量2件.
        holder.t_goods_lista_number.setText("数量" + itemInfo.getString("quantity") + "件");
        // Hides the divider under the last row. With 5 rows only position 4 hides it. The VISIBLE
        // branch is needed because a recycled holder may have come from a former last row.
        if (position == mList.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // itemInfo is captured as final. The intent carries a new TWDataInfo with only three keys
        // rather than the whole row.
        holder.tgrva_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("orderstatus", "98");
                twDataInfo.put("sn", itemInfo.getString("sn"));
                twDataInfo.put("id", itemInfo.getString("id"));
                intent.putExtra("cpc_str", twDataInfo);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty until setNewData has been called.
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        ImageView iv_imagesp;
        TextView fullname_tv;
        TextView tv_prices;
        TextView t_goods_lista_number;
        View view_line;
        LinearLayout tgrva_ll;

        CheckViewHolder(View itemView) {
            super(itemView);
            iv_imagesp = itemView.findViewById(R.id.iv_imagesp);
            fullname_tv = itemView.findViewById(R.id.fullname_tv);
            tv_prices = itemView.findViewById(R.id.tv_prices);
            t_goods_lista_number = itemView.findViewById(R.id.t_goods_lista_number);
            view_line = itemView.findViewById(R.id.view_line);
            tgrva_ll = itemView.findViewById(R.id.tgrva_ll);
        }
    }
}
