/*
 * Binds the order's line items to rows of R.layout.item_shop_store, showing image, a name split
 * over two lines, a self-run tag, a price, a quantity and, for ordinary orders, a nested gift
 * list. setNewDatas replaces the list and the group-buy flag, and addDatas appends to that same
 * list. The page counter is only kept for the caller. Each bind of a non-group-buy row gives the
 * row's inner RecyclerView a fresh CartItemGiftRvAdapter fed with that item's "gift_products".
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class CartCheckOrderAdapter extends RecyclerView.Adapter<CartCheckOrderAdapter.CheckViewHolder> {

    private final Context mContext;

    /**
     * Page counter for the caller: starts at 0, fristPagNo sets it to 1 and nextPageNo adds 1.
     * Binding never reads it.
     */
    private int pageNo = 0;

    /**
     * Holds whatever was last passed to setCarorNow. The binding code does not consult it.
     */
    private int CarorNow = 0;

    /**
     * One options object is shared by every row's Glide request. RGB_565 stores 2 bytes per pixel
     * instead of 4 and has no alpha channel, and skipping the memory cache means each rebind
     * reloads the image from the disk cache or the network.
     */
    private final RequestOptions requestOptions = new RequestOptions()
            //图片格式，减少内存占用
            .format(DecodeFormat.PREFER_RGB_565)
            //跳过内存缓存
            .skipMemoryCache(true);

    /**
     * When this is 1, binding hides all gift lists. It applies to every row.
     */
    private int is_group_buy;
    private List<TWDataInfo> mList;

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_tougou_tips;
        TextView tv_self;
        ImageView orderItemImage;
        TextView check_order_name;
        TextView check_order_name2;
        TextView textOrderItemPrice;
        TextView textOrderItemQuantity;

        //赠品列表view
        RecyclerView check_order_rv;

        CheckViewHolder(View itemView) {
            super(itemView);

            ll_tougou_tips = itemView.findViewById(R.id.ll_tougou_tips);
            tv_self = itemView.findViewById(R.id.tv_self);
            orderItemImage = itemView.findViewById(R.id.orderItemImage);
            check_order_name = itemView.findViewById(R.id.check_order_name);
            check_order_name2 = itemView.findViewById(R.id.check_order_name2);
            textOrderItemPrice = itemView.findViewById(R.id.textOrderItemPrice);
            textOrderItemQuantity = itemView.findViewById(R.id.textOrderItemQuantity);
            check_order_rv = itemView.findViewById(R.id.check_order_rv);
        }
    }

    public CartCheckOrderAdapter(Context context) {
        mContext = context;
    }

    public int fristPagNo() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list, including addDatas,
     * act on the caller's object.
     */
    public void setNewDatas(List<TWDataInfo> list, int isGroupBuy) {
        mList = list;
        is_group_buy = isGroupBuy;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setNewDatas, so that call must come first with a list that
     * can grow. A null argument is ignored.
     */
    public void addDatas(List<TWDataInfo> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int nextPageNo() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    public int getPagNo() {
        return pageNo;
    }


    /**
     * Stores the value and returns it unchanged.
     */
    public int setCarorNow(int i) {
        CarorNow = i;
        return CarorNow;
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_store, viewGroup, false);
        return new CheckViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder checkViewHolder, final int i) {
        final TWDataInfo twDataInfo = mList.get(i);

        // 在这里设置view的各个参数
        Glide.with(mContext).load(twDataInfo.getString("image")).apply(requestOptions).into(checkViewHolder.orderItemImage);

        String fullname = twDataInfo.getString("fullname");
        // Only self_support == 1 shows the tag. The explicit GONE branch stops a recycled row from
        // keeping a tag from an earlier item.
        if (twDataInfo.getInt("self_support") == 1) {
            checkViewHolder.tv_self.setVisibility(View.VISIBLE);
        } else {
            checkViewHolder.tv_self.setVisibility(View.GONE);
        }

        // Names longer than 11 chars are split, e.g. a 15-char name puts chars 0–10 on the first
        // line and the last 4 on the second. Shorter or empty names clear the second line so
        // recycled rows show no stale text.
        if (MyStringUtils.isNotEmpty(fullname)) {
            int len = fullname.length();
            if (len > 11) {
                checkViewHolder.check_order_name.setText(fullname.substring(0, 11));
                checkViewHolder.check_order_name2.setText(fullname.substring(11));
            } else {
                checkViewHolder.check_order_name.setText(fullname);
                checkViewHolder.check_order_name2.setText("");
            }
        } else {
            checkViewHolder.check_order_name.setText("");
            checkViewHolder.check_order_name2.setText("");
        }


        // An "activity_item" entry overrides the price with the price of its first element, so
        // that list must be non-empty. Otherwise "orig_price" is shown. Both go through
        // TWTempUtil.getStringNumDelete0.
        if (twDataInfo.containsKey("activity_item")) {
            ArrayList<TWDataInfo> arrayList = (ArrayList<TWDataInfo>) twDataInfo.get("activity_item");
            TWDataInfo twData = arrayList.get(0);
            checkViewHolder.textOrderItemPrice.setText(TWTempUtil.getStringNumDelete0(twData.getString("price")));
        } else {
            checkViewHolder.textOrderItemPrice.setText(TWTempUtil.getStringNumDelete0(twDataInfo.getString("orig_price")));

        }

        // Quantity is shown with an "x" prefix, e.g. "x3".
        checkViewHolder.textOrderItemQuantity.setText("x" + twDataInfo.getString("quantity"));

        // Detaches any gift adapter left from the item this recycled row showed before. Without
        // it, group-buy items or items without gifts would show old gifts.
        checkViewHolder.check_order_rv.setAdapter(null);
        if (is_group_buy != 1) {
            List<TWDataInfo> gift_products = (List<TWDataInfo>) twDataInfo.get("gift_products");
            if (gift_products != null) {
                // A new layout manager and adapter are built on every bind rather than reused
                // across rebinds.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                checkViewHolder.check_order_rv.setLayoutManager(layoutManager);
                CartItemGiftRvAdapter adapter = new CartItemGiftRvAdapter(mContext);
                checkViewHolder.check_order_rv.setAdapter(adapter);
                adapter.setNewData(gift_products);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setNewDatas has supplied a list.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }
}
