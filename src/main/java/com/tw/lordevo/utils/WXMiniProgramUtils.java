/*
 * Fetches a WeChat mini-program access token from the app's own server, then uses such a token to
 * request a mini-program QR code image, reporting each result through a callback interface.
 * getWXMiniProgramQRCode needs a token, which getWXMiniProgramToken supplies asynchronously. Both
 * requests run asynchronously through OkGo. A single shared instance is reached through
 * getInstance.
 */
package com.tw.lordevo.utils;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.UILApplication;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WXMiniProgramUtils {

    public static String WX_MINI_PROGRAM_ACCESS_TOKEN = "access_token";

    public static String WX_MINI_PROGRAM_PAGE = "page";

    public static String WX_MINI_PROGRAM_SCENE = "scene";

    //获取小程序二维码
    public void getWXMiniProgramQRCode(String token, String page, String scene, QRCodeCallback<Bitmap> qrCodeCallback) {
        // The token goes into the query string, not the JSON body, and is appended exactly as
        // given.
        String url = BaseHost.wxaCodeUrl + "?access_token=" + token;

        MediaType mediaType  = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("scene", scene);
        jsonObject.put("is_hyaline", true);
        // Only builds that ApkUtils.isApkDebug reports as debug add env_version; other builds
        // leave it out of the body.
        if (ApkUtils.isApkDebug(UILApplication.context)) {
            jsonObject.put("env_version", "trial");  //调试包打开体验版小程序
        }

        //JSON body
        RequestBody body = RequestBody.create(mediaType, JsonUtils.formatJson(jsonObject.toString()));

        ((PostRequest) OkGo.post(url)
                .tag(this))
                .upRequestBody(body)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (qrCodeCallback != null) {
                            qrCodeCallback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        if (qrCodeCallback != null) {
                            qrCodeCallback.onError(response);
                        }
                    }
                });
    }

    //获取access_token
    public void getWXMiniProgramToken(TokenCallback tokenCallback) {
        // Without a loaded config there is no server URL, so the method returns without invoking
        // either callback.
        if (TWService.getInstance().getConfig() == null) {
            return;
        }
        String url = TWService.getInstance().getConfig().getServerUrl() + "/m/appletsMember/getAccessToken.jhtml";

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The token is read from the access_token field of the JSON response body.
                String token = JsonUtils.getString(response.body(), "access_token");
                if(tokenCallback != null){
                    tokenCallback.onSuccess(token);
                };
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(tokenCallback != null){
                    tokenCallback.onError(response);
                };
            }
        });

    }

    /**
     * T only types the error response; onSuccess always receives a Bitmap.
     */
    public interface QRCodeCallback<T>{

        void onSuccess(Bitmap data);

        void onError(Response<T> response);

    }

    public interface TokenCallback<T>{
        void onSuccess(String token);
        void onError(Response<T> response);
    }

    /**
     * The nested holder class is initialized on first access, so the instance is created lazily
     * and only once, with the JVM guarding class initialization against concurrent first calls.
     */
    public static WXMiniProgramUtils getInstance() {
        return WXMiniProgramUtils.Instance.wxMiniProgramUtils;
    }

    static class Instance {
        private static final WXMiniProgramUtils wxMiniProgramUtils = new WXMiniProgramUtils();
    }
}
