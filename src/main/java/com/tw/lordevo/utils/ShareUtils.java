package com.tw.lordevo.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tw.lordevo.R;

import java.io.ByteArrayOutputStream;

/**
 * WeChat sharing: pictures to a friend or the timeline, mini-program cards, web links, and the
 * mini-program QR code. init runs once from UILApplication (after the user has agreed to the
 * privacy terms); getInstance is null before that.
 */
public class ShareUtils {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** Original id (gh_...) of the mini program the cards open. */
    private static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /** WeChat limits: mini-program card cover under 128 KB, other thumbnails under 32 KB. */
    private static final int MINI_PROGRAM_THUMB_LIMIT = 128 * 1024;
    private static final int THUMB_LIMIT = 32 * 1024;

    private static ShareUtils shareUtils;

    private final Context context;
    private final IWXAPI wxApi;

    private ShareUtils(Application application) {
        this.context = application;
        wxApi = WXAPIFactory.createWXAPI(application, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
    }

    public static void init(Application application) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils(application);
        }
    }

    public static ShareUtils getInstance() {
        return shareUtils;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /** 分享图片给微信好友 */
    public void sharePictureToWX(Bitmap bitmap) {
        WechatUtils.getInstance(context).sendImageToWeiXin(bitmap, 0);
    }

    /** 分享图片到微信朋友圈 */
    public void sharePictureToWXPYQ(Bitmap bitmap) {
        WechatUtils.getInstance(context).sendImageToWeiXin(bitmap, 1);
    }

    /**
     * 分享小程序卡片给微信好友，封面为 bitmap
     *
     * @param webpageUrl page opened by WeChat versions without mini programs
     * @param page       mini-program page path
     * @param scene      passed to the page as its "scene" query parameter; empty for none
     */
    public void shareWXMiniProgramToWX(Context context, Bitmap bitmap, String title, String desc,
                                       String webpageUrl, String page, String scene) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.userName = WX_MINI_PROGRAM_ID;
        miniProgram.path = TextUtils.isEmpty(scene) ? page : page + "?scene=" + scene;
        // Debug builds open the trial version, as WXMiniProgramUtils does for the QR code.
        miniProgram.miniprogramType = ApkUtils.isApkDebug(this.context)
                ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = desc;
        if (bitmap != null && !bitmap.isRecycled()) {
            msg.thumbData = compressThumb(bitmap, 500, MINI_PROGRAM_THUMB_LIMIT);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini-program cards can only go to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /** 分享小程序卡片，封面为图片资源 */
    public void shareWXMiniProgramToWX(Context context, int resId, String title, String desc,
                                       String webpageUrl, String page, String scene) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        shareWXMiniProgramToWX(context, bitmap, title, desc, webpageUrl, page, scene);
    }

    /** 分享小程序卡片，封面为网络图片；图片加载失败时用应用图标 */
    public void shareWXMiniProgramToWX(Context context, String imageUrl, String title, String desc,
                                       String webpageUrl, String page, String scene) {
        loadBitmap(imageUrl, bitmap -> shareWXMiniProgramToWX(context, bitmap, title, desc, webpageUrl, page, scene));
    }

    /**
     * 分享网页链接
     *
     * @param imageUrl thumbnail; the app icon when it does not load
     * @param scene    0: 微信好友; any other value: 朋友圈
     */
    public void shareLinkToWX(Context context, String imageUrl, String title, String desc, String url, int scene) {
        loadBitmap(imageUrl, bitmap -> {
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
            msg.title = title;
            msg.description = desc;
            if (bitmap != null && !bitmap.isRecycled()) {
                msg.thumbData = compressThumb(bitmap, 150, THUMB_LIMIT);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        });
    }

    /**
     * 获取小程序码：fetches the access token, then the code for page and scene. A failed token
     * request is reported through callback.onError with a null response.
     */
    public void getWxMinQRCode(String page, String scene, WXMiniProgramUtils.QRCodeCallback<Bitmap> callback) {
        WXMiniProgramUtils.getInstance().getWXMiniProgramToken(new WXMiniProgramUtils.TokenCallback<String>() {
            @Override
            public void onSuccess(String token) {
                WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(token, page, scene, callback);
            }

            @Override
            public void onError(Response<String> response) {
                if (callback != null) {
                    callback.onError(null);
                }
            }
        });
    }

    private interface BitmapReady {
        void onReady(Bitmap bitmap);
    }

    private void loadBitmap(String imageUrl, BitmapReady ready) {
        if (TextUtils.isEmpty(imageUrl)) {
            ready.onReady(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_512));
            return;
        }
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ready.onReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ready.onReady(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_512));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Scales the bitmap to maxWidth wide (never up) and lowers the JPEG quality until the bytes
     * fit under limit.
     */
    private static byte[] compressThumb(Bitmap bitmap, int maxWidth, int limit) {
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
            scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > limit && quality > 10) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
