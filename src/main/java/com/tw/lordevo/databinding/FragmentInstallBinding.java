/*
 * Declares the base binding for the install-request fragment layout. Its eleven final fields cover
 * a submit Button, a remarks EditText, four LinearLayout rows and five TextViews, and all are
 * assigned once in the constructor. The layout declares no variable, so apart from those fields
 * the class offers only static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_install, and each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class FragmentInstallBinding extends ViewDataBinding {
  /**
   * The fields are final and marked NonNull, so a subclass must pass every view to the
   * constructor; none can be set later.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editRemarks;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBuyTime;

  @NonNull
  public final LinearLayout llExpectServiceTime;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductBuyTime;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceExpectTime;

  @NonNull
  public final TextView tvWords;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can track. The view parameters follow alphabetical order.
   */
  protected FragmentInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit,
      EditText editRemarks,
      LinearLayout llAddress,
      LinearLayout llBuyTime,
      LinearLayout llExpectServiceTime,
      LinearLayout llProduct,
      TextView tvProduct,
      TextView tvProductBuyTime,
      TextView tvServiceAddress,
      TextView tvServiceExpectTime,
      TextView tvWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editRemarks = editRemarks;
    this.llAddress = llAddress;
    this.llBuyTime = llBuyTime;
    this.llExpectServiceTime = llExpectServiceTime;
    this.llProduct = llProduct;
    this.tvProduct = tvProduct;
    this.tvProductBuyTime = tvProductBuyTime;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceExpectTime = tvServiceExpectTime;
    this.tvWords = tvWords;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; otherwise root is only used for
   * layout parameters.
   */
  @NonNull
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstallBinding>inflateInternal(inflater, R.layout.fragment_install, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentInstallBinding>inflateInternal(inflater, R.layout.fragment_install, null, false, component);
  }

  public static FragmentInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for fragment_install to this
    // type.
    return (FragmentInstallBinding)bind(component, view, R.layout.fragment_install);
  }
}
