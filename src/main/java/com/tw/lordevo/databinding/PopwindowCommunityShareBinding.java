/*
 * Typed handle on the popwindow_community_share layout: the share-picture area with its avatar,
 * user name, brand, tagline and QR code views, a close ImageView, a FrameLayout and the binding of
 * an included layout. Instances come from the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with that layout id, or from bind on an existing view; the
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;
import com.tw.lordevo.controls.CircleImageView;

public abstract class PopwindowCommunityShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameShareButton;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final ImageView ivTagline;

  @NonNull
  public final LinearLayout llayoutSharePic;

  /**
   * A nested binding object, not a view, for the included dialog_community_share_picture_button
   * layout.
   */
  @NonNull
  public final DialogCommunitySharePictureButtonBinding rootLayoutPicture;

  @NonNull
  public final ImageView sharePicBrand;

  /**
   * Project control from com.tw.lordevo.controls, typed here so callers need no cast.
   */
  @NonNull
  public final CircleImageView sharePicHeadSculptureIv;

  @NonNull
  public final TextView sharePicQrcodeBottomTv;

  @NonNull
  public final TextView sharePicUsernameTv;

  @NonNull
  public final TextView tvTagline;

  /**
   * Eleven references arrive already located, in the order the fields are declared; the subclass
   * maps layout slots onto them.
   */
  protected PopwindowCommunityShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameShareButton, ImageView ivCloseDialog,
      ImageView ivShareQrCode, ImageView ivTagline, LinearLayout llayoutSharePic,
      DialogCommunitySharePictureButtonBinding rootLayoutPicture, ImageView sharePicBrand,
      CircleImageView sharePicHeadSculptureIv, TextView sharePicQrcodeBottomTv,
      TextView sharePicUsernameTv, TextView tvTagline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameShareButton = frameShareButton;
    this.ivCloseDialog = ivCloseDialog;
    this.ivShareQrCode = ivShareQrCode;
    this.ivTagline = ivTagline;
    this.llayoutSharePic = llayoutSharePic;
    this.rootLayoutPicture = rootLayoutPicture;
    this.sharePicBrand = sharePicBrand;
    this.sharePicHeadSculptureIv = sharePicHeadSculptureIv;
    this.sharePicQrcodeBottomTv = sharePicQrcodeBottomTv;
    this.sharePicUsernameTv = sharePicUsernameTv;
    this.tvTagline = tvTagline;
  }

  @NonNull
  public static PopwindowCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popwindow_community_share under root, attaching only if attachToRoot is true; a
    // null root leaves the tree detached.
    return ViewDataBinding.<PopwindowCommunityShareBinding>inflateInternal(inflater, R.layout.popwindow_community_share, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowCommunityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate with no parent, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<PopwindowCommunityShareBinding>inflateInternal(inflater, R.layout.popwindow_community_share, null, false, component);
  }

  public static PopwindowCommunityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowCommunityShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the generic binding for a view already inflated from popwindow_community_share.
    return (PopwindowCommunityShareBinding)bind(component, view, R.layout.popwindow_community_share);
  }
}
