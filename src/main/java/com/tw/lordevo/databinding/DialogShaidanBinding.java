/*
 * Exposes the views of the dialog_shaidan layout: an image view, a LinearLayout and two text
 * views. They are held in final fields once the tree is bound. The inflate overloads create the
 * tree from the layout resource, and bind reuses an existing one. Overloads without a component
 * forward DataBindingUtil's default to the deprecated Object-typed variants, which call
 * ViewDataBinding with R.layout.dialog_shaidan.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogShaidanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout, so callers can show, hide or listen on the whole group of views it contains
   * through one field.
   */
  @NonNull
  public final LinearLayout llButton;

  /**
   * tvImg and tvVideo are both TextView, whatever their names suggest.
   */
  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvVideo;

  /**
   * The subclass passes ivClose, llButton, tvImg and tvVideo in alphabetical order. The last two
   * share a type, so swapping them would still compile.
   */
  protected DialogShaidanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llButton, TextView tvImg, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llButton = llButton;
    this.tvImg = tvImg;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static DialogShaidanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in before the call is forwarded.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogShaidanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Whether the tree joins root now depends only on attachToRoot.
    return ViewDataBinding.<DialogShaidanBinding>inflateInternal(inflater, R.layout.dialog_shaidan, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogShaidanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogShaidanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and false, so the returned tree is standalone.
    return ViewDataBinding.<DialogShaidanBinding>inflateInternal(inflater, R.layout.dialog_shaidan, null, false, _bindingComponent);
  }

  public static DialogShaidanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogShaidanBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be a dialog_shaidan root, or the cast to this class fails.
    return (DialogShaidanBinding)bind(_bindingComponent, view, R.layout.dialog_shaidan);
  }
}
