/*
 * Holds the list of items under review, which the activity's adapter draws directly, and makes the
 * network calls behind the review screen through EasyHttpWrapper. A load fills the list, gives
 * each item a media list that starts with one empty-URL placeholder, and fires recordData. Uploads
 * report through uploadImgData with a flag that tells an image from a video. Saves validate the
 * list, turn each item into an EvaluateDataDTO, send it as Gson JSON and fire saveData on success.
 * The three Disposable fields keep the latest load, upload and save calls so that disAll can
 * cancel them.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Application;

import com.google.gson.Gson;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.EvaluateAgainParams;
import com.tw.lordevo.anew.entity.EvaluateDataDTO;
import com.tw.lordevo.anew.entity.EvaluateParams;
import com.tw.lordevo.anew.entity.HttpEvaluateBean;
import com.tw.lordevo.anew.entity.MediaBean;
import com.tw.lordevo.anew.entity.UploadImgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoEvaluateViewModel extends BaseViewModel {
    /**
     * Shared with DoEvaluateAdapter by reference, so it is only filled in place and never
     * reassigned.
     */
    public List<HttpEvaluateBean> httpEvaluateBeanList=new ArrayList<>();

    public SingleLiveEvent<UploadImgBean> uploadImgData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> saveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> recordData = new SingleLiveEvent<>();

    /**
     * Latest upload call. Image and video uploads share this field, so a second upload replaces
     * the handle of the first.
     */
    private Disposable disposable;
    /**
     * Latest save call, whether a first or a follow-up review.
     */
    private Disposable disposable2;
    /**
     * Latest load call from either load method.
     */
    private Disposable disposable3;

    public DoEvaluateViewModel(Application application) {
        super(application);
    }

    public void getEvaluateData(String id) {
        showLoading();
        JSONObject params = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable3 = EasyHttpWrapper.getInstance().evaluateLabel(params, new OnRequestListener<List<HttpEvaluateBean>>() {
            @Override
            public void onSuccess(List<HttpEvaluateBean> httpEvaluateBeans) {
                closeAll();
                // For a null or empty response the list is left unchanged and recordData never
                // fires.
                if (httpEvaluateBeans != null && httpEvaluateBeans.size() > 0) {
                    httpEvaluateBeanList.addAll(httpEvaluateBeans);

                    // Every item in the list, not only the new ones, gets a fresh media list
                    // holding a single placeholder with an empty URL and the image flag. The
                    // activity treats that empty URL as the add button.
                    for (HttpEvaluateBean bean : httpEvaluateBeanList) {
                        List<MediaBean> mediaBeans = new ArrayList<>();
                        mediaBeans.add(new MediaBean("", true));
                        bean.setMediaBeanList(mediaBeans);
                    }
                    recordData.call();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                closeAll();
            }
        });
    }

    //再次添加评论 只有一个评价数据，不是列表
    public void getEvaluateAgainData(String id) {
        showLoading();
        JSONObject params = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            params.put("reviewid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable3 = EasyHttpWrapper.getInstance().evaluateAgainDetail(params, new OnRequestListener<HttpEvaluateBean>() {
            @Override
            public void onSuccess(HttpEvaluateBean httpEvaluateBean) {
                closeAll();
                if (httpEvaluateBean != null) {
                    // The follow-up endpoint returns a single item, so the list holds one element,
                    // and saveEvaluateAgain later reads only index 0.
                    httpEvaluateBeanList.add(httpEvaluateBean);

                    for (HttpEvaluateBean bean : httpEvaluateBeanList) {
                        List<MediaBean> mediaBeans = new ArrayList<>();
                        mediaBeans.add(new MediaBean("", true));
                        bean.setMediaBeanList(mediaBeans);
                    }
                    recordData.call();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                closeAll();
            }
        });
    }

    //上传图片 图片是压缩后的
    public void uploadImg(File file) {
        // A null file is ignored without showing the loading state.
        if (file != null) {
            showLoading();
            disposable = EasyHttpWrapper.getInstance().uploadImg(file, new OnRequestListener<UploadImgBean>() {
                @Override
                public void onSuccess(UploadImgBean uploadImgBean) {
                    closeAll();
                    if (uploadImgBean != null) {
                        // Marked as an image so the activity stores it as a picture entry and the
                        // save methods put its URL into review_images.
                        uploadImgBean.setImage(true);
                        uploadImgData.setValue(uploadImgBean);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    closeAll();
                }
            });
        }
    }

    //上传视频 视频是压缩后的
    public void uploadFile(File file) {
        TWConfig config = TWService.getInstance().getConfig();
        // Does nothing when the file or config is missing or the current user id is empty. The
        // upload itself is sent with getUserId and a false flag.
        if (file != null && config != null && MyStringUtils.isNotEmpty(config.getCurUserId())) {
            showLoading();
            disposable = EasyHttpWrapper.getInstance().uploadFile(config.getUserId(),false, file, new OnRequestListener<UploadImgBean>() {
                @Override
                public void onSuccess(UploadImgBean uploadImgBean) {
                    closeAll();
                    if (uploadImgBean != null) {
                        // Marked as not an image so the activity sets isHaveVideo and the save
                        // methods send its URL as video_url.
                        uploadImgBean.setImage(false);
                        uploadImgData.setValue(uploadImgBean);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    closeAll();
                }
            });
        }
    }

    public void saveEvaluate(String id, List<HttpEvaluateBean> evaluateBeanList) {

        // Validation covers every item before any DTO is built. The first item with empty content
        // or a score of zero or less stops the save with a toast, so nothing is sent.
        for (HttpEvaluateBean bean : evaluateBeanList) {
            if (MyStringUtils.isEmpty(bean.getContent())) {
                MyToastUtils.showToast(R.string.comment_text_toa);
                return;
            }
            if (bean.getScore() <= 0) {
                MyToastUtils.showToast(R.string.no_star_err);
                return;
            }
        }

        List<EvaluateDataDTO> reviewData = new ArrayList<>();

        for (HttpEvaluateBean bean : evaluateBeanList) {
            // The (int) cast drops any fraction of the score, so for example 4.5 is sent as 4.
            EvaluateDataDTO dto = new EvaluateDataDTO(bean.getContent(), bean.getProduct().getProduct_id(), (int) bean.getScore());
            List<EvaluateDataDTO.ReviewImagesDTO> reviewImagse = new ArrayList<>();

            String videoPath = "";
            if (bean.getMediaBeanList() != null && bean.getMediaBeanList().size() > 0) {
                // Placeholders with an empty URL are skipped. Each image becomes a review image,
                // but only the last video found is kept.
                for (MediaBean mediaBean : bean.getMediaBeanList()) {
                    if (mediaBean != null && MyStringUtils.isNotEmpty(mediaBean.getUrl())) {
                        if (mediaBean.isImage()) {
                            reviewImagse.add(new EvaluateDataDTO.ReviewImagesDTO(mediaBean.getUrl()));
                        } else {
                            videoPath = mediaBean.getUrl();
                        }
                    }
                }
            }
            dto.setReview_images(reviewImagse);
            if (MyStringUtils.isNotEmpty(videoPath)) {
                dto.setVideo_url(videoPath);
            }

            List<EvaluateDataDTO.LabelBean> labelBeanList = new ArrayList<>();
            if (bean.getLabel_list() != null && bean.getLabel_list().size() > 0) {
                for (HttpEvaluateBean.LabelListDTO labelListDTO : bean.getLabel_list()) {
                    // Only labels the user selected are sent, each with its id and name.
                    if (labelListDTO.isSelected()) {
                        labelBeanList.add(new EvaluateDataDTO.LabelBean(labelListDTO.getId(), labelListDTO.getLabel_name()));
                    }
                }
            }
            dto.setReviewLabels(labelBeanList);

            reviewData.add(dto);
        }

        TWConfig config = TWService.getInstance().getConfig();
        // The company and user fields come from the current TWConfig, and id is the value the
        // screen was opened with.
        EvaluateParams params = new EvaluateParams(config.Company_Info_Id, config.getUserId(), config.PersonId, id, reviewData);

        disposable2 = EasyHttpWrapper.getInstance().saveEvaluate(new Gson().toJson(params), new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // Only a response of 2 counts as saved: it shows a toast and fires saveData so the
                // activity finishes. Any other value just closes the loading state.
                if (integer == 2) {
                    MyToastUtils.showToast(R.string.vat_hint7);
                    saveData.call();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                closeAll();
            }
        });
    }

    public void saveEvaluateAgain(String id, List<HttpEvaluateBean> evaluateBeanList) {
        // Only content is checked here, since the rating bar is hidden for follow-up reviews.
        for (HttpEvaluateBean bean : evaluateBeanList) {
            if (MyStringUtils.isEmpty(bean.getContent())) {
                MyToastUtils.showToast(R.string.comment_text_toa);
                return;
            }
        }

        // Only the first item is sent. The activity submits only when the list is non-empty, so
        // index 0 exists.
        HttpEvaluateBean bean = evaluateBeanList.get(0);
        //只有一条评论
        EvaluateDataDTO dto = new EvaluateDataDTO(bean.getContent(), bean.getProduct().getProduct_id(), (int) bean.getScore());
        List<EvaluateDataDTO.ReviewImagesDTO> reviewImagse = new ArrayList<>();

        String videoPath = "";
        if (bean.getMediaBeanList() != null && bean.getMediaBeanList().size() > 0) {
            for (MediaBean mediaBean : bean.getMediaBeanList()) {
                if (mediaBean != null && MyStringUtils.isNotEmpty(mediaBean.getUrl())) {
                    if (mediaBean.isImage()) {
                        reviewImagse.add(new EvaluateDataDTO.ReviewImagesDTO(mediaBean.getUrl()));
                    } else {
                        videoPath = mediaBean.getUrl();
                    }
                }
            }
        }
        dto.setReview_images(reviewImagse);
        if (MyStringUtils.isNotEmpty(videoPath)) {
            dto.setVideo_url(videoPath);
        }

        List<EvaluateDataDTO.LabelBean> labelBeanList = new ArrayList<>();
        if (bean.getLabel_list() != null && bean.getLabel_list().size() > 0) {
            for (HttpEvaluateBean.LabelListDTO labelListDTO : bean.getLabel_list()) {
                if (labelListDTO.isSelected()) {
                    labelBeanList.add(new EvaluateDataDTO.LabelBean(labelListDTO.getId(), labelListDTO.getLabel_name()));
                }
            }
        }
        dto.setReviewLabels(labelBeanList);

        TWConfig config = TWService.getInstance().getConfig();
        // Wraps the single DTO together with the review id, instead of a DTO list.
        EvaluateAgainParams params = new EvaluateAgainParams(config.Company_Info_Id, config.getUserId(), config.PersonId, id, dto);

        disposable2 = EasyHttpWrapper.getInstance().saveEvaluateAgain(new Gson().toJson(params), new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // Same success rule as saveEvaluate: only a response of 2 closes the screen.
                if (integer == 2) {
                    MyToastUtils.showToast(R.string.vat_hint7);
                    saveData.call();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                closeAll();
            }
        });
    }

    @Override
    public void disAll() {
        // After the base cleanup, each stored call that was started is cancelled through EasyHttp.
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
    }
}
