/*
 * Binds each reviewed order to a row with name, model, date, product image and a non-clickable
 * star score. The isAlready flag is set through setAlready and read on every bind. It chooses, for
 * all rows at once, between showing tvAgainBtn and showing the tvThanks text. Taps on tvAgainBtn
 * go to the owner's child-click listener.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class OrderCenterAgainAdapter extends BaseQuickAdapter<OrderCenterBean, BaseViewHolder> {

    private Context context;
    private boolean isAlready = false;

    public OrderCenterAgainAdapter(Context mContext, List<OrderCenterBean> data) {
        super(R.layout.adapter_order_center_again, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCenterBean item) {
        helper.setText(R.id.tvName,item.getFull_name())
               .setText(R.id.tvModel,item.getModel())
                .setText(R.id.tvTime,item.getDate())
        ;

        Glide.with(context).load(item.getImage())
                .apply(ImageLoaderConfig.requestOptionsCache)
                .into((ImageView) helper.getView(R.id.ivImage));

        MyRatingBar startBar = helper.getView(R.id.startBar);
        startBar.setClickable(false);
        startBar.setStar(item.getScore());
        // Both branches set both views, so a recycled row always shows exactly one of the two.
        if(isAlready) {
            helper.setGone(R.id.tvAgainBtn,false);
            helper.setVisible(R.id.tvThanks,true);
        }else {
            helper.setVisible(R.id.tvAgainBtn,true);
            helper.setGone(R.id.tvThanks,false);
        }

        helper.addOnClickListener(R.id.tvAgainBtn);
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
