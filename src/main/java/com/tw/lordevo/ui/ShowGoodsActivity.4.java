package com.tw.lordevo.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.GoodsTuijianBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.CloseDialogEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.ShowGoodsNewCouponRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import com.tw.lordevo.util.TWException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//产品详情Activ
public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private String tuijian_url;

    private String share_id;//分享ID
    private String policy_id;//分享中带policy_id

    private TextView adress_stock_tv;
    private TextView adress_stock_tv2;

    private TextView choose_goods_to_buy;
    private TextView choose_goods_to_car;
    private LinearLayout product_buy_ll;
    private TextView product_buy_tv;
    private TextView product_buy_tv2;
    private TextView input;

    private RequestOptions requestOptions;

    private HomeRecommendAdapter recommendGoodsAdapter;
    public List<TuijianProductBean> recommendList;

    private WebView show_goods_detail_rv;

    private ImageView show_goods_parameter_fold_iv;

    private int navHeight;

    private ConstraintLayout show_goods_cmt_cl;
    private int show_goods_cmt_cl_y;

    private ConstraintLayout show_goods_parameter_cl;
    private int show_goods_parameter_cl_y;

    private boolean isExpand;
    private ConstraintLayout show_goods_parameter_rv_cl;
    private int clOrigHeight;//原始高度
    private int clFoldHeight;//收起时减少的高度

    private ShowGoodsParamAdapter showGoodsParamAdapter;

    private ConstraintLayout show_goods_detail_cl;
    private int show_goods_detail_cl_y;

    private int show_goods_recommend_cl_y;

    private Context mContext;

    private TWDataInfo shareInfo;
    private TWDataInfo sharePicInfo;

    private boolean isAllData;//是否接口数据都已请求回来

    /**
     * These defaults are what the stock query and add-to-cart send until another store or delivery
     * type is set.
     */
    private String pro_sto_id = "";
    private String delivery_type = "0";

    private ShowGoodsNewCouponRvAdapter newCouponRvAdapter;
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();

    private String recommendType;
    private int newerCouponsListIndex;

    private boolean isActivityBuy = false;
    /**
     * The default 1 treats the address as supported until told otherwise.
     */
    private int addressSupport = 1;

    private String accessToken;

    private CustomPopWindow buyPW;

    private String productid;//产品id

    private TextView show_goods_cart_num;

    private String share_url;
    private String scene;
    private String page;

    private int cart_num;

    private int is_common;
    private int is_prototype_buy;

    private int is_add_value;
    private int is_old_for_new;
    private int is_sell_well;

    private int neigou_share_type;
    private int is_neigou_member;
    private int isdav;

    private int is_parters;//是否是合伙人
    private int issalesman;//业务员
    private int isqunzhu;//群主

    private int activity_type;

    private int oinventory;// 是否显示库存内容，1是；0否
    private int stock_qty;//  		库存数量
    private String oinventory_content;//  		库存内容

    private int active_type;

    private int is_follow;//1:关注

    private int channel = 0;
    private void getInfoRecommend() {
        EasyHttpWrapper.getInstance().getInfoRecommend(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<GoodsTuijianBean>() {
            @Override
            public void onSuccess(GoodsTuijianBean baseBean) {
                // Empty or failed replies keep the previous recommendations, and errors are
                // ignored. recommendList must already exist.
                if (baseBean != null && baseBean.getResult_list() != null && baseBean.getResult_list().size() > 0) {
                    tuijian_url = baseBean.getTuijian_url();
                    recommendList.clear();
                    recommendList.addAll(baseBean.getResult_list());
                    recommendGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Runs on the main thread whenever a CloseDialogEvent is posted, closing the share popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDialog(CloseDialogEvent closeDialogEvent) {
        closeSharePopWindow();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams pp) {

        int flag = pp.Flag;
        switch (flag) {

            case 1001: {//领取优惠券
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("coupon_id", pp.Data);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/coupon_code/get.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case 1002: {
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("product_id", productid);
                    dataInfo.put("pro_sto_id", pro_sto_id);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("/m/member/stock/query_stock.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case 1014: {//获取购物车 数量
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("/m/cart/list.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            case 2000: {//获取商品分享信息
                try {
                    // shareInfo is reused across calls, so registretype and type are reset to 2
                    // and 0 before the role checks. Without the reset, a previous role's values
                    // would remain. shareInfo must be non-null before flag 2000 runs.
                    shareInfo.put("registretype", 2);
                    shareInfo.put("type", 0);
                    // The order sets precedence: active promotion, partner, salesman, group owner,
                    // value-added items, internal-purchase sharing, then isdav. Only the first
                    // match applies.
                    if (active_type > 0) {
                        shareInfo.put("registretype", 5);
                        shareInfo.put("type", 3);
                    } else if (is_parters == 1) {
                        shareInfo.put("registretype", 1);
                        shareInfo.put("type", 1);
                    } else if (issalesman == 1) {
                        shareInfo.put("registretype", 3);
                        shareInfo.put("type", 4);
                    } else if (isqunzhu == 1) {
                        shareInfo.put("registretype", 4);
                        shareInfo.put("type", 2);
                    } else if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                        // This branch changes only registretype, so type keeps its default 0.
                        shareInfo.put("registretype", 6);
                    } else if (neigou_share_type == 1) {
                        shareInfo.put("registretype", 7);
                        shareInfo.put("type", 7);
                    } else if (isdav == 1) {
                        shareInfo.put("type", 10);
                        shareInfo.put("registretype", 8);
                    }
                    pp.Obj = getService().getData("m/app_share/share_product.jhtml", shareInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case 2001: {//关注
                try {
                    TWBiz tw_dict = TWDict.addGuanZhu();
                    TWDataInfo guanzhuInfo = new TWDataInfo();
                    guanzhuInfo.put("id", productid);
                    guanzhuInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData(tw_dict.Method, guanzhuInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case 2003: {//加购
                try {
                    TWBiz tw_dict = TWDict.addShopplist();
                    TWDataInfo shopplistInfo = new TWDataInfo();
                    shopplistInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    shopplistInfo.put("id", productid);
                    shopplistInfo.put("pro_sto_id", pro_sto_id);
                    shopplistInfo.put("quantity", input.getText().toString());
                    shopplistInfo.put("delivery_type", delivery_type);
                    shopplistInfo.put("saleorg_id", TWService.getInstance().getConfig().SaleOrg_Id);

                    // Chosen member coupons are sent only for non-promotion products, and only
                    // when between 1 and couponAddBeanList.size() of them are selected. Otherwise
                    // the field is left out.
                    if (active_type == 0 && tempMemberCouponIds.size() > 0 && tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                        shopplistInfo.put("member_coupon_ids", tempMemberCouponIds);
                    }

                    shopplistInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    shopplistInfo.put("isqunzhu", isqunzhu);
                    shopplistInfo.put("is_parters", is_parters);
                    shopplistInfo.put("issalesman", issalesman);
                    shopplistInfo.put("is_neigou_member", is_neigou_member);
                    shopplistInfo.put("channel", channel);
                    // share_id and policy_id are added only when non-empty.
                    if (MyStringUtils.isNotEmpty(share_id))
                        shopplistInfo.put("share_id", share_id);

                    if (MyStringUtils.isNotEmpty(policy_id))
                        shopplistInfo.put("policy_id", policy_id);

                    pp.Obj = this.getService().getData(tw_dict.Method, shopplistInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            case 2004: {
                try {
                    TWDataInfo taskInfo = new TWDataInfo();
                    // Flags 2004 and 2005 send the same request and differ only in task type, 3
                    // and 2.
                    taskInfo.put("type", 3);
                    taskInfo.put("state", 1);
                    taskInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/sign_in/task_change.jhtml", taskInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case 2005: {
                try {
                    TWDataInfo taskInfo = new TWDataInfo();
                    taskInfo.put("type", 2);
                    taskInfo.put("state", 1);
                    taskInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/sign_in/task_change.jhtml", taskInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            case 2006: {//取消关注
                try {
                    TWDataInfo shopplistInfo = new TWDataInfo();
                    shopplistInfo.put("ids", productid);
                    shopplistInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/favorite/delete.jhtml", shopplistInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }

            break;

        }
        return null;
    }

    private int getChannelId() {

        int id = -1;

        // The precedence is group_buy, partner, group owner, isdav, activity_type 1, then
        // is_common. It returns -1 when no flag matches.
        if (group_buy == 1) {

            id = 5;

        } else if (is_parters == 1) {

            id = 1;

        } else if (isqunzhu == 1) {

            id = 2;

        } else if (isdav == 1) {

            id = 3;

        } else if (activity_type == 1) {

            id = 4;

        } else if (is_common == 1) {

            id = 0;

        }

        return id;
    }

    private int group_buy = 0;

    private void setCurStock() {
        if (activity_type == 0) {
            if (addressSupport == 1) {
                // When the server asks for its own text, oinventory_content is shown instead of
                // the count-based messages.
                if (oinventory == 1) {//显示库存文本
                    setStock(stock_qty);
                    adress_stock_tv.setText("");
                    adress_stock_tv2.setText(oinventory_content);
                } else {
                    // Above 10 units a generic in-stock text replaces the count. From 1 to 10 the
                    // count is shown, e.g. 5 turns "{0}" in goods_info18 into "5". Below 1 the
                    // not-available text is shown.
                    if (stock_qty > 10) {
                        setStock(stock_qty);
                        adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                        adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    } else if (stock_qty < 1) {
                        setStock(stock_qty);
                        adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                        adress_stock_tv2.setText("");
                    } else {
                        setStock(stock_qty);
                        String string = getResources().getString(R.string.goods_info18);
                        adress_stock_tv.setText(string.replace("{0}", "" + stock_qty));
                        adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    }
                }
            } else {
                // An unsupported address forces the stock to 0, whatever stock_qty holds.
                setStock(0);
                adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                adress_stock_tv2.setText("");
            }

        } else {
            // Promotion products ignore stock_qty. They become buyable only when isActivityBuy is
            // set and the address is supported.
            if (isActivityBuy) {

                if (addressSupport == 1) {
                    adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                    adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    setCanBuyAndToCart();
                } else {
                    adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                    adress_stock_tv2.setText("");
                }

            } else {
                adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                adress_stock_tv2.setText("");
            }
        }

    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams pp, TWException err) {
        // Replies that arrive after the activity is destroyed are dropped.
        if (isDestroy) {
            return;
        }
        // On error, only a non-empty message is toasted, and no flag-specific handling runs.
        if (err != null) {
            String errString = err.getMessage();
            if (MyStringUtils.isNotEmpty(errString)) {
                MyToastUtils.showToast(errString);
            }
            return;
        }
        int flag = pp.Flag;

        switch (flag) {
            case 1001: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null && dataInfo.getInt("success") == 2) {
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        // newerCouponsListIndex must point to the coupon just claimed. It is
                        // marked used before coupons are picked again.
                        couponBeanList.get(newerCouponsListIndex).setIs_used(1);
                        newCouponRvAdapter.notifyDataSetChanged();

                        showAllDiscount();    //显示活动信息

                        if (couponAddBeanList.size() > 0) {
                            // Group owners, salesmen and internal-purchase members always go
                            // through chooseNewerCoupon, even when add-on coupons exist.
                            if (isqunzhu == 1 || issalesman == 1 || is_neigou_member == 1) {
                                chooseNewerCoupon();
                            } else {
                                chooseCoupon();
                            }
                        } else {
                            chooseNewerCoupon();
                        }

                    }
                    MyToastUtils.showToast(R.string.coup_hint1);
                } else {
                    MyToastUtils.showToast(R.string.coup_hint2);
                }
            }
            break;
            case 1002: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    oinventory = dataInfo.getInt("oinventory");// 是否显示库存内容，1是；0否
                    stock_qty = dataInfo.getInt("stock_qty");//  		库存数量
                    oinventory_content = dataInfo.getString("oinventory_content");//  		库存内容
                }
                // isAllData lets only the first stock reply measure the section positions. Later
                // 1002 replies only refresh the address list.
                if (!isAllData) {
                    isAllData = true;
                    // Measuring is skipped for a finishing or destroyed activity, but isAllData is
                    // already true, so it is not retried.
                    if (!isDestroyed() && !isFinishing()) {
                        setWighetHeigh();
                    }

                }

                addressList();

            }
            break;
            case 1014: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    // The count restarts on every reply. It is the sum of quantities in every
                    // datas[].products entry plus every oa_data entry, e.g. 2 + 3 in products and
                    // 1 in oa_data gives 6.
                    cart_num = 0;
                    List<TWDataInfo> dataList = (List<TWDataInfo>) dataInfo.get("datas");
                    if (dataList != null && dataList.size() > 0) {
                        for (TWDataInfo info : dataList) {
                            List<TWDataInfo> pList = (List<TWDataInfo>) info.get("products");
                            if (pList != null && pList.size() > 0) {
                                for (TWDataInfo t : pList) {
                                    // "+ +" is a unary plus, so this is plain addition of each
                                    // quantity.
                                    cart_num = cart_num + +t.getInt("quantity");
                                }
                            }
                        }
                    }

                    List<TWDataInfo> oaList = (List<TWDataInfo>) dataInfo.get("oa_data");
                    if (oaList != null && oaList.size() > 0) {
                        for (TWDataInfo t : oaList) {
                            cart_num = cart_num + +t.getInt("quantity");
                        }
                    }

                    if (cart_num == 0) {
                        show_goods_cart_num.setText("");
                        show_goods_cart_num.setVisibility(View.GONE);
                    } else {
                        // The badge is capped at "99+" and is hidden when the total is 0 or the
                        // reply is null.
                        if (cart_num > 99) {
                            show_goods_cart_num.setText("99+");
                        } else {
                            show_goods_cart_num.setText("" + cart_num);
                        }
                        show_goods_cart_num.setVisibility(View.VISIBLE);
                    }

                } else {
                    show_goods_cart_num.setVisibility(View.GONE);
                }
            }
            break;

            case 2000: {

                TWDataInfo twInfo = (TWDataInfo) pp.Obj;
                sharePicInfo = twInfo;
                if (sharePicInfo != null) {
                    page = twInfo.getString("page");
                    share_url = sharePicInfo.getString("share_url");
                    scene = sharePicInfo.getString("scene");
                    recommendType = sharePicInfo.getString("recommend_type");
                    // These share flags are static on TWBiz, so they hold app-wide until flags
                    // 2004 or 2005 reset them to 0.
                    TWBiz.is_hy_share = sharePicInfo.getInt("is_hy_share");
                    TWBiz.is_wc_share = sharePicInfo.getInt("is_wc_share");

                    showSharePicture();
                }
            }
            break;
            case 2003: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                // Here success is compared as the string "2", while other replies read it with
                // getInt.
                if (dataInfo != null && MyStringUtils.isNotEmpty(dataInfo.getString("success")) && dataInfo.getString(
                        "success").equals("2")) {
                    EventBusUtils.postEvent(new EventBean(2));
                    String othermsg = dataInfo.getString("othermsg");
                    if (MyStringUtils.isNotEmpty(othermsg)) {
                        MyToastUtils.showToastView(othermsg);
                    } else {
                        MyToastUtils.showToast(R.string.toa_add_list);
                    }

                    // The cart badge is refreshed through flag 1014 only for a logged-in user.
                    // buyPW must be non-null, since it is dismissed on every successful add.
                    if (UILApplication.getInstance().isLogin())
                        TWDataThread.defaultDataThread().runProcess(this, 1014);

                    buyPW.dissmiss();

                }
            }
            break;

            case 2001: {//关注

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    MyToastUtils.showToast(R.string.guanzhu_ok1);
                    is_follow = 1;

                    setFlollow(1);
                }
            }
            break;

            case 2004:
            case 2005: {

                TWDataInfo taskInfo = (TWDataInfo) pp.Obj;
                // The reward dialog needs success 2 and a "point" key. A null point is shown as
                // "0".
                if (taskInfo != null && taskInfo.getInt("success") == 2 && taskInfo.containsKey("point")) {
                    showShareMissionDialog(TWTempUtil.nvlString(taskInfo.getString("point"), "0"));
                    TWBiz.is_wc_share = 0;
                    TWBiz.is_hy_share = 0;
                }
            }
            break;

            case 2006: {//取消关注

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    MyToastUtils.showToast(R.string.guanzhu_ok2);
                    is_follow = 0;
                    setFlollow(0);
                }
            }
            break;
            case 2007: {

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    int success = dataInfo.getInt("success");
                    // access_token is replaced only on success 2; otherwise the previous value
                    // stays.
                    if (success == 2) {
                        accessToken = dataInfo.getString("access_token");
                    }
                }
            }

            break;
        }
    }


    //样机购买按钮状态
    private void setPrototypeState() {
        // Prototype products replace the buy and cart buttons with one buy button, which is
        // enabled only when is_prototype_buy is 1.
        choose_goods_to_buy.setVisibility(View.GONE);
        choose_goods_to_car.setVisibility(View.GONE);
        product_buy_ll.setVisibility(View.VISIBLE);
        product_buy_tv.setVisibility(View.VISIBLE);
        product_buy_tv2.setVisibility(View.GONE);

        if (is_prototype_buy == 1) {
            product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
            product_buy_tv.setEnabled(true);
        } else {
            product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
            product_buy_tv.setEnabled(false);
        }
    }

    private void setWighetHeigh() {
        setParamSize();

        // The *_y anchors are section tops offset by navHeight. They are read right after
        // setParamSize only starts its animation, so they reflect the panel height before folding.
        show_goods_cmt_cl_y = show_goods_cmt_cl.getTop() - navHeight;
        show_goods_parameter_cl_y = show_goods_parameter_cl.getTop() - navHeight;
        show_goods_detail_cl_y = show_goods_detail_cl.getTop() - navHeight;

        // The recommendation anchor is taken from the bottom of the detail web view, not from a
        // container top.
        show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;

    }

    private void setParamSize() {

        // With no parameter rows there is nothing to fold, and isExpand is left unchanged.
        if (showGoodsParamAdapter.getItemCount() == 0)
            return;

        // Each call flips the state. The first call, made from setWighetHeigh, sets isExpand to
        // true and takes the branch that shrinks the panel to four rows.
        isExpand = !isExpand;
        // Clearing first stops a running animation, so two quick toggles do not both drive
        // setMaxHeight.
        show_goods_parameter_rv_cl.clearAnimation();
        int delta = 0;

        // The height is measured once, on the first call that finds the panel laid out. Later
        // toggles reuse it, so content changes after that do not update clOrigHeight.
        if (clOrigHeight == 0) {
            clOrigHeight = show_goods_parameter_rv_cl.getHeight();
            // clFoldHeight is how much to cut so that four 58dp rows stay visible. For example, a
            // panel 1000 px tall with dpTopx(58) = 174 gives 1000 - 4 × 174 = 304.
            clFoldHeight = clOrigHeight - TWUtil.dpTopx(mContext, 58.0F) * 4;
        }

        if (isExpand) { //展开
            delta = -clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_zhankai).apply(requestOptions).into(show_goods_parameter_fold_iv);
        } else {//收起
            delta = clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_shouqi).apply(requestOptions).into(show_goods_parameter_fold_iv);
        }

        long duration = 500;

        final int deltaValue = delta;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (deltaValue < 0) {
                    // When deltaValue is negative the max height moves from clOrigHeight down to
                    // clOrigHeight - clFoldHeight, which is four 58dp rows. For example, it goes
                    // from 1000 px to 696 px.
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight + (deltaValue * interpolatedTime)));
                } else {
                    // The positive case runs the other way, from clOrigHeight - deltaValue back up
                    // to clOrigHeight, so the next toggle restores the full height.
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight - deltaValue + (deltaValue * interpolatedTime)));
                }
            }
        };
        animation.setDuration(duration);
        show_goods_parameter_rv_cl.startAnimation(animation);
        // Message 1 reaches handler when the 500 ms animation is due to end.
        handler.sendEmptyMessageDelayed(1, duration);
    }
}
