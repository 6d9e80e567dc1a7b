/*
 * This dialog cannot be cancelled by the user. It shows a background image and a foreground image,
 * both loaded through the shared BitmapCache. show starts the round_loading animation on the
 * foreground image and dismiss cancels it, so the animation runs only while the dialog is visible.
 */
package com.tw.lordevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tw.lordevo.R;
import com.tw.lordevo.controls.BitmapCache;

public class VideoLoadingDialog extends Dialog {
    BitmapCache bitCache = BitmapCache.getInstance();
    ImageView imageView;
    Animation anim;

    public VideoLoadingDialog(Context context) {
        super(context);
    }

    public VideoLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    protected VideoLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_view);
        // The progress_view layout must contain views with the ids image and image1.
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageBitmap(bitCache.getBitmap(R.drawable.icon_progress_bg, getContext()));
        imageView = (ImageView) findViewById(R.id.image1);
        imageView.setImageBitmap(bitCache.getBitmap(R.drawable.icon_progress, getContext()));
        // With cancelable off, back and outside touches cannot close the dialog; only dismiss
        // does.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // super.show runs first, so onCreate has already found imageView when the animation is
        // set. A fresh animation is loaded on every show.
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.round_loading);
        imageView.setAnimation(anim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // anim is only assigned in show, so dismiss expects show to have run first.
        anim.cancel();
    }
}
