/*
 * Exposes the partner screen's search box, tab rows, three tab labels, record list and refresh
 * container as final fields. The static factories hand R.layout.activity_my_partner to the data
 * binding library: the short inflate and bind forms supply the default component and call the
 * longer, deprecated-marked forms, which reach inflateInternal or the inherited bind.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.view.MySmartRefreshLayout;

public abstract class ActivityMyPartnerBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * The list is exposed without an adapter or layout manager; both are left to the caller.
   */
  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Typed as the project's MySmartRefreshLayout, so the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Stores the views in parameter order; tvOne, tvThree and tvTwo are all TextView, so mixing up
   * their order would compile and bind the wrong label.
   */
  protected ActivityMyPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      LinearLayout llTab,
      LinearLayout llTwo,
      RecyclerView rvRecord,
      MySmartRefreshLayout smartRefreshLayout,
      TextView tvOne,
      TextView tvThree,
      TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llTab = llTab;
    this.llTwo = llTwo;
    this.rvRecord = rvRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static ActivityMyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPartnerBinding>inflateInternal(inflater, R.layout.activity_my_partner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, so the caller places getRoot() itself.
    return ViewDataBinding.<ActivityMyPartnerBinding>inflateInternal(inflater, R.layout.activity_my_partner, null, false, component);
  }

  public static ActivityMyPartnerBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_my_partner; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPartnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityMyPartnerBinding)bind(component, view, R.layout.activity_my_partner);
  }
}
