/*
 * Exposes fifteen views of the dialog_w_coin layout as typed final fields: an EditText, four
 * ImageViews, four LinearLayouts, five TextViews and one AutoFitColorTextView. Instances come from
 * inflate, which creates the view tree, or from bind, which wraps an existing root. Both pass a
 * component to the data binding entry points, falling back to
 * DataBindingUtil.getDefaultComponent() when the caller omits it. The protected constructor
 * receives every view already resolved by the subclass.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.tw.lordevo.R;

public abstract class DialogWCoinBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWCoin;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llMax;

  @NonNull
  public final LinearLayout llNotUse;

  @NonNull
  public final LinearLayout llSelfUse;

  @NonNull
  public final TextView tvAll;

  /**
   * The field is typed as the library's own view class, so its specific methods can be called
   * without a cast. The layout element at this id must be that class, or the cast in the subclass
   * fails.
   */
  @NonNull
  public final AutoFitColorTextView tvMax;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRule;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view parameters
   * come in alphabetical field order, and a subclass must pass them in that same order.
   */
  protected DialogWCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWCoin, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivClose,
      LinearLayout llInput, LinearLayout llMax, LinearLayout llNotUse, LinearLayout llSelfUse,
      TextView tvAll, AutoFitColorTextView tvMax, TextView tvMoney, TextView tvOK, TextView tvRange,
      TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWCoin = etWCoin;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivClose = ivClose;
    this.llInput = llInput;
    this.llMax = llMax;
    this.llNotUse = llNotUse;
    this.llSelfUse = llSelfUse;
    this.tvAll = tvAll;
    this.tvMax = tvMax;
    this.tvMoney = tvMoney;
    this.tvOK = tvOK;
    this.tvRange = tvRange;
    this.tvRule = tvRule;
  }

  @NonNull
  public static DialogWCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the four-argument form with the default component, which is null if none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, both with the dialog_w_coin
    // layout id. Passing attachToRoot true adds the tree to root, and LayoutInflater then requires
    // a non-null root.
    return ViewDataBinding.<DialogWCoinBinding>inflateInternal(inflater, R.layout.dialog_w_coin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached. Its layout size
    // attributes take effect only once it is added to a parent.
    return ViewDataBinding.<DialogWCoinBinding>inflateInternal(inflater, R.layout.dialog_w_coin, null, false, component);
  }

  public static DialogWCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_w_coin tree. The result is cast to this type.
    return (DialogWCoinBinding)bind(component, view, R.layout.dialog_w_coin);
  }
}
