/*
 * Shows the goods inside one after-sale card as rows with image, two-line name, model, price and
 * quantity. The parent adapter creates one per bind with its card position and Handler, then hands
 * the goods in through setNewData. A tap on any goods row sends the Handler a Message with what
 * set to the row layout's id and arg1 set to that parent position, never the goods row's own
 * index.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class AfterMarketGoodsItemAdapter extends RecyclerView.Adapter<AfterMarketGoodsItemAdapter.CheckViewHolder> {
    private final Context mContext;
    /**
     * Page counter kept for callers, reset by getFristPageNo and pre-incremented by getNextPageNo;
     * nothing here reads it.
     */
    private int pageNo;
    private List<TWDataInfo> mList;
    private final Handler mHandler;
    /**
     * Built in setNewData; rows bind only once setNewData has given a non-null list, so it is set
     * whenever onBindViewHolder runs.
     */
    private RequestOptions requestOptions;
    private final int parentPosition;

    public AfterMarketGoodsItemAdapter(Context context, int parentPosition, Handler handler) {
        mContext = context;
        this.mHandler = handler;
        this.parentPosition = parentPosition;
    }

    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        // PREFER_RGB_565 decodes images without alpha at two bytes per pixel, and skipMemoryCache
        // keeps these thumbnails out of Glide's memory cache.
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setNewData, which must have run first with a non-null list.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPageNo() {
        return ++pageNo;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_mgr_list_goods_item_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder mainHolder, final int position) {
        TWDataInfo d = mList.get(position);
        // Loading into the ImageView through Glide replaces any earlier request on this recycled
        // holder.
        Glide.with(mContext)
                .load(d.getString("image"))
                .apply(requestOptions)
                .into(mainHolder.omlgi_adapter_iv);
        mainHolder.omlgi_adapter_model_tv.setText(d.getString("model"));

        String sName = d.getString("fullname");

        //名称超过10个字时分两行显示
        if (sName.length() > 10) {
            // For example a 12-character name shows its first 10 characters on line one and the
            // last 2 on line two; the else branch clears line two so a recycled holder keeps no
            // old tail.
            mainHolder.omlgi_adapter_name_tv.setText(sName.substring(0, 10));
            mainHolder.omlgi_adapter_name_tv2.setText(sName.substring(10));
        } else {
            mainHolder.omlgi_adapter_name_tv.setText(sName);
            mainHolder.omlgi_adapter_name_tv2.setText("");
        }

        // The price is the rmb string followed by price, and the quantity becomes text such as
        // "x2".
        mainHolder.omlgi_adapter_price_tv.setText(mContext.getResources().getString(R.string.rmb) + d.getString("price"));
        mainHolder.omlgi_adapter_num_tv.setText("x" + d.getString("quantity"));
        mainHolder.omlgi_adapter_cl.setOnClickListener(view -> {
            Message message = Message.obtain();
            message.what = R.id.omlgi_adapter_cl;
            message.arg1 = parentPosition;
            mHandler.sendMessage(message);
        });
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout omlgi_adapter_cl;
        //图片
        ImageView omlgi_adapter_iv;
        //名称-第一行
        TextView omlgi_adapter_name_tv;
        //名称-第二行
        TextView omlgi_adapter_name_tv2;
        //型号
        TextView omlgi_adapter_model_tv;
        //价格
        TextView omlgi_adapter_price_tv;
        //数量
        TextView omlgi_adapter_num_tv;

        CheckViewHolder(View view) {
            super(view);
            omlgi_adapter_cl = view.findViewById(R.id.omlgi_adapter_cl);
            omlgi_adapter_iv = view.findViewById(R.id.omlgi_adapter_iv);
            omlgi_adapter_name_tv = view.findViewById(R.id.omlgi_adapter_name_tv);
            omlgi_adapter_name_tv2 = view.findViewById(R.id.omlgi_adapter_name_tv2);
            omlgi_adapter_model_tv = view.findViewById(R.id.omlgi_adapter_model_tv);
            omlgi_adapter_price_tv = view.findViewById(R.id.omlgi_adapter_price_tv);
            omlgi_adapter_num_tv = view.findViewById(R.id.omlgi_adapter_num_tv);
        }
    }


}
