/*
 * Centered dialog listing orders whose receipt can be confirmed, with a checkbox per item and a
 * select-all toggle. The constructor copies the entries, and onCreate marks every entry selected.
 * Two click handlers keep each entry's selected flag in step with the ivAll toggle. OK passes the
 * selected entries, in list order, to ClickListenerInterface.doOK, or shows a toast when none is
 * selected; the dialog stays open either way.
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
import com.tw.lordevo.anew.adapter.ConfirmOrderAdapter;
import com.tw.lordevo.anew.entity.ConfirmOrderBean;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogConfirmOrderBinding;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderDialog extends Dialog {

    protected DialogConfirmOrderBinding binding;
    private ClickListenerInterface clickListenerInterface;

    private Context context;

    private List<ConfirmOrderBean> confirmOrderBeanList = new ArrayList<ConfirmOrderBean>();

    private ConfirmOrderAdapter confirmOrderAdapter;

    public ConfirmOrderDialog(Context context, List<ConfirmOrderBean> confirmOrderBeans) {
        super(context, R.style.myDialog);
        this.context = context;
        confirmOrderBeanList.clear();
        // The list passed in must not be null, because addAll would throw. Its entries are the
        // caller's objects, so the selection flags set here are also seen through the caller's
        // references.
        confirmOrderBeanList.addAll(confirmOrderBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_confirm_order, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        // Exactly one entry picks the shorter title. Any other count, zero included, uses the
        // early-confirmation wording, so 3 entries gives that title with 3 in it.
        if (confirmOrderBeanList.size() == 1) {
            binding.tvTitle.setText("当前有" + confirmOrderBeanList.size() + "款商品可确认收货");
        } else {
            binding.tvTitle.setText("当前有" + confirmOrderBeanList.size() + "款商品可提前确认收货");
        }

        // Every entry starts selected, overwriting any earlier selection, so ivAll starts selected
        // to match.
        for (ConfirmOrderBean confirmOrderBean : confirmOrderBeanList) {
            confirmOrderBean.setSelected(true);
        }
        binding.ivAll.setSelected(true);

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(context));
        confirmOrderAdapter = new ConfirmOrderAdapter(context, confirmOrderBeanList);
        confirmOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped entry, then rescans the list: ivAll stays selected only if
                // every entry is selected. With three selected entries, tapping the second clears
                // it, the scan stops there and ivAll turns off. Tapping it again makes all three
                // selected and turns ivAll back on.
                if (confirmOrderBeanList.size() > position) {
                    boolean select = confirmOrderBeanList.get(position).isSelected();
                    confirmOrderBeanList.get(position).setSelected(!select);
                    confirmOrderAdapter.notifyDataSetChanged();
                    boolean isALL = true;
                    for (ConfirmOrderBean confirmOrderBean1 : confirmOrderBeanList) {
                        if (!confirmOrderBean1.isSelected()) {
                            binding.ivAll.setSelected(false);
                            isALL = false;
                            break;
                        }
                    }
                    if (isALL) {
                        binding.ivAll.setSelected(true);
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(confirmOrderAdapter);

        binding.llALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current state of ivAll sets the direction. When it is on, every entry is
                // cleared; when it is off, every entry is selected, including ones that already
                // were.
                boolean isAll = binding.ivAll.isSelected();
                for (ConfirmOrderBean confirmOrderBean : confirmOrderBeanList) {
                    confirmOrderBean.setSelected(!isAll);
                }
                confirmOrderAdapter.notifyDataSetChanged();
                binding.ivAll.setSelected(!isAll);
            }
        });
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Full screen width and the app's screen height, centered.
        layoutParams.height = ScreenUtils.getAppScreenHeight();

        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        binding.tvOK.setOnClickListener(view -> {
            // Builds a new list of only the selected entries, in display order. isSelected records
            // whether at least one was found.
            List<ConfirmOrderBean> confirmOrderList = new ArrayList<ConfirmOrderBean>();
            boolean isSelected = false;
            for (ConfirmOrderBean confirmOrderBean : confirmOrderBeanList) {
                if (confirmOrderBean.isSelected()) {
                    isSelected = true;
                    confirmOrderList.add(confirmOrderBean);
                }
            }
            if (isSelected) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doOK(confirmOrderList);
                }
            } else {
                MyToastUtils.showToast("请先选择需要确认收货的商品");
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doOK(List<ConfirmOrderBean> confirmOrderList);
    }
}
