/*
 * Base binding for activity_community_message, holding its title view, SmartRefreshLayout,
 * RecyclerView and state bar as fields for callers. The subclass maps these views and passes them
 * to the protected constructor. The static inflate and bind methods reach ViewDataBinding with
 * this layout resource, using the default component unless one is given.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;

public abstract class ActivityCommunityMessageBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no subtype members without a cast.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final View stateBar;

  protected ActivityCommunityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle,
      SmartRefreshLayout refresh,
      RecyclerView rvMessage,
      View stateBar) {
    // The four views arrive already found by the subclass and are kept as final fields, never
    // replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.refresh = refresh;
    this.rvMessage = rvMessage;
    this.stateBar = stateBar;
  }

  @NonNull
  public static ActivityCommunityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view to root itself.
    return ViewDataBinding.<ActivityCommunityMessageBinding>inflateInternal(inflater, R.layout.activity_community_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not applied.
    return ViewDataBinding.<ActivityCommunityMessageBinding>inflateInternal(inflater, R.layout.activity_community_message, null, false, component);
  }

  public static ActivityCommunityMessageBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommunityMessageBinding)bind(component, view, R.layout.activity_community_message);
  }
}
