package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.core.widget.NestedScrollView;
import cn.jzvd.JzvdStd;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.GoodsPriceBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen. It implements TWDataThread.IDataProcess for the share request and
 * View.OnClickListener for its own clicks.
 */
public class ShowGoodsActivity extends BaseActivity
        implements TWDataThread.IDataProcess, View.OnClickListener {

    //region ==========================       全局        ==========================
    private Context mContext; // 全局context
    private RequestOptions requestOptions;
    private String productid;
    private String share_id;// 上一个页面传递过来的值 为空则是本人

    private TWDataInfo shareInfo;

    //region ==========================  view & dialog  ==========================
    private Dialog share_dialog;
    private AlertDialog.Builder share_builder;

    private Dialog special_offer_dialog;
    private AlertDialog.Builder special_offer_buider;

    private AppBarLayout appBarLayout;
    private NestedScrollView show_goods_nsv;
    //endregion
    //endregion ==========================================================


    //region ==========================      数据      ==========================
    private String fullname = "";
    private String imgSuorce = "";
    private String curPrice = "0";
    private String org_price = "0";
    private int group_buy = 0;// 拼团
    private String rmb;
    private int active_type;
    private int is_parters;
    private int is_sell_well;
    private int isdav;
    private int isqunzhu;
    private int issalesman;
    private int self_support;
    private String shareActivePrice;
    private String shareOldPrice;
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private String discount_price = "0";
    private List<MemberCouponBean> tempMemberCouponBeanList = new ArrayList<>();
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();
    private String active_price = "0";
    private String haoyou_revenue_price = "0";
    //endregion ==========================================================

    //region ==========================        UI      ==========================
    //region ==========================       商品        ==========================
    private TextView tvVideoTopTime;
    private RelativeLayout rlVideoTop;
    private VideoView videoViewTop;

    private int is_old_for_new;
    private int is_add_value;
    //endregion ==========================================================
    //endregion ==========================================================

    private void showShare() {
        share_builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_dialog, null);

        share_builder.setView(view);
        share_dialog = share_builder.show();


        LinearLayout product_discount_ll1 = (LinearLayout) view.findViewById(R.id.product_discount_ll1);
        LinearLayout product_discount_ll2 = (LinearLayout) view.findViewById(R.id.product_discount_ll2);
        LinearLayout product_discount_ll3 = (LinearLayout) view.findViewById(R.id.product_discount_ll3);

        TextView product_discount_tv1 = (TextView) view.findViewById(R.id.product_discount_tv1);
        TextView product_discount_tv2 = (TextView) view.findViewById(R.id.product_discount_tv2);
        TextView product_discount_tv2t = (TextView) view.findViewById(R.id.product_discount_tv2t);
        TextView product_discount_tv3 = (TextView) view.findViewById(R.id.product_discount_tv3);
        TextView product_discount_tv3t = (TextView) view.findViewById(R.id.product_discount_tv3t);
        ImageView product_content_iv = (ImageView) view.findViewById(R.id.product_content_iv);
        TextView product_content_tv1 = (TextView) view.findViewById(R.id.product_content_tv1);
        TextView product_content_tv2 = (TextView) view.findViewById(R.id.product_content_tv2);
        TextView show_goods_share_tip_tv1 = (TextView) view.findViewById(R.id.show_goods_share_tip_tv1);
        TextView show_goods_share_tip_tv2 = (TextView) view.findViewById(R.id.show_goods_share_tip_tv2);

        if (MyStringUtils.isNotEmpty(imgSuorce)) {
            Glide.with(mContext).load(imgSuorce).apply(requestOptions).into(product_content_iv);
        }
        product_content_tv1.setText(fullname);
        product_content_tv2.setText(rmb + curPrice);

        // shareOldPrice starts as curPrice. Only the 群主 branch changes it.
        shareOldPrice = curPrice;

        float price1 = 0;
        float price2 = 0;

        // This first shareInfo is a default. The confirm button rebuilds it.
        shareInfo = null;
        shareInfo = new TWDataInfo();
        shareInfo.put("pro_id", productid);
        shareInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
        shareInfo.put("price", curPrice);

        // 好友返、分享赚提示
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && isdav == 0 && TWBiz.iskol == 0 && is_old_for_new == 0) {
            // The tips appear only when estimated_revenue is non-zero and isdav, TWBiz.iskol and
            // is_old_for_new are all 0. estimated_revenue must already be set by one of the
            // sendNetData methods. When self_support is 1, the layout's own tip text is kept.
            if (self_support != 1) {
                show_goods_share_tip_tv1.setText("[好友返]确认收货七天后，将自动转为可提收益哟");
                show_goods_share_tip_tv2.setText("[分享赚]确认收货七天后，将自动转为可提收益哟");
            }

            show_goods_share_tip_tv1.setVisibility(View.VISIBLE);
            show_goods_share_tip_tv2.setVisibility(View.VISIBLE);
        }

        if (tempMemberCouponBeanList.size() > 0) {
            for (MemberCouponBean memberCouponBean : tempMemberCouponBeanList) {
                int type = memberCouponBean.getCoupon_type();

                // 优惠券类型 2
                if (type == 2) {
                    // If several coupons share a type, the last one wins for price1 and for the
                    // text. shareActivePrice ends up as the last type 2 or 3 coupon in list order.
                    String discount_price = memberCouponBean.getDiscount_price();
                    price1 = Float.parseFloat(discount_price);
                    product_discount_ll1.setVisibility(View.VISIBLE);
                    product_discount_tv1.setText(rmb + discount_price);
                    shareActivePrice = discount_price;
                }

                // 优惠券类型 3
                if (type == 3) {
                    String discount_price = memberCouponBean.getDiscount_price();
                    price2 = Float.parseFloat(discount_price);
                    product_discount_ll2.setVisibility(View.VISIBLE);
                    product_discount_tv2.setText(rmb + discount_price);
                    product_discount_tv2t.setText(getResources().getString(R.string.text_s_13));
                    if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                        product_discount_tv2t.setText(mContext.getString(R.string.after_service28));
                    }
                    shareActivePrice = discount_price;
                }
            }
        }

        // 活动价
        if (active_type > 0) {
            product_discount_ll1.setVisibility(View.GONE);
            product_discount_ll2.setVisibility(View.GONE);
            product_discount_ll3.setVisibility(View.VISIBLE);
            product_discount_tv3t.setText(getResources().getString(R.string.text_s_16));
            product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(active_price));
            shareActivePrice = active_price;
        }
        else {

            // parseFloat throws NumberFormatException on a non-numeric price. curPrice starts as
            // "0" so it can be parsed before data arrives.
            float price = Float.parseFloat(curPrice);

            // 当前价格减去优惠券面额
            float discount = price - price1 - price2;
            // The shown price is curPrice minus both coupon values. For example, 99 with a type 2
            // coupon of 10 and a type 3 coupon of 5 gives 84. If the result is 0 or below, row 3
            // stays hidden and shareActivePrice keeps the last coupon value.
            if (discount > 0) {
                product_discount_ll3.setVisibility(View.VISIBLE);
                if (issalesman == 1) {
                    product_discount_tv3t.setText(getResources().getString(R.string.text_s_12));
                    product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(discount + ""));
                } else {
                    product_discount_tv3t.setText(getResources().getString(R.string.text_s_11));
                    product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(discount + ""));
                }

                shareActivePrice = TWTempUtil.getStringNumDelete0(discount + "");
            }

            // This runs after the discount block and overrides it. Row 3 is hidden again,
            // org_price becomes the old price and curPrice becomes the share price.
            if (isqunzhu == 1) {
                LinearLayout product_content_ll = (LinearLayout) view.findViewById(R.id.product_content_ll);
                TextView product_content_tv3 = (TextView) view.findViewById(R.id.product_content_tv3);

                product_content_tv3.setText(rmb + curPrice);
                product_content_ll.setVisibility(View.VISIBLE);
                product_discount_ll3.setVisibility(View.GONE);
                product_content_tv2.setText(rmb + org_price);

                shareOldPrice = org_price;
                shareActivePrice = curPrice;
            }

            // 群主或合伙人 展示好友返金额
            if ((isqunzhu == 1 || is_parters == 1) && !TWTempUtil.isNullOrZero(haoyou_revenue_price)) {
                // haoyou_revenue_price is set by sendNetData2 or sendNetData3. Until one of them
                // stores a non-zero value, this row stays hidden.
                LinearLayout product_discount_ll4 = (LinearLayout) view.findViewById(R.id.product_discount_ll4);
                TextView product_discount_tv4 = (TextView) view.findViewById(R.id.product_discount_tv4);

                product_discount_ll4.setVisibility(View.VISIBLE);
                product_discount_tv4.setText(rmb + TWTempUtil.getStringNumDelete0(haoyou_revenue_price));
            }
        }

        ((TextView) view.findViewById(R.id.product_dialog_tv1))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share_dialog.dismiss();
                    }
                });

        ((TextView) view.findViewById(R.id.product_dialog_tv2))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shareInfo is rebuilt here from scratch, replacing the one built when the
                        // dialog opened. The price follows active_type: active_price for an
                        // activity, curPrice otherwise.
                        shareInfo = null;
                        shareInfo = new TWDataInfo();
                        shareInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                        shareInfo.put("pro_id", productid);

                        if (active_type > 0) {
                            shareInfo.put("price", active_price);
                        } else {
                            shareInfo.put("price", curPrice);
                        }

                        // The checks run in order, so an activity takes precedence over 群主, and 群主
                        // takes precedence over 业务员. When active_type is 0, 群主 and 业务员 both 1
                        // gives type 2.
                        if (active_type == 0 && isqunzhu == 0 && issalesman == 0) {
                            // 一般商品
                            shareInfo.put("type", 1);
                        } else if (active_type > 0) {
                            // 活动商品
                            shareInfo.put("type", 3);
                        } else if (isqunzhu == 1) {
                            // 群主
                            shareInfo.put("type", 2);
                        } else if (issalesman == 1) {
                            // 业务员
                            shareInfo.put("type", 4);
                        }

                        // Coupon ids go out only for a non-activity product, and only when their
                        // count does not exceed couponAddBeanList.
                        if (active_type == 0 && tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                            shareInfo.put("member_coupon_ids", tempMemberCouponIds);
                        }
                        // The dialog closes before the request starts.
                        share_dialog.dismiss();

                        // This activity is passed as the TWDataThread.IDataProcess, with request
                        // code 2000.
                        TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 2000);
                    }
                });
    }
    //endregion ==========================================================


    private void sendNetData(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        //预计收益
        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        // Estimated revenue is never shown for a group buy. The row is made visible only when
        // share_id is empty, but its text is always updated.
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && group_buy != 1) {
            if (MyStringUtils.isEmpty(share_id)) {
                this.pf_ll0.setVisibility(View.VISIBLE);
            }
            this.pf_tv0.setText("" + rmb + " " + estimated_revenue);
        }
        //endregion ==========================================================
    }

    private LinearLayout pf_ll0;
    private LinearLayout pf_ll;
    private TextView pf_tv0;
    private TextView pf_tv;
    private LinearLayout pf_ll2;
    private TextView pf_tv2;
    private LinearLayout pf_ll3;
    private TextView pf_tv3;
    private View pf_view;

    //region ==========================   ViewStub    ==========================
    private ViewStub pf_vs;

    private View pf_vs_view;

    private void sendNetData2(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        if (pf_vs.getParent() != null) {
            // After the first inflate, the stub has no parent, so later calls reuse pf_vs_view
            // instead of inflating again.
            pf_vs_view = pf_vs.inflate();
        }

        LinearLayout llPfRoot = pf_vs_view.findViewById(R.id.llPfRoot);

        // The panel shows only on the user's own view (share_id empty) and never for a group buy.
        if (MyStringUtils.isEmpty(share_id)) {
            if (group_buy == 1) {
                llPfRoot.setVisibility(View.GONE);
            } else {
                llPfRoot.setVisibility(View.VISIBLE);
            }
        } else {
            llPfRoot.setVisibility(View.GONE);
        }

        //预计收益
        pf_ll = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll);
        pf_ll2 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll2);
        pf_ll3 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll3);
        pf_tv = (TextView) pf_vs_view.findViewById(R.id.pf_tv);
        pf_tv2 = (TextView) pf_vs_view.findViewById(R.id.pf_tv2);
        pf_tv3 = (TextView) pf_vs_view.findViewById(R.id.pf_tv3);
        pf_view = pf_vs_view.findViewById(R.id.pf_view);

        // A missing estimated revenue becomes "0", which hides the row.
        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(estimated_revenue)) {
            pf_view.setVisibility(View.VISIBLE);
            this.pf_ll.setVisibility(View.VISIBLE);
            this.pf_tv.setText("" + rmb + " " + estimated_revenue);
        } else {
            pf_view.setVisibility(View.GONE);
            this.pf_ll.setVisibility(View.GONE);
        }

        // 分享赚
        String share_revenue = TWTempUtil.nvlString(result.getShare_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(share_revenue)) {
            this.pf_ll2.setVisibility(View.VISIBLE);
            this.pf_tv2.setText("" + rmb + " " + share_revenue);
        } else {
            this.pf_ll2.setVisibility(View.GONE);
        }

        String haoyou_revenue = TWTempUtil.nvlString(result.getHaoyou_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(haoyou_revenue)) {
            this.pf_ll3.setVisibility(View.VISIBLE);
            this.pf_tv3.setText(rmb + " " + haoyou_revenue);

            // A zero value leaves haoyou_revenue_price unchanged, so an earlier non-zero value
            // survives.
            this.haoyou_revenue_price = haoyou_revenue;
        } else {
            this.pf_ll3.setVisibility(View.GONE);
        }
        //endregion ==========================================================
    }

    private void sendNetData3(String self, String share) {
        //region ==========================       商品        ==========================
        if (pf_vs.getParent() != null) {
            pf_vs_view = pf_vs.inflate();
        }

        LinearLayout llPfRoot = pf_vs_view.findViewById(R.id.llPfRoot);
        if (MyStringUtils.isEmpty(share_id)) {
            if (group_buy == 1) {
                llPfRoot.setVisibility(View.GONE);
            } else {
                llPfRoot.setVisibility(View.VISIBLE);
            }
        } else {
            llPfRoot.setVisibility(View.GONE);
        }

        //预计收益
        estimated_revenue = self;
        // pf_ll3 and pf_tv3 are not read here, so the 好友返 row keeps whatever state sendNetData2
        // left.
        pf_ll = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll);
        pf_ll2 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll2);
        pf_tv = (TextView) pf_vs_view.findViewById(R.id.pf_tv);
        pf_tv2 = (TextView) pf_vs_view.findViewById(R.id.pf_tv2);
        pf_view = pf_vs_view.findViewById(R.id.pf_view);

        if (!TWTempUtil.isNullOrZero(self)) {
            this.pf_ll.setVisibility(View.VISIBLE);
            this.pf_tv.setText(rmb + " " + self);

            this.haoyou_revenue_price = self;
            // pf_view is only ever made visible here; this method never hides it.
            this.pf_view.setVisibility(View.VISIBLE);
        } else {
            this.pf_ll.setVisibility(View.GONE);
        }

        if (!TWTempUtil.isNullOrZero(share)) {
            this.pf_ll2.setVisibility(View.VISIBLE);
            this.pf_tv2.setText(rmb + " " + share);

            // When both are non-zero, share overwrites self in haoyou_revenue_price.
            this.haoyou_revenue_price = share;
        } else {
            this.pf_ll2.setVisibility(View.GONE);
        }
        //endregion ==========================================================
    }

    /**
     * @param result
     */
    private void sendNetData4(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        //预计收益
        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        //endregion ==========================================================
    }
    //endregion ==========================================================

    /**
     * 预期收益
     */
    private String estimated_revenue;

    /**
     * 视频
     */
    private JzvdStd videoJzvdStdShow;
    private ImageView ivVideoThumb;
    private LinearLayout llVideoShow;
    private VideoView videoViewShow;
    private TextView tvVideoTimeShow;

    private void setVideoShow(String img, String url) {
        llVideoShow.setVisibility(View.VISIBLE);
        videoJzvdStdShow.setUp(url, "", 0);
        if (MyStringUtils.isNotEmpty(img)) {
            Glide.with(this).load(img).into(ivVideoThumb);
            // The same thumbnail goes to both the static preview and the player's own thumb view.
            Glide.with(this).load(img).into(videoJzvdStdShow.thumbImageView);
        }
        videoViewShow.setVideoPath(url);
        // The duration is only known once the player is prepared, so the time label is filled in
        // there.
        videoViewShow.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                tvVideoTimeShow.setText(MyDateUtils.getVideoFormatTime(videoViewShow.getDuration()));
            }
        });
    }

    private void setVideo(String url) {
        rlVideoTop.setVisibility(View.VISIBLE);

        videoViewTop.setVideoPath(url);
        // The top video's length label is also filled only after preparation.
        videoViewTop.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                tvVideoTopTime.setText(MyDateUtils.getVideoFormatTime(videoViewTop.getDuration()));
            }
        });
    }

    /**
     * Both dialog methods share special_offer_dialog. The buttons dismiss whichever dialog was
     * shown last.
     */
    void showSpecialOfferDialog() {
        special_offer_buider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.product_special_dialog, null);

        TextView product_eye_tv1 = (TextView) dialogView1.findViewById(R.id.pdd_yes);
        TextView product_eye_tv2 = (TextView) dialogView1.findViewById(R.id.pdd_no);

        product_eye_tv1.setOnClickListener(v -> special_offer_dialog.dismiss());
        product_eye_tv2.setOnClickListener(v -> special_offer_dialog.dismiss());

        special_offer_buider.setView(dialogView1);
        special_offer_dialog = special_offer_buider.show();
    }

    /**
     * This reuses the special-offer builder and dialog fields, so it replaces their previous
     * values.
     */
    void showSamplePlateDialog() {
        special_offer_buider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.product_detail_dialog, null);

        ((TextView) dialogView1.findViewById(R.id.pdd_yes)).setOnClickListener(v -> special_offer_dialog.dismiss());

        special_offer_buider.setView(dialogView1);
        special_offer_dialog = special_offer_buider.show();
    }

    /**
     * 切换商品导航
     */
    private final TextView[] goods_detail_nav_tv;
    private final ImageView[] goods_detail_nav_iv;
    //region ==========================  nav  ==========================
    private int tab_index;
    private int beforeScrollY;
    private int show_goods_cmt_cl_y;
    private int show_goods_parameter_cl_y;
    private int show_goods_detail_cl_y;
    private int show_goods_recommend_cl_y;

    private void setNav(int index, int scrollY) {
        // A tab switch happens only when the target differs from the current tab and the scroll
        // has moved more than 20 px since the last switch. beforeScrollY changes only when a
        // switch happens. With the last switch at 500, a scroll to 515 is ignored and a scroll to
        // 521 switches.
        if (tab_index != index && Math.abs(beforeScrollY - scrollY) > 20) {
            beforeScrollY = scrollY;
            setNav(index);
        }
    }

    private void setNav(int index) {
        // Every tab is reset before the chosen one is highlighted. Both arrays are indexed by the
        // same i, so they must be the same length, and index must be below that length.
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            goods_detail_nav_tv[i].setTextColor(getResources().getColor(R.color.c_2b2b2b));
            goods_detail_nav_iv[i].setVisibility(View.GONE);
        }
        goods_detail_nav_tv[index].setTextColor(getResources().getColor(R.color.c_ddb152));
        goods_detail_nav_iv[index].setVisibility(View.VISIBLE);

        tab_index = index;
    }

    /**
     * 点击nav 跳转到对应位置
     *
     * @param index
     */
    private void skipNav(int index) {
        if (index == 0) {
            appBarLayout.setExpanded(true);
            // A negative target scrolls the view to its top, with 375 dp converted to px. The app
            // bar is also expanded to show the header.
            show_goods_nsv.smoothScrollTo(0, -TWUtil.dpTopx(mContext, 375.0F));
        } else if (index == 1) {
            // Indices 1 to 4 collapse the app bar and scroll to a stored y offset. These offsets
            // are 0 until measured. Any other index does nothing.
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_cmt_cl_y);
        } else if (index == 2) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_parameter_cl_y);
        } else if (index == 3) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_detail_cl_y);
        } else if (index == 4) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_recommend_cl_y);
        }
    }
    //endregion ==========================================================

    private void goLogin(int pageFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_form_show_goods", 1);
        // pageFlag is the request code for the login result. is_form_show_goods tells the login
        // screen where it was opened from.
        ActivityUtils.startActivityForResult(bundle, ShowGoodsActivity.this, LoginActivity.class, pageFlag);
    }
}
