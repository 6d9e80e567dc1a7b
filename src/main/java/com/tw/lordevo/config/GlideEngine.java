/*
 * Implements PictureSelector's image engine by handing every load to Glide, with one shared
 * instance from createGlideEngine(). The plain, gif, folder-cover and grid loads go straight into
 * the given ImageView, the last two at a fixed square size and center-cropped. The preview load
 * decodes a Bitmap into a custom target that drives the loading callback and then hands the result
 * to showBitmap, which picks between the ImageView and the long-image view.
 */
package com.tw.lordevo.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading for PictureSelector's album and preview pages, through Glide. Long images in the
 * preview go to the subsampling view so they can be scrolled at full width.
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Lazily creates the shared engine: the outer check skips the lock once an instance exists,
     * and the check repeated inside the lock keeps two threads that both saw null from each
     * building one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /** 加载图片 */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 预览页加载图片，长图交给 longImageView；callback 显示/隐藏加载状态 */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap() is needed because showBitmap reads the decoded width and height to choose the
        // view; the target is bound to imageView, so Glide ties the request to that view.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            // A failed load only hides the loading state; neither view is changed.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Loading is hidden first, then the bitmap goes to whichever view fits its shape.
                showBitmap(resource, imageView, longImageView);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** 预览页加载图片，长图交给 longImageView */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView, longImageView, null);
    }

    /** 加载相册目录封面 */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded at 180 by 180 pixels and center-cropped to fill that square; grid thumbnails
        // below do the same at 200 by 200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /** 加载 gif */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /** 加载图片列表缩略图 */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    private static void showBitmap(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Without a long-image view every bitmap goes to the plain ImageView; otherwise
        // MediaUtils.isLongImg decides from the bitmap's width and height.
        boolean isLongImg = longImageView != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
        if (isLongImg) {
            // Exactly one of the two views is left visible, so a reused preview page that last
            // showed the other kind of image switches over.
            imageView.setVisibility(View.GONE);
            longImageView.setVisibility(View.VISIBLE);
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // Center-crop as the minimum scale makes a tall image fill the view's width at its
            // smallest zoom, so it is read by scrolling.
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            // A fixed starting state with center point (0, 0) is passed in, so each image opens
            // the same way instead of inheriting an earlier state.
            longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            if (longImageView != null) {
                longImageView.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }
}
