/*
 * Shows the goods lines of one order inside an order card: it loads each image with Glide and
 * fills in model, name, price and quantity. It is built per card with that card's position and the
 * outer adapter's Handler. Tapping any goods row therefore sends a Message whose what is the row
 * layout's id and whose arg1 is the card's position, not the goods position.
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

public class OrderMgrListGoodsItemAdapter extends RecyclerView.Adapter<OrderMgrListGoodsItemAdapter.CheckViewHolder> {


    private List<TWDataInfo> mList;
    private final Context mContext;
    private final Handler mHandler;
    /**
     * Position of the enclosing order row, fixed at construction. Every goods click reports it as
     * arg1.
     */
    private final int parentPosition;
    /**
     * Built in setNewData and applied to every Glide load in onBindViewHolder, so binding relies
     * on setNewData having run first.
     */
    private RequestOptions requestOptions;

    public OrderMgrListGoodsItemAdapter(Context context, int parentPosition, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        this.parentPosition = parentPosition;
    }


    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 for ARGB_8888. skipMemoryCache
        // keeps these images out of Glide's memory cache.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setNewData, which must have run first so that mList exists.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Paging counter: getFristPageNo resets it to 1, and each getNextPageNo adds 1 before
     * returning.
     */
    private int pageNo;

    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPageNo() {
        pageNo++;
        return pageNo;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_mgr_list_goods_item_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, final int position) {

        TWDataInfo info = mList.get(position);

        Glide.with(mContext)
                .load(info.getString("image"))
                .apply(requestOptions)
                .into(holder.omlgi_adapter_iv);

        holder.omlgi_adapter_model_tv.setText(info.getString("model"));

        String fullname = info.getString("fullname");
        // Names longer than 10 characters are split across two lines at index 10. Example: a
        // 14-character name puts characters 0 to 9 in the first view and the last 4 in the second.
        // Shorter names clear the second view, so a recycled row keeps no stale text there.
        if (fullname.length() > 10) {
            holder.omlgi_adapter_name_tv.setText(fullname.substring(0, 10));
            holder.omlgi_adapter_name_tv2.setText(fullname.substring(10));
        } else {
            holder.omlgi_adapter_name_tv.setText(fullname);
            holder.omlgi_adapter_name_tv2.setText("");
        }

        holder.omlgi_adapter_price_tv.setText(mContext.getResources().getString(R.string.rmb) + info.getString("orig_price"));

        holder.omlgi_adapter_num_tv.setText("x" + info.getString("quantity"));


        // Reports the parent order's position rather than the goods position, so the handler can
        // only tell which order was tapped.
        holder.omlgi_adapter_cl.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = R.id.omlgi_adapter_cl;
            message.arg1 = parentPosition;
            mHandler.sendMessage(message);
        });
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout omlgi_adapter_cl;
        ImageView omlgi_adapter_iv;
        TextView omlgi_adapter_name_tv;
        TextView omlgi_adapter_name_tv2;
        TextView omlgi_adapter_model_tv;
        TextView omlgi_adapter_price_tv;
        TextView omlgi_adapter_num_tv;

        CheckViewHolder(View itemView) {
            super(itemView);
            omlgi_adapter_cl = itemView.findViewById(R.id.omlgi_adapter_cl);
            omlgi_adapter_iv = itemView.findViewById(R.id.omlgi_adapter_iv);
            omlgi_adapter_name_tv = itemView.findViewById(R.id.omlgi_adapter_name_tv);
            omlgi_adapter_name_tv2 = itemView.findViewById(R.id.omlgi_adapter_name_tv2);
            omlgi_adapter_model_tv = itemView.findViewById(R.id.omlgi_adapter_model_tv);
            omlgi_adapter_price_tv = itemView.findViewById(R.id.omlgi_adapter_price_tv);
            omlgi_adapter_num_tv = itemView.findViewById(R.id.omlgi_adapter_num_tv);
        }
    }
}
