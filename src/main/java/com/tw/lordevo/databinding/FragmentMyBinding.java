/*
 * Holds typed references to the views of the fragment_my layout and the MyViewModel attached to
 * it. It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in a ViewDataBinding helper keyed by R.layout.fragment_my,
 * and that helper returns the concrete subclass. The subclass passes each view in through the
 * protected constructor and implements setViewModel. The three-argument inflate, the one-argument
 * inflate and the one-argument bind supply the default binding component and forward to the
 * deprecated overloads that take a component explicitly.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.MyViewModel;
import com.tw.lordevo.controls.CircleImageView;

public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor, so it points at the
   * same view object for the life of the binding; the implementation finds each of these views by
   * its id in the layout.
   */
  @NonNull
  public final ConstraintLayout CLMsg;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivQianDao;

  @NonNull
  public final ImageView ivQuanYi;

  @NonNull
  public final LinearLayout llAllOrder;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llPartner;

  @NonNull
  public final LinearLayout llPb;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlOrderOne;

  @NonNull
  public final RelativeLayout rlOrderThree;

  @NonNull
  public final RelativeLayout rlOrderTwo;

  @NonNull
  public final RecyclerView rvPartner;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final RecyclerView rvWelfare;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOrder1;

  @NonNull
  public final TextView tvOrder2;

  @NonNull
  public final TextView tvOrder3;

  @NonNull
  public final TextView tvOrderFive;

  @NonNull
  public final TextView tvOrderFour;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRedOne;

  @NonNull
  public final TextView tvRedThree;

  @NonNull
  public final TextView tvRedTwo;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Protected so that the implementation can assign it in setViewModel; getViewModel reads it
   * back.
   */
  @Bindable
  protected MyViewModel mViewModel;

  /**
   * The implementation must pass views in exactly this parameter order. Many parameters share a
   * type, for example eighteen TextView parameters, so swapping two of them still compiles but
   * wires a field to the wrong view.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout CLMsg, CircleImageView ivHeader, ImageView ivQianDao, ImageView ivQuanYi,
      LinearLayout llAllOrder, LinearLayout llOne, LinearLayout llPartner, LinearLayout llPb,
      LinearLayout llTab, LinearLayout llThree, LinearLayout llTwo, NestedScrollView nestedScrollView,
      ProgressBar progressBar, RelativeLayout rlOrderOne, RelativeLayout rlOrderThree,
      RelativeLayout rlOrderTwo, RecyclerView rvPartner, RecyclerView rvService,
      RecyclerView rvWelfare, SmartRefreshLayout smartRefreshLayout, TextView tvAccount,
      TextView tvLevel, TextView tvMsg, TextView tvMsgNum, TextView tvName, TextView tvOne,
      TextView tvOrder1, TextView tvOrder2, TextView tvOrder3, TextView tvOrderFive,
      TextView tvOrderFour, TextView tvProgress, TextView tvRedOne, TextView tvRedThree,
      TextView tvRedTwo, TextView tvSet, TextView tvThree, TextView tvTwo) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.CLMsg = CLMsg;
    this.ivHeader = ivHeader;
    this.ivQianDao = ivQianDao;
    this.ivQuanYi = ivQuanYi;
    this.llAllOrder = llAllOrder;
    this.llOne = llOne;
    this.llPartner = llPartner;
    this.llPb = llPb;
    this.llTab = llTab;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rlOrderOne = rlOrderOne;
    this.rlOrderThree = rlOrderThree;
    this.rlOrderTwo = rlOrderTwo;
    this.rvPartner = rvPartner;
    this.rvService = rvService;
    this.rvWelfare = rvWelfare;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAccount = tvAccount;
    this.tvLevel = tvLevel;
    this.tvMsg = tvMsg;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvOne = tvOne;
    this.tvOrder1 = tvOrder1;
    this.tvOrder2 = tvOrder2;
    this.tvOrder3 = tvOrder3;
    this.tvOrderFive = tvOrderFive;
    this.tvOrderFour = tvOrderFour;
    this.tvProgress = tvProgress;
    this.tvRedOne = tvRedOne;
    this.tvRedThree = tvRedThree;
    this.tvRedTwo = tvRedTwo;
    this.tvSet = tvSet;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  /**
   * Callers set the model through this method, because mViewModel is protected and the
   * implementation controls what storing it involves.
   */
  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a model, and again after null is passed to it.
   */
  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this id and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Use this when the view already exists, for example one a fragment has inflated, instead of
   * inflating a second copy.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // This call resolves to ViewDataBinding's protected static bind(Object, View, int) rather than
    // the overload above, because the arguments come in a different order; the cast assumes view
    // was inflated from fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
