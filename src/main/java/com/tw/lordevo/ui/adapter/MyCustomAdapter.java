/*
 * Shows a letter-grouped list of customers, each with an avatar, name, phone number and activation
 * status. Tapping a row's go area opens a detail screen for that row's member_id. As a
 * SectionIndexer, a section number is a character code: getPositionForSection finds the first row
 * whose upper-cased "char" starts with that code. onBindViewHolder uses the same lookup to show a
 * letter header only on the first row of each letter group. setNewData only swaps the list, so the
 * caller must trigger a refresh afterwards.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.MyCustomDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.MyCustomViewHolder> implements SectionIndexer {
    Context mContext;
    Handler mHandler;
    List<TWDataInfo> mList;
    /**
     * Shared by every avatar load. It falls back to the default avatar on error, skips the fade
     * animation and never serves images from Glide's in-memory cache.
     */
    private final RequestOptions op;

    public MyCustomAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.mHandler = handler;
        op = new RequestOptions();
        op.error(R.drawable.img_touxiang);
        op.dontAnimate();
        op.skipMemoryCache(true);
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it. The list must be non-null
     * because getItemCount and the section lookups call it directly.
     */
    public void setNewData(List<TWDataInfo> mList) {
        this.mList = mList;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan in which the first match wins. For example, a "char" of "b" upper-cases to
        // 'B' (66), so a sectionIndex of 66 returns the first row starting with b or B. It returns
        // -1 when no row matches.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getString("char").toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character code without upper-casing it, so "a" gives 97.
        return mList.get(position).getString("char").charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied to the indexer.
        return null;
    }

    @Override
    public MyCustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_custom_adapter, viewGroup, false);
        return new MyCustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCustomViewHolder myCustomViewHolder, int position) {
        // 3.获取当前数据model
        final TWDataInfo info = mList.get(position);
        // The search upper-cases the first character, so the section is upper-cased the same way
        // here, and a header appears whether "char" starts with a lowercase or uppercase letter.
        int section = info.getString("char").toUpperCase().charAt(0);
        // For rows whose "char" values are A, A, B, only positions 0 and 2 pass this test, so each
        // group shows a single header.
        if (position == getPositionForSection(section)) {
            myCustomViewHolder.my_customa_letter.setVisibility(View.VISIBLE);
            // The header shows the stored "char" string as-is, not the upper-cased letter used for
            // matching.
            myCustomViewHolder.my_customa_letter.setText(info.getString("char"));
        } else {
            myCustomViewHolder.my_customa_letter.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(info.getString("image_name")).apply(op).into(myCustomViewHolder.my_customa_iv);

        myCustomViewHolder.my_customa_name.setText(info.getString("name"));

        myCustomViewHolder.my_customa_phone.setText(info.getString("mobile"));

        // Only the value 1 counts as activated; every other value, including a missing one, takes
        // the invite branch.
        if (info.getInt("is_jihuo") == 1) {
            //如果已激活，则显示激活的时间
            myCustomViewHolder.my_customa_data.setText(mContext.getResources().getString(R.string.my_custom2) + info.getString("jihuo_date"));
            myCustomViewHolder.my_customa_data.setTextColor(mContext.getResources().getColor(R.color._6));
        } else {
            //如果未激活，则显示邀请激活
            myCustomViewHolder.my_customa_data.setText(mContext.getResources().getString(R.string.my_custom1));
            myCustomViewHolder.my_customa_data.setTextColor(mContext.getResources().getColor(R.color.orange));
        }

        myCustomViewHolder.my_customa_go.setOnClickListener(new View.OnClickListener() {
            @Override//点击前往事件
            public void onClick(View view) {
                // The listener captures this row's info, so it opens the member that was bound
                // here even if the list changes later.
                MyCustomDetailActivity.open(mContext, info.getString("member_id"));
            }

        });
    }


    class MyCustomViewHolder extends RecyclerView.ViewHolder {
        ImageView my_customa_iv;
        TextView my_customa_name, my_customa_letter;
        TextView my_customa_phone;
        TextView my_customa_data;
        RelativeLayout my_customa_go;

        MyCustomViewHolder(View itemView) {
            super(itemView);
            my_customa_iv = itemView.findViewById(R.id.my_customa_iv);
            my_customa_letter = itemView.findViewById(R.id.my_customa_letter);
            my_customa_data = itemView.findViewById(R.id.my_customa_data);
            my_customa_name = itemView.findViewById(R.id.my_customa_name);
            my_customa_phone = itemView.findViewById(R.id.my_customa_phone);
            my_customa_go = itemView.findViewById(R.id.my_customa_go);
        }
    }
}
