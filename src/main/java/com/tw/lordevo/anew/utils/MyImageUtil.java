/*
 * Turns a laid-out View into a Bitmap. getBitmap draws the view onto a white canvas, and
 * viewZipBitmap re-encodes that capture as JPEG and decodes it again to get a lighter bitmap.
 */
package com.tw.lordevo.anew.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 把界面截成图片（分享海报、保存到相册）
 */
public class MyImageUtil {

    /**
     * 按控件当前大小绘制成 Bitmap，白色底（保存为 JPEG 时透明处不会变黑）；控件还没有大小时返回 null
     */
    public static Bitmap getBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 截图后按 JPEG（质量 80）压缩一次再以 RGB_565 解出，得到更小的分享图；截图失败时返回 null
     */
    public static Bitmap viewZipBitmap(View view) {
        Bitmap bitmap = getBitmap(view);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The full-size capture is freed as soon as its JPEG bytes exist, so it is not held
        // alongside the decoded copy.
        bitmap.recycle();
        byte[] bytes = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4; a 1080x1920 capture drops from about 8.3
        // MB to about 4.1 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
