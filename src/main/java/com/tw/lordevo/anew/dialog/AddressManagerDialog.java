/*
 * Bottom sheet dialog that lists the caller's addresses and lets the user pick the default one.
 * The constructor or setData copies the entries into addressBeanList, and onCreate builds the list
 * view over that same list object. A tap on a supported entry makes it the only default, closes
 * the dialog and reports its position through ClickListenerInterface.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.AddressAdapter;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogAddressManagerBinding;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerDialog extends Dialog {

    protected DialogAddressManagerBinding binding;
    private ClickListenerInterface clickListenerInterface;

    private AddressAdapter addressAdapter;
    /**
     * The adapter is built over this exact list object, so its contents are replaced in place with
     * clear and addAll. The entries are the caller's own objects, so setIsdefault changes are
     * visible through the caller's references.
     */
    public List<AddressBean> addressBeanList = new ArrayList<>();

    public AddressManagerDialog(Context context, List<AddressBean> addressBeans) {
        super(context, R.style.myDialogBottom);
        // A null or empty list leaves the dialog with an empty list instead of failing.
        if (addressBeans != null && addressBeans.size() > 0) {
            addressBeanList.clear();
            addressBeanList.addAll(addressBeans);
        }
    }

    /**
     * A null or empty argument is ignored, so the old entries stay. Before onCreate the adapter is
     * still null, so only the list is filled, and onCreate shows it later.
     */
    public void setData(List<AddressBean> addressBeans){
        if (addressBeans != null && addressBeans.size() > 0) {
            addressBeanList.clear();
            addressBeanList.addAll(addressBeans);
            if (addressAdapter != null) {
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_address_manager, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        binding.rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter = new AddressAdapter(getContext(), addressBeanList);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (addressBeanList.size() > position){
                    // Only entries whose support is 1 can be chosen. Any other value shows an
                    // out-of-stock toast and keeps the dialog open.
                    if (addressBeanList.get(position).getSupport() == 1){
                        // Every flag is cleared first so at most one entry is default. Choosing
                        // position 2 of 3 leaves only entry 2 flagged.
                        for (AddressBean addressBean : addressBeanList){
                            addressBean.setIsdefault(false);
                        }
                        addressBeanList.get(position).setIsdefault(true);
                        addressAdapter.notifyDataSetChanged();
                        // The dialog is dismissed before doSelect runs, so the caller gets the
                        // position after the close has been requested.
                        dismiss();
                        if (clickListenerInterface != null){
                            clickListenerInterface.doSelect(position);
                        }
                    }else {
                        MyToastUtils.showToast("当前地址无货，可以切换其他地址尝试购买");
                    }
                }
            }
        });
        binding.rvAddress.setAdapter(addressAdapter);
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // OK closes the dialog and then calls doOK with no data; the close icon only dismisses.
        binding.tvOK.setOnClickListener(view -> {
            dismiss();
            if (clickListenerInterface != null){
                clickListenerInterface.doOK();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doOK();
        public void doSelect(int position);
    }
}
