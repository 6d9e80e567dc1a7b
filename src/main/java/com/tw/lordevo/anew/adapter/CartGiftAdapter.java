/*
 * Lists the gifts of one cart product, showing each gift's name and its total count for the
 * product's quantity. The quantity is fixed when the adapter is built, so a new quantity needs a
 * new adapter; CartAdapter builds one on every bind that shows gifts.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.utils.MyMathUtils;

import java.util.List;

public class CartGiftAdapter extends BaseQuickAdapter<CartBean.DatasDTO.ProductsDTO.GiftProductsDTO, BaseViewHolder> {

    private Context context;
    private int quantity;

    public CartGiftAdapter(Context context, @Nullable List<CartBean.DatasDTO.ProductsDTO.GiftProductsDTO> data, int quantity) {

        super(R.layout.cart_item_gift_rv_adapter, data);
        this.context = context;
        this.quantity = quantity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CartBean.DatasDTO.ProductsDTO.GiftProductsDTO item) {

        //设置 赠品 个数 = 商品个数 * 赠品单个个数
        String allNum = MyMathUtils.bigMultiply(item.getG_qty(), quantity + "");
        allNum = MyMathUtils.subZero(allNum);

        helper.setText(R.id.cart_item_gift_rva_name_tv, item.getG_name())
                .setText(R.id.cart_item_gift_rva_num_tv, "x" + allNum);
    }
}
