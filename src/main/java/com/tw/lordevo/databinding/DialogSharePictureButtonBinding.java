/*
 * Exposes four LinearLayouts of the dialog_share_picture_button layout: llSaveImg,
 * llayoutSharePictureLink, llayoutSharePictureWxFriend and llayoutSharePictureWxPyq. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view already inflated from it. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent(). This class declares no variables or nested bindings, so
 * it only carries the view references.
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

public abstract class DialogSharePictureButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final LinearLayout llayoutSharePictureLink;

  @NonNull
  public final LinearLayout llayoutSharePictureWxFriend;

  @NonNull
  public final LinearLayout llayoutSharePictureWxPyq;

  /**
   * Stores the four layouts once in final fields; _localFieldCount goes on to ViewDataBinding.
   */
  protected DialogSharePictureButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSaveImg, LinearLayout llayoutSharePictureLink,
      LinearLayout llayoutSharePictureWxFriend, LinearLayout llayoutSharePictureWxPyq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSaveImg = llSaveImg;
    this.llayoutSharePictureLink = llayoutSharePictureLink;
    this.llayoutSharePictureWxFriend = llayoutSharePictureWxFriend;
    this.llayoutSharePictureWxPyq = llayoutSharePictureWxPyq;
  }

  @NonNull
  public static DialogSharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSharePictureButtonBinding>inflateInternal(inflater, R.layout.dialog_share_picture_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSharePictureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new view detached, with no layout parameters
    // from a parent.
    return ViewDataBinding.<DialogSharePictureButtonBinding>inflateInternal(inflater, R.layout.dialog_share_picture_button, null, false, component);
  }

  public static DialogSharePictureButtonBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharePictureButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_picture_button.
    return (DialogSharePictureButtonBinding)bind(component, view, R.layout.dialog_share_picture_button);
  }
}
