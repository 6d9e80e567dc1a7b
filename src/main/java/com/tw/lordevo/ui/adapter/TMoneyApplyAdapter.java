/*
 * Lists items with an image, a name split over two lines, a model, a price and an editable
 * quantity, and lets the user change each quantity by one with plus and minus buttons. The
 * quantity is stored as "quantity" inside each TWDataInfo itself. The array at the same index
 * gives its upper bound. setNum checks the new value against zero and that bound, writes it back
 * into the item and redraws every row. getData then returns only the items whose quantity is not
 * zero. setData must supply the list and a bounds array at least as long as it before any button
 * is tapped.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;

import java.util.ArrayList;

public class TMoneyApplyAdapter extends RecyclerView.Adapter<TMoneyApplyAdapter.TMoneyViewHolder> {
    ArrayList<TWDataInfo> mList;
    Context mContext;
    /**
     * Upper bound for each row's quantity, matched to mList by position: setNum reads
     * quantities[i] for row i.
     */
    int[] quantities;

    public TMoneyApplyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores both references as given and does not call notifyDataSetChanged, so the caller must
     * refresh the view itself after calling this.
     */
    public void setData(ArrayList<TWDataInfo> list ,int[] quantities) {
        mList = list;
        this.quantities = quantities;
    }
    /**
     * Builds a new list holding the same TWDataInfo objects whose "quantity" is not zero, in their
     * original order; setData must have been called first.
     */
    public ArrayList<TWDataInfo> getData() {
        ArrayList<TWDataInfo> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).getInt("quantity") != 0){
                list.add(mList.get(i));
            }
        }
        return list;
    }

    @Override
    public TMoneyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tmoney_adapter, viewGroup, false);
        return new TMoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TMoneyViewHolder holder, final int i) {
        TWDataInfo infoTemp = mList.get(i);
        Glide.with(mContext).load(infoTemp.getString("image"))
                .into(holder.tmoney_iv);
        String fullname =TWUtil.nvlString(infoTemp.getString("fullname") );
        int size = fullname.length();
        // Names longer than 12 characters are split: a 15-character name puts its first 12
        // characters on tmoney_name and the last 3 on tmoney_name2.
        if (size > 12) {
            holder.tmoney_name.setText(fullname.substring(0, 12));
            holder.tmoney_name2.setText(fullname.substring(12));
        } else {
            holder.tmoney_name.setText(fullname);
            // The second line is cleared explicitly because a recycled holder may still show the
            // tail of an earlier long name.
            holder.tmoney_name2.setText("");
        }
        holder.tmoney_model.setText(infoTemp.getString("model"));
        holder.tmoney_price.setText(mContext.getResources().getString(R.string.rmb) + infoTemp.getString("price"));
        // Prefixing "" turns the int into text; passing the int straight to setText would make
        // Android treat it as a string resource id.
        holder.tmoney_item_num.setText(""+infoTemp.getInt("quantity"));
        // The listeners capture the bound position i. Because setNum redraws every row, each
        // listener is rebound with its current position.
        holder.tmoney_add.setOnClickListener(v -> {
            setNum(i, 1);
        });
        holder.tmoney_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(i, -1);
            }
        });
    }

    /**
     * Applies a step p of +1 or -1 to row i's quantity. From 0, a step of -1 gives -1, so the
     * tui_h32 toast is shown and nothing changes. With a bound of 3 and a quantity of 3, a step of
     * +1 gives 4 > 3, so the tui_h33 toast is shown. Otherwise the new count is stored in the item
     * and all rows are rebound.
     */
    private void setNum(int i, int p) {
        TWDataInfo info = mList.get(i);
        int num = info.getInt("quantity") + p;
        if (num == -1) {
            MyToastUtils.showToast(R.string.tui_h32);
        } else {
            if(quantities[i]< num){
                MyToastUtils.showToast(R.string.tui_h33);
            }else{
                info.put("quantity", num);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports an empty list until setData has supplied one.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches each row's child views so they are looked up only once per inflated row.
     */
    static class TMoneyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        TextView tmoney_name;
        TextView tmoney_name2;
        TextView tmoney_price;
        TextView tmoney_model;
        LinearLayout tmoney_add;
        LinearLayout tmoney_reduce;
        TextView tmoney_item_num;
        ImageView tmoney_iv;

        TMoneyViewHolder(View itemView) {
            super(itemView);
            tmoney_name = itemView.findViewById(R.id.tmoney_name);
            tmoney_name2 = itemView.findViewById(R.id.tmoney_name2);
            tmoney_price = itemView.findViewById(R.id.tmoney_price);
            tmoney_model = itemView.findViewById(R.id.tmoney_model);
            tmoney_add = itemView.findViewById(R.id.tmoney_add);
            tmoney_reduce = itemView.findViewById(R.id.tmoney_reduce);
            tmoney_item_num = itemView.findViewById(R.id.tmoney_item_num);
            tmoney_iv = itemView.findViewById(R.id.tmoney_iv);
        }
    }
}
