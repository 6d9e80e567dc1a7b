/*
 * Binds each partner order to a card showing order number, status text, price, contact name and
 * creation time, each with a fixed label. It also holds a nested list of the order's products,
 * bound by OrderPartnerItemAdapter. The status text color depends on the order status code, and
 * the goods-count label comes from the product quantities. No click handling is attached here.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderPartnerBean;

import java.util.List;

public class OrderPartnerAdapter extends BaseQuickAdapter<OrderPartnerBean, BaseViewHolder> {

    private Context context;

    public OrderPartnerAdapter(Context mContext, List<OrderPartnerBean> data) {
        super(R.layout.adapter_order_partner, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPartnerBean item) {
        helper.setText(R.id.tvOrderId,"订单号："+item.getOrder_no())
                .setText(R.id.tvStatus,item.getOrder_status_desc())
                .setText(R.id.tvPrice,"¥"+item.getPrice())
                .setText(R.id.tvMan,"联系人："+item.getName())
                .setText(R.id.tvTime,"下单时间："+item.getCreate_date())
                ;
        // Status 3 uses main_color, status 5 uses font_red and every other value uses font_gray.
        // The color is set on every bind, so a recycled card never keeps a previous one.
        if(item.getOrder_status() == 3) {
            helper.setTextColor(R.id.tvStatus, ColorUtils.getColor(R.color.main_color));
        }else if(item.getOrder_status() == 5) {
            helper.setTextColor(R.id.tvStatus, ColorUtils.getColor(R.color.font_red));
        }else {
            helper.setTextColor(R.id.tvStatus, ColorUtils.getColor(R.color.font_gray));
        }
        RecyclerView rvRecord = helper.getView(R.id.rvRecord);
        rvRecord.setLayoutManager(new LinearLayoutManager(context));

        List<OrderPartnerBean.ItemDTO> itemsDTOList = item.getItem();
        // Quantities are summed over every product, so 1 and 4 give 5. A null or empty list shows
        // a fixed count of one and clears the nested adapter.
        if(itemsDTOList != null && itemsDTOList.size() > 0) {
            int totalNum = 0;
            for (OrderPartnerBean.ItemDTO itemsDTO : itemsDTOList) {
                totalNum += itemsDTO.getQuantity();
            }
            helper.setText(R.id.tvGoodsNum,"共"+totalNum+"件商品，实付：");
            OrderPartnerItemAdapter orderPartnerItemAdapter = new OrderPartnerItemAdapter(context, itemsDTOList);
            rvRecord.setAdapter(orderPartnerItemAdapter);
        }else {
            helper.setText(R.id.tvGoodsNum,"共1件商品，实付：");
            rvRecord.setAdapter(null);
        }

    }
}
