/*
 * Sends the app's HTTP requests through EasyHttp and turns each JSON reply into typed beans for
 * callbacks. One shared instance builds request bodies: getCommonJSON and its two variants read
 * company and user fields from the TWService config. Each public endpoint method passes a URL and
 * body to doPost or doGet, which attach the stored token and hand the raw text, or a transport
 * error, to an OnHttpListener. The endpoint's own listener then picks a parsing helper; most treat
 * a top-level "success" of 2 as success, send other codes to NetCodeUtils, and fall back to null,
 * an empty list, an empty string or 0. Each endpoint method returns the EasyHttp Disposable so the
 * caller can cancel the request.
 */
package com.tw.lordevo.anew.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.AddressFormatBean;
import com.tw.lordevo.anew.entity.AfterSaleBean;
import com.tw.lordevo.anew.entity.AfterSaleSeckillBean;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.entity.CategoryBean;
import com.tw.lordevo.anew.entity.CheckVersionBean;
import com.tw.lordevo.anew.entity.ConfirmOrderBean;
import com.tw.lordevo.anew.entity.EvaluateDetailBean;
import com.tw.lordevo.anew.entity.FeedbackBean;
import com.tw.lordevo.anew.entity.FeedbackDetail;
import com.tw.lordevo.anew.entity.FullReductionBean;
import com.tw.lordevo.anew.entity.GoodsCanShuBean;
import com.tw.lordevo.anew.entity.GoodsInfoBean;
import com.tw.lordevo.anew.entity.GoodsPriceBean;
import com.tw.lordevo.anew.entity.GoodsReviewBean;
import com.tw.lordevo.anew.entity.GoodsTuijianBean;
import com.tw.lordevo.anew.entity.GoodsWebMsgBean;
import com.tw.lordevo.anew.entity.GuideContentBean;
import com.tw.lordevo.anew.entity.GuideGoodsAnswerBean;
import com.tw.lordevo.anew.entity.GuideTypeParentBean;
import com.tw.lordevo.anew.entity.HomeCategoryBean;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.entity.HomeRecommendBean;
import com.tw.lordevo.anew.entity.HttpAgainOrderBean;
import com.tw.lordevo.anew.entity.HttpEvaluateBean;
import com.tw.lordevo.anew.entity.MyMsgBean;
import com.tw.lordevo.anew.entity.NewSaleBean;
import com.tw.lordevo.anew.entity.OaBuyBean;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.entity.OrderIdBean;
import com.tw.lordevo.anew.entity.OrderPartnerBean;
import com.tw.lordevo.anew.entity.OrderScrapBean;
import com.tw.lordevo.anew.entity.PartnerMsgBean;
import com.tw.lordevo.anew.entity.PartnerRewardBean;
import com.tw.lordevo.anew.entity.PhoneBean;
import com.tw.lordevo.anew.entity.SecKillGoodsBean;
import com.tw.lordevo.anew.entity.SecKillTempOrderBean;
import com.tw.lordevo.anew.entity.SeckillShareBean;
import com.tw.lordevo.anew.entity.SharePageBean;
import com.tw.lordevo.anew.entity.ShareProductBean;
import com.tw.lordevo.anew.entity.ShippingBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.TuijianBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.entity.UnReadMsgBean;
import com.tw.lordevo.anew.entity.UploadImgBean;
import com.tw.lordevo.anew.entity.VersionMsgBean;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.anew.entity.WBMsgBean;
import com.tw.lordevo.anew.entity.WCoinRecordBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.NetCodeUtils;
import com.tw.lordevo.module.service.order.model.FullReductionModel;
import com.tw.lordevo.module.service.order.model.OrderResponse;
import com.tw.lordevo.net.model.AttentionModel;
import com.tw.lordevo.net.model.Category;
import com.tw.lordevo.net.model.CommentStatusModel;
import com.tw.lordevo.net.model.CommunityCenterModel;
import com.tw.lordevo.net.model.CommunityDetail;
import com.tw.lordevo.net.model.CommunityListItem;
import com.tw.lordevo.net.model.CommunityMessage;
import com.tw.lordevo.net.model.CommunityTypeModel;
import com.tw.lordevo.net.model.FullReductionShareModel;
import com.tw.lordevo.net.model.SearchProductModel;
import com.tw.lordevo.net.response.NewAttentionResponse;
import com.tw.lordevo.net.response.NewCartResponse;
import com.tw.lordevo.net.response.NewCommunityDetailResponse;
import com.tw.lordevo.net.response.NewCommunityListResponse;
import com.tw.lordevo.net.response.TaogouShareResponse;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: EasyHttp 网络请求的包装类
 */
