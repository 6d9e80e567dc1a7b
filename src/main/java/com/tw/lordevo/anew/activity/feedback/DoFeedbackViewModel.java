/*
 * Holds the feedback form state and makes its two network calls: uploading one picture and
 * submitting the form. uploadImg posts the server's UploadImgBean to uploadImgData, which the
 * activity turns into an entry of imgList. doFeedback checks the text, builds a JSON body from the
 * common fields plus type, content, mobile and up to four image URLs, and fires sendData on a
 * result of 2. Each request keeps its Disposable so disAll can cancel it.
 */
package com.tw.lordevo.anew.activity.feedback;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.UploadImgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoFeedbackViewModel extends BaseViewModel {
    /**
     * Shared with the activity's image adapter; an empty string marks the add slot and is never
     * sent.
     */
    public List<String> imgList = new ArrayList<>();
    /**
     * Type code 1 to 3 set by the activity; 0 means none was picked and is sent as it is.
     */
    public int type = 0;
    public SingleLiveEvent<UploadImgBean> uploadImgData = new SingleLiveEvent<UploadImgBean>();
    public SingleLiveEvent<Void> sendData = new SingleLiveEvent<Void>();

    public SingleLiveEvent<String> etContent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> etPhone = new SingleLiveEvent<>();

    public DoFeedbackViewModel(Application application) {
        super(application);
    }

    private Disposable disposable;
    private Disposable disposable2;

    public void doFeedback() {
        String content = etContent.getValue();
        if (MyStringUtils.isEmpty(content)) {
            MyToastUtils.showToast("请输入反馈内容");
            return;
        }
        // Text must have at least three characters; for example "ok" is rejected with a toast and
        // no request is made.
        if (content.length() < 3) {
            MyToastUtils.showToast("请输入3字及以上的反馈内容");
            return;
        }
        String mobile = etPhone.getValue();
        showLoading();
        JSONObject json = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            json.put("type", type);
            json.put("content", content);
            // org.json drops the key when the value is null, so when etPhone holds no value no
            // mobile field is sent.
            json.put("mobile", mobile);
            if (imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    if (MyStringUtils.isNotEmpty(imgList.get(i))) {
                        // Keys follow the list index, image1 to image4; empty entries are skipped
                        // and only indices 0 to 3 are used.
                        if (i < 4) {
                            json.put("image" + (i + 1), imgList.get(i));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with the fields added so far.
            e.printStackTrace();
        }
        disposable2 = EasyHttpWrapper.getInstance().doFeedback(json, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // Only a result of 2 counts as a completed submission; any other result produces
                // no event.
                if (integer == 2) {
                    sendData.call();
                }
            }

            @Override
            public void onError(int code, String message) {
                closeAll();
            }
        });
    }

    public void uploadImg(File file) {
        if (file != null) {
            showLoading();
            disposable = EasyHttpWrapper.getInstance().uploadImg(file, new OnRequestListener<UploadImgBean>() {
                @Override
                public void onSuccess(UploadImgBean uploadImgBean) {
                    closeAll();
                    if (uploadImgBean != null) {
                        // A null body produces no event, so the activity's list stays unchanged.
                        uploadImgData.setValue(uploadImgBean);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    closeAll();
                }
            });
        }
    }

    @Override
    public void disAll() {
        super.disAll();
        // Cancels a pending upload and a pending submission if they were started.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
    }
}
