/*
 * Holds final references to the seven views of the activity_guide_goods_answer layout, including a
 * WebView, and offers static factories that produce a binding for it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_guide_goods_answer, and both bind
 * overloads end in the inherited bind with the same id, so the data binding library picks the
 * concrete subclass. The constructor only copies the views it is handed.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class ActivityGuideGoodsAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores each view passed in by the subclass, in parameter order; _localFieldCount goes to
   * ViewDataBinding, where it sizes the table of observed fields.
   */
  protected ActivityGuideGoodsAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop,
      ImageView ivVideoBtn,
      LinearLayout llShare,
      TextView tvSee,
      TextView tvTime,
      TextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.ivVideoBtn = ivVideoBtn;
    this.llShare = llShare;
    this.tvSee = tvSee;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * Supplies DataBindingUtil's default component, which is null unless the app has set one; with
   * attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityGuideGoodsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideGoodsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, but the other inflate overloads that take a root end here; this is where
    // the layout id is passed to the library.
    return ViewDataBinding.<ActivityGuideGoodsAnswerBinding>inflateInternal(inflater, R.layout.activity_guide_goods_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideGoodsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() itself, for
    // example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideGoodsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideGoodsAnswerBinding>inflateInternal(inflater, R.layout.activity_guide_goods_answer, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_guide_goods_answer; it uses the default
   * component and defers to the two-argument form.
   */
  public static ActivityGuideGoodsAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideGoodsAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the library returns a binding for this layout id.
    return (ActivityGuideGoodsAnswerBinding)bind(component, view, R.layout.activity_guide_goods_answer);
  }
}
