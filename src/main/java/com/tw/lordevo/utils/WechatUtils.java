/*
 * Shares a Bitmap as an image to a WeChat chat or the timeline. The bitmap is written to a JPEG in
 * the app's external files directory on an IO thread and turned into a FileProvider content URI
 * that the receiving apps may read. It is then sent with a 120x120 thumbnail through the IWXAPI
 * taken from ShareUtils. bitmapSaveFile and getFileUri are static and work without the singleton,
 * which keeps the Context from its first creation.
 */
package com.tw.lordevo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tw.lordevo.biz.TWTempUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WechatUtils {
    private final Context context;

    private final IWXAPI api;

    private static WechatUtils wechatUtils;

    /**
     * Only the first call's context is kept; once the instance exists, later arguments are
     * ignored.
     */
    public static WechatUtils getInstance(Context context) {
        if (wechatUtils == null) {
            wechatUtils = new WechatUtils(context);
        }
        return wechatUtils;
    }

    private WechatUtils(Context mContext) {
        this.context = mContext;
        api = ShareUtils.getInstance().getWxApi();
    }

    /**
     * 分享图片到微信好友、微信朋友圈
     *
     * @param bitmap Bitmap
     * @param scene  0:微信好友;1:朋友圈
     */
    public void sendImageToWeiXin(Bitmap bitmap, int scene) {
        // Null or recycled bitmaps are ignored without any error or callback.
        if (bitmap != null && !bitmap.isRecycled()) {
            sendImageToWeiXinOs11(bitmap, scene);
        }
    }

    private void sendImageToWeiXinOs11(Bitmap bitmap, int scene) {
        // Saving runs on an IO thread; building and sending the request switches to the main
        // thread, and any failure is only printed.
        bitmapSaveFile(context, bitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String fileUri = getFileUri(context, file);
                    WXImageObject wxImageObject = new WXImageObject();
                    wxImageObject.setImagePath(fileUri);
                    WXMediaMessage msg = new WXMediaMessage(wxImageObject);
                    // The thumbnail is always 120x120, so non-square images are stretched.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    msg.thumbData = TWTempUtil.bmpToByteArray(thumbBmp, false);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Any scene other than 0 goes to the timeline; for example, 2 also posts
                    // there.
                    req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                }, Throwable::printStackTrace);
    }

    /**
     * Nothing runs until subscription; the work then runs on Schedulers.io and emits one file and
     * completes, or emits an IOException as an error.
     */
    public static Observable<File> bitmapSaveFile(final Context context, final Bitmap bitmap) {
        return Observable.<File>create(emitter -> {
            BufferedOutputStream outputStream = null;
            try {
                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                File dir = new File(context.getExternalFilesDir(null), "shareData");
                // If the folder already exists, every plain file in it is deleted first, so only
                // the newest shared image remains; subdirectories are left alone.
                if (!dir.exists()) {
                    dir.mkdirs();
                } else {
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
                File file = new File(dir, fileName);
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                emitter.onNext(file);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            } finally {
                if (outputStream != null) {
                    try {
                        // A failure while closing is ignored, since the file has already been
                        // emitted by then.
                        outputStream.close();
                    } catch (IOException e) {

                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }
    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            // The authority is the package name plus .fileprovider, which must match a
            // FileProvider declared in the manifest or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Read access is granted to each of the three receiving packages so they can open the
            // content URI.
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission("com.tencent.mobileqq", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission("com.qzone", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return fileUri.toString();
        }
        return null;
    }
}
