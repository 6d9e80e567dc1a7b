/*
 * Binds after-sale goods cards: product image, a horizontal strip of selling points, model, a name
 * split over two lines, and a price with a label. The pos field is set from outside through
 * setPos. It picks the tag text and the price label for every row at once, so it should be set
 * before the list is shown, or the rows rebound after a change.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.AfterSaleGoodsBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class AfterSaleGoodsAdapter extends BaseQuickAdapter<AfterSaleGoodsBean, BaseViewHolder> {

    private int pos = 0; //0-以旧换新, 1-无标签, 其他-热销爆品
    private Context context;

    public AfterSaleGoodsAdapter(Context context, @Nullable List<AfterSaleGoodsBean> data) {

        super(R.layout.adapter_after_sale_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AfterSaleGoodsBean item) {

        //imageView
        if (MyStringUtils.isNotEmpty(item.getImage())) {
            Glide.with(context)
                    .load(item.getImage())
                    .apply(ImageLoaderConfig.options565)
                    .into((ImageView) helper.getView(R.id.ivImage));
        }

        //recyclerview卖点
        RecyclerView rvMaiDian = helper.getView(R.id.rvMaiDian);
        List<AfterSaleGoodsBean.AddPropertiesDTO> sellingPointList = item.getAdd_properties();
        // A new horizontal MaiDianAdapter is built on every bind, so a recycled row does not keep
        // the previous item's selling points; a null or empty list hides the strip.
        if (sellingPointList != null && sellingPointList.size() > 0) {
            rvMaiDian.setVisibility(View.VISIBLE);
            rvMaiDian.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            rvMaiDian.setAdapter(new MaiDianAdapter(context, sellingPointList));
        } else {
            rvMaiDian.setVisibility(View.GONE);
        }

        //型号
        if (MyStringUtils.isNotEmpty(item.getModel())) {
            helper.setText(R.id.tvModel, item.getModel());
        }

        TextView tvTip = helper.getView(R.id.tvTip);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvName1 = helper.getView(R.id.tvName1);
        TextView tvName2 = helper.getView(R.id.tvName2);
        String name = item.getName();
        // Names longer than 10 characters are wrapped by hand: a 14-character name puts 10
        // characters on the first line and the remaining 4 on the second. The name must not be
        // null, because length() is called on it.
        if(name.length() > 10) {
            tvName1.setText(name.substring(0, 10));
            tvName2.setText(name.substring(10));
        } else {
            tvName1.setText(name);
            tvName2.setText("");
        }

        // pos 0 shows the trade-in tag with the retail price label. pos 1 hides the tag. Any other
        // value shows the hot-sale tag. Both of the last two cases use the service-outlet price
        // label.
        String head = "";
        if (pos == 0) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("以旧换新");
            head = "零售价：";
        } else if (pos == 1) {
            tvTip.setVisibility(View.GONE);
            head = "服务网点价：";
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("热销爆品");
            head = "服务网点价：";
        }


        //价格
        if (MyStringUtils.isNotEmpty(item.getPrice())) {
            // The price line is the label chosen above, then the price passed through subZero,
            // then the yuan suffix.
            tvPrice.setText(head + MyMathUtils.subZero(item.getPrice()) + "元");
        }
    }

    /**
     * Affects only rows bound after the call; rows already on screen change once they are rebound.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
