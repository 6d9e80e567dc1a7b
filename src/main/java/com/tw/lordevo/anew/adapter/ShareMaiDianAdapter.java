/*
 * Lists a shared product's selling-point lines, one MaidianListDTO per row, writing its text into
 * tvTxt.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ShareProductBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class ShareMaiDianAdapter extends BaseQuickAdapter<ShareProductBean.MaidianListDTO, BaseViewHolder> {

    private Context context;

    /**
     * The list passed in becomes the adapter's data; each row uses the adapter_share_mai_dian
     * layout.
     */
    public ShareMaiDianAdapter(Context context, List<ShareProductBean.MaidianListDTO> maidianListDTO) {
        super(R.layout.adapter_share_mai_dian, maidianListDTO);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShareProductBean.MaidianListDTO item) {
        // Empty text clears the row, so a recycled row does not keep its earlier line.
        if (MyStringUtils.isNotEmpty(item.getMaidian())) {
            helper.setText(R.id.tvTxt, item.getMaidian());
        } else {
            helper.setText(R.id.tvTxt, "");
        }
    }
}
