/*
 * Loads one community post's detail and handles like and follow requests for it, exposing results
 * through public fields and single-shot events. getCommunityDetail stores the fetched detail in
 * communityDetail and then fires refreshUIData. doCommunityFollow reads that stored detail, so
 * following only works after a detail load has succeeded. Liking either toggles the locally
 * tracked like state and count, or writes a caller-supplied count into a given TextView. Each
 * request calls showLoading first, calls closeAll in both callbacks, and acts only when the server
 * result equals 2.
 */
package com.tw.lordevo.anew.activity.community;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.net.model.CommunityDetail;
import com.tw.lordevo.utils.CountNumUtilKt;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:品质生活详情
 */
public class CommunityDetailViewModel extends BaseViewModel {

    /**
     * Last successfully loaded detail; null until the first load succeeds and never cleared here.
     */
    public CommunityDetail communityDetail;

    public SingleLiveEvent<Boolean> hasAttention = new SingleLiveEvent<>();
    /**
     * Local like state, flipped on each successful like request with cur set; it is never read
     * back from the server here.
     */
    public boolean hasLike;
    /**
     * Like count shown for the post; only the cur branch of doCommunityLike changes it, by one per
     * success.
     */
    public SingleLiveEvent<Integer> likeNumber = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshUIData = new SingleLiveEvent<>();

    public CommunityDetailViewModel(Application application) {
        super(application);
    }

    public void doFinish() {
        finish();
    }

    private Disposable disposable, disposable2, disposable3;

    /**
     * @param communityId 根据id获取品质生活详情
     */
    public void getCommunityDetail(String communityId) {
        // An empty id skips the request entirely, and no loading is shown.
        if (MyStringUtils.isNotEmpty(communityId)) {
            showLoading();
            JSONObject object = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                object.put("id", communityId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            disposable = EasyHttpWrapper.getInstance().getCommunityDetail(object, new OnRequestListener<CommunityDetail>() {
                @Override
                public void onSuccess(CommunityDetail data) {
                    closeAll();
                    // A null payload keeps the previous detail and fires no refresh.
                    if (data != null) {
                        communityDetail = data;
                        refreshUIData.call();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    closeAll();

                }
            });

        }
    }

    /**
     * 品质生活点赞
     */
    public void doCommunityLike(Context context, boolean cur, int id, TextView tvNum, int num) {
        showLoading();
        JSONObject object = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable2 = EasyHttpWrapper.getInstance().doCommunityLike(object, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                if (integer == 2) {
                    // With cur true the count moves by one toward the new state. For example, with
                    // hasLike false and likeNumber 10, a success sets hasLike true, shows a toast
                    // and posts 11; the next success sets it back to false and posts 10.
                    if (cur) {
                        hasLike = !hasLike;
                        if (hasLike) {
                            MyToastUtils.showLongView("点赞成功，感谢您的喜欢~");
                            likeNumber.postValue(likeNumber.getValue() + 1);
                        } else {
                            likeNumber.postValue(likeNumber.getValue() - 1);
                        }
                    } else {
                        // With cur false, neither hasLike nor likeNumber changes; the caller's num
                        // is formatted into tvNum as given.
                        tvNum.setText(CountNumUtilKt.countLikeNum(num));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                closeAll();

            }
        });
    }

    /**
     * 品质生活关注
     */
    public void doCommunityFollow(Context context) {
        // Needs a loaded detail with a non-empty member id; otherwise nothing is sent.
        if (communityDetail != null && MyStringUtils.isNotEmpty(communityDetail.getMemberId())) {
            showLoading();
            JSONObject object = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                // The post author's member id is sent under the followerid key.
                object.put("followerid", communityDetail.getMemberId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable3 = EasyHttpWrapper.getInstance().doCommunityFollow(object, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    closeAll();
                    if (integer == 2) {
                        // A null event value counts as not followed, so the first success after
                        // loading posts true and shows the toast; a later success posts false with
                        // no toast.
                        boolean followed = Boolean.TRUE.equals(hasAttention.getValue());
                        if (!followed) {
                            MyToastUtils.showLongView("品质生活，关注成功~");
                        }
                        hasAttention.postValue(!followed);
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
        // After base cleanup, each of the three stored subscriptions that is set gets cancelled.
        super.disAll();
        if (null != disposable) {
            EasyHttp.cancelSubscription(disposable);
        }

        if (null != disposable2) {
            EasyHttp.cancelSubscription(disposable2);
        }

        if (null != disposable3) {
            EasyHttp.cancelSubscription(disposable3);
        }

    }


}
