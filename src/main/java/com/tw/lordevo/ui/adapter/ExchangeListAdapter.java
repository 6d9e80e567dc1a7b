/*
 * Shows a product list in a RecyclerView, one row per TWDataInfo record, and opens RGADActivity
 * with that row's details when it is tapped. Callers load rows with setNewData and may then append
 * with addData. setNewData also sets the count passed on to the detail screen and the Glide decode
 * options. getFirstPage and getNextPage only keep a page counter for the caller's paging requests.
 * Each bind reads the record's fields by string key, picks the in-stock or no-stock panel, and
 * fills the price and quantity texts from formatted string resources.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.RGADActivity;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListAdapter extends RecyclerView.Adapter<ExchangeListAdapter.CheckViewHolder> {
    /**
     * Page counter; it starts at 0 and changes only through getFirstPage and getNextPage.
     */
    private int page;
    private List<TWDataInfo> mList;
    private RequestOptions requestOptions;
    private boolean[] isCheckBox;
    private final Context mContext;
    /**
     * Count sent under "w_count" on every tap; set by setNewData.
     */
    int w_count;

    public ExchangeListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps a reference to the caller's list, so later addData calls add into that same list
     * object. The request options built here are applied by every bind, so setNewData has to run
     * before the first bind.
     */
    public void setNewData(List<TWDataInfo> list,int w_count) {
        this.w_count = w_count;
        this.mList = list;
        // RGB_565 decoding uses two bytes per pixel instead of four and drops the alpha channel.
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setNewData, so it needs setNewData first. The check array is then
     * rebuilt at the new full size with every entry false.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
        isCheckBox = new boolean[mList.size()];
        for (int i = 0; i < isCheckBox.length; i++) {
            isCheckBox[i] = false;
        }
    }

    /**
     * Resets the counter to 1 and returns it; later getNextPage calls then yield 2, 3 and so on.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page += 1;
        return page;
    }

    @Override
    public ExchangeListAdapter.CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_list_adapter, viewGroup, false);
        return new ExchangeListAdapter.CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExchangeListAdapter.CheckViewHolder viewHolder, final int i) {

        final TWDataInfo twDataInfo = mList.get(i);
        // A value above zero shows llHave, while zero or a negative value shows llNoStock. Both
        // visibilities are set on every bind because a recycled holder would otherwise keep the
        // previous row's panels.
        final int is_exchange = twDataInfo.getInt("is_exchange");
        if (is_exchange > 0){
            viewHolder.llHave.setVisibility(View.VISIBLE);
            viewHolder.llNoStock.setVisibility(View.GONE);
        }else{
            viewHolder.llHave.setVisibility(View.GONE);
            viewHolder.llNoStock.setVisibility(View.VISIBLE);
        }

        viewHolder.ela_name.setText(twDataInfo.getString("wproduct_name"));
        // Each format pattern takes the raw field text, so the value is inserted exactly as the
        // record stores it.
        viewHolder.ela_price.setText(String.format(mContext.getResources().getString(R.string.w_coin_number), twDataInfo.getString("integral")));
        viewHolder.ela_sum.setText(String.format(mContext.getResources().getString(R.string.w_coin_exchange_limit_quantity), twDataInfo.getString("exchangeqty")));
        // An empty convertibleqty is shown as "0" instead of leaving the slot in the pattern
        // blank.
        if (twDataInfo.getString("convertibleqty").equals("")){
            viewHolder.ela_num.setText(String.format(mContext.getResources().getString(R.string.w_coin_exchange_has_brought_number), "0"));
        }else{
            viewHolder.ela_num.setText(String.format(mContext.getResources().getString(R.string.w_coin_exchange_has_brought_number), twDataInfo.getString("convertibleqty")));
        }

        // Image from wproduct_imge, decoded with the options set in setNewData.
        Glide.with(mContext)
                .load(twDataInfo.getString("wproduct_imge"))
                .apply(requestOptions)
                .into(viewHolder.ela_iv);
        // The listener is replaced on every bind and captures this row's record and its
        // is_exchange value.
        viewHolder.ela_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                boolean is_virtual_goods = false;
                // Only a value of exactly 1 marks virtual goods; 0, negatives and any other value
                // are sent as false.
                if (twDataInfo.getInt("is_virtual_goods") == 1){
                    is_virtual_goods = true;
                }
                bundle.putBoolean("is_virtual_goods",is_virtual_goods);
                bundle.putString("productid",twDataInfo.getString("wproduct_id"));
                bundle.putString("wproduct_imge", twDataInfo.getString("wproduct_imge"));
                // exchangeqty and integral are read as ints here, while the row texts above used
                // their string form.
                bundle.putInt("exchangeqty", twDataInfo.getInt("exchangeqty"));
                bundle.putInt("integral", twDataInfo.getInt("integral"));
                bundle.putString("wproduct_name", twDataInfo.getString("wproduct_name"));
                bundle.putInt("w_count",w_count);
                bundle.putInt("is_exchange",is_exchange);
                // Each element's "url" is collected when MyStringUtils.isNotEmpty accepts it. For
                // example, three entries with one empty url yield two strings.
                ArrayList<TWDataInfo> image_list = (ArrayList<TWDataInfo>)twDataInfo.get("image_list");
                ArrayList<String> image_list_str = new ArrayList<String>();
                if (image_list != null && image_list.size() > 0){
                    for (TWDataInfo twDataInfo : image_list){
                        String url_one = twDataInfo.getString("url");
                        if (MyStringUtils.isNotEmpty(url_one)){
                            image_list_str.add(url_one);
                        }
                    }
                }
                // The key is added only when at least one url survived, so the next screen gets no
                // "image_list" entry for an empty or absent list.
                if (image_list_str.size() > 0){
                    bundle.putStringArrayList("image_list",image_list_str);
                }
                // Hands the bundle to RxActivityTool.skipActivity to open RGADActivity.
                RxActivityTool.skipActivity(mContext, RGADActivity.class,bundle);
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses them.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ela_ll,llHave,llNoStock;
        ImageView ela_iv;
        TextView ela_name, ela_price, ela_sum,ela_num;

        CheckViewHolder(final View itemView) {
            super(itemView);
            ela_ll = itemView.findViewById(R.id.ela_ll);
            llHave = itemView.findViewById(R.id.llHave);
            llNoStock = itemView.findViewById(R.id.llNoStock);
            ela_iv = itemView.findViewById(R.id.iv_product);
            ela_name = itemView.findViewById(R.id.tv_exchange_product_name);
            ela_price = itemView.findViewById(R.id.tv_w_coin_number);
            ela_sum = itemView.findViewById(R.id.tv_limit_quantity);
            ela_num = itemView.findViewById(R.id.tv_has_brought);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setNewData supplies a list.
        return mList == null ? 0 : mList.size();
    }
}
