package com.tw.lordevo.ui;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartNewActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.permission.IPermissionCallBack;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.view.UnicornManager;
import com.vondear.rxtool.view.RxToast;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    /**
     * Kept as a string, starting at "0". It is what the service chat shows after the yuan sign.
     */
    private String curPrice = "0";//最后算出来的当前价格
    private String delivery_type = "0";//配送方式
    private String fullname = "";
    private String pro_sto_id = "";
    private String receiverid = "";
    private int group_buy = 0;
    private int channel = 0;
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();

    ActivityShowGoodsBinding viewBinding;

    private Context mContext;

    // UI references.
    private ImageView show_goods_to_top_iv;//通用  回到顶部
    private JzvdStd videoJzvdStdShow;
    private LinearLayout llVideoTimeShow;
    private LinearLayout llVideoTopTime;//通用  视频礼包  讲解视频

    private TextView choose_goods_to_car;//通用  加入购物车
    private TextView choose_goods_to_buy;//通用  立即购买
    private TextView add_goods_to_car;
    private TextView direct_buy_goods;

    private TextView show_goods_goto_all_cmt;//view 进入到全部评论
    private TextView fenxiang_layout;//view 分享
    private TextView call_kf;// view  客服
    private LinearLayout show_goods_coupon_ll;// view  优惠券的布局

    //参数
    private ConstraintLayout show_goods_parameter_fold_cl;//参数  点击布局

    private RelativeLayout show_goods_goto_car_rl;//去购物车

    private CustomPopWindow buyPW;

    private Intent intent;

    private String video_url;

    private TextView product_buy_tv;

    MyLocation myLocation;

    private ImageView show_goods_goto_share_iv_up;
    private TextView show_goods_collect_ll;
    private TextView input;

    private ConstraintLayout show_goods_address_cl;

    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    private ShopMsgBean curShopMsgBean;

    private String rmb;
    private String reviewsizeText;
    private String applause_rateText;
    private String productid;
    private String share_id;
    private String policy_id;

    private boolean isAllData;

    private int active_type;
    private int activity_type;
    private int is_common;
    private int is_follow;
    private int is_parters;
    private int is_temai;
    private int isafersale;
    private int self_support;

    private int is_neigou_member;
    private int is_peofession;
    private int issalesman;
    private int isdav;
    private int isqunzhu;

    private int is_add_value;
    private int is_prototype;
    private int is_old_for_new;
    private int is_sell_well;

    private String accessToken;
    private String tuijian_url;

    private int isnow_not;

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.add_iview:
                // A blank or zero quantity counts as 1 before incrementing, so pressing plus on an
                // empty field shows 2, not 1.
                int num = TWTempUtil.isNullOrZero(input.getText().toString()) ? 1 : Integer.parseInt(input.getText().toString());
                num++;
                input.setText(String.valueOf(num));
                SetCount();
                break;
            case R.id.minus_iview:
                int num1 = TWTempUtil.isNullOrZero(input.getText().toString()) ? 1 : Integer.parseInt(input.getText().toString());
                // The quantity never drops below 1. At 1, or when the field is blank or zero (read
                // as 1), only the toast appears and the text is left unchanged.
                if (num1 == 1) {
                    MyToastUtils.showToast(R.string.toa_number);
                    return;
                }
                num1--;
                input.setText(String.valueOf(num1));
                SetCount();
                break;
            case R.id.show_goods_address_cl://地址列表
                if (UILApplication.getInstance().isLogin()) {
                    showAddressManagerDialog();
                } else {
                    goLogin(11);
                }
                break;
            case R.id.show_goods_to_top_iv:
                // Moves both the tab marker and the scroll position back to the first section.
                setNav(0);
                skipNav(0);
                break;
            case R.id.show_goods_cmt_percent_to_all_rl:
            case R.id.show_goods_goto_all_cmt:
                //进入商品的评论
                if (MyStringUtils.isNotEmpty(productid)) {
                    bundle.putString("productid", productid);
                    ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
                }
                break;
            case R.id.llVideoTopTime://讲解视频
                if (MyStringUtils.isNotEmpty(video_url)) {
                    bundle.putString("path", video_url);
                    ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                }
                break;
            case R.id.llVideoTimeShow://视频礼包
                // The player is made visible before playback starts, because it may be hidden
                // until the first tap.
                videoJzvdStdShow.setVisibility(View.VISIBLE);
                videoJzvdStdShow.startVideo();
                break;
            case R.id.show_goods_collect_ll:
                if (UILApplication.getInstance().isLogin()) {
                    // A follow state of 0 runs process 2001 and 1 runs 2006. Any other value
                    // ignores the tap.
                    if (is_follow == 0) { // 未关注
                        // 加入收藏
                        TWDataThread.defaultDataThread().runProcess(this, 2001);
                    } else if (is_follow == 1) {  //    已关注
                        // 取消收藏
                        TWDataThread.defaultDataThread().runProcess(this, 2006);
                    }
                } else {
                    goLogin(111);
                }
                break;
            case R.id.show_goods_goto_share_iv_up:  //分享
            case R.id.fenxiang_layout: //分享

                if (UILApplication.getInstance().isLogin()) {
                    // These member kinds cannot share. The checks run in this order, and the first
                    // match shows its own toast and ends the click.
                    if (is_neigou_member == 1) { //  免单会员
                        MyToastUtils.showToast(R.string.home_fragment8);
                        return;
                    }
                    if (is_peofession == 1) { //  专业会员
                        MyToastUtils.showToast(R.string.home_fragment9);
                        return;
                    }
                    if (is_add_value == 1) { //  加值包
                        MyToastUtils.showToast(R.string.home_fragment10);
                        return;
                    }
                    if (is_sell_well == 1) { //  卖断货商品
                        MyToastUtils.showToast(R.string.home_fragment23);
                        return;
                    }

                    // The storage explanation dialog appears until the permission is granted once.
                    // The flag is saved only in onGranted, so after a denial the dialog shows
                    // again on the next tap.
                    if (!PreferencesUtils.getSharePreBoolean(this, "allowed_photo_permission")) {//没存过
                        new PermissonDialog(this, R.style.myDialogGroup, "请求访问存储权限进行本地图片保存分享", "知道了", cxt -> {
                            cxt.dismiss();
                            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    PreferencesUtils.putSharePre(ShowGoodsActivity.this,
                                            "allowed_photo_permission", true);
                                    showShare();
                                }

                                @Override
                                public void onDenied() {
                                    RxToast.error(ShowGoodsActivity.this.getResources().getString(R.string.permission_err));
                                }
                            }).request();
                        }).show();
                    } else {
                        // Once the flag is saved, the permission is still requested each time,
                        // because it may have been revoked in system settings since then.
                        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                showShare();
                            }

                            @Override
                            public void onDenied() {
                                RxToast.error(ShowGoodsActivity.this.getResources().getString(R.string.permission_err));
                            }
                        }).request();

                    }
                } else {
                    goLogin(11);
                }

                break;

            case R.id.tv_cancel22:
                // Closes the share popup from its cancel button.
                closeSharePopWindow();
                break;

            case R.id.show_goods_goto_car_rl://去购购物车

                if (UILApplication.getInstance().isLogin()) {
                    // Request code 0 routes the cart's return to the 1014 refresh in
                    // onActivityResult.
                    ActivityUtils.startActivityForResult(this, CartNewActivity.class, 0);
                } else {
                    goLogin(11);
                }

                break;
            case R.id.show_goods_parameter_fold_cl://参数
                setParamSize();
                break;
            case R.id.call_kf:// 客服
                if (UILApplication.getInstance().isLogin()) {
                    // Does nothing until the basic goods info has loaded.
                    if (curBasicGoodsInfoBean == null) {
                        return;
                    }

                    long storeId = -1;

                    // Self-supported goods (self_support 1) pass -1. Any other value of
                    // self_support passes the fixed store id.
                    if (self_support != 1) {
                        storeId = 3937152;
                    }

                    // The price is prefixed with the yuan sign, and the link is the H5 url
                    // followed by "&" and the product id.
                    UnicornManager.inToUnicorn(getApplicationContext(), fullname,
                            curBasicGoodsInfoBean.getModel(), "\u00a5" + curPrice, curBasicGoodsInfoBean.getImage(),
                            curBasicGoodsInfoBean.getH5_url() + "&" + productid, storeId, share_id);
                } else {
                    goLogin(11);
                }
                break;
            case R.id.show_goods_coupon_ll://优惠券
                if (UILApplication.getInstance().isLogin()) {
                    showDisCouponsPopWin();

                } else {
                    goLogin(111);
                }
                break;
            case R.id.show_goods_recommend_to_all: //查看全部
                intent = new Intent(this, WebApplyActivity.class);
                intent.putExtra("title", getResources().getString(R.string.goods_info24));
                intent.putExtra("cpc_data", tuijian_url);
                // Returns with code 111, which reloads the page only when the result is RESULT_OK.
                startActivityForResult(intent, 111);
                break;
            case R.id.add_goods_to_car://加入购物车
                TWDataThread.defaultDataThread().runProcess(this, 2003);
                break;
            case R.id.choose_goods_to_car://加入购物车
                if (UILApplication.getInstance().isLogin()) {
                    // The notice dialogs do not block. The buy popup still opens right after them.
                    if (is_temai == 1) {//特卖商品显示提示框
                        showSpecialOfferDialog();
                    }
                    if (is_prototype == 1) {//样板
                        showSamplePlateDialog();
                    }
                    // Records which entry opened the popup: 0 for add to cart, 1 for buy.
                    isnow_not = 0;
                    showBuyPopWin();
                } else {
                    goLogin(11);
                }
                break;

            case R.id.choose_goods_to_buy: //开始购买
            case R.id.product_buy_tv://开始购买
                if (UILApplication.getInstance().isLogin()) {
                    if (is_temai == 1) {//特卖商品显示提示框
                        showSpecialOfferDialog();
                    }
                    if (is_prototype == 1) {//样板
                        showSamplePlateDialog();
                    }
                    // 1 marks the popup as opened from a buy entry.
                    isnow_not = 1;
                    showBuyPopWin();

                } else {
                    goLogin(111);
                }
                break;
            case R.id.direct_buy_goods: {//立即购买
                TWDataInfo cpc_str = new TWDataInfo();
                cpc_str.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                cpc_str.put("productid", productid);
                cpc_str.put("pro_sto_id", pro_sto_id);
                cpc_str.put("quantity", input.getText().toString());
                cpc_str.put("delivery_type", delivery_type);
                // The receiver is sent only when one has been chosen.
                if (MyStringUtils.isNotEmpty(receiverid)) {
                    cpc_str.put("receiverid", receiverid);
                }
                if (active_type == 0) {
                    // Coupon ids are sent only for active_type 0, and only while the number chosen
                    // does not exceed the number of coupons offered. For example, 3 chosen against
                    // 2 offered sends no member_coupon_ids at all.
                    if (tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                        cpc_str.put("member_coupon_ids", tempMemberCouponIds);
                    }
                }
                intent = new Intent(mContext, CheckOrderActivity.class);
                intent.putExtra("cpc_str", cpc_str);
                intent.putExtra("right_now", 1);
                intent.putExtra("isqunzhu", isqunzhu);
                intent.putExtra("is_parters", is_parters);
                intent.putExtra("isdav", isdav);
                intent.putExtra("issalesman", issalesman);
                intent.putExtra("is_neigou_member", is_neigou_member);
                intent.putExtra("is_add_value", is_add_value);
                intent.putExtra("is_old_for_new", is_old_for_new);
                intent.putExtra("is_sell_well", is_sell_well);
                intent.putExtra("activity_type", activity_type);
                intent.putExtra("channel", channel);
                if (MyStringUtils.isNotEmpty(share_id)) {
                    intent.putExtra("share_id", share_id);
                }
                if (MyStringUtils.isNotEmpty(policy_id)) {
                    intent.putExtra("policy_id", policy_id);
                }
                // Checkout uses request code 11, so a RESULT_OK from it reloads the page in
                // onActivityResult. The popup is dismissed after the start call.
                startActivityForResult(intent, 11);
                buyPW.dissmiss();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1007 and 1008 reload the address list. Code 0 is the cart opened below and
        // refreshes 1014 whatever the result code. Every other code, such as 11 from checkout,
        // reloads the whole page only on RESULT_OK.
        if (requestCode == 1007 || requestCode == 1008) {
            addressList();
        } else if (requestCode == 0) { // 购物车
            if (UILApplication.getInstance().isLogin()) {
                TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 1014);
            }
        } else {
            if (resultCode == RESULT_OK) {
                // Cleared before reloading so the full-data flag from the earlier load does not
                // carry into this one.
                isAllData = false;
                // 购买后要刷新页面
                initAllDataMsg();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The two share flags are checked in order. If both equal 2, only process 2005 runs.
        if (TWBiz.is_wc_share == 2) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 2005);
        } else if (TWBiz.is_hy_share == 2) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 2004);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    //返回键
    @Override
    public void onBackPressed() {
        // If the video player handles back itself, the activity is not closed by this press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus, releases every player and unregisters the share api so
        // none of them outlive this screen.
        super.onDestroy();
        EventBusUtils.unRegister(this);
        JzvdStd.releaseAllVideos();
        ShareUtils.getInstance().getWxApi().unregisterApp();
    }

    private void initData() {
        rmb = getResources().getString(R.string.rmb);
        reviewsizeText = getResources().getString(R.string.goods_info19);
        applause_rateText = getResources().getString(R.string.goods_info20);
        // Every flag read here defaults to 0 when the extra is missing.
        isafersale = getIntent().getIntExtra("isafersale", 0);
        issalesman = getIntent().getIntExtra("issalesman", 0);
        is_parters = getIntent().getIntExtra("is_parters", 0);
        isqunzhu = getIntent().getIntExtra("isqunzhu", 0);
        is_neigou_member = getIntent().getIntExtra("is_neigou_member", 0);
        is_peofession = getIntent().getIntExtra("is_peofession", 0);
        isdav = getIntent().getIntExtra("isdav", 0);
        productid = getIntent().getStringExtra("productid");


        is_add_value = getIntent().getIntExtra("is_add_value", 0);
        is_old_for_new = getIntent().getIntExtra("is_old_for_new", 0);
        is_sell_well = getIntent().getIntExtra("is_sell_well", 0);
        is_common = getIntent().getIntExtra("is_common", 0);
        is_prototype = getIntent().getIntExtra("is_prototype", 0);
        group_buy = getIntent().getIntExtra("group_buy", 0);
        //评论跳转过来
        if (getIntent().getIntExtra("check_note", 0) == 1) {
            // When opened from a comment link, the comment list opens on top of this page, but
            // only when a product id was given.
            if (MyStringUtils.isNotEmpty(productid)) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", productid);
                ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
            }
        }

        activity_type = getIntent().getIntExtra("activity_type", 0);
        //今日秒杀
        if (activity_type > 0) {
            activity_type = 1;
        }

        share_id = getIntent().getStringExtra("share_id");
        // Opening with a share_id hides both share entries and the collect entry; without one, all
        // three are shown.
        if (MyStringUtils.isNotEmpty(share_id)) {
            show_goods_goto_share_iv_up.setVisibility(View.GONE);
            show_goods_collect_ll.setVisibility(View.GONE);
            fenxiang_layout.setVisibility(View.GONE);
        } else {
            show_goods_goto_share_iv_up.setVisibility(View.VISIBLE);
            show_goods_collect_ll.setVisibility(View.VISIBLE);
            fenxiang_layout.setVisibility(View.VISIBLE);
        }
        // A channel extra is applied after the int extras above. It can only raise one flag to 1,
        // never clear one. For example, channel 2 sets isqunzhu even if the intent sent 0. A
        // parsed value outside 0 to 5 is kept as the channel but sets no flag.
        String stringExtra_channel = getIntent().getStringExtra("channel");
        if (MyStringUtils.isNotEmpty(stringExtra_channel)) {
            channel = Integer.parseInt(stringExtra_channel);
            if (channel == 0) {
                is_common = 1;
            } else if (channel == 1) {
                is_parters = 1;
            } else if (channel == 2) {
                isqunzhu = 1;
            } else if (channel == 3) {
                isdav = 1;
            } else if (channel == 4) {
                activity_type = 1;
            } else if (channel == 5) {
                group_buy = 1;
            }
        } else {
            // Without a channel extra, no flag is changed and the channel comes from
            // getChannelId().
            channel = getChannelId();
        }
        //更新底部
        setCannotBuyAndToCart();
        initAllDataMsg();

        TWConfig config = TWService.getInstance().getConfig();
        // The token request runs only with a configured server url. accessToken stays null until a
        // successful response arrives, and any failure leaves it null.
        if (config != null && MyStringUtils.isNotEmpty(config.getServerUrl())) {
            OkGo.<String>get(config.getServerUrl() + "/m/appletsMember/getAccessToken.jhtml")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            accessToken = JsonUtils.getString(data, "access_token");
                        }
                    });
        }


        // The location explanation dialog appears until every location permission is granted. A
        // denial saves nothing, so the dialog returns on the next launch. Both branches build the
        // same location listener.
        if (!PreferencesUtils.getSharePreBoolean(this, "allowed_location_permission")) {
            new PermissonDialog(this, R.style.myDialogGroup, "请求访问定位权限用于显示附近门店信息", "知道了", cxt -> {
                cxt.dismiss();
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.Group.LOCATION)
                        .request(new IPermissionCallBack() {
                            @Override
                            public void onAllGranted(List<String> permissions, boolean handAll) {
                                PreferencesUtils.putSharePre(ShowGoodsActivity.this, "allowed_location_permission", true);
                                myLocation = new MyLocation(getLifecycle()).setMyLocationListener(aMapLocation -> {
                                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    // Every location update triggers a new store lookup. The city
                                    // is stored only when it is non-empty.
                                    getOfflineStores(new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, ""));
                                    if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                                    }
                                }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        viewBinding.llNoLocation.setVisibility(View.GONE);
                                        viewBinding.llLocation.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onDenied() {
                                        viewBinding.llNoLocation.setVisibility(View.VISIBLE);
                                        viewBinding.llLocation.setVisibility(View.GONE);
                                    }
                                });

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                            }
                        });
            }).show();
        } else {
            myLocation = new MyLocation(getLifecycle()).setMyLocationListener(aMapLocation -> {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                getOfflineStores(new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, ""));
                if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                    MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                }
            }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
                @Override
                public void onGranted() {
                    viewBinding.llNoLocation.setVisibility(View.GONE);
                    viewBinding.llLocation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDenied() {
                    viewBinding.llNoLocation.setVisibility(View.VISIBLE);
                    viewBinding.llLocation.setVisibility(View.GONE);
                }
            });
        }


    }

    //附近门店
    public void getOfflineStores(LocationBean locationBean) {
        // A null location does nothing. If a value fails to go into the JSON, the error is logged
        // and the request is still sent with the fields already added.
        if (locationBean != null) {
            JSONObject params = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                params.put("province", locationBean.getProvince());
                params.put("city", locationBean.getCityName());
                params.put("longitude", locationBean.getLatLng().longitude);
                params.put("latitude", locationBean.getLatLng().latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EasyHttpWrapper.getInstance()
                    .getOfflineStores(params, new OnRequestListener<ShopMsgBean>() {
                        @Override
                        public void onSuccess(ShopMsgBean shopMsgBean) {
                            // A null result leaves the view as it was. A store without a name
                            // hides both the location row and the no-location row.
                            if (shopMsgBean != null) {
                                curShopMsgBean = shopMsgBean;
                                StoreBean shopBean = curShopMsgBean.getOne_store();
                                if (shopBean != null && MyStringUtils.isNotEmpty(shopBean.getName())) {
                                    viewBinding.tvLocName.setText(shopBean.getName());
                                    viewBinding.tvLocDistance.setText("距离" + shopBean.getDistance_zh());
                                    viewBinding.tvLocTime.setText(shopBean.getTime());
                                    viewBinding.llNoLocation.setVisibility(View.GONE);
                                    viewBinding.llLocation.setVisibility(View.VISIBLE);
                                } else {
                                    viewBinding.llNoLocation.setVisibility(View.GONE);
                                    viewBinding.llLocation.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Request errors are ignored, so the location rows keep their previous
                        // state.
                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    private void initAllDataMsg() {
        // Activity type 0 runs process 1002. Any other type loads the address list directly. Basic
        // info is fetched in both cases, and 1014 runs only when logged in.
        if (activity_type == 0) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 1002);
        } else {
            addressList();
        }
        getBasicInfo(true);
        if (UILApplication.getInstance().isLogin()) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, 1014);
        }
    }

    private boolean hideCarButton() {
        // True only for issalesman 1; any other value keeps the cart button.
        if (issalesman == 1) {//代表是代理，隐藏掉购物车
            return true;
        }
        return false;
    }

}
