/*
 * Declares the login screen's twenty views as final fields plus a LoginViewModel slot marked
 * @Bindable, and static factories that inflate or bind R.layout.activity_login through the data
 * binding library. Setting the view model is abstract and left to a subclass, while getViewModel
 * only reads the protected field back. The factories follow one pattern: the short forms fill in
 * the default component and call the longer forms, which hand the layout id to inflateInternal or
 * the inherited bind.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  /**
   * line1 and line2 are typed as plain View, so only View operations apply to them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAccountTxt;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeTxt;

  @NonNull
  public final LinearLayout llWX;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvLoginOne;

  @NonNull
  public final TextView tvLoginTwo;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvResetPwd;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvTxt2;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Views must arrive in exactly this parameter order; several share a type, such as the four
   * EditText fields, so passing two of them swapped would compile and bind the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount,
      EditText etCode,
      EditText etPassword,
      EditText etPhone,
      ImageView ivBack,
      View line1,
      View line2,
      LinearLayout llAccount,
      LinearLayout llAccountTxt,
      LinearLayout llCode,
      LinearLayout llCodeTxt,
      LinearLayout llWX,
      RelativeLayout rlTitle,
      TextView tvLoginOne,
      TextView tvLoginTwo,
      TextView tvRegister,
      TextView tvResetPwd,
      TextView tvSendCode,
      TextView tvTxt1,
      TextView tvTxt2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.llAccount = llAccount;
    this.llAccountTxt = llAccountTxt;
    this.llCode = llCode;
    this.llCodeTxt = llCodeTxt;
    this.llWX = llWX;
    this.rlTitle = rlTitle;
    this.tvLoginOne = tvLoginOne;
    this.tvLoginTwo = tvLoginTwo;
    this.tvRegister = tvRegister;
    this.tvResetPwd = tvResetPwd;
    this.tvSendCode = tvSendCode;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
  }

  /**
   * Abstract, so the concrete binding decides how the model reaches the views; getViewModel
   * returns only what ends up in mViewModel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places getRoot() itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_login, and defers to the deprecated-marked form with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
