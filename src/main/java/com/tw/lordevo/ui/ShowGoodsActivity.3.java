package com.tw.lordevo.ui;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.GoodsEvaluateAdapter;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.GoodsCanShuBean;
import com.tw.lordevo.anew.entity.GoodsPriceBean;
import com.tw.lordevo.anew.entity.GoodsReviewBean;
import com.tw.lordevo.anew.entity.GoodsWebMsgBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.ReviewsDTOBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It loads reviews, the HTML introduction, parameters and role-dependent
 * prices, and toggles the views that show them.
 */
public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private String pro_sto_id = "";
    private String productid;//商品ID
    /**
     * Starts at "0" so the zero checks treat an unfilled price as absent.
     */
    private String curPrice="0";//当前价格
    private String org_price="0";//分销价格
    private String honor_price="0";//商品原价
    private int activity_type;//是否是活动商品：1：活动
    private String active_price = "0";//	当前活动价格
    private boolean isActivityBuy = false;//活动是否是预购
    private int is_peofession;//是否专业顾问
    private int issalesman;//	是否是个人销售	1是0不是
    private int isdav;//是否是最效		1是0不是
    private int is_parters;//	是否是团队合伙人		1是0不是
    private int isqunzhu;//是否是群主		1是0不是
    private int is_neigou_member;//	是否是内购商品	1是0不是
    private int neigou_share_type;//内购分享类型
    private int is_common;//	是否是普通商品：1：普通商品
    private int is_add_value;//单品加价购
    private int is_old_for_new;//以旧换新
    private int is_sell_well;//热卖榜单
    private List<ReviewTagsBean> labelListDTOList;
    private GoodsPriceBean curGoodsPriceBean;

    private String share_id;
    private List<MemberCouponBean> memberCouponBeans = new ArrayList<>();
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private String discount_price = "0";
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();
    /**
     * Guards the one-time layout pass after the first price response.
     */
    private boolean isAllData;
    private int active_type;
    private String policy_id;
    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    private Context mContext;

    private RecyclerView rvLabel;
    private EvaluateLabelAdapter labelAdapter;
    private GoodsEvaluateAdapter goodsEvaluateAdapter;
    private ShowGoodsParamAdapter showGoodsParamAdapter;
    private String reviewsizeText;
    private String applause_rateText;

    private ImageView activity_bz;
    private LinearLayout llGetWCoin;
    private AutoFitColorTextView tvGetWCoin;
    private ConstraintLayout pop_new_coupon_cl;
    private RecyclerView show_goods_cmt_char_rv;
    private TextView show_goods_cmt_num_tv;
    private TextView show_goods_cmt_percent_tv;
    private LinearLayout show_goods_coupon_ll;
    private WebView show_goods_detail_rv;
    private LinearLayout show_goods_discount_price_ll;
    private LinearLayout show_goods_discount_price_ll2;
    private TextView show_goods_discount_type_tv;
    private ConstraintLayout show_goods_gift_ll;
    private TextView show_goods_goto_all_cmt;
    private ConstraintLayout show_goods_parameter_fold_cl;
    private TextView show_goods_price_active_tv;
    private TextView show_goods_price_orig_tv;
    private TextView show_goods_sales_price;

    private void getReviewInfo() {
        EasyHttpWrapper.getInstance().getReviewInfo(getProductIdJson(), new OnRequestListener<GoodsReviewBean>() {

            @Override
            public void onSuccess(GoodsReviewBean result) {
                if (result!=null) {
                    if (result.getReviewsize()>0) {
                        // Counts replace the "{0}" placeholder and are written only when
                        // reviewsize is above 0. Otherwise the labels keep their existing text.
                        show_goods_cmt_num_tv.setText(reviewsizeText.replace("{0}",""+result.getReviewsize()));
                        show_goods_cmt_percent_tv.setText(applause_rateText.replace("{0}",result.getApplause_rate()));
                    }

                    List<ReviewTagsBean> label_list = result.getReview_tags();
                    if (label_list!=null && label_list.size()>0){
                        // Updated in place, then the adapter is notified.
                        labelListDTOList.clear();
                        labelListDTOList.addAll(label_list);
                        labelAdapter.notifyDataSetChanged();
                        rvLabel.setVisibility(View.VISIBLE);
                    }else {
                        rvLabel.setVisibility(View.GONE);
                    }

                    List<ReviewsDTOBean> review_list = result.getReviews();
                    if (review_list!=null && review_list.size()>0){
                        // A new adapter is built for every response with reviews.
                        goodsEvaluateAdapter = new GoodsEvaluateAdapter(mContext , review_list);
                        show_goods_cmt_char_rv.setAdapter(goodsEvaluateAdapter);
                        show_goods_cmt_char_rv.setVisibility(View.VISIBLE);
                        show_goods_goto_all_cmt.setVisibility(View.VISIBLE);
                    }else {
                        show_goods_cmt_char_rv.setVisibility(View.GONE);
                        show_goods_goto_all_cmt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    private void getInfoXiangxi() {
        EasyHttpWrapper.getInstance().getInfoXiangxi(getProductIdJson(), new OnRequestListener<GoodsWebMsgBean>() {

            @Override
            public void onSuccess(GoodsWebMsgBean result) {
                if (result!=null ) {
                    String introduction = result.getIntroduction();
                    // An empty introduction leaves the web view as it was. Image markup is
                    // rewritten before loading.
                    if (MyStringUtils.isNotEmpty(introduction)){
                        String str = TWTempUtil.replaceImageInfo(introduction);
                        show_goods_detail_rv.loadData(str, "text/html", "UTF-8");
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    private void getInfoCanshu() {
        EasyHttpWrapper.getInstance().getInfoCanshu(getProductIdJson(), new OnRequestListener<GoodsCanShuBean>() {

            @Override
            public void onSuccess(GoodsCanShuBean result) {
                if (result!=null){
                    // A null or empty list leaves the previous parameters shown.
                    if (result.getResult_list() != null && result.getResult_list().size()>0){
                        showGoodsParamAdapter.setNewData(result.getResult_list());
                        // The fold control is offered only when there are more than 8 parameters.
                        if (result.getResult_list().size()>8){
                            show_goods_parameter_fold_cl.setVisibility(View.VISIBLE);
                        }else {
                            show_goods_parameter_fold_cl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * 当前的收益信息
     */
    private void freshInCome(GoodsPriceBean goodsPriceBean) {
        // 是否是团队合伙人		1是0不是
        if (is_parters == 1) {
            sendNetData2(goodsPriceBean);
        } else if (TWBiz.IsPartner == 1 && is_common == 1) {
            sendNetData2(goodsPriceBean); // 合伙人
        }
        // 是否是最效		1是0不是
        if (isdav == 1) {
            sendNetData(goodsPriceBean);
        }
        // 是否是群主		1是0不是
        if (isqunzhu == 1) {
            sendNetData2(goodsPriceBean); // 合伙人
        }
        //是否是单品加价购、以旧换新，热卖商品
        if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
            sendNetData4(goodsPriceBean); // 专享商品
        }
    }

    private void getPirceInfo(final boolean isFreshInCome) {
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("productid" , productid);
            jsonObject.put("isqunzhu" , isqunzhu);
            jsonObject.put("issalesman" , issalesman);
            jsonObject.put("is_neigou_member" , is_neigou_member);
            jsonObject.put("isdav" , isdav);
            jsonObject.put("isactivity" , activity_type);
            jsonObject.put("is_parters" , is_parters);
            //活动的时候，member_coupon_ids不传
            if (active_type==0){
                if (tempMemberCouponIds.size()>0){
                    jsonObject.put("member_coupon_ids",tempMemberCouponIds);
                }
            }
            // share_id is added only when non-empty.
            if (MyStringUtils.isNotEmpty(share_id)){
                jsonObject.put("share_id",share_id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EasyHttpWrapper.getInstance().getPirceInfo(jsonObject, new OnRequestListener<GoodsPriceBean>() {

            @Override
            public void onSuccess(GoodsPriceBean result) {
                if (result!=null){
                    curGoodsPriceBean = result;
                    // In income-refresh mode only curGoodsPriceBean is replaced and income
                    // requests are issued. Prices, pro_sto_id, labels and activity state stay as
                    // they were.
                    if (isFreshInCome) {
                        freshInCome(result);
                    } else {
                        // Empty fields in the response keep the previous value, so the "0"
                        // defaults stay until the server sends a value.
                        if (MyStringUtils.isNotEmpty(result.getPro_sto_id())) {
                            pro_sto_id = result.getPro_sto_id();
                        }
                        String beans_count = result.getBeans_count();
                        // The W coin row is only ever made visible here. A later response with
                        // zero or missing beans leaves it showing.
                        if (MyMathUtils.isNotNullOrZero(beans_count)){
                            llGetWCoin.setVisibility(View.VISIBLE);
                            tvGetWCoin.setText("本单预计最高可获得"+beans_count+"W币");
                            tvGetWCoin.setTextArrColor(beans_count,getResources().getColor(R.color.font_red));
                        }
                        if (MyStringUtils.isNotEmpty(result.getPrice())){
                            curPrice = result.getPrice();
                        }
                        if (MyStringUtils.isNotEmpty(result.getOrg_price())){
                            org_price = result.getOrg_price();
                        }
                        if (MyStringUtils.isNotEmpty(result.getHonor_price())){
                            honor_price = result.getHonor_price();
                        }
                        List<GoodsPriceBean.ActivityItemDTO> activity_item = result.getActivity_item();
                        // Only the first activity item is read. Its type and policy_id overwrite
                        // earlier values.
                        if (activity_item !=null && activity_item.size()>0) {
                            active_type = activity_item.get(0).getType();
                            policy_id = activity_item.get(0).getPolicy_id();
                        }
                        show_goods_sales_price.setText(curPrice);
                        //普通商品，且不属于任何专有类型
                        if (is_common==1&&isdav==0&&is_parters==0&&issalesman==0&&isqunzhu==0&&is_neigou_member==0) {
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }

                        //合伙人的普通商品
                        if (is_common==1&&TWBiz.IsPartner==1){
                            freshInCome(result);
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }

                        //合伙人专有商品
                        if (is_parters==1){
                            freshInCome(result);
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }
                        // For group owners, the sales label shows org_price and the crossed price
                        // shows curPrice, the reverse of the other roles.
                        if (isqunzhu==1) {
                            show_goods_sales_price.setText(org_price);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_discount_type_tv.setText(getResources().getString(R.string.search_for4));
                            show_goods_price_orig_tv.setText(curPrice);
                            chooseNewerCoupon();
                            freshInCome(result);
                        }else if (isqunzhu==0&&TWBiz.isqunzhu==1&&is_common==1) {
                            if (couponAddBeanList.size()>0) {
                                show_goods_sales_price.setText(curPrice);
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                                chooseCoupon();
                                freshInCome(result);
                            }
                        }
                    // Still inside the non-refresh branch, so none of the role handling below runs
                    // when isFreshInCome is true.
                    if (issalesman==1) {
                        setBugAndAddCar(3,true,null,0);
                    }else if (issalesman==0&&TWBiz.issalesman==1&&is_common==1) {
                        if (couponAddBeanList.size()>0) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                        }
                    }
                    if (is_neigou_member==1) {
                        setBugAndAddCar(6,true,null,neigou_share_type);
                        show_goods_coupon_ll.setVisibility(View.GONE);
                        show_goods_gift_ll.setVisibility(View.GONE);

                        show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                        show_goods_discount_type_tv.setText(getResources().getString(R.string.search_for8));
                        show_goods_price_orig_tv.setText(result.getStaff_price());

                        // Order matters here. org_price takes the old curPrice first, then
                        // curPrice becomes the neigou price if one is present. The sales price
                        // label set above is not updated here, so it keeps showing the old
                        // curPrice unless a later branch sets it again.
                        org_price= curPrice;
                        if (MyStringUtils.isNotEmpty(result.getNeigou_price()))
                        curPrice = result.getNeigou_price();
                    }
                        if (isdav==1) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                            //收益信息，往这加就行
                            freshInCome(result);
                        }
                        if (isdav==0&&(TWBiz.Isdav==1||TWBiz.iskol==1)&&is_common==1) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                            //收益信息，往这加就行
                            freshInCome(result);
                        }
                    if (is_peofession==1) {
                        setBugAndAddCar(3,true,null,0);
                    }
                    if (curBasicGoodsInfoBean!=null && curBasicGoodsInfoBean.getIs_peofession() > 0){
                        setBugAndAddCar(3,true,null,0);
                    }
                        //加价购、以旧换新，热卖
                    if (is_add_value==1 || is_old_for_new==1 || is_sell_well==1) {
                        if (pop_new_coupon_cl!=null) {
                            pop_new_coupon_cl.setVisibility(View.GONE);
                        }
                        //收益信息，往这加就行
                        freshInCome(result);
                    }
                        // Called on every non-refresh response with the current discount_price,
                        // before the activity branch changes any prices.
                        setAfterCounponPrice(discount_price);
                        // An activity overrides the role-based display set above. It hides the
                        // discount and coupon rows and sets activity_type to 1, which is never set
                        // back to 0 in this class.
                        if (activity_item !=null && activity_item.size()>0) {
                            activity_type = 1;

                            GoodsPriceBean.ActivityItemDTO bean = activity_item.get(0);
                            active_type = bean.getType();
                            active_price = bean.getPrice();
                            setBugAndAddCar(5,bean.isIs_buy(),bean.getMemo(),0);
                            isActivityBuy = bean.isIs_buy();

                            show_goods_discount_price_ll.setVisibility(View.GONE);
                            show_goods_coupon_ll.setVisibility(View.GONE);

                            activity_bz.setVisibility(View.VISIBLE);
                            // Types 1 and 2 have their own badges. Any other value, including 0,
                            // gets the third icon.
                            switch (bean.getType()) {
                                case 1:
                                    activity_bz.setImageResource(R.drawable.icon_miaosha);
                                    break;
                                case 2:
                                    activity_bz.setImageResource(R.drawable.icon_baokuan);
                                    break;
                                default:
                                    activity_bz.setImageResource(R.drawable.icon_xianshi);
                                    break;
                            }
                            active_price = bean.getPrice();
                            show_goods_sales_price.setText(bean.getPrice());
                            if (issalesman==1) {
                                show_goods_sales_price.setText(bean.getPrice());
                            }

                            String org_price_str = getResources().getString(R.string.text_s_21);
                            show_goods_discount_price_ll2.setVisibility(View.VISIBLE);
                            show_goods_price_active_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            // The struck-through price uses org_price. If org_price is null or
                            // zero it falls back to curPrice, filling "{1}" in the resource
                            // string.
                            if (MyMathUtils.isNotNullOrZero(org_price)){
                                show_goods_price_active_tv.setText(org_price_str.replace("{1}",org_price));
                            }else {
                                show_goods_price_active_tv.setText(org_price_str.replace("{1}",curPrice));
                            }

                            sendNetData3(bean.getSelf_buy(),bean.getShare_earn());
                        }else {
                            activity_bz.setVisibility(View.GONE);
                            // This is true unless both isqunzhu and is_neigou_member are 1, so the
                            // second discount row is hidden in every other case.
                            if (isqunzhu!=1 || is_neigou_member!=1) {
                                show_goods_discount_price_ll2.setVisibility(View.GONE);
                            }

                            // active_type still holds the type from an earlier response, because
                            // it is only written when activity items are present.
                            if (active_type>0){//之前有活动，后来没了
                                show_goods_discount_price_ll.setVisibility(View.GONE);
                                show_goods_coupon_ll.setVisibility(View.GONE);
                            }
                        }

                    }
                    // Runs for both modes, about 500 ms after each successful price response.
                    // isAllData makes setWighetHeigh run at most once per activity, and the
                    // destroyed/finishing check skips it if the screen closed during the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAllData) {
                                isAllData = true;
                                if (isDestroyed() || isFinishing()) return;
                                setWighetHeigh();
                            }
                        }}, 500);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

}
