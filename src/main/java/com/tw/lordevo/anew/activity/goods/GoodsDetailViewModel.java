/*
 * Holds the goods detail screen's state and runs four requests through EasyHttpWrapper: the
 * description, the goods info, the user's address list and setting a default address. Callers set
 * productid and the role flags first, because getWebMsg and getGoodsInfo do nothing while
 * productid is empty. Results go into the public fields and are announced through SingleLiveEvents
 * that the screen observes. Each request stores its Disposable so that disAll can cancel it, and
 * every callback calls closeAll on both success and error.
 */
package com.tw.lordevo.anew.activity.goods;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.GoodsImageBean;
import com.tw.lordevo.anew.entity.GoodsInfoBean;
import com.tw.lordevo.anew.entity.GoodsWebMsgBean;
import com.tw.lordevo.anew.entity.ProductBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.ui.UILApplication;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//商品详情
public class GoodsDetailViewModel extends BaseViewModel {
    /**
     * Must be set before getWebMsg or getGoodsInfo. It is sent as "id" for the description and as
     * "productid" for the info.
     */
    public String productid;//商品ID
    public int isafersale;//是否显示售后
    public int isqunzhu;//是否是群主
    public int issalesman;//是否是分享专员
    public int is_neigou_member;//是否是内购会员
    public int is_peofession;//是否是专业人士
    public int isdav;//是否是 大v认证
    /**
     * Sent to the server under the key "isactivity", not "activity_type".
     */
    public int activity_type;//活动类型
    public int is_parters;//是否是 合伙人
    public int is_prototype;//是否是 样机
    public int is_old_for_new;//是否是老带新活动
    /**
     * This field and the fields below it up to group_buy are not sent by getGoodsInfo; they are
     * only held here for callers.
     */
    public int is_sell_well;
    public int is_add_value;//是否是 加价购
    public int is_common;//是否是 普通商品

    public int check_note;

    /** 内购分享类型 */
    public int neigou_share_type;

    /** 当前商品对象 */
    public GoodsInfoBean curGoodsInfoBean;

    /** 商品信息 */
    public ProductBean productBean;

    /** 推荐商品 */
    public List<TuijianProductBean> recommendList = new ArrayList<>();

    /** 商品图片 */
    public List<String> imageBeanList = new ArrayList<>();

    /** 地址列表 */
    public List<AddressBean> addressBeanList = new ArrayList<>();

    /** 集采活动 */
    public int group_buy;

    /**
     * initMsgData fires once getGoodsInfo has filled curGoodsInfoBean, productBean, imageBeanList
     * and recommendList. webMsgData carries the introduction text. addressData fires after
     * addressBeanList is refreshed.
     */
    public SingleLiveEvent<Void> initMsgData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> webMsgData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> addressData = new SingleLiveEvent<>();

    /**
     * There is one slot per request. A repeated call overwrites its slot, so disAll cancels only
     * the latest request of each kind.
     */
    private Disposable disposable;
    private Disposable disposable2;
    private Disposable disposable3;
    private Disposable disposable4;

    public GoodsDetailViewModel(Application application) {
        super(application);
    }

    //退出
    public void doBack() {
        finishData.call();
    }

    //获取商品描述
    public void getWebMsg() {
        if (MyStringUtils.isNotEmpty(productid)) {
            // Starts from the base JSON returned by getAppSidJSON and adds the product id to it.
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                jsonObject.put("id", productid);
            } catch (JSONException e) {
                // A JSONException is only printed, and the request is still sent without that
                // field.
                e.printStackTrace();
            }
            disposable = EasyHttpWrapper.getInstance().getGoodsWebUrl(jsonObject, new OnRequestListener<GoodsWebMsgBean>() {
                @Override
                public void onSuccess(GoodsWebMsgBean goodsWebMsgBean) {
                    closeAll();
                    // When the bean or its introduction is empty, webMsgData is not set and
                    // observers get no event.
                    if (goodsWebMsgBean != null && MyStringUtils.isNotEmpty(goodsWebMsgBean.getIntroduction())) {
                        webMsgData.setValue(goodsWebMsgBean.getIntroduction());
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    closeAll();
                }
            });
        }
    }

