/*
 * Bottom dialog where the user picks how to spend W coins on an order: not at all, the most
 * allowed, or a typed amount. onCreate inflates the data-bound layout, sizes the window, wires
 * every listener and then fills in the balance, the maximum and the allowed range from the
 * WCoinBean. Tapping one of the three rows sets type and shows or hides the input row. The OK
 * button checks the choice for that type and reports it through ClickListenerInterface.doOK as a
 * type plus a money amount, which is the coin count divided by 100. A listener must be set with
 * setClickListener, or OK does nothing.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.WCoinBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyTextWatcher;
import com.tw.lordevo.databinding.DialogWCoinBinding;

/**
 * 选择W币使用方式的弹窗
 */

public class WCoinDialog extends Dialog {
    protected DialogWCoinBinding binding;
    private Activity context;
    private WCoinBean wCoinBean;
    private ClickListenerInterface clickListenerInterface;
    private WCoinRuleDialog wCoinRuleDialog;
    /**
     * Money value of the maximum coin count. It is set in onCreate only when a bean is present and
     * stays null otherwise.
     */
    private String maxMoney;
    /**
     * Stays -1 until a row is tapped; OK answers -1 with a toast instead of calling back.
     */
    private int type = -1;//1 不使用 2最高 默认是W币 3 输入的金额

    public WCoinDialog(Activity context, WCoinBean wCoinBean) {
        super(context, R.style.myDialogBottom);
        this.context = context;
        this.wCoinBean = wCoinBean;
    }

    public interface ClickListenerInterface {
        void doOK(int type, String money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside taps can't close the dialog, so ivClose is the only way out
        // from inside it; OK never dismisses it.
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_w_coin, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();
        if (wCoinBean != null) {
            binding.tvAll.setText("（剩余：" + wCoinBean.getMemberBeansCount() + "）");
            // The coin count divided by 100, so a maximum of 500 coins gives a money value of 5.
            maxMoney = MyMathUtils.bigDivide(wCoinBean.getMaxBeansCount(), "100");
            binding.tvMax.setText("最高可使用" + wCoinBean.getMaxBeansCount() + "W币" + "  抵扣¥" + maxMoney);
            binding.tvMax.setTextArrColor("¥" + maxMoney, ColorUtils.getColor(R.color.font_red));
            binding.tvRange.setText("本单您可使用" + wCoinBean.getMinBeansCount() + "~" + wCoinBean.getMaxBeansCount() + "W币");
        }
    }

    private void initCreate() {
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        // The window takes the full width and the whole app screen height, anchored to the bottom;
        // the layout decides how much of it is visible.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    /**
     * W币使用规则说明弹窗
     */
    private void showWCoinRuleDialog() {
        // Created once on first use and reused after that.
        if (wCoinRuleDialog == null) {
            wCoinRuleDialog = new WCoinRuleDialog(context);
        }
        wCoinRuleDialog.show();
    }

    private void setListener() {
        binding.tvRule.setOnClickListener(v -> showWCoinRuleDialog());
        binding.etWCoin.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 输入的时候只要大于 wCoinBean.getMaxBeansCount() 就去拦截
                if (wCoinBean != null && MyMathUtils.bigCompareTo(s.toString(), wCoinBean.getMaxBeansCount(), 0) > 0) {
                    // Going past the maximum wipes the whole entry instead of trimming it. OK
                    // repeats the same check, so a value that got through here is still refused
                    // there.
                    KeyboardUtils.hideSoftInput(binding.etWCoin);
                    binding.etWCoin.setText("");
                    MyToastUtils.showToastView("当前订单最高可使用" + wCoinBean.getMaxBeansCount() + "W币，请重新输入");
                } else {
                    // W币数量/100 =对应的金额
                    binding.tvMoney.setText("¥" + MyMathUtils.bigDivide(s.toString(), "100"));
                }
            }
        });
        binding.ivClose.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(binding.etWCoin);
            dismiss();
        });
        // Each row sets type, marks itself as the only selected row and shows the input row only
        // for the typed-amount choice. Text left in the field while it is hidden is read only when
        // type is 3.
        binding.llNotUse.setOnClickListener(v -> {
            type = 1;
            setSelect(binding.llNotUse);
            binding.llInput.setVisibility(View.GONE);
        });
        binding.llMax.setOnClickListener(v -> {
            type = 2;
            setSelect(binding.llMax);
            binding.llInput.setVisibility(View.GONE);
        });
        binding.llSelfUse.setOnClickListener(v -> {
            type = 3;
            setSelect(binding.llSelfUse);
            binding.llInput.setVisibility(View.VISIBLE);
        });
        binding.tvOK.setOnClickListener(v -> {
            // With no listener set the tap does nothing, not even hiding the keyboard.
            if (clickListenerInterface != null) {
                KeyboardUtils.hideSoftInput(binding.etWCoin);
                if (type == -1) {
                    MyToastUtils.showToast("请先选择如何使用");
                } else if (type == 1) {
                    // Not using coins reports a money value of "0".
                    clickListenerInterface.doOK(type, "0");
                } else if (type == 2) {
                    // maxMoney is null when no bean was given, and then this choice does nothing
                    // on OK.
                    if (MyStringUtils.isNotEmpty(maxMoney)) {
                        clickListenerInterface.doOK(type, maxMoney);
                    }
                } else if (type == 3) {
                    String coin = binding.etWCoin.getText().toString();
                    if (!MyStringUtils.isNotEmpty(coin)) {
                        MyToastUtils.showToast("请输入您需使用的W币数量");
                    } else {
                        // 如果少于本单最低W币数量的时候应该不能使用
                        String minCoin = wCoinBean != null ? wCoinBean.getMinBeansCount() : "100";
                        if (MyMathUtils.bigCompareTo(coin, minCoin, 0) < 0) {
                            MyToastUtils.showToastView("当前订单最低需使用" + minCoin + "W币，请重新输入");
                        } else if (wCoinBean != null && MyMathUtils.bigCompareTo(coin, wCoinBean.getMaxBeansCount(), 0) > 0) {
                            MyToastUtils.showToastView("当前订单最高可使用" + wCoinBean.getMaxBeansCount() + "W币，请重新输入");
                        } else {
                            // The value passed back is money, not coins: 300 typed coins are
                            // reported as 3.
                            clickListenerInterface.doOK(type, MyMathUtils.bigDivide(coin, "100"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears all three rows first, so exactly one row ends up selected.
     */
    private void setSelect(View view) {
        binding.llNotUse.setSelected(false);
        binding.llMax.setSelected(false);
        binding.llSelfUse.setSelected(false);
        view.setSelected(true);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
