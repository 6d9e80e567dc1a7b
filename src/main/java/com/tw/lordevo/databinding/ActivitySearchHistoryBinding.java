/*
 * Exposes six views of the activity_search_history layout as final fields: an EditText, three
 * ImageViews, a RecyclerView and a TextView. Each inflate or bind overload lacking a component
 * fills in DataBindingUtil.getDefaultComponent() and calls the deprecated overload. That overload
 * passes R.layout.activity_search_history to ViewDataBinding.inflateInternal or bind.
 * ActivitySearchHistoryBindingImpl then calls the protected constructor with the views it found.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

public abstract class ActivitySearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDelHistory;

  @NonNull
  public final ImageView ivDelInput;

  @NonNull
  public final ImageView ivSearchMore;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvGoto;

  /**
   * The three ImageView parameters share a type, so only their order, matching slots 2, 3 and 4 of
   * ActivitySearchHistoryBindingImpl, keeps ivDelHistory, ivDelInput and ivSearchMore apart.
   */
  protected ActivitySearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      ImageView ivDelHistory,
      ImageView ivDelInput,
      ImageView ivSearchMore,
      RecyclerView rvRecord,
      TextView tvGoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivDelHistory = ivDelHistory;
    this.ivDelInput = ivDelInput;
    this.ivSearchMore = ivSearchMore;
    this.rvRecord = rvRecord;
    this.tvGoto = tvGoto;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchHistoryBinding>inflateInternal(inflater, R.layout.activity_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned root is free for the caller to place.
    return ViewDataBinding.<ActivitySearchHistoryBinding>inflateInternal(inflater, R.layout.activity_search_history, null, false, component);
  }

  public static ActivitySearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the result is cast to this type.
    return (ActivitySearchHistoryBinding)bind(component, view, R.layout.activity_search_history);
  }
}