    //请求详情信息
    public void getGoodsInfo() {
        if (MyStringUtils.isNotEmpty(productid)) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                jsonObject.put("productid", productid);
                jsonObject.put("isafersale", isafersale);//是否显示售后
                jsonObject.put("isqunzhu", isqunzhu);//是否是群主
                jsonObject.put("issalesman", issalesman);//是否是分享专员
                jsonObject.put("is_neigou_member", is_neigou_member);//是否是内购会员
                jsonObject.put("is_peofession", is_peofession);//是否是专业人士
                jsonObject.put("isdav", isdav);//是否是 大v认证
                jsonObject.put("isactivity", activity_type);//活动类型
                jsonObject.put("is_parters", is_parters);//是否是 合伙人
                jsonObject.put("is_prototype", is_prototype);//是否是 样机
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable2 = EasyHttpWrapper.getInstance().getGoodsInfo(jsonObject, new OnRequestListener<GoodsInfoBean>() {
                @Override
                public void onSuccess(GoodsInfoBean infoBean) {
                    closeAll();
                    if (infoBean != null) {
                        curGoodsInfoBean = infoBean;
                        // Only the first product in the list is used; productBean stays as before
                        // when the list is null or empty.
                        if (infoBean.getProduct() != null && infoBean.getProduct().size() > 0) {
                            productBean = infoBean.getProduct().get(0);
                            // imageBeanList is cleared only when the new product has images. For
                            // example, if one load gives 3 images and a reload gives none, the
                            // list still holds the 3 old entries.
                            if (productBean != null && productBean.getImage_list() != null && productBean.getImage_list().size() > 0) {
                                imageBeanList.clear();
                                for (GoodsImageBean goodsImageBean : productBean.getImage_list()) {
                                    // Only each image's source string is kept.
                                    imageBeanList.add(goodsImageBean.getSource());
                                }
                            }
                        }
                        List<TuijianProductBean> beanList = infoBean.getTuijian_product();
                        // Unlike the images, recommendList is always cleared, so a response
                        // without recommendations leaves it empty.
                        recommendList.clear();
                        if (beanList != null && beanList.size() > 0) {
                            recommendList.addAll(beanList);
                        }

                        // Fires only for a non-null infoBean. A null body only triggers closeAll.
                        initMsgData.call();
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // On error all fields keep their previous values and no event fires.
                    closeAll();
                }
            });
        }
    }

    //获取消费者地址
    public void addressList() {
        // Does nothing when the user is not logged in. In that case addressData never fires.
        if (UILApplication.getInstance().isLogin()) {
            disposable3 = EasyHttpWrapper.getInstance().addressList(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> beanList) {
                    closeAll();
                    // The list is cleared before it is refilled. addressData fires even when the
                    // list is empty, so the observer also sees the case with no addresses.
                    addressBeanList.clear();
                    if (beanList != null && beanList.size() > 0) {
                        addressBeanList.addAll(beanList);
                    }
                    addressData.call();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    closeAll();
                }
            });
        }
    }

    //设置默认地址
    public void addressEdit(AddressBean addressBean) {
        if (UILApplication.getInstance().isLogin()) {
            // This request is built on getCommonJSON rather than getAppSidJSON.
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                // addressBean must not be null. getId is called inside a try that only catches
                // JSONException.
                jsonObject.put("id", addressBean.getId());//地址id
                jsonObject.put("isdefault", true);//是否是 默认地址
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On success neither addressBeanList nor any event changes, so addressList has to be
            // called again to reflect the new default.
            disposable4 = EasyHttpWrapper.getInstance().addressEdit(jsonObject, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer resultCode) {
                    // The returned result code is not read.
                    closeAll();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    closeAll();
                }
            });
        }
    }

    @Override
    public void disAll() {
        // Runs the base cleanup first, then cancels each stored request that is not null through
        // EasyHttp.cancelSubscription.
        super.disAll();
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
        if (disposable3 != null) {
            EasyHttp.cancelSubscription(disposable3);
        }
        if (disposable4 != null) {
            EasyHttp.cancelSubscription(disposable4);
        }
    }
}
