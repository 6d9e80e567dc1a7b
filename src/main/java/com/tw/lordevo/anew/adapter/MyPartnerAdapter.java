/*
 * Binds partner records into adapter_my_partner rows. Name and mobile are always set. A guide
 * badge appears when is_shipping_guide is 1. is_jihuo switches the row between showing the
 * activation time and showing the inactive label.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.PartnerBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class MyPartnerAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {
    private Context context;

    public MyPartnerAdapter(Context context, List<PartnerBean> datas) {
        super(R.layout.adapter_my_partner, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PartnerBean item) {
       // Both fields are set with no empty check, so null values go straight to setText.
       helper.setText(R.id.tvName,item.getName()).setText(R.id.tvPhone,item.getMobile());
       if(MyStringUtils.isNotEmpty(item.getJihuo_date())){
           // The time text is written only when the date is non-empty, but its visibility is
           // decided by is_jihuo below.
           helper.setText(R.id.tvTime,"激活时间："+item.getJihuo_date());
       }
       if(item.getIs_shipping_guide()==1){
           helper.setVisible(R.id.tvGuide,true);
       }else {
           // setGone with false sets the view to GONE, which removes its space. setVisible with
           // true only makes it VISIBLE.
           helper.setGone(R.id.tvGuide,false);
       }
       // Exactly one of tvTime and tvActive is shown. For example, is_jihuo 1 shows the "激活时间："
       // line and hides tvActive.
       if(item.getIs_jihuo()==1){
           helper.setVisible(R.id.tvTime,true);
           helper.setGone(R.id.tvActive,false);
       }else {
           helper.setVisible(R.id.tvActive,true);
           helper.setGone(R.id.tvTime,false);
       }
    }
}
