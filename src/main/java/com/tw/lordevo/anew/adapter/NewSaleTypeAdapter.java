/*
 * Binds sale category entries into adapter_type_txt_red tabs, showing each category name and
 * reflecting the item's selected flag on the TextView.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.NewSaleBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class NewSaleTypeAdapter extends BaseQuickAdapter<NewSaleBean.CategoryListDTO, BaseViewHolder> {
    private Context context;

    public NewSaleTypeAdapter(Context context, List<NewSaleBean.CategoryListDTO> datas) {
        super(R.layout.adapter_type_txt_red, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewSaleBean.CategoryListDTO item) {
        if(MyStringUtils.isNotEmpty(item.getCategory_name())){
            helper.setText(R.id.tvType,item.getCategory_name());
        }else{
            // An empty name is written as "" so that a recycled tab does not keep another
            // category's text.
            helper.setText(R.id.tvType,"");
        }
        ((TextView)helper.getView(R.id.tvType)).setSelected(item.isSelected());
    }
}
