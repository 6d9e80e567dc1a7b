/*
 * Provides typed handles on the dialog_main_agree layout: one ImageView and three TextViews, held
 * in final non-null fields filled by the constructor. Callers get an instance from the static
 * inflate methods, which build R.layout.dialog_main_agree, or from bind on a tree that already
 * exists. Overloads without a component fetch DataBindingUtil.getDefaultComponent and delegate to
 * the overload that takes one, which is the only kind to call ViewDataBinding.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogMainAgreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgree;

  /**
   * Three parameters are TextViews, so a subclass that swaps tvOK, tvPrivacy or tvUserAgree
   * compiles yet assigns the wrong view to the field.
   */
  protected DialogMainAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvOK, TextView tvPrivacy, TextView tvUserAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvOK = tvOK;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgree = tvUserAgree;
  }

  @NonNull
  public static DialogMainAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root; otherwise root, if given, only shapes layout
    // parameters.
    return ViewDataBinding.<DialogMainAgreeBinding>inflateInternal(inflater, R.layout.dialog_main_agree, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMainAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to add the root to a dialog or container.
    return ViewDataBinding.<DialogMainAgreeBinding>inflateInternal(inflater, R.layout.dialog_main_agree, null, false, component);
  }

  public static DialogMainAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMainAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a dialog_main_agree tree.
    return (DialogMainAgreeBinding)bind(component, view, R.layout.dialog_main_agree);
  }
}
