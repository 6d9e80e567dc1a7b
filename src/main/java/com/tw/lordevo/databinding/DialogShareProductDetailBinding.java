/*
 * Exposes five LinearLayouts of the dialog_share_product_detail layout. These are the four also
 * held by DialogSharePictureButtonBinding (llSaveImg, llayoutSharePictureLink,
 * llayoutSharePictureWxFriend, llayoutSharePictureWxPyq) plus llShareWxSmall. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). This class declares no variables or nested bindings.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogShareProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final LinearLayout llShareWxSmall;

  @NonNull
  public final LinearLayout llayoutSharePictureLink;

  @NonNull
  public final LinearLayout llayoutSharePictureWxFriend;

  @NonNull
  public final LinearLayout llayoutSharePictureWxPyq;

  /**
   * Each layout is stored once in a final field; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected DialogShareProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSaveImg, LinearLayout llShareWxSmall,
      LinearLayout llayoutSharePictureLink, LinearLayout llayoutSharePictureWxFriend,
      LinearLayout llayoutSharePictureWxPyq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSaveImg = llSaveImg;
    this.llShareWxSmall = llShareWxSmall;
    this.llayoutSharePictureLink = llayoutSharePictureLink;
    this.llayoutSharePictureWxFriend = llayoutSharePictureWxFriend;
    this.llayoutSharePictureWxPyq = llayoutSharePictureWxPyq;
  }

  @NonNull
  public static DialogShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareProductDetailBinding>inflateInternal(inflater, R.layout.dialog_share_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create the view detached, without layout parameters
    // from a parent.
    return ViewDataBinding.<DialogShareProductDetailBinding>inflateInternal(inflater, R.layout.dialog_share_product_detail, null, false, component);
  }

  public static DialogShareProductDetailBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_product_detail.
    return (DialogShareProductDetailBinding)bind(component, view, R.layout.dialog_share_product_detail);
  }
}
