/*
 * Declares the typed handle for activity_do_feedback: two EditTexts (content and phone), two
 * RecyclerViews (images and types), three TextViews and a bindable DoFeedbackViewModel. The static
 * inflate and bind factories route to ViewDataBinding with R.layout.activity_do_feedback, using
 * the default component when none is passed. Setting the view model is left to the subclass, which
 * stores it in mViewModel, marks it dirty and requests a rebind. getViewModel just reads the field
 * back.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.feedback.DoFeedbackViewModel;

public abstract class ActivityDoFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvType;

  /**
   * Written by setViewModel in the subclass and read there by the inverse text listeners, which
   * push typed text back into it.
   */
  @Bindable
  protected DoFeedbackViewModel mViewModel;

  protected ActivityDoFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      EditText etPhone,
      RecyclerView rvImg,
      RecyclerView rvType,
      TextView tvLength,
      TextView tvSend,
      TextView tvType) {
    // The view fields are final and set once here, so they point at the same views for the
    // lifetime of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.rvImg = rvImg;
    this.rvType = rvType;
    this.tvLength = tvLength;
    this.tvSend = tvSend;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable DoFeedbackViewModel viewModel);

  @Nullable
  public DoFeedbackViewModel getViewModel() {
    // Returns null until setViewModel is called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityDoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added under root; with false, root only
    // supplies layout parameters for the returned root view.
    return ViewDataBinding.<ActivityDoFeedbackBinding>inflateInternal(inflater, R.layout.activity_do_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoFeedbackBinding>inflateInternal(inflater, R.layout.activity_do_feedback, null, false, component);
  }

  public static ActivityDoFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDoFeedbackBinding)bind(component, view, R.layout.activity_do_feedback);
  }
}
