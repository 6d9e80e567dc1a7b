/*
 * Holds typed references to the two views of the dialog_feedback_tip layout, an ImageView and a
 * TextView, both fixed by the constructor. Instances come from the static inflate methods, which
 * build the tree from R.layout.dialog_feedback_tip, or from bind, which wraps a tree that is
 * already inflated. Overloads lacking a component argument read
 * DataBindingUtil.getDefaultComponent and delegate, so a component set as the app-wide default
 * applies to them too.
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

public abstract class DialogFeedbackTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOK;

  protected DialogFeedbackTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvOK = tvOK;
  }

  @NonNull
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen in ViewDataBinding.inflateInternal; root and attachToRoot
    // follow LayoutInflater rules.
    return ViewDataBinding.<DialogFeedbackTipBinding>inflateInternal(inflater, R.layout.dialog_feedback_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no parent layout parameters until the caller
    // adds it.
    return ViewDataBinding.<DialogFeedbackTipBinding>inflateInternal(inflater, R.layout.dialog_feedback_tip, null, false, component);
  }

  public static DialogFeedbackTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFeedbackTipBinding)bind(component, view, R.layout.dialog_feedback_tip);
  }
}
