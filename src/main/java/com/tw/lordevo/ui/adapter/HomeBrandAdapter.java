/*
 * Backs a brand grid through a BaseAdapter. Each convertView keeps a tag holder, so the two child
 * views are looked up once per inflated view. Logos load with shared decode options, and addData
 * swaps in a whole new list.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

/**
 * Grid adapter of brand entries. Entries of type "image" are drawn as logos, others by name.
 */
public class HomeBrandAdapter extends BaseAdapter {
    private ArrayList<TWDataInfo> mList;
    private final Context mContext;
    /**
     * Options shared by every logo load: RGB_565 uses 2 bytes per pixel instead of 4 and drops
     * alpha, and results skip Glide's memory cache.
     */
    private final RequestOptions requestOptions;

    public HomeBrandAdapter(Context context) {
        this.mContext = context;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);

        mList = new ArrayList<>();
    }


    public void addData(ArrayList<TWDataInfo> pDatas) {
        // Replaces the list rather than appending, despite the method's name.
        mList = pDatas;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the views only when no recycled view is given; a reused view
        // brings its holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.home_brand_adapter, null);
            holder.home_brand_iv = convertView.findViewById(R.id.home_brand_iv);
            holder.home_brand_tv = convertView.findViewById(R.id.home_brand_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TWDataInfo twDataInfo = mList.get(position);
        // Matching is exact and case-sensitive on "image"; every other brand_type falls through to
        // the text branch.
        if (twDataInfo.getString("brand_type").equals("image")) {
            holder.home_brand_iv.setVisibility(View.VISIBLE);
            holder.home_brand_tv.setVisibility(View.GONE);
            Glide.with(mContext).
                    load(twDataInfo.getString("brand_logo"))
                    .apply(requestOptions)
                    .into(holder.home_brand_iv);
        } else {
            // A reused view's pending or shown logo is cleared before the image view is hidden for
            // a text-only brand.
            Glide.with(mContext).clear(holder.home_brand_iv);
            holder.home_brand_iv.setVisibility(View.GONE);
            holder.home_brand_tv.setVisibility(View.VISIBLE);
            holder.home_brand_tv.setText(twDataInfo.getString("brand_name"));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView home_brand_iv;
        TextView home_brand_tv;
    }


}
