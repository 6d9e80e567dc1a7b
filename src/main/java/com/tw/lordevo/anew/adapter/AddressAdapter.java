/*
 * Lists addresses one per row, taking the text from MyStringUtils.getAddress and marking the
 * default address through the select icon's selected state.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private Context context;

    public AddressAdapter(Context context, @Nullable List<AddressBean> data) {

        super(R.layout.adapter_address, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tvAddress, MyStringUtils.getAddress(item));
        ImageView imageView = helper.getView(R.id.ivSelect);
        // Sets the selected state on every bind, so a recycled row never keeps the mark of the
        // previous address.
        imageView.setSelected(item.isIsdefault());
    }
}
