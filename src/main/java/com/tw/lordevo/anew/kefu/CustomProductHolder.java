/*
 * Renders a product-card chat message in the customer-service list. The SDK inflates the layout
 * from getViewHolderResId, inflateFindView caches its views, and bindContentView fills them from
 * the message's CustomProductAttachment and wires a tap that opens ShowGoodsActivity.
 */
package com.tw.lordevo.anew.kefu;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.customization.msg_list.baseviewholder.UnicornMessageViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.ui.ShowGoodsActivity;

public class CustomProductHolder extends UnicornMessageViewHolder {

    private LinearLayout llRoot;
    private ImageView ivImage;
    private TextView tvName, tvModel, tvSecKill, tvPrice, tvOldPrice;

    @Override
    public void inflateFindView() {
        llRoot = findViewById(R.id.llRoot);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvModel = findViewById(R.id.tvModel);
        tvSecKill = findViewById(R.id.tvSecKill);
        tvPrice = findViewById(R.id.tvPrice);
        tvOldPrice = findViewById(R.id.tvOldPrice);
    }

    @Override
    public void bindContentView(IMMessage imMessage, Context context) {
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, reapplied on
        // every bind.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The cast requires a CustomProductAttachment, as MsgParser builds; any other attachment
        // type throws ClassCastException.
        CustomProductAttachment customProductAttachment = (CustomProductAttachment) message.getAttachment();

        // With no attachment or no parsed product, nothing is bound and the views keep what they
        // last showed.
        if (customProductAttachment != null && customProductAttachment.getCustomProductMsg() != null) {
            CustomProductMsg customProductMsg = customProductAttachment.getCustomProductMsg();

            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url value is passed as the product id, with the same status and
                    // is_common extras AdClickUtil sends for click type 1; an empty url makes the
                    // tap do nothing.
                    if (MyStringUtils.isNotEmpty(customProductMsg.getUrl())) {
                        Log.i("sx", customProductMsg.getUrl());
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", customProductMsg.getUrl());
                        bundle.putInt("status", 1);
                        bundle.putInt("is_common", 1);
                        // This extra follows the isSeckill flag, while the price display below
                        // depends only on seckillPrice.
                        if (customProductMsg.isSeckill()) {
                            bundle.putInt("activity_type", 1);//秒杀
                        }
                        ActivityUtils.startActivity(bundle, ShowGoodsActivity.class);
                    }
                }
            });

            // Each field is either set or cleared so a reused holder does not keep an earlier
            // product's image or text.
            if (MyStringUtils.isNotEmpty(customProductMsg.getPicture())) {
                Glide.with(context)
                        .load(customProductMsg.getPicture())
                        .apply(ImageLoaderConfig.requestOptionsCache)
                        .into(ivImage);
            } else {
                Glide.with(context).clear(ivImage);
            }

            if (MyStringUtils.isNotEmpty(customProductMsg.getTitle())) {
                tvName.setText(customProductMsg.getTitle());
            } else {
                tvName.setText("");
            }

            if (MyStringUtils.isNotEmpty(customProductMsg.getDesc())) {
                tvModel.setText(customProductMsg.getDesc());
            } else {
                tvModel.setText("");
            }

            if (MyStringUtils.isNotEmpty(customProductMsg.getDesc())) {
                tvModel.setText(customProductMsg.getDesc());
            }

            String seckillPrice = customProductMsg.getSeckillPrice();
            // The sale layout needs a non-empty seckillPrice that bigCompareTo reports unequal to
            // price. Example: seckillPrice "9.90" and price "19.90" give tvPrice "9.90", a
            // struck-through "¥19.90" and the seckill tag; equal prices show the plain layout.
            if (MyStringUtils.isNotEmpty(seckillPrice) && MyMathUtils.bigCompareTo(seckillPrice, customProductMsg.getPrice(), 2) != 0) {
                tvSecKill.setVisibility(View.VISIBLE);
                tvPrice.setText(seckillPrice);
                tvOldPrice.setText("¥" + customProductMsg.getPrice());
                tvOldPrice.setVisibility(View.VISIBLE);
            } else {
                tvSecKill.setVisibility(View.GONE);
                tvPrice.setText(customProductMsg.getPrice());
                tvOldPrice.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.adapter_kefu_product;
    }
}
