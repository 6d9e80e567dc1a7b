/*
 * Binds each order to a card showing amount, consignee, an optional gift area and a nested list of
 * its products, where OrderCenterItemAdapter binds each product row. The pos field is set through
 * setPos and read on every convert call. It controls both the gift area and the action button
 * text, so rows already bound keep their old state until they are bound again. Tapping a nested
 * product that has a non-empty product_id opens ShowGoodsActivity. Taps on tvBtn go to whatever
 * child-click listener the owner registers on this adapter.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.List;

public class OrderCenterAdapter extends BaseQuickAdapter<OrderCenterBean, BaseViewHolder> {

    private Context context;
    private int pos = 0;

    public OrderCenterAdapter(Context mContext,  List<OrderCenterBean> data) {
        super(R.layout.adapter_order_center, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCenterBean item) {
        helper.setText(R.id.tvPrice,item.getAmount())
                .setText(R.id.tvMan,item.getConsignee());
        // The gift area needs both has_gift equal to 1 and pos 0. Each branch sets the visibility
        // explicitly, so a recycled card never keeps the previous order's state.
        if(item.getHas_gift() == 1&&pos == 0) {
            helper.setVisible(R.id.llGift,true);
        }else {
            helper.setGone(R.id.llGift,false);
        }

        RecyclerView rvRecord = helper.getView(R.id.rvRecord);
        rvRecord.setLayoutManager(new LinearLayoutManager(context));

        List<OrderCenterBean.ItemsDTO> itemsDTOList = item.getItems();
        // Quantities are summed over all products: quantities 2 and 3 give a total of 5 in the
        // label. A null or empty list falls back to a count of one and removes the nested adapter.
        if(itemsDTOList != null && itemsDTOList.size() > 0) {
            int totalNum = 0;
            for (OrderCenterBean.ItemsDTO itemsDTO : itemsDTOList) {
                totalNum += itemsDTO.getQuantity();
            }
            helper.setText(R.id.tvGoodsNum,"共"+totalNum+"件商品，实付：¥");
            OrderCenterItemAdapter orderCenterItemAdapter = new OrderCenterItemAdapter(context, itemsDTOList);
            orderCenterItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,  int position) {
                    String product_id = itemsDTOList.get(position).getProduct_id();
                    if(MyStringUtils.isNotEmpty(product_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", product_id);
                        bundle.putInt("status", 1);
                        bundle.putInt("is_common",1);
                        ActivityUtils.startActivity(bundle, ShowGoodsActivity.class);
                    }
                }
            });
            rvRecord.setAdapter(orderCenterItemAdapter);
        }else {
            helper.setText(R.id.tvGoodsNum,"共1件商品，实付：¥");
            rvRecord.setAdapter(null);
        }

        if(pos == 0) {
            helper.setText(R.id.tvBtn,"评价");
        }else if(pos == 1) {
            helper.setText(R.id.tvBtn,"追加评价");
        }

        helper.addOnClickListener(R.id.tvBtn);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
