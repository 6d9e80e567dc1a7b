package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    // 商品名称
    private String fullname = "";
    private TextView money_info; // 价格
    private ImageView icon_image; // 图标
    private String imgSuorce = ""; // 图片资源
    private String curPrice = "0"; // 当前选中的规格的售价
    private int is_add_value;

    private AlertDialog.Builder partnerBuilder;
    private Dialog partnerDialog;
    private BasicGoodsInfoBean curBasicGoodsInfoBean;

    private String delivery_type = "0";  // 是否上门自提标识 默认自营物流

    private int group_buy = 0; // 是否拼团
    private String estimated_revenue; // 预估收益
    private int issalesman, is_peofession, self_support, is_old_for_new, is_sell_well; // 1 是业务员
    private int is_prototype; // 是否样品
    private String rmb;

    private String share_id;//分享id

    private View buyView;
    private String number;
    private String active_price = "0";
    private CustomPopWindow buyPW;
    private int active_type;
    private Context mContext;
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private int first_time;
    private int isnow_not;
    private TextView name_sp_count;
    private TextView name_info;
    private TextView name_info2;//只有大于10个字才会展示

    private RequestOptions requestOptions;
    private String buy_price = "0";
    private String receiverid = "";

    // 是否购买新人券
    private boolean isSelectNewerCoupons() {
        boolean result = false;
        // True if any coupon has is_used 1. A null or empty list gives false.
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 1) {
                    result = true;
                }
            }
        }
        return result;
    }

    // 是否不购买新人券
    private boolean noSelectNewerCoupons() {
        boolean result = false;
        // True if any coupon has is_used 0. A null or empty list gives false.
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    // 得到所有新人券钱
    private String getNewerCouponsPrice() {
        String result = "0";
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                // Sums the discounts of coupons whose is_used is 0. The result is "0" when there
                // are none.
                if (couponBeanList.get(i).getIs_used() == 0) {
                    result = MyMathUtils.subZero(TWTempUtil.plusStringNum(result, couponBeanList.get(i).getCoupon_discount_price()));
                }
            }
        }
        return result;
    }

    // 所有已经选的新人券值 只能单选
    private String getSelectedNewerCouponsPrice() {
        String result = "0";
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 1) {
                    // Only one value is kept rather than a sum, because just one newer coupon can
                    // be chosen. The result is "0" when none has is_used 1.
                    if (!TWTempUtil.compareStringNum(result, couponBeanList.get(i).getCoupon_discount_price())) {
                        result = MyMathUtils.subZero(couponBeanList.get(i).getCoupon_discount_price());
                    }
                }
            }
        }
        return result;
    }

    // 是否存在已选中新人券
    private int getNewerCoupons() {
        int result = 0;
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                // Returns 1 at the first coupon with is_used 1, otherwise 0.
                if (couponBeanList.get(i).getIs_used() == 1) {
                    result = 1;
                    break;
                }
            }
        }
        return result;
    }

    // 设置购买数量
    private void SetCount() {
        String share_counts2 = getResources().getString(R.string.send_counts2);// {0}件
        String str_price = "";
        // Price priority: an active promotion price when active_type > 0, then buy_price when it
        // is non-zero, then the selected spec's curPrice.
        if (active_type > 0) {
            str_price = active_price;
        } else if (!TWTempUtil.isNullOrZero(buy_price)) {
            str_price = buy_price;
        } else {
            str_price = curPrice;
        }
        number = TWUtil.nvlString(input.getText().toString());
        // An empty quantity box counts as 1, so the total and the "{0}件" label never show zero
        // items.
        if (number.equals("")) {
            number = "1";
        }
        String mulResult = MyMathUtils.bigMultiply(str_price, number); // 未使用任何券的总价格
        String newerCouponsPrice = this.getSelectedNewerCouponsPrice();
        if (MyMathUtils.isNotNullOrZero(newerCouponsPrice)) {
            // With a newer coupon and quantity n > 1 the total is (price + coupon) × n − coupon,
            // so the coupon comes off only once. Example: price 90, coupon 10, n 3 gives 100 × 3 −
            // 10 = 290. With n = 1 the plain price × 1 is kept.
            if (MyMathUtils.bigCompareTo(number, "1", 0) > 0) { // 购买数量大于1才使用新人券
                mulResult = MyMathUtils.bigSubtract(MyMathUtils.bigMultiply(MyMathUtils.bigAdd(str_price, newerCouponsPrice), number), newerCouponsPrice); // 使用新人券再次计算总计
            }
        }
        money_info.setText(mulResult);  // 总价格
        name_sp_count.setText(share_counts2.replace("{0}", number));// 数量

        // Income is shown only when estimated revenue is non-zero, the goods are not a group buy
        // and no share_id is present.
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && group_buy != 1 && !MyStringUtils.isNotEmpty(share_id)) {
            show_goods_buy_pw_income_price_ll.setVisibility(View.VISIBLE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.VISIBLE);
            // BigDecimal keeps the product exact, e.g. 3 × 1.10 gives 3.30. A non-numeric number
            // or estimated_revenue throws NumberFormatException here.
            BigDecimal money = new BigDecimal(number).multiply(new BigDecimal(estimated_revenue));
            if (self_support == 1) { // 自营产品
                if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                    String tipStr = getResources().getString(R.string.goods_info38);
                    show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
                } else {
                    String tipStr = getResources().getString(R.string.goods_info37);
                    show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
                }
            } else {
                String tipStr = getResources().getString(R.string.goods_back_tip);
                show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
            }
            show_goods_buy_pw_income_price_tv.setText(money.toString() + "元");
        } else {
            show_goods_buy_pw_income_price_ll.setVisibility(View.GONE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.GONE);
        }

    }


    // 配送区域判断库存，设置背景色
    private void setStock(int isStock) {
        // An unsupported delivery address or a zero stock flag disables both buttons.
        if (addressSupport == 1) {
            if (isStock == 0) { // 不供货
                setCannotBuyAndToCart();
            } else { // 是样品否
                if (is_prototype == 1) { // 是样品
                    // Salesmen and professional buyers get level 3: buy enabled, cart disabled,
                    // for samples and regular goods alike.
                    if (issalesman == 1 || is_peofession == 1) {
                        setBugAndAddCar(3, true, null, 0);
                    } else {
                        setPrototypeState();
                    }
                } else {
                    if (issalesman == 1 || is_peofession == 1) {
                        setBugAndAddCar(3, true, null, 0);
                    } else {
                        setCanBuyAndToCart();
                    }
                }
            }
        } else {
            setCannotBuyAndToCart();
        }
    }
    // 设置可以购买,可以加入购物车
    private void setCanBuyAndToCart() {
        // Goods whose bean has is_peofession > 0 return here with the buttons untouched, so the
        // buy-only state from level 3 is not replaced by cart-enabled backgrounds.
        if (curBasicGoodsInfoBean != null && curBasicGoodsInfoBean.getIs_peofession() > 0) {
            return;
        }
        choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_add_cart));
        choose_goods_to_car.setEnabled(true);
        if (hideCarButton()) {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
        } else {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_buy));
        }
        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
        choose_goods_to_buy.setEnabled(true);
    }


    //设置不可以购买,不可以加入购物车
    private void setCannotBuyAndToCart() {
        choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_add_car_no));
        choose_goods_to_car.setEnabled(false);
        if (hideCarButton()) {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
        } else {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_tobuy_no));
        }
        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
        choose_goods_to_buy.setEnabled(false);
    }


    // 收货地址选择弹框
    private AddressManagerDialog addressManagerDialog;
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private int addressSupport= 1;

    private void showAddressManagerDialog() {
        if (addressManagerDialog == null) {
            // The dialog is built once and holds the list it was given, while doSelect reads the
            // field. addressBeanList must be changed in place, not reassigned, or positions would
            // index a different list.
            addressManagerDialog = new AddressManagerDialog(this, addressBeanList);
            addressManagerDialog.setClickListener(new AddressManagerDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    Bundle bundle = new Bundle();
                    ActivityUtils.startActivityForResult(bundle, activity, MyDeliverListActivity.class, 1008);
                }

                @Override
                public void doSelect(int position) {
                    // Positions past the end of the list are ignored instead of throwing.
                    if (addressBeanList.size() > position) {
                        AddressBean addressBean = addressBeanList.get(position);
                        receiverid = addressBean.getId();
                        show_goods_send_to.setText(addressBean.getAreaname() + addressBean.getAddress());
                        // A newly chosen address is first assumed supported, then setCurStock
                        // re-evaluates the buttons for it.
                        addressSupport =1;
                        setCurStock();
                    }
                }
            });
        }
        addressManagerDialog.show();
    }


    //  设置是否可以购买
    private void setBugAndAddCar(int level, boolean issupply, String name, int isneigou) {
        if (addressSupport == 1) {
            // Level 3 enables buying and disables the cart. Level 5 depends on issupply. Level 6
            // enables only the cart and leaves buy as it was. Other levels change nothing.
            if (level == 3) {// 可以购买
                if (hideCarButton()) {
                    choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
                } else {
                    choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_buy));
                }
                choose_goods_to_buy.setEnabled(true);
                choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_add_car_no));
                choose_goods_to_car.setEnabled(false);
            } else if (level == 5) {// 状态显示不上柜
                if (issupply) {
                    adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                    adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    setCanBuyAndToCart();
                } else {
                    adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                    adress_stock_tv2.setText("");
                    // When not supplied, both buttons are hidden and the bar shows either the
                    // given name or a disabled default text.
                    choose_goods_to_buy.setVisibility(View.GONE);
                    choose_goods_to_car.setVisibility(View.GONE);
                    product_buy_ll.setVisibility(View.VISIBLE);
                    if (name != null && !name.equals("")) {
                        product_buy_tv.setVisibility(View.GONE);
                        product_buy_tv2.setVisibility(View.VISIBLE);
                        product_buy_tv2.setText(name);
                        product_buy_tv2.setGravity(Gravity.CENTER);
                        product_buy_tv2.setOnClickListener(null);
                        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
                    } else {
                        product_buy_tv2.setVisibility(View.GONE);
                        product_buy_tv.setVisibility(View.VISIBLE);
                        product_buy_tv.setGravity(Gravity.CENTER);
                        product_buy_tv.setEnabled(false);
                        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
                    }
                }
            } else if (level == 6) {// 可以加入购物车
                choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_add_cart));
                choose_goods_to_car.setEnabled(true);
            }
        } else {
            setCannotBuyAndToCart();
        }
    }


    private Drawable collect_drawable;

    /**
     * 设置显示是否收藏
     */
    private void setFlollow(int isFollow) {
        // Only 0 means not collected. Any other value shows the selected icon.
        if (isFollow == 0) {
            collect_drawable = getResources().getDrawable(R.mipmap.tab_icon_shoucang_normal2);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has zero size.
            collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());
            show_goods_collect_ll.setCompoundDrawables(null, collect_drawable, null, null);
        }else{
            collect_drawable = getResources().getDrawable(R.mipmap.tab_icon_shoucang_selected2);
            collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());
            show_goods_collect_ll.setCompoundDrawables(null, collect_drawable, null, null);
        }

    }

    private TextView show_goods_send_to, show_goods_freight;

    /*
     * 设置运费
     */
    public void setFreight(String freight) {
        // freight must be a numeric string. null or text throws from parseFloat. An exact zero
        // shows the "no freight" text instead of a price.
        if (Float.parseFloat(freight) == 0) {
            String _freight = getResources().getString(R.string.car_send_money_no);
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + _freight);
        } else {
            CharSequence _freight = rmb + freight;
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + _freight);
        }
    }

    private void showBuyPopWin() {
        // Data is filled in before the window is shown. buyView and its child views must already
        // exist from initBuyPopWinView.
        initBuyPopWinData();

        // The popup is created once and reused on later openings.
        if (buyPW == null) {
            buyPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(buyView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        buyPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);// 显示在底部
    }

    private TextView add_goods_to_car;
    private TextView direct_buy_goods;
    private TextView choose_goods_to_car;
    private TextView choose_goods_to_buy;
    private TextView show_goods_collect_ll;
    private TextView adress_stock_tv;
    private TextView adress_stock_tv2;
    private TextView product_buy_tv;
    private TextView product_buy_tv2;
    // 商品已经售完
    private LinearLayout product_buy_ll;
    private LinearLayout show_goods_buy_pw_income_price_ll;
    // 成为该商品推广员可获得****元
    private TextView show_goods_buy_pw_income_price_tv;
    // 商家承诺，系统会为您结算到账户，请注意查收
    private TextView show_goods_buy_pw_income_tips_tv;

    private TextView input;// 数量

    private void initBuyPopWinView() {
        buyView = LayoutInflater.from(this).inflate(R.layout.shoppinglist_pop, null);

        // 商品头像
        icon_image = (ImageView) buyView.findViewById(R.id.iview_head_icon2);
        // 关闭
        ImageView icon_close = buyView.findViewById(R.id.icon_close);
        RelativeLayout add_iview = (RelativeLayout) buyView.findViewById(R.id.add_iview);
        RelativeLayout minus_iview = (RelativeLayout) buyView.findViewById(R.id.minus_iview);
        show_goods_buy_pw_income_price_tv = (TextView) buyView.findViewById(R.id.show_goods_buy_pw_income_price_tv);
        show_goods_buy_pw_income_tips_tv = (TextView) buyView.findViewById(R.id.show_goods_buy_pw_income_tips_tv);

        show_goods_buy_pw_income_price_ll = (LinearLayout) buyView.findViewById(R.id.show_goods_buy_pw_income_price_ll);
        name_sp_count = buyView.findViewById(R.id.name_sp_count);
        // 商品名称
        name_info = buyView.findViewById(R.id.name_sp_deatil);
        // 商品名称
        name_info2 = buyView.findViewById(R.id.name_sp_deatil2);
        // 价格
        money_info = buyView.findViewById(R.id.pay_for_money);
        add_goods_to_car = (TextView) buyView.findViewById(R.id.add_goods_to_car);
        direct_buy_goods = (TextView) buyView.findViewById(R.id.direct_buy_goods);
        input = (TextView) buyView.findViewById(R.id.number_sl);
        input.setText("1");
        input.setOnClickListener(this);

        tv_namesp1 = buyView.findViewById(R.id.tv_namesp1);

        // 关闭弹窗
        icon_close.setOnClickListener(v -> {
            // buyPW is created in showBuyPopWin, and this button can only be tapped once that
            // window is showing.
            buyPW.dissmiss();
        });
        // 加
        add_iview.setOnClickListener(this);
        // 减
        minus_iview.setOnClickListener(this);
        // 加入购物车
        add_goods_to_car.setOnClickListener(this);
        // 直接购买
        direct_buy_goods.setOnClickListener(this);
    }


    private void initBuyPopWinData() {
        // On the first opening only the quantity defaults to 1, and number must be non-null here.
        // Later openings restore the last price and quantity into the views.
        if (first_time == 0) {
            if (number.equals("")) {
                number = "1";
            }
            first_time = 1;

        } else {
            money_info.setText(curPrice);
            input.setText(number);
        }


        // isnow_not picks exactly one action button: 0 shows add-to-cart, anything else shows
        // direct buy.
        if (isnow_not == 0) {
            add_goods_to_car.setVisibility(View.VISIBLE);
            direct_buy_goods.setVisibility(View.GONE);

        } else {
            add_goods_to_car.setVisibility(View.GONE);
            direct_buy_goods.setVisibility(View.VISIBLE);
        }

        // The label is set only for delivery_type "0"; other types keep the layout's text.
        if (delivery_type.equals("0")) {
            tv_namesp1.setText(getResources().getString(R.string.buy_sls));
        }

        // SetCount runs after the views are restored, so its total replaces the curPrice text set
        // above.
        SetCount();
        if (MyStringUtils.isNotEmpty(imgSuorce)) {
            Glide.with(mContext).load(imgSuorce)
                    .apply(requestOptions)
                    .into(icon_image);
        }
        if (MyStringUtils.isNotEmpty(fullname)) {
            // Names over 10 characters are split: a 14-character name shows 10 on the first line
            // and 4 on the second.
            if (fullname.length() > 10) {
                name_info.setText(fullname.substring(0, 10)); //显示商品名称 超过10字时分两行显示
                name_info2.setText(fullname.substring(10));
            } else {
                name_info.setText(fullname); //显示商品名称
            }
        }

    }

    private TextView tv_namesp1;

    private void showShareMissionDialog(String strAdd) {
        partnerBuilder = new AlertDialog.Builder(this, R.style.cycleDialog); //先得到构造器
        View layout = LayoutInflater.from(this).inflate(R.layout.show_share_mission_dialog, null);
        layout.findViewById(R.id.show_partner_dialog_tv).setOnClickListener(v -> {
            partnerDialog.dismiss();
        });
        TextView tv = layout.findViewById(R.id.show_partner_dialog_num);
        String strVal = getResources().getString(R.string.check_in30).replace("{0}", strAdd);
        SpannableString spanner = new SpannableString(strVal);
        // The red span covers characters 0 to 3 of the formatted text. A string shorter than 3
        // characters would throw IndexOutOfBoundsException.
        spanner.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanner);
        partnerBuilder.setView(layout); //设置对话框布局
        // A new dialog is built on every call. The close button dismisses whichever dialog
        // partnerDialog holds when it is tapped.
        partnerDialog = partnerBuilder.show();
    }

}
