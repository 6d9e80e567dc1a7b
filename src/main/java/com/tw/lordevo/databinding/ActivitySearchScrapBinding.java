/*
 * Exposes five views of activity_search_scrap: a LinearLayout, a RecyclerView, a
 * MySmartRefreshLayout and two TextViews. Static factories inflate the layout or bind an existing
 * view. Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which give R.layout.activity_search_scrap to ViewDataBinding.
 * ActivitySearchScrapBindingImpl sets the final fields through the protected constructor.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivitySearchScrapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoto;

  /**
   * tvContent and tvGoto are both TextViews, so they are told apart only by position, slots 4 and
   * 5 in ActivitySearchScrapBindingImpl.
   */
  protected ActivitySearchScrapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSearch,
      RecyclerView rvRecord,
      MySmartRefreshLayout smartRefreshLayout,
      TextView tvContent,
      TextView tvGoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearch = llSearch;
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvContent = tvContent;
    this.tvGoto = tvGoto;
  }

  @NonNull
  public static ActivitySearchScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree joins root; otherwise root, if given,
    // only provides layout parameters.
    return ViewDataBinding.<ActivitySearchScrapBinding>inflateInternal(inflater, R.layout.activity_search_scrap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchScrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchScrapBinding>inflateInternal(inflater, R.layout.activity_search_scrap, null, false, component);
  }

  public static ActivitySearchScrapBinding bind(@NonNull View view) {
    // Uses the default component to build the binding for a view already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchScrapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchScrapBinding)bind(component, view, R.layout.activity_search_scrap);
  }
}
