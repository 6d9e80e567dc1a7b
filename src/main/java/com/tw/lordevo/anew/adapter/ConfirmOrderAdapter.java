/*
 * Binds the product rows of the order confirmation list: image, a name split over two lines,
 * self-operated tag, model, price, quantity and a selection marker.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ConfirmOrderBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderBean, BaseViewHolder> {

    private Context context;

    public ConfirmOrderAdapter(Context context, @Nullable List<ConfirmOrderBean> data) {

        super(R.layout.adapter_confirm_order, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ConfirmOrderBean item) {

        Glide.with(context)
                .load(item.getImage())
                .apply(ImageLoaderConfig.requestOptionsCache)
                .into((ImageView) helper.getView(R.id.ivImage));

        //上下两排显示name  substring
        String fullname = item.getFullname();
        // The split here is at 11 characters, one more than in the cart rows: a 15-character name
        // shows 11 characters, then 4. fullname must not be null.
        if(fullname.length() > 11) {
            helper.setText(R.id.tvName1, fullname.substring(0, 11));
            helper.setText(R.id.tvName2, fullname.substring(11));
        } else {
            helper.setText(R.id.tvName1, fullname);
            helper.setText(R.id.tvName2, "");
        }

        //是否为自营商品 1：是
        //tvSelf
        if(item.getSelf_support() == 1) {

            // A self_support value of 1 shows the tag; any other value sets it to GONE so it takes
            // no space.
            helper.setVisible(R.id.tvSelf, true);
        } else {

            helper.setGone(R.id.tvSelf, false);
        }

        helper.setText(R.id.tvModel, item.getModel())
                .setText(R.id.tvPrice, "￥" + MyMathUtils.subZero(item.getPrice()))
                .setText(R.id.tvNum, "x" + item.getQuantity());

        // The selected state follows item.isSelected on every bind. No child-click listener is
        // registered in this adapter.
        helper.getView(R.id.ivSelect).setSelected(item.isSelected());
    }
}
