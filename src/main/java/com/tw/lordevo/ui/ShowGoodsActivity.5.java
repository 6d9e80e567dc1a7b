package com.tw.lordevo.ui;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.GoodsDetailSharePicRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsNewCouponRvAdapter;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private Context mContext;

    private String rmb;
    // 商品名
    private String fullname = "";
    // 图片地址
    private String imgSuorce = "";
    // 商品金额
    private String curPrice = "0";

    private int isdav;
    private int isafersale;

    // 可用优惠券列表信息
    private List<CouponBean> couponBeanList = new ArrayList<>();
    // 当前用户已保存优惠券列表信息(合并同类)
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();

    private MemberCouponBean memberCouponBeanTwo;
    private MemberCouponBean memberCouponBeanThree;

    private LinearLayout show_goods_discount_price_ll;
    private TextView show_goods_price_orig_tv;
    private TextView show_goods_coups_tv1;
    private TextView show_goods_coups_tv2;
    private TextView show_goods_coups_tv3;
    private TextView tv_use_tips;

    // =======================选品优惠券弹框===========================
    private CustomPopWindow disCouponsPW;
    private View disCouponsPWView;
    private TextView tv_top_tips;
    private TextView tv_all_select;
    private ConstraintLayout pop_new_coupon_cl;
    private RecyclerView pop_new_coupon_rl;
    private ShowGoodsNewCouponRvAdapter newCouponRvAdapter;

    // 当前选择优惠券总价
    private String discount_price = "0";
    // 优惠券下单-二维信息
    private List<MemberCouponBean> tempMemberCouponBeanList = new ArrayList<>();
    // 优惠券下单-选中优惠券id
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();
    // 券后价(由商品金额减去优惠券总价)
    private String buy_price = "0";



    // 分享二维码
    private CustomPopWindow sharePopWindow;
    private View shareView;
    private Bitmap shareBitmap;
    private RequestOptions requestOptions;

    private String accessToken;
    private String page;
    private String scene;

    // ===================分享海报信息======================
    private String recommendType;
    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    private String share_url;
    private String shareOldPrice;
    private String shareActivePrice;


    // 品牌类型
    private int brand;
    private int is_common;
    private int is_parters;

    private TWDataInfo sharePicInfo;

    private void initPlayCard(View shareView) {
        FrameLayout frame_share_button = shareView.findViewById(R.id.frame_share_button);

        //分享图片
        Glide.with(ShowGoodsActivity.this).asBitmap()
                .load(imgSuorce)
                .apply(ImageLoaderConfig.requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                    }
                });

        TextView tvOldPrice = shareView.findViewById(R.id.tvOldPrice);
        // setFlags replaces every paint flag, so anti-aliasing is passed again alongside the
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 商品图片
        ImageView share_pic_image = shareView.findViewById(R.id.share_pic_image);
        //品牌图片
        ImageView share_pic_brand = shareView.findViewById(R.id.share_pic_brand);
        //二维码
        ImageView vx_share_pic_qrcode = shareView.findViewById(R.id.iv_wx_share_pic_qrCode);
        //商品名称
        TextView share_pic_name = shareView.findViewById(R.id.share_pic_name);

        // 商品价格
        TextView share_pic_price = shareView.findViewById(R.id.share_pic_price);
        final LinearLayout share_pic_ll = (LinearLayout) shareView.findViewById(R.id.share_pic_ll);

        TextView tv_recommend_type = shareView.findViewById(R.id.tv_recommend_type);

        TextView tvPriceTxt = shareView.findViewById(R.id.tvPriceTxt);

        // 推荐类型
        tv_recommend_type.setText(recommendType);

        // 分享小程序码配置的页面和scene
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene)) {
            WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(accessToken, page, scene, new WXMiniProgramUtils.QRCodeCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    frame_share_button.setVisibility(View.VISIBLE);
                    vx_share_pic_qrcode.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Response response) {

                }
            });
        }

        // The drawing cache must be on before any share button runs. Friend, moments and save all
        // pass share_pic_ll.getDrawingCache() as the poster image.
        share_pic_ll.setDrawingCacheEnabled(true);

        //朋友
        shareView.findViewById(R.id.llShareWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share counter is incremented before the picture is handed to the share call.
                TWBiz.is_hy_share = TWBiz.is_hy_share + 1;
                ShareUtils.getInstance().sharePictureToWX(share_pic_ll.getDrawingCache());
                closeSharePopWindow();
            }
        });
        //朋友圈
        shareView.findViewById(R.id.llShareWxFriend).setOnClickListener(v -> {
            TWBiz.is_wc_share = TWBiz.is_wc_share + 1;
            ShareUtils.getInstance().sharePictureToWXPYQ(share_pic_ll.getDrawingCache());
            closeSharePopWindow();
        });
        //保存
        shareView.findViewById(R.id.llShareSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before saving. The cache bitmap is read from share_pic_ll,
                // which this code does not detach.
                closeSharePopWindow();
                ImageUtils.save2Album(share_pic_ll.getDrawingCache(), "sampleshop", Bitmap.CompressFormat.JPEG);
                MyToastUtils.showToastView("已保存至本地相册");
            }
        });
        //小程序
        shareView.findViewById(R.id.llShareWxSmall).setOnClickListener(v -> {
            // If the cover has not loaded yet, nothing is shared, but the window still closes.
            if (shareBitmap != null) {
                ShareUtils.getInstance().shareWXMiniProgramToWX(ShowGoodsActivity.this,
                        shareBitmap, fullname, "", share_url, page, scene);
            }
            closeSharePopWindow();
        });
        //链接
        shareView.findViewById(R.id.llayout_share_picture_link).setOnClickListener(v -> {
            // The link is shared only when the goods info has a non-empty H5 URL. The window
            // closes either way.
            if (curBasicGoodsInfoBean != null && MyStringUtils.isNotEmpty(curBasicGoodsInfoBean.getH5_url())) {
                ShareUtils.getInstance().shareLinkToWX(this,
                        imgSuorce, fullname, "示例品牌（sampleshop）家电产品百科，点击查询更多详情哦。",
                        curBasicGoodsInfoBean.getH5_url(), 0);
            }
            closeSharePopWindow();
        });
        //关闭分享
        frame_share_button.findViewById(R.id.share_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePopWindow();
            }
        });

        // 品牌logo
        switch (brand) {
            case 1:
                Glide.with(mContext).load(R.mipmap.brand_logo2).apply(requestOptions).into(share_pic_brand);
                break;
            case 2:
                Glide.with(mContext).load(R.drawable.brand_logo1).apply(requestOptions).into(share_pic_brand);
                break;
            case 3:
                Glide.with(mContext).load(R.drawable.brand_logo3).apply(requestOptions).into(share_pic_brand);
                break;
            case 4:
                Glide.with(mContext).load(R.drawable.brand_logo4).apply(requestOptions).into(share_pic_brand);
                break;
            default:
                break;
        }

        share_pic_name.setText(fullname);
        tvPriceTxt.setText("零售价：");
        // A null or zero old price leaves both price texts as they were before this call.
        if (MyMathUtils.isNotNullOrZero(shareOldPrice)) {
            share_pic_price.setText(shareOldPrice);
            tvOldPrice.setText("¥" + shareOldPrice);
        }
        // The active price replaces the retail price only when the old price is larger at 2
        // decimal places. The label reads "大V价" when TWBiz.Isdav is 1 and "活动价" otherwise.
        if (MyMathUtils.bigCompareTo(shareOldPrice, shareActivePrice, 2) > 0) {
            if (TWBiz.Isdav == 1) {
                tvPriceTxt.setText("大V价：");
            } else {
                tvPriceTxt.setText("活动价：");
            }

            tvOldPrice.setVisibility(View.VISIBLE);
            share_pic_price.setText(shareActivePrice);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }


        TextView share_pic_reason_tv = shareView.findViewById(R.id.share_pic_reason_tv);
        RecyclerView share_pic_reason_rv = shareView.findViewById(R.id.share_pic_reason_rv);
        share_pic_reason_rv.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsDetailSharePicRvAdapter sharePicRvAdapter = new GoodsDetailSharePicRvAdapter(mContext);
        share_pic_reason_rv.setAdapter(sharePicRvAdapter);
        ImageView share_pic_avatar = shareView.findViewById(R.id.share_pic_avatar);
        TextView tv_share_pic_member = shareView.findViewById(R.id.tv_share_pic_member);
        if (sharePicInfo != null) {
            share_pic_reason_tv.setText(sharePicInfo.getString("top_maidian"));

            String share_member = sharePicInfo.getString("share_member");
            String regex = "^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$";
            //判断手机号脱敏
            if (share_member.length() == 11 && share_member.matches(regex)) {
                StringBuffer phoneNumber = new StringBuffer(share_member);
                phoneNumber.replace(3, 8, "*****");
                share_member = phoneNumber.toString();
            }
            tv_share_pic_member.setText(share_member);

            Glide.with(mContext).load(sharePicInfo.getString("image_name")).apply(requestOptions).into(share_pic_avatar);

            // maidian_list is applied only when present. Otherwise the reason list stays empty.
            List<TWDataInfo> infoList = (List<TWDataInfo>) sharePicInfo.get("maidian_list");
            if (infoList != null) {
                sharePicRvAdapter.setNewData(infoList);
            }
        }

        Glide.with(mContext).load(imgSuorce).apply(requestOptions).into(share_pic_image);
    }

    private void closeSharePopWindow() {
        if (sharePopWindow != null) {
            // dissmiss is the popup library's own method name.
            sharePopWindow.dissmiss();
            sharePopWindow = null;
        }
    }

    /**
     * closeSharePopWindow nulls the window, so every showing after a close inflates a new share
     * view and binds it again.
     */
    private void showSharePicture() {
        if (sharePopWindow == null) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            shareView = inflater.inflate(R.layout.diaog_product_details_share, null);
            initPlayCard(shareView);
            sharePopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                    .setView(shareView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }

        if (shareView != null) {
            initPlayCard(shareView);
        }

        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    private void showDisCouponsPopWin() {
        initDisCouponsPopWin();
    }

    private void initDisCouponsPopWinView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        disCouponsPWView = inflater.inflate(R.layout.show_goods_coup_list_view, null);
        tv_top_tips = disCouponsPWView.findViewById(R.id.tv_top_tips);
        tv_all_select = disCouponsPWView.findViewById(R.id.tv_all_select);

        pop_new_coupon_cl = disCouponsPWView.findViewById(R.id.pop_new_coupon_cl);
        if (couponBeanList != null && couponBeanList.size() > 0) {
            pop_new_coupon_cl.setVisibility(View.VISIBLE);
            pop_new_coupon_rl = disCouponsPWView.findViewById(R.id.pop_new_coupon_rl);
            pop_new_coupon_rl.setLayoutManager(new LinearLayoutManager(mContext));
            newCouponRvAdapter = new ShowGoodsNewCouponRvAdapter(mContext, handler);
            pop_new_coupon_rl.setAdapter(newCouponRvAdapter);
            newCouponRvAdapter.setNewData(couponBeanList);

        } else {
            pop_new_coupon_cl.setVisibility(View.GONE);
        }

        // Closing applies the selection exactly like the submit button. chooseCoupon updates
        // discount_price and buy_price before the price refresh, and the popup is dismissed last.
        disCouponsPWView.findViewById(R.id.im_close).setOnClickListener(v -> {

            chooseCoupon();

            getPirceInfo(false);

            disCouponsPW.dissmiss();
        });

        disCouponsPWView.findViewById(R.id.tv_sumber_coups).setOnClickListener(v -> {
            chooseCoupon();

            getPirceInfo(false);

            disCouponsPW.dissmiss();
        });
    }

    /**
     * initDisCouponsPopWinView must run before the first call. The window captures
     * disCouponsPWView once at creation and is reused after that.
     */
    private void initDisCouponsPopWin() {
        if (disCouponsPW == null) {
            disCouponsPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                    .setView(disCouponsPWView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }

        disCouponsPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilds the selection from scratch, so the lists and total never keep coupons unchecked
     * since the last call. Every discount_price must parse as a decimal. For example, chosen
     * coupons of "5" and "10.5" give discount_price "15.5".
     */
    private void getSelectedCoupon() {
        // 清空之前数据
        tempMemberCouponBeanList.clear();
        tempMemberCouponIds.clear();
        discount_price = "0";

        // 初始状态下优惠券总价
        BigDecimal bigDecimal = new BigDecimal(0);

        for (int m = 0; m < couponAddBeanList.size(); m++) {
            // 优惠券
            CouponAddBean couponAddBean = couponAddBeanList.get(m);
            if (couponAddBean.getCouponBeanList() != null && couponAddBean.getCouponBeanList().size() > 0) {
                for (MemberCouponBean memberCouponBean : couponAddBean.getCouponBeanList()) {
                    if (memberCouponBean.getChoose() == 1) {
                        tempMemberCouponBeanList.add(memberCouponBean);
                        // 将选中的优惠券信息保存
                        TWDataInfo twDataInfo = new TWDataInfo();
                        twDataInfo.put("id", memberCouponBean.getId());
                        tempMemberCouponIds.add(twDataInfo);

                        bigDecimal = bigDecimal.add(new BigDecimal(memberCouponBean.getDiscount_price()));
                    }
                }
            }
        }

        discount_price = bigDecimal.toString();
    }

    // 优惠券总价(实时变化)
    private String allDiscount() {
        //初始默认值
        String discountPrice = "0";
        // 优惠券为空？
        if (TWTempUtil.isNullOrZero(discount_price)) {
            discountPrice = getSelectedNewerCouponsPrice();
        } else {
            discountPrice = TWTempUtil.plusStringNum(discount_price, getSelectedNewerCouponsPrice());
        }
        return MyMathUtils.subZero(discountPrice);
    }

    private void showAllDiscount() {

        // The count shown is the number of chosen coupon ids, plus getNewerCoupons() when the
        // newer coupon is selected.
        if (tempMemberCouponIds.size() > 0) {
            // 优惠券选中状态信息
            if (isSelectNewerCoupons()) {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "" + (tempMemberCouponIds.size() + +getNewerCoupons())));
            } else {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "" + tempMemberCouponIds.size()));
            }

            tv_all_select.setText(rmb + MyMathUtils.subZero(allDiscount()));
        } else {
            // With no regular coupon chosen, a selected newer coupon counts as exactly one.
            if (isSelectNewerCoupons()) {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "1"));
                tv_all_select.setText(rmb + MyMathUtils.subZero(allDiscount()));
            } else {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "0"));
                tv_all_select.setText(rmb + 0);
            }
        }
    }

    /**
     * When neither the selected check nor the unselected check holds, the coupon views are left
     * untouched.
     */
    private void chooseNewerCoupon() {
        // 新人券选中？
        if (isSelectNewerCoupons()) {
            // 按钮显示
            tv_use_tips.setVisibility(View.VISIBLE);

            show_goods_coups_tv1.setText(getSelectedNewerCouponsPrice() + "元");
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info34));


        } else if (noSelectNewerCoupons()) {
            String show_goods_no_use_coups_tips = getResources().getString(R.string.goods_info33);
            // 按钮隐藏
            tv_use_tips.setVisibility(View.GONE);
            show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", getNewerCouponsPrice()));
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
        }
    }

    private void chooseCoupon() {
        // 获取优惠券下单信息
        getSelectedCoupon();
        String show_goods_no_use_coups_tips = getResources().getString(R.string.goods_info33);
        // With no coupon groups this returns before setAfterCounponPrice, so buy_price keeps its
        // previous value.
        if (couponAddBeanList.size() == 0) {
            return;
        } else if (couponAddBeanList.size() == tempMemberCouponBeanList.size()) {// 说明全部选中
            // 优惠券优先展示
            if (noSelectNewerCoupons()) {        // 选中活动劵未选中新人劵
                // The amount text is updated only for a positive total, so a zero total keeps the
                // previous text.
                if (new BigDecimal(allDiscount()).compareTo(BigDecimal.ZERO) > 0) {
                    show_goods_coups_tv1.setText(allDiscount() + "元");
                }
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", getNewerCouponsPrice()));
                show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
            } else {        // 活动劵与新人劵都选中
                show_goods_coups_tv1.setText(allDiscount() + "元");
                show_goods_coups_tv2.setText("");
                show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info34));
            }

        } else {        // 没有全部选中
            String couPrice = "0";
            // For a single group, the unused amount comes from memberCouponBeanTwo, falling back
            // to memberCouponBeanThree.
            if (couponAddBeanList.size() == 1) {
                if (memberCouponBeanTwo != null) {
                    couPrice = memberCouponBeanTwo.getDiscount_price();
                } else if (memberCouponBeanThree != null) {
                    couPrice = memberCouponBeanThree.getDiscount_price();
                }

            } else if (couponAddBeanList.size() == 2) {

                // For two groups with nothing chosen, the unused amount is the sum of both
                // coupons.
                if (tempMemberCouponBeanList.size() == 0
                        && memberCouponBeanTwo != null
                        && memberCouponBeanThree != null) {

                    couPrice = TWTempUtil.plusStringNum(memberCouponBeanTwo.getDiscount_price(),
                            memberCouponBeanThree.getDiscount_price());
                } else {
                    for (CouponAddBean couponAddBean : couponAddBeanList) {
                        // 优惠券为空？
                        if (couponAddBean.getCouponBeanList() != null && couponAddBean.getCouponBeanList().size() > 0) {
                            // 优惠券信息
                            for (MemberCouponBean memberCouponBean : couponAddBean.getCouponBeanList()) {
                                // 优惠券选中？
                                if (memberCouponBean.getChoose() == 1) {
                                    // Once one coupon is chosen, the hint offers the other type:
                                    // choosing type 2 suggests the Three amount, and choosing type
                                    // 3 suggests the Two amount.
                                    if (memberCouponBean.getCoupon_type() == 2) {
                                        if (memberCouponBeanThree != null) {
                                            couPrice = memberCouponBeanThree.getDiscount_price();
                                        }
                                    }
                                    if (memberCouponBean.getCoupon_type() == 3) {
                                        if (memberCouponBeanTwo != null) {
                                            couPrice = memberCouponBeanTwo.getDiscount_price();
                                        }
                                    }
                                    // This stops at the first chosen coupon in each group. Later
                                    // groups can still overwrite couPrice.
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            show_goods_coups_tv1.setText(allDiscount() + "元");
            // When the newer coupon is not selected, its amount is added to the unused amount in
            // the hint.
            if (noSelectNewerCoupons()) {
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", MyMathUtils.subZero(TWTempUtil.plusStringNum(couPrice, getSelectedNewerCouponsPrice()))));

            } else {
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", MyMathUtils.subZero(couPrice)));
            }
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
        }

        //金额重新计算
        setAfterCounponPrice(discount_price);
    }

    /**
     * The parameter shadows the field of the same name. For example, curPrice "100" minus discount
     * "15.5" minus newer "10" gives buy_price "74.5".
     */
    private void setAfterCounponPrice(String discount_price) {
        // Common, partner and big-V goods update the visible after-coupon price. The after-sale
        // branch below sets only buy_price.
        if (is_common == 1 || is_parters == 1 || isdav == 1) {
            // 是否已显示券前价格？
            if (show_goods_discount_price_ll.getVisibility() == View.VISIBLE) {
                // 优惠券后实付金额
                String actullyPay = TWTempUtil.minusStringNum(curPrice, discount_price);
                // The newer coupon amount is subtracted only when coupons are available for this
                // goods.
                if (couponBeanList != null && couponBeanList.size() > 0) {
                    // 减去选中的新人券
                    actullyPay = TWTempUtil.minusStringNum(actullyPay, getSelectedNewerCouponsPrice());
                }
                // A null or zero result hides the discount row and sets buy_price to "0". Later
                // calls then skip this branch until the row is shown again.
                if (!TWTempUtil.isNullOrZero(actullyPay)) {
                    show_goods_price_orig_tv.setText(actullyPay);
                    buy_price = actullyPay;
                } else {
                    show_goods_discount_price_ll.setVisibility(View.GONE);
                    buy_price = "0";
                }
            }
        } else if (isafersale == 1) {

            String actullyPayPrice = TWTempUtil.minusStringNum(curPrice, discount_price);
            if (couponBeanList != null && couponBeanList.size() > 0) {
                actullyPayPrice = TWTempUtil.minusStringNum(actullyPayPrice, getSelectedNewerCouponsPrice());
            }

            if (!TWTempUtil.isNullOrZero(actullyPayPrice)) {
                buy_price = actullyPayPrice;
            } else {
                buy_price = "0";
            }
        }
    }

}