public class EasyHttpWrapper {
    /**
     * Lazily created shared instance. It is volatile so that a thread which sees it non-null in
     * getInstance's unlocked first check also sees a fully built object.
     */
    private static volatile EasyHttpWrapper easyHttpWrapper;
    /**
     * One Gson reused by every parsing helper and by silentLogin. It keeps no per-request state
     * here.
     */
    private final Gson gson = new Gson();
    //上传进度回调
    private UIProgressResponseCallBack uiProgressResponseCallBack = new UIProgressResponseCallBack() {
        // The multipart params calls below take a progress callback. This empty one is what
        // uploadImg, uploadFile and publishCommentForApp pass, so upload progress is received and
        // dropped.
        @Override
        public void onUIResponseProgress(long bytesReaded, long contentLength, boolean done) {
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private EasyHttpWrapper() {

    }

    public static EasyHttpWrapper getInstance() {
        // Double-checked locking. The unsynchronized check keeps calls after the first one
        // lock-free. The second check inside the lock stops two threads that both saw null from
        // each creating an instance.
        if (easyHttpWrapper == null) {
            synchronized (EasyHttpWrapper.class) {
                if (easyHttpWrapper == null) {
                    easyHttpWrapper = new EasyHttpWrapper();
                }
            }
        }
        return easyHttpWrapper;
    }

    /**
     * Builds the base request body that endpoint callers can extend before passing it in.
     * "company_info_id" holds the config value, or the literal "1" when that value is empty.
     * Whether "userid" is added depends on getCurUserId being non-empty, while the value written
     * comes from getUserId.
     */
    public JSONObject getCommonJSON() {
        TWConfig config = TWService.getInstance().getConfig();
        JSONObject json = new JSONObject();
        // With no config, nothing is added and callers get an empty object {}, so the server
        // receives neither a company nor a user.
        if (config != null) {
            try {
                if (MyStringUtils.isNotEmpty(config.Company_Info_Id)) {
                    json.put("company_info_id", config.Company_Info_Id);
                } else {
                    json.put("company_info_id", "1");
                }
                if (MyStringUtils.isNotEmpty(config.getCurUserId())) {
                    json.put("userid", config.getUserId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public JSONObject getUserIdJSON() {
        TWConfig config = TWService.getInstance().getConfig();
        JSONObject json = new JSONObject();
        if (config != null) {
            try {
                if (MyStringUtils.isNotEmpty(config.Company_Info_Id)) {
                    json.put("company_info_id", config.Company_Info_Id);
                } else {
                    json.put("company_info_id", "1");
                }
                if (MyStringUtils.isNotEmpty(config.getCurUserId())) {
                    json.put("userId", config.getUserId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * getCommonJSON's two fields plus "app_sid", taken from config.PersonId. "app_sid" is left out
     * when PersonId is empty, so the object can hold one, two or three keys.
     */
    public JSONObject getAppSidJSON() {
        TWConfig config = TWService.getInstance().getConfig();
        JSONObject json = new JSONObject();
        if (config != null) {
            try {
                if (MyStringUtils.isNotEmpty(config.Company_Info_Id)) {
                    json.put("company_info_id", config.Company_Info_Id);
                } else {
                    json.put("company_info_id", "1");
                }
                if (MyStringUtils.isNotEmpty(config.getCurUserId())) {
                    json.put("userid", config.getUserId());
                }
                if (MyStringUtils.isNotEmpty(config.PersonId)) {
                    json.put("app_sid", config.PersonId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Unwraps the envelope {"success":code,"data":...,"error":msg}. For
     * {"success":2,"data":{...}}, the "data" value is read as text and Gson maps it onto cla;
     * empty data yields null. Any other code, for example {"success":3,"error":"x"}, goes to
     * NetCodeUtils.checkedErrorCode(3,"x") and null is returned. Malformed JSON, or a missing
     * "success" or "data" key, throws a JSONException that is printed and also yields null.
     * Listeners using this helper therefore get onSuccess(null) for server-side failures, not
     * onError.
     */
    private <T> T doSuccess(Class<T> cla, String responseStr) {
        T t = null;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString("data");
                if (MyStringUtils.isNotEmpty(data)) {
                    t = gson.fromJson(data, cla);
                }
            } else {
                // optString returns "" when "error" is absent, so the error handler is never given
                // a null message from here.
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * List form of doSuccess: "data" must hold a JSON array, and each element is converted on its
     * own. The result is never null. An empty list comes back for empty data, a non-2 code (after
     * checkedErrorCode) or a JSONException, so a caller cannot tell "no items" from failure by the
     * list alone. For "data":[{...},{...}] the list holds two beans in array order.
     */
    private <T> List<T> doSuccessList(Class<T> cla, String responseStr) {
        List<T> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString("data");
                if (MyStringUtils.isNotEmpty(data)) {
                    // Each element is converted with the concrete cla because T is erased at
                    // runtime, so the array could not be handed to Gson as a List<T> in one call.
                    JsonArray jsonElements = new JsonParser().parse(data).getAsJsonArray();
                    for (JsonElement item : jsonElements) {
                        list.add(gson.fromJson(item, cla));
                    }
                }
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as doSuccessList, but the array is read from the top-level field named key instead of
     * "data". getWBMonth and getShippingGuideMonth pass "months", and getWBRecord passes "list". A
     * reply lacking that key throws a JSONException and returns the empty list.
     */
    private <T> List<T> doSuccessListByKey(Class<T> cla, String responseStr, String key) {
        List<T> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString(key);
                if (MyStringUtils.isNotEmpty(data)) {
                    JsonArray jsonElements = new JsonParser().parse(data).getAsJsonArray();
                    for (JsonElement item : jsonElements) {
                        list.add(gson.fromJson(item, cla));
                    }
                }
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as doSuccessList with the array taken from the top-level "datas" field. It is used by
     * orderScrapList, addressList, homeCategory, homeCategoryDetail and oaBuyOrder.
     */
    private <T> List<T> doSuccessListByDatas(Class<T> cla, String responseStr) {
        List<T> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString("datas");
                if (MyStringUtils.isNotEmpty(data)) {
                    JsonArray jsonElements = new JsonParser().parse(data).getAsJsonArray();
                    for (JsonElement item : jsonElements) {
                        list.add(gson.fromJson(item, cla));
                    }
                }
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps the whole reply onto cla with no envelope check and no NetCodeUtils call; an empty
     * reply gives null. checkVersion uses it, so that reply is not required to carry a "success"
     * field.
     */
    private <T> T doSuccessRootNoCode(Class<T> cla, String responseStr) {
        T t = null;
        if (MyStringUtils.isNotEmpty(responseStr)) {
            t = gson.fromJson(responseStr, cla);
        }
        return t;
    }

    /**
     * Checks "success" the same way doSuccess does, but on code 2 it maps the entire reply, not
     * just "data", onto cla. Gson therefore matches cla's fields against the top-level keys.
     * Failure handling matches doSuccess: other codes go to checkedErrorCode, and every failure
     * path returns null.
     */
    private <T> T doSuccessRoot(Class<T> cla, String responseStr) {
        T t = null;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                t = gson.fromJson(responseStr, cla);
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Maps the entire reply onto MyResponse<T> whatever the code is, so callers can read the
     * envelope themselves. The text is first parsed with org.json, so a reply that is not a JSON
     * object gives null before Gson runs. When isNeedShow is true and "success" is not 2, the code
     * is also reported to checkedErrorCode; with false, as checkCancel passes, nothing is
     * reported. If "success" is missing and isNeedShow is true, getInt throws only after
     * myResponse was assigned, so the parsed response is still returned.
     */
    private <T> MyResponse<T> doSuccessRootResponse(Class<T> cla, String responseStr, boolean isNeedShow) {
        MyResponse<T> myResponse = null;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // Passing MyResponse.class alone would leave T unresolved for Gson. The synthetic type
            // tells Gson the argument, for example MyResponse<OrderIdBean> for getSecKillOrderId.
            myResponse = gson.fromJson(responseStr, getParameterizedType(MyResponse.class, cla));
            if (isNeedShow) {
                if (jsonObject.getInt("success") != 2) {
                    NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myResponse;
    }

    /**
     * 获取参数化类型的 ParameterizedType
     *
     * @param raw  泛型类型
     * @param args 泛型参数
     * @return ParameterizedType
     */
    private static ParameterizedType getParameterizedType(final Class raw, final Type... args) {
        // Minimal ParameterizedType made of the given raw type, the given arguments and no owner.
        // These three accessors are what Gson reads to resolve a generic type such as
        // MyResponse<String>. A new object is built on each call.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Returns the "data" value as text when the code is 2 and the text is non-empty. Every other
     * outcome returns "", including a non-2 code already sent to checkedErrorCode, so homeAd's
     * caller treats "" as its failure signal.
     */
    private String doSuccessString(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString("data");
                if (MyStringUtils.isNotEmpty(data)) {
                    return data;
                }
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Like doSuccessString, but it reads the field named key; miniProgramToken passes
     * "access_token". A non-2 code returns "" after checkedErrorCode. A reply without the key
     * returns "" through the caught JSONException.
     */
    private String doSuccessStringByKey(String responseStr, String key) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                String data = jsonObject.getString(key);
                if (MyStringUtils.isNotEmpty(data)) {
                    return data;
                }
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reduces the envelope to a status. It returns 2 (the success code itself) when "success" is 2
     * and 0 otherwise, so the Integer listeners only ever see 2 or 0, never the server's error
     * code. That error code goes to checkedErrorCode instead. For {"success":5,"error":"busy"} the
     * result is 0, after checkedErrorCode(5,"busy") runs.
     */
    private int doSuccessInt(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("success") == 2) {
                return jsonObject.getInt("success");
            } else {
                NetCodeUtils.checkedErrorCode(jsonObject.getInt("success"), jsonObject.optString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the token from the shared config on every call, so a token stored after login is used
     * by the next request. With no config it returns "", and the request is sent without a token
     * header.
     */
    private String getToken() {
        TWConfig config = TWService.getInstance().getConfig();
        if (config != null) {
            return config.getToken();
        }
        return "";
    }

    /**
     * Issues a GET, adding the token header when one exists, and relays the raw body to
     * listener.onSuccess. It does no parsing and no envelope check; the caller's listener does
     * that. Failures reported by EasyHttp arrive as ApiException. They go first to
     * NetCodeUtils.checkedError and are then passed on as code and message. The returned
     * Disposable cancels the request.
     */
    private Disposable doGet(String url, OnHttpListener listener) {
        HttpHeaders httpHeaders = new HttpHeaders();
        String token = getToken();
        // A missing token skips the header instead of sending an empty one.
        if (MyStringUtils.isNotEmpty(token)) {
            httpHeaders.put("token", token);
        }
        return EasyHttp.get(url).headers(httpHeaders)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        listener.onSuccess(responseStr);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The shared handling runs before the caller's own onError, so it happens
                        // even when the listener does nothing with the error.
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * Same flow as doGet, but lastJsonStr is posted as the request body with an explicit
     * application/json Content-Type. The text is sent as given and is not validated here.
     */
    private Disposable doPost(String url, String lastJsonStr, OnHttpListener listener) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        String token = getToken();
        if (MyStringUtils.isNotEmpty(token)) {
            httpHeaders.put("token", token);
        }
        return EasyHttp.post(url)
                .headers(httpHeaders)
                .upJson(lastJsonStr)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        listener.onSuccess(responseStr);
                    }

                    @Override
                    public void onError(ApiException e) {
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * 获取基础地址的host
     */
    public Disposable getBaseUrl(OnRequestListener<String> listener) {
        // Fetches the gateway host with a GET and reads the top-level "domain" field directly,
        // skipping the "success" envelope entirely. A reply that is not JSON or has no "domain"
        // reaches the listener as onError with ApiException.UNKNOWN and the parser's message,
        // instead of a null success.
        return doGet(BaseHost.getWayUrlHost, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    listener.onSuccess(jsonObject.getString("domain"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(ApiException.UNKNOWN, e.getMessage());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 物流信息
     */
    public Disposable getShippingList(JSONObject json, OnRequestListener<ShippingBean> listener) {
        // doSuccess maps "data" onto ShippingBean. A non-2 code or empty data therefore reaches
        // the listener as onSuccess(null), not onError; onError is only for transport failures.
        return doPost(BaseHost.shippingListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(ShippingBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 社区详情
     */
    public Disposable getCommunityDetail(JSONObject json, OnRequestListener<CommunityDetail> listener) {
        // Reads only "data" into CommunityDetail. getCommunityDetailKt posts to the same
        // communityDetailUrl but maps the whole reply instead.
        return doPost(BaseHost.communityDetailUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(CommunityDetail.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 社区详情
     */
    public Disposable getCommunityDetailKt(JSONObject json, OnRequestListener<NewCommunityDetailResponse> listener) {
        // Same endpoint and body as getCommunityDetail. doSuccessRoot maps the full reply onto
        // NewCommunityDetailResponse, envelope fields included, and gives null when "success" is
        // not 2.
        return doPost(BaseHost.communityDetailUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(NewCommunityDetailResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 社区点赞
     */
    public Disposable doCommunityLike(JSONObject json, OnRequestListener<Integer> listener) {
        // The listener gets 2 on success and 0 on any failure path, including a non-2 code already
        // passed to checkedErrorCode. Nothing else in the reply is read.
        return doPost(BaseHost.communityLikeUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 关注社区达人
     */
    public Disposable doCommunityFollow(JSONObject json, OnRequestListener<Integer> listener) {
        // Reports only the 2/0 status. doCommunityFollowKt hits the same communityFollowUrl and
        // returns the parsed reply.
        return doPost(BaseHost.communityFollowUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 关注社区达人
     */
    public Disposable doCommunityFollowKt(JSONObject json, OnRequestListener<NewAttentionResponse> listener) {
        // Same URL as doCommunityFollow, but the whole reply becomes a NewAttentionResponse, or
        // null when "success" is not 2.
        return doPost(BaseHost.communityFollowUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(NewAttentionResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 购物车列表
     */
    public Disposable getCartList(JSONObject json, OnRequestListener<CartBean> listener) {
        // On code 2 the whole reply is mapped onto CartBean. The nested
        // CartBean.DatasDTO.ProductsDTO is also the item type that oaBuyOrder returns.
        return doPost(BaseHost.getCartListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(CartBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 购物车列表
     */
    public Disposable getCartListKt(JSONObject json, OnRequestListener<NewCartResponse> listener) {
        // Same getCartListUrl request as getCartList, parsed into NewCartResponse instead. Both
        // give null on a non-2 code.
        return doPost(BaseHost.getCartListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(NewCartResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 购物车编辑
     */
    public Disposable cartEdit(JSONObject json, OnRequestListener<Integer> listener) {
        // Only the 2/0 status is returned; the reply's contents are not read, so no cart model is
        // updated by this call.
        return doPost(BaseHost.cartEditUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 算满减规则
     */
    public Disposable fullReduction(JSONObject json, OnRequestListener<FullReductionBean> listener) {
        // doSuccess reads "data" into FullReductionBean. getFullReductionProduct uses a different
        // URL and parses into FullReductionModel.
        return doPost(BaseHost.fullReductionUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(FullReductionBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 批量删除购物车商品
     */
    public Disposable batchDelete(JSONObject json, OnRequestListener<Integer> listener) {
        // Like cartEdit, only the status comes back: 2 when the server answers "success":2, else
        // 0.
        return doPost(BaseHost.batchDeleteUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页广告
     */
    public Disposable homeAd(JSONObject json, OnRequestListener<String> listener) {
        // Returns the raw "data" text instead of a bean, leaving its parsing to the caller. ""
        // stands for empty data, a non-2 code or a malformed reply alike.
        return doPost(BaseHost.homeAdUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessString(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取加密密钥code
     */
    public Disposable getRsaCode(JSONObject json, OnRequestListener<String> listener) {
        // Passes the reply through untouched. There is no envelope check and no checkedErrorCode
        // call, so any "success" check is left to the listener.
        return doPost(BaseHost.getRsaCodeUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(responseStr);
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 登录
     */
    public Disposable doLogin(JSONObject json, OnRequestListener<String> listener) {
        // A raw pass-through like getRsaCode. Only transport failures reach
        // NetCodeUtils.checkedError and onError.
        return doPost(BaseHost.loginUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(responseStr);
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 登录
     */
    public Disposable pwdOrCodeLogin(String url, JSONObject json, OnRequestListener<AppUserBean> listener) {
        // The caller supplies the URL, so the same parsing serves whichever login URL is passed.
        // On "success" 2 the whole reply is mapped onto AppUserBean; otherwise the listener gets
        // null.
        return doPost(url, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(AppUserBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 单文件上传图片
     */
    public Disposable uploadImg(File file, OnRequestListener<UploadImgBean> listener) {
        // Multipart POST of one file under the part name "file" to fileUploadUrlHost +
        // uploadImgUrl, with EasyHttp's accessToken and timeStamp options on. Unlike uploadFile
        // and doPost, it adds no "token" header itself. The reply goes through doSuccessRoot into
        // UploadImgBean.
        return EasyHttp.post(BaseHost.fileUploadUrlHost + BaseHost.uploadImgUrl)
                .params("file", file, uiProgressResponseCallBack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        listener.onSuccess(doSuccessRoot(UploadImgBean.class, responseStr));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors take the same two-step route as in doGet and doPost: checkedError
                        // first, then the listener.
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    }
                });
    }


    /**
     * 单文件上传
     */
    public Disposable uploadFile(String userid, boolean is_img, File file, OnRequestListener<UploadImgBean> listener) {
        // Builds the same optional token header as doPost. The body is multipart form data, so no
        // JSON Content-Type is set.
        HttpHeaders httpHeaders = new HttpHeaders();
        String token = getToken();
        if (MyStringUtils.isNotEmpty(token)) {
            httpHeaders.put("token", token);
        }
        // Form fields are "userid", then "is_img" as the string "1" for true or "0" for false,
        // then the file part "file". For example, uploadFile("7", true, f, l) sends userid=7 and
        // is_img=1 together with f.
        return EasyHttp.post(BaseHost.uploadFileUrl)
                .headers(httpHeaders)
                .params("userid", userid)
                .params("is_img", is_img ? "1" : "0")
                .params("file", file, uiProgressResponseCallBack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        listener.onSuccess(doSuccessRoot(UploadImgBean.class, responseStr));
                    }

                    @Override
                    public void onError(ApiException e) {
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * 保存评价
     */
    public Disposable saveEvaluate(String lastJsonStr, OnRequestListener<Integer> listener) {
        // The caller provides finished JSON text rather than a JSONObject, and it is posted as is.
        // Only the 2/0 status comes back.
        return doPost(BaseHost.saveEvaluateUrl, lastJsonStr, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 保存追加评价
     */
    public Disposable saveEvaluateAgain(String lastJsonStr, OnRequestListener<Integer> listener) {
        // Uses its own URL but the same string body and the same 2/0 result as saveEvaluate.
        return doPost(BaseHost.saveEvaluateAgainUrl, lastJsonStr, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 评价标签
     */
    public Disposable evaluateLabel(JSONObject json, OnRequestListener<List<HttpEvaluateBean>> listener) {
        // Expects "data" to be an array, and each element becomes an HttpEvaluateBean. Any failure
        // yields an empty list rather than null.
        return doPost(BaseHost.evaluateLabelUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(HttpEvaluateBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 评价列表
     */
    public Disposable evaluateList(JSONObject json, OnRequestListener<EvaluateDetailBean> listener) {
        // Maps the whole reply, not just "data", onto EvaluateDetailBean. Top-level fields beside
        // "data" can therefore fill the bean.
        return doPost(BaseHost.evaluateListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(EvaluateDetailBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public Disposable sendCode(JSONObject json, OnRequestListener<Integer> listener) {
        // The result is only the 2/0 status; nothing else in the reply is read.
        return doPost(BaseHost.sendCodeUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 绑定手机号发送验证码
     */
    public Disposable bindSendCode(JSONObject json, OnRequestListener<Integer> listener) {
        // Same 2/0 handling as sendCode, against bindSendCodeUrl.
        return doPost(BaseHost.bindSendCodeUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }


    /**
     * 微信登录
     */
    public Disposable appLoginForWx(JSONObject json, OnRequestListener<AppUserBean> listener) {
        // On code 2 the whole reply becomes an AppUserBean, the same model that pwdOrCodeLogin and
        // silentLogin produce.
        return doPost(BaseHost.appLoginForWxUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(AppUserBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 绑定或注册
     */
    public Disposable bangDingOrRegister(JSONObject json, OnRequestListener<Integer> listener) {
        // Unlike the login calls, this returns only the 2/0 status and no AppUserBean.
        return doPost(BaseHost.bangDingOrRegisterUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 静默登录
     */
    public Disposable silentLogin(JSONObject json, OnRequestListener<AppUserBean> listener) {
        // Maps the reply straight onto AppUserBean with no "success" check, so NetCodeUtils is not
        // consulted for server error codes. An error reply still yields a bean, filled only from
        // the keys it shares with AppUserBean.
        return doPost(BaseHost.silentLoginUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(gson.fromJson(responseStr, AppUserBean.class));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 提交意见反馈
     */
    public Disposable doFeedback(JSONObject json, OnRequestListener<Integer> listener) {
        // Submitting yields just the 2/0 status; feedbackList reads entries back as beans.
        return doPost(BaseHost.doFeedbackUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 反馈列表
     */
    public Disposable feedbackList(JSONObject json, OnRequestListener<List<FeedbackBean>> listener) {
        // The "data" array becomes FeedbackBean items. The list is empty, never null, on any
        // failure.
        return doPost(BaseHost.feedbackListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(FeedbackBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 反馈详情
     */
    public Disposable feedbackDetail(JSONObject json, OnRequestListener<FeedbackDetail> listener) {
        // doSuccess on "data" gives a FeedbackDetail, or null when the code is not 2 or "data" is
        // empty.
        return doPost(BaseHost.feedbackDetailUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(FeedbackDetail.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取分享的信息
     */
    public Disposable sharePage(JSONObject json, OnRequestListener<SharePageBean> listener) {
        // "data" is mapped onto SharePageBean. A non-2 code is reported through checkedErrorCode
        // and reaches the listener as null.
        return doPost(BaseHost.sharePageUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(SharePageBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 查询分类列表
     */
    public Disposable getCategory(JSONObject json, OnRequestListener<List<CategoryBean>> listener) {
        // Parses the "data" array into CategoryBean items. getCategoryKt sends the same request to
        // categoryUrl but builds Category models.
        return doPost(BaseHost.categoryUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(CategoryBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 查询分类列表
     */
    public Disposable getCategoryKt(JSONObject json, OnRequestListener<List<Category>> listener) {
        // Same URL and list parsing as getCategory; only the element class differs, so either
        // method sees the same reply.
        return doPost(BaseHost.categoryUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(Category.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 个人中心未读消息
     */
    public Disposable unReadMsg(JSONObject json, OnRequestListener<UnReadMsgBean> listener) {
        // Whole-reply mapping onto UnReadMsgBean on code 2, so fields at the top level of the
        // reply are read into the bean.
        return doPost(BaseHost.unReadMsgUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(UnReadMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 已审核提货
     */
    public Disposable orderScrapList(JSONObject json, OnRequestListener<List<OrderScrapBean>> listener) {
        // The list is read from "datas", not "data". An empty list means no items or a failure.
        return doPost(BaseHost.orderScrapListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByDatas(OrderScrapBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页
     */
    public Disposable indexMsg(JSONObject json, OnRequestListener<MyMsgBean> listener) {
        // Maps the whole reply onto MyMsgBean when "success" is 2, else null.
        return doPost(BaseHost.indexUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(MyMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }


    /**
     * 用户签名
     */
    public Disposable signatureUser(JSONObject json, OnRequestListener<Integer> listener) {
        // Returns 2 on success or 0 otherwise; the reply body beyond "success" is ignored.
        return doPost(BaseHost.signatureUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 文档地址
     */
    public Disposable documentStatus(JSONObject json, OnRequestListener<OrderResponse> listener) {
        // On code 2 the whole reply is mapped onto OrderResponse, envelope included.
        return doPost(BaseHost.documentStatusUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(OrderResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品搜索
     */
    public Disposable productSearch(JSONObject json, OnRequestListener<List<SearchProductModel>> listener) {
        // Each element of the "data" array becomes a SearchProductModel. A failed search and an
        // empty result both give an empty list.
        return doPost(BaseHost.productSearchUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(SearchProductModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }


    /**
     * 提交评论
     */
    public Disposable publishCommentForApp(Map<String, String> partMap, List<File> files, OnRequestListener<Integer> listener) {
        // The same optional token header as doPost is attached.
        HttpHeaders httpHeaders = new HttpHeaders();
        String token = getToken();
        if (MyStringUtils.isNotEmpty(token)) {
            httpHeaders.put("token", token);
        }
        // Multipart upload: each entry of partMap becomes a text form field, and every file in
        // files is sent under the shared part name "files". The reply is reduced to the 2/0
        // status.
        return EasyHttp.post(BaseHost.publishCommentForAppUrl)
                .headers(httpHeaders)
                .params(partMap)
                .addFileParams("files", files, uiProgressResponseCallBack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        listener.onSuccess(doSuccessInt(responseStr));
                    }

                    @Override
                    public void onError(ApiException e) {
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                        listener.onError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * 获取社区分享列表
     */
    public Disposable communityReviewList(JSONObject json, OnRequestListener<NewCommunityListResponse> listener) {
        // Whole reply mapped onto NewCommunityListResponse on code 2, null otherwise.
        return doPost(BaseHost.communityReviewListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(NewCommunityListResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 社区内容搜索
     */
    public Disposable communityReviewSearch(JSONObject json, OnRequestListener<List<CommunityListItem>> listener) {
        // "data" array into CommunityListItem entries; the list is empty on failure.
        return doPost(BaseHost.communityReviewSearchUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(CommunityListItem.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 社区展示用户信息
     */
    public Disposable communityReviewView(JSONObject json, OnRequestListener<CommunityCenterModel> listener) {
        // doSuccess reads "data" into CommunityCenterModel, giving null for a non-2 code or empty
        // data.
        return doPost(BaseHost.communityReviewViewUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(CommunityCenterModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 用户文章列表
     */
    public Disposable communityReviewCenterList(JSONObject json, OnRequestListener<List<CommunityTypeModel>> listener) {
        // Each element of "data" becomes a CommunityTypeModel; the list is never null.
        return doPost(BaseHost.communityReviewCenterListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(CommunityTypeModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * Posts the body to communityReviewCenterDelUrl and reports only the 2/0 status from
     * doSuccessInt; error codes go to checkedErrorCode.
     */
    public Disposable communityReviewCenterDel(JSONObject json, OnRequestListener<Integer> listener) {
        return doPost(BaseHost.communityReviewCenterDelUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * Same shape as communityReviewCenterDel against communityReviewCenterImgDelUrl: the listener
     * sees 2 or 0.
     */
    public Disposable communityReviewCenterImgDel(JSONObject json, OnRequestListener<Integer> listener) {
        return doPost(BaseHost.communityReviewCenterImgDelUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * The "data" array is parsed into AttentionModel items. Empty data, a non-2 code or bad JSON
     * all give an empty list.
     */
    public Disposable communityReviewCenterRelationList(JSONObject json, OnRequestListener<List<AttentionModel>> listener) {
        return doPost(BaseHost.communityReviewCenterRelationListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(AttentionModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * doSuccess maps "data" onto CommentStatusModel, and the listener gets null on any server-side
     * failure.
     */
    public Disposable communityReviewQueryCr(JSONObject json, OnRequestListener<CommentStatusModel> listener) {
        return doPost(BaseHost.communityReviewQueryCrUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(CommentStatusModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * Each "data" element becomes a CommunityMessage; the list is empty when anything fails.
     */
    public Disposable communityReviewCrApplyMsg(JSONObject json, OnRequestListener<List<CommunityMessage>> listener) {
        return doPost(BaseHost.communityReviewCrApplyMsgUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(CommunityMessage.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 领取优惠券
     */
    public Disposable couponGet(JSONObject json, OnRequestListener<Integer> listener) {
        // The outcome is the 2/0 status only.
        return doPost(BaseHost.couponGetUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 满减商品
     */
    public Disposable getFullReductionProduct(JSONObject json, OnRequestListener<FullReductionModel> listener) {
        // "data" is mapped onto FullReductionModel, or null when the code is not 2 or data is
        // empty.
        return doPost(BaseHost.getFullReductionProductUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(FullReductionModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 推荐商品加入购物车
     */
    public Disposable cartSyAdd(JSONObject json, OnRequestListener<Integer> listener) {
        // Only the 2/0 status is returned; the cart is not re-read here.
        return doPost(BaseHost.cartSyAddUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 分享商品
     */
    public Disposable shareTaogouProduct(JSONObject json, OnRequestListener<TaogouShareResponse> listener) {
        // Whole-reply mapping onto TaogouShareResponse when "success" is 2.
        return doPost(BaseHost.shareTaogouProductUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(TaogouShareResponse.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 满减活动分享
     */
    public Disposable shareFullReductionChannel(JSONObject json, OnRequestListener<FullReductionShareModel> listener) {
        // doSuccess turns "data" into a FullReductionShareModel, or null on failure.
        return doPost(BaseHost.shareFullReductionChannelUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(FullReductionShareModel.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取小程序 access_token
     */
    public Disposable miniProgramToken(OnRequestListener<String> listener) {
        // Plain GET with no body. Only the "access_token" field is returned, and only when
        // "success" is 2; otherwise the result is "".
        return doGet(BaseHost.miniProgramTokenUrl, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessStringByKey(responseStr, "access_token"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取我的W币里面的月份列表
     */
    public Disposable getWBMonth(JSONObject json, OnRequestListener<List<WBMonthBean>> listener) {
        // The month list is read from the top-level "months" array, not "data".
        return doPost(BaseHost.getWBMonthUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByKey(WBMonthBean.class, responseStr, "months"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 查询W币记录
     */
    public Disposable getWBRecord(JSONObject json, OnRequestListener<List<WCoinRecordBean>> listener) {
        // Records are read from the top-level "list" array; an empty list covers both no records
        // and failure.
        return doPost(BaseHost.getWBRecordUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByKey(WCoinRecordBean.class, responseStr, "list"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取W币的基本信息
     */
    public Disposable getWBMsg(JSONObject json, OnRequestListener<WBMsgBean> listener) {
        // Whole reply mapped onto WBMsgBean on code 2.
        return doPost(BaseHost.getWBMsgUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(WBMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取商品详情h5地址
     */
    public Disposable getGoodsWebUrl(JSONObject json, OnRequestListener<GoodsWebMsgBean> listener) {
        // Maps the whole reply onto GoodsWebMsgBean. getInfoXiangxi maps only "data" onto the same
        // class, so the two replies are read at different levels.
        return doPost(BaseHost.getGoodsWebUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(GoodsWebMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取商品详情基本信息
     */
    public Disposable getGoodsInfo(JSONObject json, OnRequestListener<GoodsInfoBean> listener) {
        // Whole-reply mapping onto GoodsInfoBean when "success" is 2, null otherwise.
        return doPost(BaseHost.getGoodsInfoUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(GoodsInfoBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取申请活动列表
     */
    public Disposable getActivityInfo(JSONObject json, OnRequestListener<NewSaleBean> listener) {
        // Maps the whole reply onto NewSaleBean. getSecKill maps only "data" onto the same class.
        return doPost(BaseHost.getActivityInfoUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(NewSaleBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取秒杀活动
     */
    public Disposable getSecKill(JSONObject json, OnRequestListener<NewSaleBean> listener) {
        // doSuccess reads "data" into NewSaleBean, unlike getActivityInfo's whole-reply mapping.
        return doPost(BaseHost.getSecKillUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(NewSaleBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 地址列表:即添加合作商中的用户（地址就是用户的地址）
     */
    public Disposable addressList(JSONObject json, OnRequestListener<List<AddressBean>> listener) {
        // Entries come from the "datas" array, each mapped onto an AddressBean.
        return doPost(BaseHost.addressListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByDatas(AddressBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 地址编辑
     */
    public Disposable addressEdit(JSONObject json, OnRequestListener<Integer> listener) {
        // Returns only 2 or 0; the edited address is not returned.
        return doPost(BaseHost.addressEditUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 秒杀分享
     */
    public Disposable shareSeckill(JSONObject json, OnRequestListener<SeckillShareBean> listener) {
        // "data" mapped onto SeckillShareBean, the same class shareSpecialArea produces.
        return doPost(BaseHost.shareSeckillUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(SeckillShareBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取秒杀商品详情
     */
    public Disposable getSecKillProduct(JSONObject json, OnRequestListener<MyResponse<SecKillGoodsBean>> listener) {
        // Always returns the parsed MyResponse, even for a non-2 code, which is also reported
        // because isNeedShow is true. The caller checks the envelope itself.
        return doPost(BaseHost.getSecKillProductUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(SecKillGoodsBean.class, responseStr, true));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 秒杀商品临时下单预创建
     */
    public Disposable secKillTempOrder(JSONObject json, OnRequestListener<MyResponse<SecKillTempOrderBean>> listener) {
        // Same MyResponse handling as getSecKillProduct, with SecKillTempOrderBean as the data
        // type.
        return doPost(BaseHost.secKillTempOrderUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(SecKillTempOrderBean.class, responseStr, true));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 分享商品详情
     */
    public Disposable shareProduct(JSONObject json, OnRequestListener<ShareProductBean> listener) {
        // Whole reply mapped onto ShareProductBean when "success" is 2.
        return doPost(BaseHost.shareProductUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(ShareProductBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 秒杀商品下单
     */
    public Disposable secKillOrder(JSONObject json, OnRequestListener<MyResponse<String>> listener) {
        // The data type is String, so the reply is read as MyResponse<String>; any non-2 code is
        // reported and still returned to the caller.
        return doPost(BaseHost.secKillOrderUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(String.class, responseStr, true));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取秒杀成功订单号
     */
    public Disposable getSecKillOrderId(JSONObject json, OnRequestListener<MyResponse<OrderIdBean>> listener) {
        // Returns MyResponse<OrderIdBean> whatever the code, and reports non-2 codes through
        // checkedErrorCode.
        return doPost(BaseHost.getSecKillOrderIdUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(OrderIdBean.class, responseStr, true));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情基本信息
     */
    public Disposable getBasicInfo(JSONObject json, OnRequestListener<MyResponse<BasicGoodsInfoBean>> listener) {
        // MyResponse<BasicGoodsInfoBean> with error reporting on. Null comes back only when the
        // reply is not a JSON object.
        return doPost(BaseHost.getBasicInfoUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(BasicGoodsInfoBean.class, responseStr, true));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情评论数量
     */
    public Disposable getReviewInfo(JSONObject json, OnRequestListener<GoodsReviewBean> listener) {
        // doSuccess maps "data" onto GoodsReviewBean.
        return doPost(BaseHost.getReviewInfoUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GoodsReviewBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情详细信息
     */
    public Disposable getInfoXiangxi(JSONObject json, OnRequestListener<GoodsWebMsgBean> listener) {
        // Reads only "data" into GoodsWebMsgBean, in contrast with getGoodsWebUrl's whole-reply
        // mapping.
        return doPost(BaseHost.getInfoXiangxiUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GoodsWebMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情参数信息
     */
    public Disposable getInfoCanshu(JSONObject json, OnRequestListener<GoodsCanShuBean> listener) {
        // "data" into GoodsCanShuBean, null on a non-2 code or empty data.
        return doPost(BaseHost.getInfoCanshuUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GoodsCanShuBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情购买信息
     */
    public Disposable getPirceInfo(JSONObject json, OnRequestListener<GoodsPriceBean> listener) {
        // "data" into GoodsPriceBean; server error codes reach the listener as null.
        return doPost(BaseHost.getPirceInfoUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GoodsPriceBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 商品详情推荐信息
     */
    public Disposable getInfoRecommend(JSONObject json, OnRequestListener<GoodsTuijianBean> listener) {
        // "data" into GoodsTuijianBean via doSuccess.
        return doPost(BaseHost.getInfoRecommendUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GoodsTuijianBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 活动分享出去
     */
    public Disposable shareSpecialArea(JSONObject json, OnRequestListener<SeckillShareBean> listener) {
        // Produces a SeckillShareBean from "data", just as shareSeckill does, from a different
        // URL.
        return doPost(BaseHost.shareSpecialAreaUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(SeckillShareBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取评价中心列表
     */
    public Disposable getEvaluateCenter(String url, JSONObject json, OnRequestListener<List<OrderCenterBean>> listener) {
        // The caller passes the URL, so one parser serves several list endpoints. Each "data"
        // element becomes an OrderCenterBean.
        return doPost(url, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(OrderCenterBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 追评详情
     */
    public Disposable evaluateAgainDetail(JSONObject json, OnRequestListener<HttpEvaluateBean> listener) {
        // doSuccess maps "data" onto HttpEvaluateBean, the same element type that evaluateLabel
        // returns in a list.
        return doPost(BaseHost.evaluateAgainDetailUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(HttpEvaluateBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 追评列表
     */
    public Disposable evaluateAgainList(JSONObject json, OnRequestListener<HttpAgainOrderBean> listener) {
        // "data" mapped onto HttpAgainOrderBean, or null on failure.
        return doPost(BaseHost.evaluateAgainListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(HttpAgainOrderBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 评论隐藏和显示
     */
    public Disposable hideEvaluate(JSONObject json, OnRequestListener<Integer> listener) {
        // The listener gets only the 2/0 status.
        return doPost(BaseHost.hideEvaluateUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 待收货订单列表
     */
    public Disposable confirmOrderList(JSONObject json, OnRequestListener<List<ConfirmOrderBean>> listener) {
        // The "data" array becomes ConfirmOrderBean items; the list is empty on failure.
        return doPost(BaseHost.confirmOrderListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(ConfirmOrderBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 待收货确认收货
     */
    public Disposable doConfirmOrder(JSONObject json, OnRequestListener<Integer> listener) {
        // Confirmation is reported as 2, and any failure as 0.
        return doPost(BaseHost.doConfirmOrderUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 首页审核用户手机
     */
    public Disposable checkCancel(JSONObject json, OnRequestListener<MyResponse<PhoneBean>> listener) {
        // Passes isNeedShow false, so a non-2 code is not sent to checkedErrorCode. The
        // MyResponse<PhoneBean> is returned for the caller to inspect.
        return doPost(BaseHost.checkCancelUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootResponse(PhoneBean.class, responseStr, false));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 重新发送验证码
     */
    public Disposable sendCodeAgain(JSONObject json, OnRequestListener<Integer> listener) {
        // Only the 2/0 status comes back.
        return doPost(BaseHost.sendCodeAgainUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 注销账户
     */
    public Disposable cancelAccount(JSONObject json, OnRequestListener<Integer> listener) {
        // The 2/0 status is the only result; a server error code is handled through
        // checkedErrorCode.
        return doPost(BaseHost.cancelAccountUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 地址AI识别
     */
    public Disposable giftAddressAiDistinguish(JSONObject json, OnRequestListener<AddressFormatBean> listener) {
        // doSuccess maps "data" onto AddressFormatBean, null if the code is not 2.
        return doPost(BaseHost.giftAddressAiDistinguishUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(AddressFormatBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);

            }
        });
    }

    /**
     * 导购一级列表
     */
    public Disposable guideGoodsType(JSONObject json, OnRequestListener<GuideTypeParentBean> listener) {
        // "data" into GuideTypeParentBean.
        return doPost(BaseHost.guideGoodsTypeUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GuideTypeParentBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 导购内容列表
     */
    public Disposable guideGoodsContent(JSONObject json, OnRequestListener<GuideContentBean> listener) {
        // "data" into GuideContentBean, null on any server-side failure.
        return doPost(BaseHost.guideGoodsContentUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GuideContentBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 所有售后
     */
    public Disposable afterSaleList(JSONObject json, OnRequestListener<AfterSaleBean> listener) {
        // Whole reply mapped onto AfterSaleBean, whereas getAllAfterSaleSecKill reads only "data".
        return doPost(BaseHost.afterSaleListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(AfterSaleBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 秒杀/新品售后
     */
    public Disposable getAllAfterSaleSecKill(JSONObject json, OnRequestListener<AfterSaleSeckillBean> listener) {
        // doSuccess reads "data" into AfterSaleSeckillBean.
        return doPost(BaseHost.getAllAfterSaleSecKillUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(AfterSaleSeckillBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 导购问答详情
     */
    public Disposable guideAnswer(JSONObject json, OnRequestListener<GuideGoodsAnswerBean> listener) {
        // "data" into GuideGoodsAnswerBean, null on failure.
        return doPost(BaseHost.guideAnswerUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(GuideGoodsAnswerBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 合作商订单列表
     */
    public Disposable partnerOrderList(JSONObject json, OnRequestListener<List<OrderPartnerBean>> listener) {
        // Each element of "data" becomes an OrderPartnerBean; the list is never null.
        return doPost(BaseHost.partnerOrderListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(OrderPartnerBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 合作商导购单列表
     */
    public Disposable partnerList(JSONObject json, OnRequestListener<PartnerMsgBean> listener) {
        // Whole-reply mapping onto PartnerMsgBean on code 2.
        return doPost(BaseHost.partnerListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(PartnerMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 查询全部年月
     */
    public Disposable getShippingGuideMonth(JSONObject json, OnRequestListener<List<WBMonthBean>> listener) {
        // Sent as a GET through doGet, so no request body is posted. Months are read from the
        // top-level "months" array, as in getWBMonth.
        return doGet(BaseHost.getShippingGuideMonthUrl, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByKey(WBMonthBean.class, responseStr, "months"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 奖励列表
     */
    public Disposable rewardList(JSONObject json, OnRequestListener<List<PartnerRewardBean>> listener) {
        // "data" array into PartnerRewardBean entries, or an empty list.
        return doPost(BaseHost.rewardListUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessList(PartnerRewardBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 合作商奖励申请
     */
    public Disposable rewardApply(JSONObject json, OnRequestListener<Integer> listener) {
        // Reports only 2 or 0 to the listener.
        return doPost(BaseHost.rewardApplyUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }


    /**
     * 提货点列表
     */
    public Disposable getOfflineStores(JSONObject json, OnRequestListener<ShopMsgBean> listener) {
        // doSuccess maps "data" onto ShopMsgBean.
        return doPost(BaseHost.getOfflineStoresUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(ShopMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 启动页面
     */
    public Disposable startAd(JSONObject json, OnRequestListener<HomeNewBean.IndexBannerTopDTO> listener) {
        // Maps the whole reply onto the nested HomeNewBean.IndexBannerTopDTO, not onto HomeNewBean
        // itself.
        return doPost(BaseHost.startAdUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(HomeNewBean.IndexBannerTopDTO.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页
     */
    public Disposable homeNew(JSONObject json, OnRequestListener<HomeNewBean> listener) {
        // Whole reply mapped onto HomeNewBean when "success" is 2, null otherwise.
        return doPost(BaseHost.homeNewUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(HomeNewBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页推荐搜索内容
     */
    public Disposable homeSearchRecommended(JSONObject json, OnRequestListener<HomeRecommendBean> listener) {
        // Whole-reply mapping onto HomeRecommendBean.
        return doPost(BaseHost.homeSearchRecommendedUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(HomeRecommendBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页查找发现
     */
    public Disposable homeCategory(JSONObject json, OnRequestListener<List<HomeCategoryBean>> listener) {
        // The list comes from "datas", each element mapped onto a HomeCategoryBean.
        return doPost(BaseHost.homeCategoryUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByDatas(HomeCategoryBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 首页查找发现详情
     */
    public Disposable homeCategoryDetail(JSONObject json, OnRequestListener<List<TuijianProductBean>> listener) {
        // Items come from "datas" as TuijianProductBean entries; the list is empty on failure.
        return doPost(BaseHost.homeCategoryDetailUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByDatas(TuijianProductBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 检查版本
     */
    public Disposable checkVersion(OnRequestListener<CheckVersionBean> listener) {
        // GET whose reply goes through doSuccessRootNoCode. There is no "success" check and no
        // checkedErrorCode, and null comes back only for an empty reply.
        return doGet(BaseHost.checkVersionUrl, new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRootNoCode(CheckVersionBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 版本更新信息
     */
    public Disposable versionMsg(JSONObject json, OnRequestListener<VersionMsgBean> listener) {
        // Whole reply mapped onto VersionMsgBean on code 2, unlike checkVersion, which skips the
        // code check.
        return doPost(BaseHost.versionMsgUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(VersionMsgBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 代采商品信息
     */
    public Disposable oaBuy(JSONObject json, OnRequestListener<OaBuyBean> listener) {
        // Whole-reply mapping onto OaBuyBean when "success" is 2.
        return doPost(BaseHost.oaBuyUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessRoot(OaBuyBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 推荐商品
     */
    public Disposable tuiJianGoods(JSONObject json, OnRequestListener<TuijianBean> listener) {
        // doSuccess reads "data" into TuijianBean.
        return doPost(BaseHost.tuiJianUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccess(TuijianBean.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 代采下单立即购买
     */
    public Disposable oaBuyOrder(JSONObject json, OnRequestListener<List<CartBean.DatasDTO.ProductsDTO>> listener) {
        // Returns cart product items read from the "datas" array, reusing CartBean's nested
        // ProductsDTO class.
        return doPost(BaseHost.oaBuyOrderUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessListByDatas(CartBean.DatasDTO.ProductsDTO.class, responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

    /**
     * 新建工单
     */
    public Disposable workOrder(JSONObject json, OnRequestListener<Integer> listener) {
        // Only the 2/0 status is returned to the listener.
        return doPost(BaseHost.workOrderUrl, json.toString(), new OnHttpListener() {
            @Override
            public void onSuccess(String responseStr) {
                listener.onSuccess(doSuccessInt(responseStr));
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }
        });
    }

}
