/*
 * Lists goods in the after-sales flow in one of three modes chosen by is_add_value in setNewData,
 * and opens ShowGoodsActivity for a tapped item. Modes 0 and 2 show the item's add_properties as a
 * horizontal list through SearchForMainLRvAdapter and split the name at 12 characters; mode 1
 * hides that list and splits at 10. The mode also picks the price label, the tip text and the flag
 * placed in the Bundle for the goods screen. The caller resets and advances page numbers with
 * getFirstPage and getNextPage and appends pages with addData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.List;

public class AfterServiceAdapter extends RecyclerView.Adapter<AfterServiceAdapter.HomeZhongViewHolder> {

    private final Context mContext;
    /**
     * Mode from setNewData; 0, 1 and 2 each have their own branch, and the click listener reads
     * this field at tap time, not at bind time.
     */
    private int is_add_value;
    /**
     * Page counter for the caller, reset by getFirstPage and pre-incremented by getNextPage.
     */
    private int page;
    private List<TWDataInfo> mList;
    private final RequestOptions requestOptions;
    private final Handler mHandler;

    public AfterServiceAdapter(Context c, Handler handler) {
        this.mContext = c;
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        this.mHandler = handler;
    }

    /**
     * Setting the mode and list together, then rebinding, keeps every visible row in the same
     * mode.
     */
    public void setNewData(List<TWDataInfo> list, int is_add_value) {
        this.is_add_value = is_add_value;
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Needs setNewData to have run with a non-null list; it appends into the caller's list object.
     */
    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets and returns 1; getNextPage then returns 2, 3 and so on.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        return ++page;
    }

    @Override
    public AfterServiceAdapter.HomeZhongViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.after_service_adapter, parent, false);
        return new HomeZhongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterServiceAdapter.HomeZhongViewHolder mainholder, final int position) {
        final TWDataInfo data = mList.get(position);

        Glide.with(mContext).load(data)
                .load(data.getString("image"))
                .apply(ImageLoaderConfig.requestOptionsCache)
                .into(mainholder.after_servicea_iv);

        String sName = data.getString("name");

        // Modes 0 and 2 share the properties list and the 12-character name split; mode 1 is
        // handled further down.
        if (is_add_value == 0 || is_add_value == 2) {
            List<TWDataInfo> properties = (List<TWDataInfo>) data.get("add_properties");
            // A null or empty add_properties hides the whole properties container, so a recycled
            // card keeps no other item's properties; otherwise a new horizontal adapter is built
            // on each bind.
            if (properties != null && properties.size() > 0) {
                mainholder.after_servicea_rv_ll.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mainholder.after_servicea_rv.setLayoutManager(layoutManager);
                SearchForMainLRvAdapter rvAdapter = new SearchForMainLRvAdapter(mContext);
                mainholder.after_servicea_rv.setAdapter(rvAdapter);

                rvAdapter.setNewData(properties);
            } else {
                mainholder.after_servicea_rv_ll.setVisibility(View.GONE);
            }


            // For example a 15-character name shows 12 characters on line one and 3 on line two;
            // 12 or fewer leaves line two blank.
            if (sName.length() > 12) {
                mainholder.after_servicea_name.setText(sName.substring(0, 12));
                mainholder.after_servicea_name2.setText(sName.substring(12));
            } else {
                mainholder.after_servicea_name.setText(data.getString("name"));
                mainholder.after_servicea_name2.setText("");
            }

        }

        mainholder.after_servicea_model.setText(data.getString("model"));
        // Mode 1 uses the after_service34 label, hides both the properties and the tip, and splits
        // the name at 10, so 14 characters become 10 and 4.
        if (is_add_value == 1) {
            mainholder.after_servicea_pricet.setText(mContext.getResources().getString(R.string.after_service34));
            mainholder.after_servicea_rv_ll.setVisibility(View.GONE);

            if (sName.length() > 10) {
                mainholder.after_servicea_name.setText(sName.substring(0, 10));
                mainholder.after_servicea_name2.setText(sName.substring(10));
            } else {
                mainholder.after_servicea_name.setText(data.getString("name"));
                mainholder.after_servicea_name2.setText("");
            }
            mainholder.after_servicea_type_tips_tv.setVisibility(View.GONE);

        } else if (is_add_value == 0) {
            mainholder.after_servicea_pricet.setText(mContext.getResources().getString(R.string.text_s_02));

            mainholder.after_servicea_type_tips_tv.setVisibility(View.VISIBLE);
            mainholder.after_servicea_type_tips_tv.setText(mContext.getResources().getString(R.string.after_service7));
        } else if (is_add_value == 2) {
            mainholder.after_servicea_pricet.setText(mContext.getResources().getString(R.string.after_service34));

            mainholder.after_servicea_type_tips_tv.setVisibility(View.VISIBLE);
            mainholder.after_servicea_type_tips_tv.setText(mContext.getResources().getString(R.string.after_service31));
        }

        mainholder.after_servicea_price.setText(data.getString("price"));

        // The Bundle always carries productid, status 1 and isafersale 1, plus one mode flag:
        // is_add_value for mode 1, is_old_for_new for 0, is_sell_well for 2.
        mainholder.after_servicea_cl.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("productid", data.getString("id"));
            bundle.putInt("status", 1);
            bundle.putInt("isafersale", 1);
            if (is_add_value == 1) {
                bundle.putInt("is_add_value", 1);
            } else if (is_add_value == 0) {
                bundle.putInt("is_old_for_new", 1);
            } else if (is_add_value == 2) {
                bundle.putInt("is_sell_well", 1);
            }
            ShowGoodsActivity.open(mContext, bundle);
        });
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Looks up each card's views once per inflated layout so binding does no lookups.
     */
    static class HomeZhongViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout after_servicea_cl;
        LinearLayout after_servicea_rv_ll;
        ImageView after_servicea_iv;
        TextView after_servicea_type_tips_tv;
        TextView after_servicea_name;
        TextView after_servicea_name2;
        TextView after_servicea_model;
        RecyclerView after_servicea_rv;
        TextView after_servicea_pricet;
        TextView after_servicea_price;

        HomeZhongViewHolder(View view) {
            super(view);
            after_servicea_cl = view.findViewById(R.id.after_servicea_cl);
            after_servicea_rv_ll = view.findViewById(R.id.after_servicea_rv_ll);

            after_servicea_iv = view.findViewById(R.id.after_servicea_iv);
            after_servicea_type_tips_tv = view.findViewById(R.id.after_servicea_type_tips_tv);
            after_servicea_name = view.findViewById(R.id.after_servicea_name);
            after_servicea_name2 = view.findViewById(R.id.after_servicea_name2);
            after_servicea_model = view.findViewById(R.id.after_servicea_model);
            after_servicea_rv = view.findViewById(R.id.after_servicea_rv);
            after_servicea_pricet = view.findViewById(R.id.after_servicea_pricet);
            after_servicea_price = view.findViewById(R.id.after_servicea_price);
        }
    }


}
