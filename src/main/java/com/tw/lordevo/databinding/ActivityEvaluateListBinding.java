/*
 * Declares the typed handle for activity_evaluate_list. It exposes three RecyclerViews (rvLabel,
 * rvRecord, rvType), a MySmartRefreshLayout and two TextViews (tvAll, tvApplauseRate). All static
 * factories end at ViewDataBinding with R.layout.activity_evaluate_list, and those without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The fields are final and filled
 * only by the protected constructor, which the concrete subclass calls after mapping the views.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityEvaluateListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvApplauseRate;

  /**
   * The subclass passes 0 for _localFieldCount, since it observes no fields.
   */
  protected ActivityEvaluateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLabel,
      RecyclerView rvRecord,
      RecyclerView rvType,
      MySmartRefreshLayout smartRefreshLayout,
      TextView tvAll,
      TextView tvApplauseRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLabel = rvLabel;
    this.rvRecord = rvRecord;
    this.rvType = rvType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAll = tvAll;
    this.tvApplauseRate = tvApplauseRate;
  }

  @NonNull
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluateListBinding>inflateInternal(inflater, R.layout.activity_evaluate_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityEvaluateListBinding>inflateInternal(inflater, R.layout.activity_evaluate_list, null, false, component);
  }

  public static ActivityEvaluateListBinding bind(@NonNull View view) {
    // Shortcut that binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning this layout's binding for the given layout id.
    return (ActivityEvaluateListBinding)bind(component, view, R.layout.activity_evaluate_list);
  }
}
