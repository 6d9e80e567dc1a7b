/*
 * Holds typed references to the nineteen id-bearing views of the fragment_repair layout, along
 * with static factories that inflate the layout or bind to a view already inflated from it. Unlike
 * the fragment_my binding it declares no variable, so there is no model to set or read. Every
 * factory reaches a ViewDataBinding helper keyed by R.layout.fragment_repair. The concrete
 * subclass passes each view to the constructor in parameter order.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class FragmentRepairBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and assigned once in the constructor. Go by the declared
   * types: llProductBreakDownDescription is a ConstraintLayout and rlUploadPicture is a
   * FrameLayout.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * editRemarks and etProductBreakDownDescription are the two editable views in this layout, and
   * both are AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText editRemarks;

  @NonNull
  public final AppCompatEditText etProductBreakDownDescription;

  @NonNull
  public final ImageView ivBreakIcon;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBreakDownType;

  @NonNull
  public final LinearLayout llBuyTime;

  @NonNull
  public final LinearLayout llExpectServiceTime;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final ConstraintLayout llProductBreakDownDescription;

  @NonNull
  public final FrameLayout rlUploadPicture;

  @NonNull
  public final TextView tvBreakDown;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductBreakDownType;

  @NonNull
  public final TextView tvProductBuyTime;

  /**
   * Typed as AppCompatTextView, unlike the other text views here, which are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceExpectTime;

  @NonNull
  public final TextView tvWords;

  /**
   * Parameters follow the field order. There are six TextView and five LinearLayout parameters, so
   * swapping two of the same type still compiles but binds the wrong view.
   */
  protected FragmentRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, AppCompatEditText editRemarks,
      AppCompatEditText etProductBreakDownDescription, ImageView ivBreakIcon, ImageView ivPicture,
      LinearLayout llAddress, LinearLayout llBreakDownType, LinearLayout llBuyTime,
      LinearLayout llExpectServiceTime, LinearLayout llProduct,
      ConstraintLayout llProductBreakDownDescription, FrameLayout rlUploadPicture,
      TextView tvBreakDown, TextView tvProduct, TextView tvProductBreakDownType,
      TextView tvProductBuyTime, AppCompatTextView tvServiceAddress, TextView tvServiceExpectTime,
      TextView tvWords) {
    // The implementation passes 0 local fields, because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editRemarks = editRemarks;
    this.etProductBreakDownDescription = etProductBreakDownDescription;
    this.ivBreakIcon = ivBreakIcon;
    this.ivPicture = ivPicture;
    this.llAddress = llAddress;
    this.llBreakDownType = llBreakDownType;
    this.llBuyTime = llBuyTime;
    this.llExpectServiceTime = llExpectServiceTime;
    this.llProduct = llProduct;
    this.llProductBreakDownDescription = llProductBreakDownDescription;
    this.rlUploadPicture = rlUploadPicture;
    this.tvBreakDown = tvBreakDown;
    this.tvProduct = tvProduct;
    this.tvProductBreakDownType = tvProductBreakDownType;
    this.tvProductBuyTime = tvProductBuyTime;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceExpectTime = tvServiceExpectTime;
    this.tvWords = tvWords;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters; when it is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentRepairBinding>inflateInternal(inflater, R.layout.fragment_repair, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<FragmentRepairBinding>inflateInternal(inflater, R.layout.fragment_repair, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_repair, for example one that a fragment has
   * created.
   */
  public static FragmentRepairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_repair.
    return (FragmentRepairBinding)bind(component, view, R.layout.fragment_repair);
  }
}
