/*
 * Fits a bitmap to the full screen like a center crop and shows it in an ImageView. Both overloads
 * measure the display, scale along the axis whose factor is larger so the image covers the screen,
 * trim the overflow equally from both sides, and assign the result in a one-shot pre-draw
 * listener; they differ only in taking a drawable resource ID or a ready Bitmap.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 处理布局背景图片
 */
public class MyImageBgUtils {

    /**
     * 按屏幕尺寸缩放图片并居中裁剪，再设置到 ImageView
     */
    public static void scaleImage(final Activity activity, final ImageView imageView, int resourceId) {
        // 获取屏幕尺寸
        Point outSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        // 根据图片资源ID将图片转换为Bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);

        // A resource that cannot be decoded leaves the ImageView untouched.
        if (bitmap == null) return;

        // 得到Bitmap的宽/高
        int bitMapWidth = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();

        //根据屏幕和图片的大小，得到图片缩放的比例
        double scaleX = outSize.x / (double) bitMapWidth;
        double scaleY = outSize.y / (double) bitMapHeight;

        //处理裁剪
        Bitmap result;
        // Example on a 1080x1920 screen with a 1000x1000 image: scaleX 1.08 and scaleY 1.92, so
        // this branch scales to 1920x1920, trims 420 per side and keeps a 1080-wide strip.
        if (scaleY >= scaleX) {//高度缩放
            //计算将原始图片缩放至与屏幕同高时应有的图片宽度
            int newWidth = Math.round(bitMapWidth * outSize.y * 1.0f / bitMapHeight);
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, outSize.y, false);
            int reduceWidth = (newWidth - outSize.x) / 2;
            // An odd overflow floors in the division, so the strip is one pixel wider than the
            // screen: overflow 841 gives reduceWidth 420 and width outSize.x + 1.
            result = Bitmap.createBitmap(tempBitmap, reduceWidth, 0, newWidth - reduceWidth * 2, tempBitmap.getHeight());
            // createBitmap may hand back its source when nothing is cropped; the intermediate is
            // recycled only when it is a separate bitmap, so the result itself is never recycled.
            if (!result.equals(tempBitmap)) {
                tempBitmap.recycle();
            }
        } else {//宽度缩放
            // Scaled to the screen width, the image is cropped top and bottom instead.
            int newHeight = Math.round(bitMapHeight * outSize.x * 1.0f / bitmap.getWidth());
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, outSize.x, newHeight, false);
            // Example: a 500x2000 image on a 1080x1920 screen has scaleX 2.16 above scaleY 0.96,
            // scales to 1080x4320 and loses 1200 rows top and bottom.
            int reduceHeight = (tempBitmap.getHeight() - outSize.y) / 2;
            result = Bitmap.createBitmap(tempBitmap, 0, reduceHeight, tempBitmap.getWidth(), tempBitmap.getHeight() - reduceHeight * 2);
            if (!result.equals(tempBitmap)) {
                tempBitmap.recycle();
            }
        }

        Bitmap finallyBitmap = result;

        // The bitmap is applied before the next frame is drawn; the listener then removes itself,
        // and returning true lets drawing proceed.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The isRecycled check skips the assignment if the bitmap was recycled before the
                // first draw.
                if (!finallyBitmap.isRecycled()) {
                    imageView.setImageBitmap(finallyBitmap);
                }
                return true;
            }
        });
    }

    /**
     * 按屏幕尺寸缩放图片并居中裁剪，再设置到 ImageView
     */
    public static void scaleImage(final Activity activity, final ImageView imageView, Bitmap resource) {
        // 获取屏幕尺寸
        Point outSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        Bitmap bitmap = resource;

        // A null bitmap leaves the ImageView untouched.
        if (bitmap == null) return;

        // 得到Bitmap的宽/高
        int bitMapWidth = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();

        //根据屏幕和图片的大小，得到图片缩放的比例
        double scaleX = outSize.x / (double) bitMapWidth;
        double scaleY = outSize.y / (double) bitMapHeight;

        //处理裁剪
        Bitmap result;
        if (scaleY >= scaleX) {//高度缩放
            //计算将原始图片缩放至与屏幕同高时应有的图片宽度
            int newWidth = Math.round(bitMapWidth * outSize.y * 1.0f / bitMapHeight);
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, outSize.y, false);
            int reduceWidth = (newWidth - outSize.x) / 2;
            result = Bitmap.createBitmap(tempBitmap, reduceWidth, 0, newWidth - reduceWidth * 2, tempBitmap.getHeight());
            if (!result.equals(tempBitmap)) {
                tempBitmap.recycle();
            }
        } else {//宽度缩放
            int newHeight = Math.round(bitMapHeight * outSize.x * 1.0f / bitmap.getWidth());
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, outSize.x, newHeight, false);
            int reduceHeight = (tempBitmap.getHeight() - outSize.y) / 2;
            result = Bitmap.createBitmap(tempBitmap, 0, reduceHeight, tempBitmap.getWidth(), tempBitmap.getHeight() - reduceHeight * 2);
            if (!result.equals(tempBitmap)) {
                tempBitmap.recycle();
            }
        }

        Bitmap finallyBitmap = result;

        // Same one-shot pre-draw assignment as the resource-ID overload.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!finallyBitmap.isRecycled()) {
                    imageView.setImageBitmap(finallyBitmap);
                }
                return true;
            }
        });
    }

}
