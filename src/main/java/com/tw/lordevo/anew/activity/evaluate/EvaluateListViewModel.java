/*
 * Loads one product's reviews page by page, filtered by a tag id or a type, and holds the review,
 * label and type lists that the activity's adapters show. evaluateList sends productid, pageNo,
 * type and tagid. On success it replaces or appends the reviews and keeps the whole response for
 * the header. Labels (at most six) and types are filled only while their lists are empty. It then
 * fires recordAdapterData, and fires noMoreData first when the page has no reviews. On failure it
 * undoes the page increment made by load-more.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.EvaluateDetailBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.ReviewsDTOBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateListViewModel extends BaseViewModel {
    private Disposable disposable;
    public String productid, tagid;
    public List<ReviewsDTOBean> dataDTOList;
    public List<ReviewTagsBean> labelListDTOList;
    public List<EvaluateDetailBean.BtnListDTO> typeList;
    /**
     * type -1 means no type has been chosen. It is sent to the server as 0.
     */
    public int pageNo, type;
    public EvaluateDetailBean curEvaluateDetailBean;
    public SingleLiveEvent<Void> recordAdapterData, noMoreData;

    public EvaluateListViewModel(@NonNull Application application) {
        super(application);
        dataDTOList = new ArrayList<>();
        labelListDTOList = new ArrayList<>();
        typeList = new ArrayList<>();
        pageNo = 1;
        type = -1;
        // An empty tagid means no tag filter, and then no "tagid" key is sent.
        tagid = "";
        recordAdapterData = new SingleLiveEvent<>();
        noMoreData = new SingleLiveEvent<>();
    }

    public void evaluateList(boolean loading) {
        // Without a productid nothing is sent and no loading is shown.
        if (MyStringUtils.isNotEmpty(productid)) {
            if (loading)
                showLoading();
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                jsonObject.put("pagenumber", pageNo);
                jsonObject.put("pagesize", 10);
                jsonObject.put("productid", productid);
                if (type == -1)
                    jsonObject.put("type", 0);
                else
                    jsonObject.put("type", type);
                if (MyStringUtils.isNotEmpty(tagid))
                    jsonObject.put("tagid", tagid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable = EasyHttpWrapper.getInstance().evaluateList(jsonObject, new OnRequestListener<EvaluateDetailBean>() {
                @Override
                public void onSuccess(EvaluateDetailBean evaluateDetailBean) {
                    closeAll();
                    // Page 1 clears the list even when the body is null, so a failed-content first
                    // page shows the empty view.
                    if (pageNo == 1)
                        dataDTOList.clear();
                    if (evaluateDetailBean != null) {
                        curEvaluateDetailBean = evaluateDetailBean;
                        if (curEvaluateDetailBean.getData() != null && curEvaluateDetailBean.getData().size() > 0) {
                            dataDTOList.addAll(curEvaluateDetailBean.getData());
                        } else {
                            // An empty page fires noMoreData. On page 1 this also leaves the list
                            // empty.
                            noMoreData.call();
                        }
                        // Labels are taken only from the first response that has tags, so later
                        // filter changes keep the same label objects and their selection flags.
                        if (evaluateDetailBean.getReview_tags() != null && evaluateDetailBean.getReview_tags().size() > 0 && labelListDTOList.size() == 0) {
                            // Counts the labels added and stops at six, so 9 tags from the server
                            // give the first 6.
                            int curSize = 0;
                            for (ReviewTagsBean listDTO : evaluateDetailBean.getReview_tags()) {
                                curSize++;
                                labelListDTOList.add(listDTO);
                                if (curSize >= 6)
                                    break;
                            }
                            // Marks the label whose id matches the tag passed in by the intent. A
                            // tag beyond the first six marks nothing.
                            if (MyStringUtils.isNotEmpty(tagid)) {
                                for (ReviewTagsBean listDTO : labelListDTOList) {
                                    if (listDTO.getId().equals(tagid)) {
                                        listDTO.setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Types are likewise copied once, from the first response that has them.
                        if (evaluateDetailBean.getBtn_list() != null && evaluateDetailBean.getBtn_list().size() > 0 && typeList.size() == 0) {
                            typeList.addAll(evaluateDetailBean.getBtn_list());
                            if (MyStringUtils.isEmpty(tagid)) {
                                // 未指定标签时默认选中第一个类型
                                for (EvaluateDetailBean.BtnListDTO listDTO : typeList) {
                                    // The break after the first element marks only the first type.
                                    listDTO.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Fires even for a null body, so the activity still redraws and closes its
                    // state.
                    recordAdapterData.call();
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    // A failed page 3 sets pageNo back to 2, so the next load-more asks for page 3
                    // again. Page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    closeAll();
                }
            });
        }
    }

    @Override
    public void disAll() {
        super.disAll();
        // Cancels the last list request if one was started.
        if (disposable != null)
            EasyHttp.cancelSubscription(disposable);
    }
}
