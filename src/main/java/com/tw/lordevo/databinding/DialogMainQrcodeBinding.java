/*
 * Exposes the views of the dialog_main_qrcode layout, an ImageView, a LinearLayout and three
 * TextViews, through final non-null fields set once by the constructor. The static inflate methods
 * build R.layout.dialog_main_qrcode and return its binding, and bind reuses a tree of that layout
 * that is already inflated. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent and delegate, so the component-taking overloads are the only
 * callers of ViewDataBinding.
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

public abstract class DialogMainQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSave;

  /**
   * tvCancel, tvCopy and tvSave share a type, so the order in which a subclass passes them alone
   * decides which field gets which view.
   */
  protected DialogMainQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCode, LinearLayout llCode, TextView tvCancel, TextView tvCopy, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.llCode = llCode;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvSave = tvSave;
  }

  @NonNull
  public static DialogMainQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false keeps it detached and uses root, if not
    // null, only for layout parameters.
    return ViewDataBinding.<DialogMainQrcodeBinding>inflateInternal(inflater, R.layout.dialog_main_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMainQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root has no parent until the caller adds it.
    return ViewDataBinding.<DialogMainQrcodeBinding>inflateInternal(inflater, R.layout.dialog_main_qrcode, null, false, component);
  }

  public static DialogMainQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMainQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_main_qrcode tree for the cast to hold.
    return (DialogMainQrcodeBinding)bind(component, view, R.layout.dialog_main_qrcode);
  }
}
