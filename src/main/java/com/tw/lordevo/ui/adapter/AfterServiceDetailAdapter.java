/*
 * Shows one after-sales order per row in a RecyclerView and hands every button tap back to the
 * screen that owns the list, through a Handler. setNewData installs the rows and addData appends
 * later pages to the same list. getFirstPage and getNextPage keep the page number the caller
 * requests next. Each bind fills the row from a TWDataInfo map. Taps on the scrap button and the
 * check button post a Message whose what is the tapped view's id and whose arg1 is the row
 * position, so the Handler's owner decides what to do.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

/**
 * 售后服务明细列表数据适配器
 */
public class AfterServiceDetailAdapter extends RecyclerView.Adapter<AfterServiceDetailAdapter.HomeZhongViewHolder> {
    /**
     * Backing rows, held by reference rather than copied; until setNewData runs it is null and the
     * list shows no rows.
     */
    List<TWDataInfo> mList;
    Context mContext;
    /**
     * Decoding as RGB_565 uses two bytes per pixel instead of four for ARGB_8888, and skipping
     * Glide's memory cache keeps these thumbnails from filling it.
     */
    private final RequestOptions requestOptions;
    /**
     * Page counter for paged loading, only changed by getFirstPage and getNextPage.
     */
    int page;
    /**
     * Receives the click Messages built in onBindViewHolder.
     */
    Handler mHandler;

    public List<TWDataInfo> getmList() {
        return mList;
    }

    public AfterServiceDetailAdapter(Context context, Handler handler) {
        mContext = context;
        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
        mHandler = handler;
    }

    /**
     * The caller's list becomes the backing list, so later addData calls also grow the caller's
     * list.
     */
    public void setNewData(List<TWDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current backing list; setNewData must have run first so mList is not null.
     */
    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets paging, and the returned 1 is the page to request first.
     */
    public int getFirstPage() {
        page = 1;
        return page;
    }

    /**
     * Pre-increments, so after getFirstPage the calls return 2, 3, 4 in turn.
     */
    public int getNextPage() {
        return ++page;
    }

    @Override
    public HomeZhongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.after_service_detail_adapter, parent, false);
        return new HomeZhongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeZhongViewHolder holder, final int i) {
        TWDataInfo twDataInfo = mList.get(i);
        // The order's goods come as a list under "items"; when it is absent, the image and goods
        // text are not set in this bind.
        List<TWDataInfo> items_list = (List) twDataInfo.get("items");
        if (items_list != null) {
            // Only the first goods entry is shown, even when an order holds several.
            TWDataInfo items = items_list.get(0);
            String image_url = items.getString("image");
            Glide.with(mContext).load(image_url).apply(requestOptions).into(holder.asda_iv);
            holder.asda_goods.setText(items.getString("fullname"));
            holder.asda_mark_price.setText(items.getString("orig_price"));
        }
        // Each of these resource templates holds a "{1}" token that is replaced with the matching
        // field below; a template without the token is shown as it is.
        String name = mContext.getResources().getString(R.string.my_custom3);
        String order = mContext.getResources().getString(R.string.my_custom10);
        String phone = mContext.getResources().getString(R.string.after_service10);
        String addr = mContext.getResources().getString(R.string.after_service11);
        String price = mContext.getResources().getString(R.string.my_custom13);
        String pay_type = mContext.getResources().getString(R.string.after_service12);
        String pay_date = mContext.getResources().getString(R.string.after_service13);
        String orderstate = mContext.getResources().getString(R.string.order_zt);
        String verify = mContext.getResources().getString(R.string.after_service14);

        holder.asda_name.setText(name.replace("{1}", twDataInfo.getString("name")));
        holder.asda_order.setText(order.replace("{1}", twDataInfo.getString("sn")));
        holder.asda_phone.setText(phone.replace("{1}", twDataInfo.getString("mobile")));
        holder.asda_addr.setText(addr.replace("{1}", twDataInfo.getString("address")));
        holder.asda_price.setText(price.replace("{1}", twDataInfo.getString("amount")));
        holder.asda_pay_type.setText(pay_type.replace("{1}", twDataInfo.getString("payment_method_name")));
        holder.asda_pay_date.setText(pay_date.replace("{1}", twDataInfo.getString("create_date")));
        holder.asda_verify.setText(verify.replace("{1}", twDataInfo.getString("scrap_status_desc")));
        holder.asda_orderstate.setText(orderstate.replace("{1}", twDataInfo.getString("order_status_desc")));
        // is_scrap 2 gets the first label and any other value gets the second.
        if (twDataInfo.getInt("is_scrap") == 2) {
            holder.asda_submit.setText("已提交报废");
        } else {
            holder.asda_submit.setText("提交报废");
        }
        // Any positive is_scrap makes the button active and clickable: 1 shows the second label in
        // the active style, 2 the first label, and 0 shows the second label greyed and inert.
        if (twDataInfo.getInt("is_scrap") > 0) {
            holder.asda_submit.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_asda_submit));
            holder.asda_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    // The view id tells the Handler which button was tapped, and arg1 holds the
                    // row index into mList.
                    msg.what = R.id.asda_submit;
                    msg.arg1 = i;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            holder.asda_submit.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_asda_submit_gray));
            // Holders are recycled, so the listener from a row bound earlier must be cleared here
            // or a greyed button would still send messages.
            holder.asda_submit.setOnClickListener(null);
        }
        holder.asda_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check button is active in every row, whatever is_scrap holds.
                Message msg = Message.obtain();
                msg.what = R.id.asda_check;
                msg.arg1 = i;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before setNewData.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no findViewById lookups.
     */
    class HomeZhongViewHolder extends RecyclerView.ViewHolder {
        ImageView asda_iv;
        TextView asda_goods;
        TextView asda_mark_price;
        TextView asda_name;
        TextView asda_order;
        TextView asda_phone;
        TextView asda_addr;
        TextView asda_price;
        TextView asda_pay_type;
        TextView asda_pay_date;
        TextView asda_orderstate;
        TextView asda_verify;
        ConstraintLayout after_servicea_cl;
        TextView asda_submit;
        TextView asda_check;

        HomeZhongViewHolder(View itemView) {
            super(itemView);
            this.asda_iv = itemView.findViewById(R.id.asda_iv);
            this.asda_goods = itemView.findViewById(R.id.asda_goods);
            this.asda_mark_price = itemView.findViewById(R.id.asda_mark_price);
            this.asda_name = itemView.findViewById(R.id.asda_name);
            this.asda_order = itemView.findViewById(R.id.asda_order);
            this.asda_phone = itemView.findViewById(R.id.asda_phone);
            this.asda_addr = itemView.findViewById(R.id.asda_addr);
            this.asda_price = itemView.findViewById(R.id.asda_price);
            this.asda_pay_type = itemView.findViewById(R.id.asda_pay_type);
            this.asda_pay_date = itemView.findViewById(R.id.asda_pay_date);
            this.asda_orderstate = itemView.findViewById(R.id.asda_orderstate);
            this.asda_verify = itemView.findViewById(R.id.asda_verify);
            this.after_servicea_cl = itemView.findViewById(R.id.after_servicea_cl);
            this.asda_submit = itemView.findViewById(R.id.asda_submit);
            this.asda_check = itemView.findViewById(R.id.asda_check);
        }
    }
}
