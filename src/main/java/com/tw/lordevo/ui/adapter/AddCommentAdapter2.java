/*
 * Lists purchased items on a review form, one row per item with name, price, quantity, image, a
 * star rating, a text box and a photo grid. The rating and text listeners write straight back into
 * each row's TWDataInfo under "score" and "content", and these are the same objects the caller
 * passed in, so the caller can read the edits from them. Each row's photos go to a nested
 * AddCommentGvAdapter that gets the shared handler and the row index, so a grid tap can be traced
 * back to its row.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class AddCommentAdapter2 extends RecyclerView.Adapter<AddCommentAdapter2.CheckViewHolder> {

    private final Context mContext;
    private List<TWDataInfo> mList;//数据
    Intent intent;
    private Handler mHandler;

    public AddCommentAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Copies the list into a new ArrayList, so adding to or removing from the caller's list later
     * does not change the row count, while the TWDataInfo elements stay shared; a null list
     * throws.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler) {
        mList = new ArrayList<>();
        mList.addAll(list);
        mHandler = handler;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_comment_adapter2, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder viewHolder, final int i) {
        // Holders are never recycled, so each bind gets a fresh view; otherwise the listeners
        // added below, which capture this row's itemInfo, would pile up on a view reused for
        // another row.
        viewHolder.setIsRecyclable(false);
        final TWDataInfo itemInfo = mList.get(i);

        // Only the last row shows the bottom divider; with 3 rows, index 2 shows it and indexes 0
        // and 1 hide it.
        if (i == (mList.size() - 1)) {
            viewHolder.add_comment_bottom_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.add_comment_bottom_line.setVisibility(View.GONE);
        }
        viewHolder.aca2_name.setText(itemInfo.getString("fullname"));
        viewHolder.aca2_price.setText(mContext.getResources().getString(R.string.rmb) + itemInfo.getString("price"));
        String num = mContext.getResources().getString(R.string.tui_h26);
        // Any "{1}" in the tui_h26 string is replaced with the item's quantity.
        viewHolder.aca2_num.setText(num.replace("{1}", itemInfo.getString("quantity")));

        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));
        Glide.with(mContext).load(itemInfo.getString("image")).apply(options).into(viewHolder.aca2_icon);

        // The score is applied only when the key exists and its value is non-empty, for example
        // "4" sets rating 4.0; parseFloat throws on non-numeric text.
        if (itemInfo.containsKey("score")) {
            if (!itemInfo.getString("score").equals("")) {
                viewHolder.start_bar.setRating(Float.parseFloat(itemInfo.getString("score")));
            }
        }
        if (itemInfo.containsKey("content")) {
            viewHolder.aca2_et.setText(itemInfo.getString("content"));
        }

        //星星监听
        viewHolder.start_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stores the new rating as a float under "score", the same key the bind reads
                // back.
                itemInfo.put("score", v);
                ratingBar.setRating(v);
            }
        });
        //评论
        viewHolder.aca2_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the whole current text under "content".
                itemInfo.put("content", editable.toString());
            }
        });
        // A new grid adapter is made on each bind. review_images must be a non-null List because
        // setNewData copies it with addAll, and i lets grid taps report this row.
        AddCommentGvAdapter adapter = new AddCommentGvAdapter(mContext);
        viewHolder.add_comment_gv.setAdapter(adapter);
        adapter.setNewData((List<TWDataInfo>) itemInfo.get("review_images"), mHandler, i);

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setNewData has been called.
        return mList == null ? 0 : mList.size();
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        ImageView aca2_icon;
        TextView aca2_name, aca2_price, aca2_num;
        RatingBar start_bar;
        GridView add_comment_gv;
        View add_comment_bottom_line;
        EditText aca2_et;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            aca2_icon = itemView.findViewById(R.id.aca2_icon);
            aca2_name = itemView.findViewById(R.id.aca2_name);
            aca2_price = itemView.findViewById(R.id.aca2_price);
            start_bar = itemView.findViewById(R.id.start_bar);
            add_comment_gv = itemView.findViewById(R.id.add_comment_gv);
            aca2_et = itemView.findViewById(R.id.aca2_et);
            add_comment_bottom_line = itemView.findViewById(R.id.add_comment_bottom_line);
            aca2_num = itemView.findViewById(R.id.aca2_num);
        }
    }
}
