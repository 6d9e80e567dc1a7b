/*
 * Keeps the shopping cart state and its server calls for a cart screen. getCartList fills three
 * lists from one reply (ordinary products, separate OA products and recommendations) and signals
 * each refresh through single-shot events. The edit, batch delete, full-reduction and OA purchase
 * calls then act on those lists and on the items' select flags. Handlers such as goPay and
 * selectAll only fire events and leave the work to the observer. Most requests are skipped when
 * the user is not logged in, and disAll cancels the five subscriptions.
 */
package com.tw.lordevo.anew.activity.cart;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.entity.FullReductionBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.UILApplication;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartViewModel extends BaseViewModel {
    private Disposable disposable;
    private Disposable disposable2;
    /**
     * Last non-null cart reply; the lists below are copied from it on each load.
     */
    public CartBean curCartBean;
    /**
     * Ordinary products, taken from the first datas entry only.
     */
    public List<CartBean.DatasDTO.ProductsDTO> recordList = new ArrayList<>();
    /**
     * OA products from the reply's oa_data; their select flags decide what oaBuyOrder sends.
     */
    public List<CartBean.DatasDTO.ProductsDTO> oaRecordList = new ArrayList<>();
    /**
     * Items returned by the last successful oaBuyOrder, read by getOaBuyData.
     */
    public List<CartBean.DatasDTO.ProductsDTO> oaBuyList = new ArrayList<>();
    private Disposable disposable3;
    private Disposable disposable4;
    private Disposable disposable5;
    /**
     * Recommended products from tuijian_product, refreshed together with the cart.
     */
    public List<TuijianProductBean> recommendList = new ArrayList<>();

    public SingleLiveEvent<Void> recordAdapterData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> recommendAdapterData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noData =new SingleLiveEvent<>();
    public SingleLiveEvent<FullReductionBean> fullReductionData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> selectAllData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> payOrDeleteData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> batchDeleteData =new SingleLiveEvent<>();
    public SingleLiveEvent<Void> oaBuyData =new SingleLiveEvent<>();


    public CartViewModel(@NonNull Application application) {
        super(application);
    }


    public void goPay(){
        payOrDeleteData.call();
    }


    public void selectAll(){
        selectAllData.call();
    }


    /**
     * Reloads the cart with the loading indicator shown.
     */
    public void resetData(){
        getCartList(true);
    }

    /**
     * Returns a new list of the recordList items whose select flag is set; OA items are not
     * included.
     */
    public List<CartBean.DatasDTO.ProductsDTO> getSelectGoods(){
        List<CartBean.DatasDTO.ProductsDTO> list=new ArrayList<>();
        for (CartBean.DatasDTO.ProductsDTO productsDTO: recordList) {
            if (productsDTO.isSelect()){
                list.add(productsDTO);

            }

        }


        return list;
    }


    /**
     * Applies the same filter to oaRecordList.
     */
    public List<CartBean.DatasDTO.ProductsDTO> getOaSelectGoods(){
        List<CartBean.DatasDTO.ProductsDTO> list=new ArrayList<>();
        for (CartBean.DatasDTO.ProductsDTO productsDTO: oaRecordList) {
            if (productsDTO.isSelect()){
                list.add(productsDTO);

            }

        }


        return list;
    }




    /**
     * Converts each selected ordinary product by serializing it with Gson and parsing the text
     * into TWDataInfo with fastjson, so values carry over only where the JSON field names match.
     */
    public ArrayList<TWDataInfo> getSelectData() {
        ArrayList<TWDataInfo> selectedList = new ArrayList<>();

        for (CartBean.DatasDTO.ProductsDTO productsDTO: recordList) {
            if (productsDTO.isSelect()){
                Gson gson = new Gson();
                selectedList.add(JSON.parseObject(gson.toJson(productsDTO), TWDataInfo.class));
            }
        }
        return selectedList;
    }


    /**
     * Converts every item in oaBuyList the same way, without checking select flags.
     */
    public ArrayList<TWDataInfo> getOaBuyData() {
        ArrayList<TWDataInfo> selectedList = new ArrayList<>();

        for (CartBean.DatasDTO.ProductsDTO productsDTO: oaBuyList) {
            Gson gson = new Gson();
            selectedList.add(JSON.parseObject(gson.toJson(productsDTO), TWDataInfo.class));
        }
        return selectedList;
    }


    /**
     * isShow controls only the loading indicator, and a silent refresh still calls closeAll when
     * the reply arrives.
     */
    public void getCartList(boolean isShow){
        // When the user is not logged in, nothing is requested and no event fires, so the lists
        // keep their contents.
        if (UILApplication.getInstance().isLogin()) {
            if (isShow) {
                showLoading();
            }
            JSONObject json=EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                json.put("channel", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable = EasyHttpWrapper.getInstance().getCartList(json, new OnRequestListener<CartBean>() {
                @Override
                public void onSuccess(CartBean bean) {
                    closeAll();
                    if (bean != null) {
                        curCartBean = bean;
                        List<CartBean.DatasDTO.ProductsDTO> oa_data = bean.getOa_data();
                        // Each list is cleared before it is refilled, so a reply missing a section
                        // empties that list instead of keeping stale items.
                        oaRecordList.clear();
                        if (oa_data!=null&&oa_data.size()>0){
                            oaRecordList.addAll(oa_data);
                        }
                        //普通商品
                        List<CartBean.DatasDTO> datas = bean.getDatas();
                        recordList.clear();
                        if (datas!=null&&datas.size()>0){
                            // Only the first datas group is used; products in any later groups are
                            // ignored.
                            List<CartBean.DatasDTO.ProductsDTO> products = datas.get(0).getProducts();
                            if (products!=null&&products.size()>0){
                                recordList.addAll(products);

                            }
                        }
                        // This fires even when both product lists are empty, so the observer sees
                        // empty lists rather than noData.
                        recordAdapterData.call();
                        //推荐商品
                        List<TuijianProductBean> tuijian_product = bean.getTuijian_product();
                        recommendList.clear();
                        if (tuijian_product!=null&&tuijian_product.size()>0){
                            recommendList.addAll(tuijian_product);

                        }
                        recommendAdapterData.call();


                    }else {
                        // noData fires for a null reply and for a failed request, and neither path
                        // touches the lists.
                        noData.call();
                    }








                }

                @Override
                public void onError(final int code, final String msg) {
                    closeAll();
                    noData.call();

                }
            });


        }
    }



    /**
     * Sends the new quantity for one item. Only on a reply of 2 does it write the quantity into
     * that same item object and refresh the list, so the local count changes only after the server
     * accepts it.
     */
    public void cartEdit(CartBean.DatasDTO.ProductsDTO productsDTO,int quantity) {
        if (UILApplication.getInstance().isLogin()) {
            showLoading();
            JSONObject json=EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                json.put("quantity", quantity);
                json.put("itemid", productsDTO.getItemid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable2 = EasyHttpWrapper.getInstance().cartEdit(json, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer num) {
                    closeAll();
                    if (num==2){
                        productsDTO.setQuantity(quantity);
                        recordAdapterData.call();
                    }

                }

                @Override
                public void onError(final int code, final String msg) {
                    closeAll();

                }
            });

        }
    }



    /**
     * array is serialized with toJSONString into product_ids. When it is empty the key is omitted,
     * and only isFullCheck is sent, as all_full_reduction_desc.
     */
    public void fullReduction(JSONArray array,int isFullCheck) {
        if (UILApplication.getInstance().isLogin()) {
            JSONObject json=EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                //传递给服务器的数据提交
                json.put("all_full_reduction_desc", isFullCheck);
                if (array.size() > 0) {
                    json.put("product_ids", array.toJSONString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable3 = EasyHttpWrapper.getInstance().fullReduction(json, new OnRequestListener<FullReductionBean>() {
                @Override
                public void onSuccess(FullReductionBean bean) {
                    closeAll();
                    if (bean != null) {
                        // Unlike the Void events, this one carries the reply so that observers get
                        // the reduction data directly.
                        fullReductionData.setValue(bean);
                    }

                }

                @Override
                public void onError(final int code, final String msg) {
                    closeAll();

                }
            });




        }
    }

    /**
     * Joins the item ids of the selected ordinary products, each followed by a comma. Selecting
     * items 5 and 9 gives "5,9,", and no selection gives an empty string.
     */
    private String getSelectId() {
        String selectId = "";
        for (CartBean.DatasDTO.ProductsDTO productsDTO: recordList) {
            if (productsDTO.isSelect()){
                selectId += (productsDTO.getItemid() + ",");

            }
        }
        return selectId;
    }


    /**
     * On a reply of 2 only batchDeleteData fires, and the lists are not changed here, so the
     * removed items stay in recordList until the next load.
     */
    public void batchDelete(){
        if (UILApplication.getInstance().isLogin()) {
            showLoading();
            JSONObject json=EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                json.put("itemid", getSelectId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable4 = EasyHttpWrapper.getInstance().batchDelete(json, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer num) {
                    closeAll();
                    if (num==2){
                        batchDeleteData.call();
                    }

                }

                @Override
                public void onError(final int code, final String msg) {
                    closeAll();

                }
            });

        }
    }



    /**
     * Builds oa_buys as an array of oa_id objects, one for each selected OA item, and sends it
     * without the login check that the other requests make.
     */
    public void oaBuyOrder(){
        showLoading();
        JSONObject json=EasyHttpWrapper.getInstance().getAppSidJSON();
        try {
            org.json.JSONArray jsonArray=new org.json.JSONArray();
            for (CartBean.DatasDTO.ProductsDTO productsDTO: oaRecordList) {
                if (productsDTO.isSelect()){
                    JSONObject js=new JSONObject();
                    js.put("oa_id" ,productsDTO.getOa_id());
                    jsonArray.put(js);

                }
            }
            json.put("oa_buys", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable5 = EasyHttpWrapper.getInstance().oaBuyOrder(json, new OnRequestListener<List<CartBean.DatasDTO.ProductsDTO>>() {
            @Override
            public void onSuccess(List<CartBean.DatasDTO.ProductsDTO> list) {
                closeAll();
                // The old purchase list is cleared on every success, but oaBuyData fires only when
                // the reply holds at least one item.
                oaBuyList.clear();
                if (list!=null&&list.size()>0){
                    oaBuyList.addAll(list);
                    oaBuyData.call();
                }


            }

            @Override
            public void onError(final int code, final String msg) {
                closeAll();

            }
        });

    }





    @Override
    public void disAll() {
        // Each field holds only the latest subscription of its kind, and each one that is set gets
        // cancelled.
        super.disAll();
        if (disposable!=null){
            EasyHttp.cancelSubscription(disposable);

        }
        if (disposable2!=null){
            EasyHttp.cancelSubscription(disposable2);

        }

        if (disposable3!=null){
            EasyHttp.cancelSubscription(disposable3);

        }
        if (disposable4!=null){
            EasyHttp.cancelSubscription(disposable4);

        }
        if (disposable5!=null){
            EasyHttp.cancelSubscription(disposable5);

        }
    }
}
