/*
 * Fills adapter_maidian rows with one added-property string per item. The item's text is written
 * only when it is non-empty.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.AfterSaleGoodsBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class MaiDianAdapter  extends BaseQuickAdapter<AfterSaleGoodsBean.AddPropertiesDTO, BaseViewHolder> {
    private Context context;

    public MaiDianAdapter(Context context, List<AfterSaleGoodsBean.AddPropertiesDTO> datas) {
        super(R.layout.adapter_maidian, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AfterSaleGoodsBean.AddPropertiesDTO item) {
        // On an empty value, tvName is not touched and keeps its earlier text.
        if(MyStringUtils.isNotEmpty(item.getAdd_propertity())){
            helper.setText(R.id.tvName,item.getAdd_propertity());
        }

    }
}
