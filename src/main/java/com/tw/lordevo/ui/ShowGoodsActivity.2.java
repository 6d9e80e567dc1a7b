package com.tw.lordevo.ui;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.entity.GoodsImageBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.MyResponse;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.ShowGoodsBannerRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsDiscountRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsGiftRvAdapter;
import com.tw.lordevo.utils.CountNumUtilKt;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess,View.OnClickListener {

    ActivityShowGoodsBinding viewBinding;

    private int isqunzhu;//是集团购
    private int channel;//渠道

    private RecyclerView show_goods_discount_rl;
    private ShowGoodsDiscountRvAdapter discountAdapter;
    private TextView tv_self;//自营标签
    private View disCouponsPWView;//优惠券弹框
    private LinearLayout show_goods_coupon_ll,show_goods_discount_price_ll;
    private ConstraintLayout show_goods_gift_ll;
    private TextView show_goods_name,show_goods_name2,show_goods_sales_num,show_goods_trait,
            show_goods_model;

    private int is_follow;//是否已关注
    private TextView show_goods_send_to;
    private Context mContext;
    private int is_parters;//合伙人
    private int issalesman;//是推客
    private int is_add_value;//集团超值购
    private int is_old_for_new;//老带新专享
    private int is_sell_well;//自营品牌
    private int is_neigou_member;//会员特权
    private int active_type;
    private String productid;
    private int activity_type;//有无优惠活动
    private int self_support;//自营与非自营
    private int brand;//品牌id
    private int is_prototype;//当前商品是否是prototype
    private int is_prototype_buy;//是否是已购用户
    private int is_temai;//是否是拓客特卖
    private String fullname = "";
    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    private String delivery_type = "0";
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private List<MemberCouponBean> memberCouponBeans = new ArrayList<>();
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private String receiverid = "";//收货地址id
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private AddressManagerDialog addressManagerDialog;//地址管理
    private int isdav;//是否是认证会员
    private MyCountDownTimer myCountDownTimer;
    private String share_id;//分享人id
    private String video_url;
    private List<GoodsGiftBean> goodsGiftBeanList;//赠品列表
    private ShowGoodsGiftRvAdapter showGoodsGiftRvAdapter;
    private TextView giftTxt;

    private MemberCouponBean memberCouponBeanTwo,memberCouponBeanThree;
    private int addressSupport = 1;//收货地址是否支持配送 1是支持
    private int neigou_share_type = 0;

    private int is_common;

    private ShowGoodsBannerRvAdapter showGoodsBannerRvAdapter;
    private String imgSuorce = "";//第一张图片的来源
    //获取地址列表
    private void addressList(){
        // Without login no address is fetched, but stock is still refreshed.
        if (UILApplication.getInstance().isLogin()){
            EasyHttpWrapper.getInstance().addressList(EasyHttpWrapper.getInstance().getAppSidJSON(),new OnRequestListener<List<AddressBean>>(){
                @Override
                public void onSuccess(List<AddressBean> response) {
                    // The list is rebuilt from scratch on each response; a null or empty response
                    // leaves it empty.
                    addressBeanList.clear();
                    if (response != null && response.size() > 0){
                        addressBeanList.addAll(response);
                    }
                    // Reset first, so receiverid stays empty unless a default address that
                    // supports delivery is found.
                    receiverid = "";
                    show_goods_send_to.setText(getString(R.string.goods_info50));
                    if (addressBeanList.size() > 0){
                        for (AddressBean item:addressBeanList){
                            // If more than one address is marked default, the last one decides the
                            // text and receiverid.
                            if (item.isIsdefault()){
                                if (item.getSupport() == 1){
                                    receiverid = item.getId();
                                    show_goods_send_to.setText(item.getAreaname() + item.getAddress());
                                }else {
                                    // addressSupport is only ever lowered to 0 in this method,
                                    // never set back to 1.
                                    addressSupport = 0;
                                    show_goods_send_to.setText("当前地址无货，可以切换其他地址尝试购买");
                                }
                            }
                        }
                        if (addressManagerDialog != null){
                            addressManagerDialog.setData(addressBeanList);
                        }
                    }else {
                        // With no addresses the dialog is dropped, so later code sees null.
                        addressManagerDialog = null;
                    }
                    // Stock is refreshed on every path: success, error and not logged in.
                    setCurStock();
                }

                @Override
                public void onError(int code, String msg) {
                    setCurStock();
                }
            });
        }else {
            setCurStock();
        }
    }
    //获取基本信息
    private void getBasicInfo(final boolean isFirst){
        // A JSONException is only printed; the request is still sent with whatever fields were
        // put.
        JSONObject data = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            data.put("productid",productid);
            data.put("isqunzhu",isqunzhu);
            data.put("issalesman",issalesman);
            data.put("is_neigou_member",is_neigou_member);
            data.put("isdav",isdav);
            data.put("isactivity", activity_type);
            data.put("is_parters",is_parters);
            data.put("channel", channel);
            // share_id is sent only when non-empty.
            if (MyStringUtils.isNotEmpty(share_id)){
                data.put("share_id",share_id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().getBasicInfo(data,new OnRequestListener<MyResponse<BasicGoodsInfoBean>>(){
            @Override
            public void onSuccess(MyResponse<BasicGoodsInfoBean> response) {
                // Only success == 2 fills the page; any other value, like a network error, closes
                // the screen.
                if (response.getSuccess() == 2){
                    // Parameter, review, detail and recommendation sections load only on the first
                    // successful call, not on refreshes.
                    if (isFirst){
                        getInfoCanshu();
                        getReviewInfo();
                        getInfoXiangxi();
                        getInfoRecommend();
                    }
                    BasicGoodsInfoBean basicGoodsInfoBean = response.getData();
                    if (basicGoodsInfoBean != null){
                        // An empty freight value is shown as "0".
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getFreight())){
                            setFreight(basicGoodsInfoBean.getFreight());
                        }else {
                            setFreight("0");
                        }
                        curBasicGoodsInfoBean = basicGoodsInfoBean;
                        video_url = basicGoodsInfoBean.getVideo_url();
                        self_support = basicGoodsInfoBean.getSelf_support();
                        is_temai = basicGoodsInfoBean.getIs_temai();
                        goodsGiftBeanList = basicGoodsInfoBean.getGift_products();
                        brand = curBasicGoodsInfoBean.getBrand();
                        is_follow = basicGoodsInfoBean.getIs_follow();
                        setFlollow(is_follow);
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getDelivery_type())){
                            delivery_type = basicGoodsInfoBean.getDelivery_type();
                        }
                        neigou_share_type = basicGoodsInfoBean.getIs_share_neigou();

                        // A bundle-purchase product shows the tag and skips the full-reduction
                        // list entirely.
                        if (basicGoodsInfoBean.getIs_taogou_product() == 1) { //套购
                            viewBinding.clTaoGouTag.setVisibility(View.VISIBLE);
                            viewBinding.btnClose.setOnClickListener(v -> viewBinding.clTaoGouTag.setVisibility(View.GONE));
                            viewBinding.ivTouGou.setOnClickListener(v -> toTaoGou(basicGoodsInfoBean));
                        } else {
                            // The plain full-reduction list is handled only outside warm-up; the
                            // warm-up block below hides it.
                            if (basicGoodsInfoBean.getIs_preheat_reduction() == 0) {//不处于预热
                                if (basicGoodsInfoBean.getFull_reduction_policy_list() != null && basicGoodsInfoBean.getFull_reduction_policy_list().size() > 0) {
                                    viewBinding.fullReductionList.setVisibility(View.VISIBLE);
                                    initFullReductionList(basicGoodsInfoBean.getFull_reduction_policy_list(), basicGoodsInfoBean.getIs_show_up_order());
                                } else {
                                    viewBinding.fullReductionList.setVisibility(View.GONE);
                                }
                            }
                            viewBinding.clTaoGouTag.setVisibility(View.GONE);
                        }

                        // During warm-up, the combined full-reduction area replaces the plain
                        // list.
                        if (basicGoodsInfoBean.getIs_preheat_reduction() == 1) {
                            viewBinding.llAllFull.setVisibility(View.VISIBLE);
                            viewBinding.fullReductionList.setVisibility(View.GONE);
                            if (basicGoodsInfoBean.getFull_reduction_time_title() == 1) {//已开始
                                viewBinding.llNotStart.setVisibility(View.GONE);
                                // 48 * 60 * 60 * 1000 = 172,800,000, which is 48 hours if the
                                // distance is in milliseconds; int arithmetic holds it without
                                // overflow. A countdown is shown only when the remaining distance
                                // is at most that; otherwise the label is hidden.
                                if(basicGoodsInfoBean.getTime_distance() <= 48 * 60 * 60 * 1000) {
                                    viewBinding.tvEndTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(basicGoodsInfoBean.getTime_distance(), viewBinding.tvEndTime, "距结束");
                                } else {
                                    viewBinding.tvEndTime.setVisibility(View.GONE);
                                }
                            } else {//未开始
                                viewBinding.tvEndTime.setVisibility(View.GONE);
                                viewBinding.llNotStart.setVisibility(View.VISIBLE);
                                if (basicGoodsInfoBean.getTime_distance() <= 48 * 60 * 60 * 1000) {
                                    viewBinding.tvNotStartTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(basicGoodsInfoBean.getTime_distance(), viewBinding.tvNotStartTime, "距开始");
                                } else {
                                    viewBinding.tvNotStartTime.setVisibility(View.GONE);
                                }
                            }
                            viewBinding.tvTimeRange.setText(basicGoodsInfoBean.getPreheat_desc());
                            if (basicGoodsInfoBean.getFull_reduction_policy_list() != null && basicGoodsInfoBean.getFull_reduction_policy_list().size() > 0) {
                                initAllFullReduction(basicGoodsInfoBean.getFull_reduction_policy_list());
                            }
                        } else {
                            viewBinding.llAllFull.setVisibility(View.GONE);
                        }

                        giftTxt.setText(basicGoodsInfoBean.getGift_memo());
                        if (MyStringUtils.isNotEmpty(video_url)){
                            setVideo(video_url);
                        }
                        if(MyStringUtils.isNotEmpty(basicGoodsInfoBean.getVideo_detail(),basicGoodsInfoBean.getVideo_detail_cover())){
                            setVideoShow(basicGoodsInfoBean.getVideo_detail_cover(), basicGoodsInfoBean.getVideo_detail());
                        }
                        if (self_support == 1){
                            tv_self.setVisibility(View.VISIBLE);
                        }else {
                            tv_self.setVisibility(View.GONE);
                        }
                        if (basicGoodsInfoBean.getGift_products() != null && basicGoodsInfoBean.getGift_products().size() > 0){
                            show_goods_gift_ll.setVisibility(View.VISIBLE);
                            showGoodsGiftRvAdapter.setNewData(basicGoodsInfoBean.getGift_products(),handler);
                        }else {
                            show_goods_gift_ll.setVisibility(View.GONE);
                        }

                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getModel())){
                            show_goods_model.setText(basicGoodsInfoBean.getModel());
                        }

                        // Purchase state of a prototype is read only when this page was opened for
                        // a prototype.
                        if (is_prototype == 1){
                            is_prototype_buy = basicGoodsInfoBean.getIs_prototype_buy();
                            setPrototypeState();

                        }
                        String salesGoodsNum = getResources().getString(R.string.sales_goods_num);
                        // The resource string carries a "{0}" placeholder that receives the
                        // formatted sales count.
                        show_goods_sales_num.setText(salesGoodsNum.replace("{0}", CountNumUtilKt.countLikeNum(basicGoodsInfoBean.getSale_num())));
                        List<String> maidian_list = basicGoodsInfoBean.getMaidian_list();
                        if (maidian_list != null && maidian_list.size() > 0){
                            // Joins selling points with " | ", e.g. ["A","B","C"] gives "A | B |
                            // C". An empty first item is skipped over without a separator.
                            String trait = "";
                            for (int i = 0; i < maidian_list.size(); i++){
                                if (trait.equals("")){
                                    trait = maidian_list.get(i);
                                }else {
                                    trait = trait + " | " + maidian_list.get(i);
                                }
                            }
                            show_goods_trait.setText(trait);
                        }else {
                            show_goods_trait.setVisibility(View.GONE);
                        }
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getFullname())){
                            fullname = basicGoodsInfoBean.getFullname();
                            // Names over 20 characters are split across two views: a 25-character
                            // name gives 20 on the first line and 5 on the second. Lengths count
                            // UTF-16 units.
                            if (fullname.length() > 20){
                                show_goods_name2.setVisibility(View.VISIBLE);
                                show_goods_name.setText(fullname.substring(0,20));
                                show_goods_name2.setText(fullname.substring(20));
                            }else {
                                show_goods_name.setText(fullname);
                                show_goods_name2.setVisibility(View.GONE);
                            }
                        }

                        List<GoodsImageBean> goodsImageBeans = basicGoodsInfoBean.getImage_list();
                        if (goodsImageBeans != null && goodsImageBeans.size() > 0){
                            // The image source is taken from the first image only, and keeps its
                            // previous value when that source is empty.
                            if (MyStringUtils.isNotEmpty(goodsImageBeans.get(0).getSource())){
                                imgSuorce = goodsImageBeans.get(0).getSource();
                            }
                            showGoodsBannerRvAdapter.setNewData(goodsImageBeans);
                        }
                        // couponBeanList is replaced only when none of these flags is 1; otherwise
                        // it keeps its earlier contents across reloads.
                        if (is_add_value != 1
                            && is_old_for_new != 1
                            && is_sell_well !=1
                            && is_neigou_member != 1){
                            couponBeanList.clear();
                            couponBeanList.addAll(basicGoodsInfoBean.getCoupon_list());
                        }
                        // Member coupons are processed only when active_type is 0; every other
                        // path hides the coupon row.
                        if (active_type == 0){
                            if (is_common == 1 ||is_parters == 1
                                || is_add_value == 1
                                || is_old_for_new == 1
                                || is_sell_well == 1
                                || isdav == 1){
                                if (basicGoodsInfoBean.getCoupons() != null && basicGoodsInfoBean.getCoupons().size() > 0){
                                    memberCouponBeans.clear();
                                    memberCouponBeans.addAll(basicGoodsInfoBean.getCoupons());
                                    // The popup view is built lazily and only once, then reused by
                                    // later loads.
                                    if (disCouponsPWView == null){
                                        initDisCouponsPopWinView();
                                    }

                                    CouponAddBean levelTwo = new CouponAddBean();
                                    CouponAddBean levelThree = new CouponAddBean();

                                    couponAddBeanList.clear();
                                    // If several coupons of one type have choose == 1, the last
                                    // one in list order wins.
                                    for (int i = 0; i < memberCouponBeans.size(); i++){
                                        MemberCouponBean memberCouponBean = memberCouponBeans.get(i);
                                        if (memberCouponBean.getCoupon_type() == 2){
                                            levelTwo.setName(memberCouponBean.getCoupon_type_name());
                                            levelTwo.getCouponBeanList().add(memberCouponBean);
                                            if (memberCouponBean.getChoose() == 1){
                                                memberCouponBeanTwo = memberCouponBean;
                                            }
                                        }else if (memberCouponBean.getCoupon_type() == 3){
                                            levelThree.setName(memberCouponBean.getCoupon_type_name());
                                            levelThree.getCouponBeanList().add(memberCouponBean);
                                            // Unlike type 2, the chosen type-3 coupon is
                                            // remembered in memberCouponBeanThree but its choose
                                            // flag is reset to 0, so it reaches the adapter
                                            // unselected.
                                            if (memberCouponBean.getChoose() == 1){
                                                memberCouponBeanThree = memberCouponBean;
                                                memberCouponBean.setChoose(0);
                                            }
                                        }
                                    }

                                    if (levelTwo.getCouponBeanList().size() > 0){
                                        couponAddBeanList.add(levelTwo);
                                    }
                                    // Level three is listed only for partners, add-value,
                                    // old-for-new or sell-well; is_common or isdav alone gets
                                    // level two only.
                                    if (levelThree.getCouponBeanList().size() > 0
                                        && (is_parters == 1 || is_add_value == 1
                                            || is_old_for_new == 1 || is_sell_well == 1)){
                                        couponAddBeanList.add(levelThree);
                                    }
                                    // Group buyers, salesmen and neigou members never see the
                                    // member coupon row, even when coupons exist.
                                    if (couponAddBeanList.size() > 0
                                            && isqunzhu !=1
                                        && issalesman != 1
                                        && is_neigou_member != 1){
                                        show_goods_coupon_ll.setVisibility(View.VISIBLE);
                                        // disCouponsPWView is non-null here because it was built
                                        // just above when missing.
                                        show_goods_discount_rl = disCouponsPWView.findViewById(R.id.show_goods_discount_rl);
                                        show_goods_discount_rl.setLayoutManager(new LinearLayoutManager(mContext));
                                        discountAdapter = new ShowGoodsDiscountRvAdapter(mContext,handler);
                                        show_goods_discount_rl.setAdapter(discountAdapter);
                                        discountAdapter.setNewData(couponAddBeanList, is_parters);
                                        chooseCoupon();
                                        showAllDiscount();
                                    }else {
                                        show_goods_coupon_ll.setVisibility(View.GONE);
                                    }
                                }else {
                                    show_goods_coupon_ll.setVisibility(View.GONE);
                                }
                            }else {
                                show_goods_coupon_ll.setVisibility(View.GONE);
                            }
                        }else {
                            show_goods_coupon_ll.setVisibility(View.GONE);
                        }

                        // This runs after the active_type branch and can show the coupon row again
                        // that was hidden above; note activity_type and active_type are separate
                        // fields.
                        if (activity_type == 0 && couponBeanList.size() > 0){
                            show_goods_coupon_ll.setVisibility(View.VISIBLE);
                            if (disCouponsPWView == null){
                                initDisCouponsPopWinView();
                            }
                            showAllDiscount();
                            if (memberCouponBeans.size() == 0){
                                chooseNewerCoupon();
                            }
                        }
                        // Checked last so any active_type > 0 hides both coupon and discount rows
                        // whatever was set before.
                        if (active_type > 0){
                            show_goods_coupon_ll.setVisibility(View.GONE);
                            show_goods_discount_price_ll.setVisibility(View.GONE);
                        }
                        // Price is requested last, after coupon choice and visibility are settled.
                        getPirceInfo(false);
                    }
                }else {
                    doFinish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                doFinish();
            }
        });
    }

    private void doFinish(){
        // finish is delayed by 500 ms instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * 设置倒计时
     */
    private void setCountDownTimer(long time,TextView textView,String preTxt){
        // Non-positive time leaves the timer untouched. The listener is replaced on the single
        // shared timer, so only the most recently set label keeps counting.
        if (time > 0) {
            myCountDownTimer.setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
                @Override
                public void onTick(long time) {
                    MyDateUtils.setHourTime(time, textView, preTxt);
                }

                @Override
                public void onFinish() { }
            }).createTimer(time);
        }
    }

}
