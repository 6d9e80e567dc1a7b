/*
 * Gives typed access to fifteen views of the diaog_share_with_product layout and to two nested
 * bindings, and creates them by inflating that layout or by binding an existing root. Most fields
 * are marked non-null, but the two nested bindings are marked nullable, so callers must check them
 * before use. Every factory passes the layout id and a component, defaulting to
 * DataBindingUtil.getDefaultComponent(), to the data binding library. The subclass then supplies
 * all seventeen values through the protected constructor.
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

public abstract class DiaogShareWithProductBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameShareButton;

  @NonNull
  public final ImageView ivClose;

  /**
   * CircleImageView comes from the app's controls package, so the layout must declare that class
   * at this id.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivMiniCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivTagline;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llSharePic;

  @NonNull
  public final LinearLayout llShareTwo;

  /**
   * Unlike the view fields, this nested binding is marked nullable, so code that uses it must
   * check for null first. Its views are reached through its own fields, not through this class.
   */
  @Nullable
  public final DialogShareLinkButtonBinding rootLayoutLink;

  /**
   * The same nullable rule applies here. The picture binding and the link binding are separate
   * objects, each with its own fields.
   */
  @Nullable
  public final DialogSharePictureButtonBinding rootLayoutPicture;

  @NonNull
  public final ImageView sharePicBrand;

  @NonNull
  public final TextView sharePicQrcodeBottomTv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommendType;

  @NonNull
  public final TextView tvTagline;

  /**
   * The field is typed as a plain View, so only View methods such as setVisibility or
   * setOnClickListener can be used without a cast.
   */
  @NonNull
  public final View viewOut;

  /**
   * Parameters come in alphabetical field order, and a subclass must pass all seventeen values in
   * that order. The two nested bindings may arrive as null.
   */
  protected DiaogShareWithProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameShareButton, ImageView ivClose, CircleImageView ivHeader,
      ImageView ivMiniCode, ImageView ivQrCode, ImageView ivTagline, ImageView ivTwo,
      LinearLayout llSharePic, LinearLayout llShareTwo, DialogShareLinkButtonBinding rootLayoutLink,
      DialogSharePictureButtonBinding rootLayoutPicture, ImageView sharePicBrand,
      TextView sharePicQrcodeBottomTv, TextView tvName, TextView tvRecommendType,
      TextView tvTagline, View viewOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameShareButton = frameShareButton;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivMiniCode = ivMiniCode;
    this.ivQrCode = ivQrCode;
    this.ivTagline = ivTagline;
    this.ivTwo = ivTwo;
    this.llSharePic = llSharePic;
    this.llShareTwo = llShareTwo;
    this.rootLayoutLink = rootLayoutLink;
    this.rootLayoutPicture = rootLayoutPicture;
    this.sharePicBrand = sharePicBrand;
    this.sharePicQrcodeBottomTv = sharePicQrcodeBottomTv;
    this.tvName = tvName;
    this.tvRecommendType = tvRecommendType;
    this.tvTagline = tvTagline;
    this.viewOut = viewOut;
  }

  @NonNull
  public static DiaogShareWithProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiaogShareWithProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload yields the diaog_share_with_product tree.
    return ViewDataBinding.<DiaogShareWithProductBinding>inflateInternal(inflater, R.layout.diaog_share_with_product, root, attachToRoot, component);
  }

  @NonNull
  public static DiaogShareWithProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiaogShareWithProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root whose layout size attributes are
    // unresolved until it is added to a parent.
    return ViewDataBinding.<DiaogShareWithProductBinding>inflateInternal(inflater, R.layout.diaog_share_with_product, null, false, component);
  }

  public static DiaogShareWithProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaogShareWithProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a diaog_share_with_product tree. The result is cast to this
    // type.
    return (DiaogShareWithProductBinding)bind(component, view, R.layout.diaog_share_with_product);
  }
}
