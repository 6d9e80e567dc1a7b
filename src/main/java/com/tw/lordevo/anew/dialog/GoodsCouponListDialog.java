/*
 * Bottom sheet showing two coupon groups for a product: oneList in the upper section and the
 * grouped member coupons of twoList in the lower one. Each list is copied in the constructor and
 * gets its own adapter in onCreate. OK closes the dialog and reports each chosen member coupon to
 * ClickListenerInterface by type and id.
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
import com.tw.lordevo.anew.adapter.GoodsCouponAdapter;
import com.tw.lordevo.anew.adapter.GoodsCouponAddAdapter;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogGoodsCouponListBinding;

import java.util.ArrayList;
import java.util.List;

public class GoodsCouponListDialog extends Dialog {

    protected DialogGoodsCouponListBinding binding;
    private ClickListenerInterface clickListenerInterface;

    private Context context;

    private GoodsCouponAdapter oneAdapter;
    private GoodsCouponAddAdapter twoAdapter;

    private List<CouponBean> oneList = new ArrayList<>();
    private List<CouponAddBean> twoList = new ArrayList<>();

    /**
     * This class only hands the value to GoodsCouponAddAdapter and reads it nowhere else.
     */
    private int is_parters;

    public GoodsCouponListDialog(Context context, List<CouponBean> oneList, List<CouponAddBean> twoList, int is_parters) {
        super(context, R.style.myDialogBottom);
        this.context = context;
        // A null or empty input leaves the matching list empty, and onCreate then hides or skips
        // that section.
        if (oneList != null && oneList.size() > 0){
            this.oneList.clear();
            this.oneList.addAll(oneList);
        }
        if (twoList != null && twoList.size() > 0){
            this.twoList.clear();
            this.twoList.addAll(twoList);
        }
        this.is_parters = is_parters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_goods_coupon_list, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        // When the upper list is empty, the whole llNewCoupon section is hidden and no adapter is
        // made, so oneAdapter stays null.
        if (oneList.size() > 0){
            binding.llNewCoupon.setVisibility(View.VISIBLE);
            binding.rvOne.setLayoutManager(new LinearLayoutManager(context));
            oneAdapter = new GoodsCouponAdapter(context, oneList);
            binding.rvOne.setAdapter(oneAdapter);
            oneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on a row's tvGet child count, and only for coupons whose is_used
                    // is not 1.
                    if (view.getId() == R.id.tvGet){
                        if (oneList.size() > position){
                            if (oneList.get(position).getIs_used() != 1) {
                                // 领取
                                MyToastUtils.showToast("领取");
                            }
                        }
                    }
                }
            });
        }else {
            binding.llNewCoupon.setVisibility(View.GONE);
        }

        // When twoList is empty, rvTwo gets no layout manager or adapter, and twoAdapter stays
        // null.
        if (twoList.size() > 0){
            binding.rvTwo.setLayoutManager(new LinearLayoutManager(context));
            twoAdapter = new GoodsCouponAddAdapter(context, twoList, is_parters);
            binding.rvTwo.setAdapter(twoAdapter);
        }
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and the app's screen height, anchored at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        binding.tvOK.setOnClickListener(view -> {
            // The dialog is dismissed before the loop. doOK then runs once for each coupon whose
            // choose value is nonzero, across every group, or not at all when none is chosen. If
            // chosen coupons A and B are found in that order, the calls are doOK with A's type and
            // id, then doOK with B's type and id.
            dismiss();
            if (clickListenerInterface != null){
                // Each chosen member coupon (at most one per group) goes to the caller.
                for (CouponAddBean addBean : twoList) {
                    for (MemberCouponBean couponBean : addBean.getCouponBeanList()) {
                        if (couponBean.getChoose() != 0) {
                            clickListenerInterface.doOK(couponBean.getCoupon_type(), couponBean.getId());
                        }
                    }
                }
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doOK(int coupon_type, String coupon_id);
    }
}
