/*
 * Loads the data for a home screen through EasyHttpWrapper requests, copies each response into
 * public lists and fields, then fires a SingleLiveEvent so an observer can redraw from those
 * fields. homeNew fills the brand, banner, activity, category and middle-banner lists and fires
 * topData, while homeSearchRecommended builds adList and bottomOneList and fires recommendData.
 * homeCategory fills pcsDTOList, and homeCategoryDetail pages products into recommendList using
 * pageNo, placing adList first on page 1, so ads appear there only if homeSearchRecommended has
 * already succeeded. checkVersion compares the server revision with the installed version code and
 * chains to versionMsg, which fires versionData, and disAll cancels each stored request
 * subscription.
 */
package com.tw.lordevo.anew.activity.main;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.CheckVersionBean;
import com.tw.lordevo.anew.entity.HomeCategoryBean;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.entity.HomeRecommendBean;
import com.tw.lordevo.anew.entity.OaBuyBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.entity.VersionMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel extends BaseViewModel {

    /**
     * Sent as "pagenumber" by homeCategoryDetail; the value 1 resets recommendList, and a failed
     * request on a later page steps it back by one.
     */
    public int pageNo = 1;

    /**
     * Read only by homeSearchRecommended: while it is 0, recommendList is replaced with
     * bottomOneList; any other value leaves recommendList to homeCategoryDetail.
     */
    public int curPos = 0;

    public HomeNewBean curHomeNewBean;

    public CheckVersionBean curCheckVersionBean;

    public VersionMsgBean curVersionMsgBean;

    public OaBuyBean curOaBuyBean;

    /**
     * Replaced only when the new brand list has a different size, so the existing objects and
     * their selected flags survive a refresh that returns the same count.
     */
    public List<HomeNewBean.IndexBrandDTO> indexBrandDTOList = new ArrayList<>();

    /**
     * Image paths of the top banners; left unchanged when a response has no top banners.
     */
    public List<String> bannerList = new ArrayList<>();

    public List<HomeNewBean.IndexActiveDTO> indexActiveDTOList = new ArrayList<>();

    public List<HomeNewBean.CategoryMapDTO.IndexCategoryDTO> indexCategoryDTOList = new ArrayList<>();

    public List<HomeNewBean.IndexBannerTopDTO> indexBannerMediumDTOList = new ArrayList<>();

    public List<HomeCategoryBean.PcsDTO> pcsDTOList = new ArrayList<>();

    /**
     * The bestseller wrapper and the bottom-banner wrappers only, reused as the head of
     * recommendList when homeCategoryDetail loads page 1.
     */
    public List<TuijianProductBean> adList = new ArrayList<>();

    /**
     * The same entries as adList, followed by index_tuijian1 and then index_tuijian2.
     */
    public List<TuijianProductBean> bottomOneList = new ArrayList<>();

    public List<TuijianProductBean> recommendList = new ArrayList<>();

    /**
     * One handle per request method, overwritten on each call, so disAll cancels only the latest
     * request of each kind.
     */
    private Disposable disposable,disposable2,disposable3,disposable4,disposable5,disposable6,disposable7;

    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * Carries no value; observers read the public fields after it fires.
     */
    public SingleLiveEvent<Void> topData = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> homeCategoryData = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> recommendData = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> versionData = new SingleLiveEvent<>();

    /**
     * isShow controls only the loading indicator; closeAll runs on both success and error, and
     * topData fires only for a non-null response.
     */
    public void homeNew(boolean isShow){
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        if (isShow){
            showLoading();
        }
        disposable = EasyHttpWrapper.getInstance().homeNew(jsonObject, new OnRequestListener<HomeNewBean>() {
            @Override
            public void onSuccess(HomeNewBean homeNewBean) {
                closeAll();
                if (homeNewBean!=null){
                    curHomeNewBean = homeNewBean;

                    List<HomeNewBean.IndexBrandDTO> index_brand = homeNewBean.getIndex_brand();
                    // The first brand is marked selected before the copy; with 5 stored brands and
                    // 5 returned, this whole block is skipped.
                    if (index_brand!=null&&index_brand.size()>0){
                        if (indexBrandDTOList.size()!=index_brand.size()){
                            index_brand.get(0).setSelected(true);
                            indexBrandDTOList.clear();
                            indexBrandDTOList.addAll(index_brand);
                        }
                    }

                    List<HomeNewBean.IndexBannerTopDTO> index_banner_top = homeNewBean.getIndex_banner_top();
                    if (index_banner_top!=null&&index_banner_top.size()>0){
                        bannerList.clear();
                        for (HomeNewBean.IndexBannerTopDTO indexBannerTopDTO : index_banner_top){
                            bannerList.add(indexBannerTopDTO.getPath());
                        }
                    }

                    // Activities and middle banners are always cleared, so an empty response
                    // empties them, unlike banners and categories, which keep their old contents.
                    List<HomeNewBean.IndexActiveDTO> index_active = homeNewBean.getIndex_active();
                    indexActiveDTOList.clear();
                    if (index_active!=null&&index_active.size()>0){
                        indexActiveDTOList.addAll(index_active);
                    }

                    // Guards a missing category map so getIndex_category is never called on null.
                    List<HomeNewBean.CategoryMapDTO.IndexCategoryDTO> index_category = homeNewBean.getCategory_map()!=null ? homeNewBean.getCategory_map().getIndex_category() : null;
                    if (index_category!=null&&index_category.size()>0){
                        indexCategoryDTOList.clear();
                        indexCategoryDTOList.addAll(index_category);
                    }

                    List<HomeNewBean.IndexBannerTopDTO> index_banner_medium = homeNewBean.getIndex_banner_medium();
                    indexBannerMediumDTOList.clear();
                    if (index_banner_medium!=null&&index_banner_medium.size()>0){
                        indexBannerMediumDTOList.addAll(index_banner_medium);
                    }
                    topData.call();
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                closeAll();
            }
        });
    }

    /**
     * Shares the loading and closeAll handling of homeNew; recommendData fires only for a non-null
     * response.
     */
    public void homeSearchRecommended(boolean isShow){
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        if (isShow){
            showLoading();
        }
        disposable2 = EasyHttpWrapper.getInstance().homeSearchRecommended(jsonObject, new OnRequestListener<HomeRecommendBean>() {
            @Override
            public void onSuccess(HomeRecommendBean homeRecommendBean) {
                closeAll();
                if (homeRecommendBean!=null){

                    // Both lists are rebuilt from scratch on each response so repeated calls do
                    // not duplicate entries.
                    adList.clear();
                    bottomOneList.clear();

                    HomeRecommendBean.BaokuanMapDTO baokuan_map = homeRecommendBean.getBaokuan_map();
                    if (baokuan_map!=null&&baokuan_map.getIndex_baokuan()!=null&&baokuan_map.getIndex_baokuan().size()>0){
                        // The whole bestseller map becomes a single type-1 wrapper rather than one
                        // entry per product.
                        TuijianProductBean tuijianProductBean = new TuijianProductBean();
                        tuijianProductBean.setMyType(1);
                        tuijianProductBean.setBaokuan_map(baokuan_map);
                        bottomOneList.add(tuijianProductBean);

                        adList.add(tuijianProductBean);
                    }

                    List<HomeNewBean.IndexBannerTopDTO> index_banner_bottom = homeRecommendBean.getIndex_banner_bottom();
                    if (index_banner_bottom!=null&&index_banner_bottom.size()>0){
                        // Each bottom banner is wrapped as a type-2 entry. Example: bestsellers
                        // present, 2 bottom banners and 4 items in each tuijian list give adList 3
                        // entries and bottomOneList 11.
                        for (HomeNewBean.IndexBannerTopDTO indexBannerTopDTO : index_banner_bottom){
                            TuijianProductBean tuijianProductBean = new TuijianProductBean();
                            tuijianProductBean.setMyType(2);
                            tuijianProductBean.setIndexBannerBottomDTO(indexBannerTopDTO);
                            bottomOneList.add(tuijianProductBean);
                            adList.add(tuijianProductBean);
                        }
                    }

                    List<TuijianProductBean> index_tuijian1 = homeRecommendBean.getIndex_tuijian1();
                    if (index_tuijian1!=null&&index_tuijian1.size()>0){
                        bottomOneList.addAll(index_tuijian1);
                    }

                    List<TuijianProductBean> index_tuijian2 = homeRecommendBean.getIndex_tuijian2();
                    if (index_tuijian2!=null&&index_tuijian2.size()>0){
                        bottomOneList.addAll(index_tuijian2);
                    }

                    // At position 0 the bottom-one list is shown directly; other positions get
                    // their list from homeCategoryDetail.
                    if (curPos==0){
                        recommendList.clear();
                        recommendList.addAll(bottomOneList);
                    }

                    recommendData.call();
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                closeAll();
            }
        });
    }

    public void homeCategory(boolean isShow){
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        if (isShow){
            showLoading();
        }
        disposable3 = EasyHttpWrapper.getInstance().homeCategory(jsonObject, new OnRequestListener<List<HomeCategoryBean>>() {
            @Override
            public void onSuccess(List<HomeCategoryBean> homeCategoryBeans) {
                closeAll();
                if (homeCategoryBeans!=null&&homeCategoryBeans.size()>0){
                   // Only the first category in the response is used; pcsDTOList and
                   // homeCategoryData stay untouched when it has no pcs.
                   List<HomeCategoryBean.PcsDTO> pcs = homeCategoryBeans.get(0).getPcs();
                   if (pcs!=null&&pcs.size()>0){
                       pcsDTOList.clear();
                       pcsDTOList.addAll(pcs);

                       homeCategoryData.call();
                   }
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                closeAll();
            }
        });
    }

    public void homeCategoryDetail(String categoryId,boolean isShow){
        // Uses the app-sid body instead of the common one, with a fixed page size of 10.
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
        try {
            jsonObject.put("productcategoryid",categoryId);
            jsonObject.put("pagenumber",pageNo);
            jsonObject.put("pagesize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isShow){
            showLoading();
        }
        disposable4 = EasyHttpWrapper.getInstance().homeCategoryDetail(jsonObject, new OnRequestListener<List<TuijianProductBean>>() {
            @Override
            public void onSuccess(List<TuijianProductBean> tuijianProductBeans) {
                closeAll();

                // Page 1 starts a fresh list headed by adList. Example: 3 ad entries plus 10
                // products give 13 entries, and page 2 with 10 more gives 23.
                if (pageNo==1){
                    recommendList.clear();
                    if (adList.size()>0){
                        recommendList.addAll(adList);
                    }
                }

                // An empty or null page still fires recommendData, so the observer redraws the
                // unchanged list.
                if (tuijianProductBeans!=null&&tuijianProductBeans.size()>0){
                    recommendList.addAll(tuijianProductBeans);
                }

                recommendData.call();
            }

            @Override
            public void onError(int responseCode, String msg) {
                // Steps pageNo back without going below 1, so a page number raised before a failed
                // request is restored for the retry; recommendData does not fire.
                if (pageNo > 1) {
                    pageNo--;
                }
                closeAll();
            }
        });
    }

    /**
     * Runs without a loading indicator, and its errors are ignored.
     */
    public void checkVersion(){
        disposable5 = EasyHttpWrapper.getInstance().checkVersion(new OnRequestListener<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean checkVersionBean) {
                if (checkVersionBean!=null){
                    curCheckVersionBean = checkVersionBean;
                    // The revision string is compared numerically with the installed version code,
                    // e.g. rev "12" against installed 10 calls versionMsg; an empty rev or a
                    // missing response skips the check.
                    String rev = checkVersionBean.getRev();
                    if (MyStringUtils.isNotEmpty(rev)){
                        int versionCode = AppUtils.getAppVersionCode();
                        if (Integer.parseInt(rev)>versionCode){
                            versionMsg();
                        }
                    }
                }
            }

            @Override
            public void onError(int responseCode, String msg) {

            }
        });
    }

    /**
     * Stores the message for the update prompt and fires versionData only for a non-null response;
     * errors are ignored.
     */
    public void versionMsg(){
        disposable6 = EasyHttpWrapper.getInstance().versionMsg(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<VersionMsgBean>() {
            @Override
            public void onSuccess(VersionMsgBean versionMsgBean) {
                if (versionMsgBean!=null){
                    curVersionMsgBean = versionMsgBean;
                    versionData.call();
                }
            }

            @Override
            public void onError(int responseCode, String msg) {

            }
        });
    }

    @Override
    public void disAll() {
        // The base cleanup runs first, then each subscription that was ever assigned is cancelled
        // through EasyHttp.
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
        if (disposable6!=null){
            EasyHttp.cancelSubscription(disposable6);
        }
        if (disposable7!=null){
            EasyHttp.cancelSubscription(disposable7);
        }
    }
}
