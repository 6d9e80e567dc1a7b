/*
 * Gives typed, final references to the views of the activity_appraise layout, so a screen can read
 * and change them without looking them up by id. The class is abstract: a concrete subclass finds
 * each view in the inflated tree and passes it into the protected constructor, which stores them
 * in parameter order. Each static inflate and bind method ends in a library call with
 * R.layout.activity_appraise and casts the result back to this type. The short forms pass
 * DataBindingUtil's default component, and the deprecated forms take one explicitly. No bindable
 * variable is declared, so this binding only carries views.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.FlowLayout;
import com.tw.lordevo.R;

public abstract class ActivityAppraiseBinding extends ViewDataBinding {
    /**
     * Typed as FrameLayout, the view that holds the back control in the title area.
     */
    @NonNull
    public final FrameLayout back;
    @NonNull
    public final Button btnCopy;
    @NonNull
    public final Button btnReturnHall;
    @NonNull
    public final Button btnReturnShopping;
    @NonNull
    public final Button btnSubmit;
    /**
     * Six separate CheckBoxes; their checked states are read one by one, as no group logic ties
     * them together here.
     */
    @NonNull
    public final CheckBox checkbox1;
    @NonNull
    public final CheckBox checkbox2;
    @NonNull
    public final CheckBox checkbox3;
    @NonNull
    public final CheckBox checkbox4;
    @NonNull
    public final CheckBox checkbox5;
    @NonNull
    public final CheckBox checkbox6;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final AppCompatEditText editUserEvaluation;
    /**
     * The FlowLayout class from the Material library's internal package.
     */
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivServiceOrderBg;
    @NonNull
    public final LinearLayout llAppraiseMaster;
    @NonNull
    public final LinearLayout llBottomButton;
    @NonNull
    public final LinearLayout llBreakDownDescription;
    @NonNull
    public final LinearLayout llBreakDownType;
    @NonNull
    public final LinearLayout llForm;
    /**
     * Despite the ll prefix this is a ConstraintLayout; casting it to LinearLayout throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llOrderState;
    @NonNull
    public final LinearLayout llOverallEvaluation;
    @NonNull
    public final LinearLayout llPingJia;
    @NonNull
    public final LinearLayout llRemark;
    /**
     * Despite the ll prefix this is a RelativeLayout, not a LinearLayout.
     */
    @NonNull
    public final RelativeLayout llUserEvaluation;
    @NonNull
    public final LinearLayout llWorker;
    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View myDeliveryStatusBarView;
    /**
     * Three separate rating bars, each read and set on its own.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar1;
    @NonNull
    public final AppCompatRatingBar ratingBar2;
    @NonNull
    public final AppCompatRatingBar ratingBar3;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBreakDownDescription;
    @NonNull
    public final TextView tvBreakDownType;
    @NonNull
    public final TextView tvBuyTime;
    @NonNull
    public final TextView tvContactMobile;
    @NonNull
    public final TextView tvContactName;
    @NonNull
    public final TextView tvExpectTime;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderState;
    @NonNull
    public final TextView tvProductType;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvServiceType;
    @NonNull
    public final TextView tvShopping;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalSatisfaction;
    @NonNull
    public final TextView tvWords;
    @NonNull
    public final TextView tvWorker;
    /**
     * Fields are set in parameter order, and many parameters share a type, such as the eighteen
     * TextViews. A caller that swaps two of them still compiles but wires the wrong view to each
     * field, so the order must match the declarations exactly.
     */
    protected ActivityAppraiseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout back, Button btnCopy, Button btnReturnHall, Button btnReturnShopping, Button btnSubmit, CheckBox checkbox1, CheckBox checkbox2, CheckBox checkbox3, CheckBox checkbox4, CheckBox checkbox5, CheckBox checkbox6, ConstraintLayout clTitle, AppCompatEditText editUserEvaluation, FlowLayout flowLayout, ImageView iv, ImageView ivServiceOrderBg, LinearLayout llAppraiseMaster, LinearLayout llBottomButton, LinearLayout llBreakDownDescription, LinearLayout llBreakDownType, LinearLayout llForm, ConstraintLayout llOrderState, LinearLayout llOverallEvaluation, LinearLayout llPingJia, LinearLayout llRemark, RelativeLayout llUserEvaluation, LinearLayout llWorker, View myDeliveryStatusBarView, AppCompatRatingBar ratingBar1, AppCompatRatingBar ratingBar2, AppCompatRatingBar ratingBar3, TextView tvAddress, TextView tvBreakDownDescription, TextView tvBreakDownType, TextView tvBuyTime, TextView tvContactMobile, TextView tvContactName, TextView tvExpectTime, TextView tvMobile, TextView tvOrderNo, TextView tvOrderState, TextView tvProductType, TextView tvRemark, TextView tvServiceType, TextView tvShopping, TextView tvTitle, TextView tvTotalSatisfaction, TextView tvWords, TextView tvWorker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnCopy = btnCopy;
        this.btnReturnHall = btnReturnHall;
        this.btnReturnShopping = btnReturnShopping;
        this.btnSubmit = btnSubmit;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.checkbox3 = checkbox3;
        this.checkbox4 = checkbox4;
        this.checkbox5 = checkbox5;
        this.checkbox6 = checkbox6;
        this.clTitle = clTitle;
        this.editUserEvaluation = editUserEvaluation;
        this.flowLayout = flowLayout;
        this.iv = iv;
        this.ivServiceOrderBg = ivServiceOrderBg;
        this.llAppraiseMaster = llAppraiseMaster;
        this.llBottomButton = llBottomButton;
        this.llBreakDownDescription = llBreakDownDescription;
        this.llBreakDownType = llBreakDownType;
        this.llForm = llForm;
        this.llOrderState = llOrderState;
        this.llOverallEvaluation = llOverallEvaluation;
        this.llPingJia = llPingJia;
        this.llRemark = llRemark;
        this.llUserEvaluation = llUserEvaluation;
        this.llWorker = llWorker;
        this.myDeliveryStatusBarView = myDeliveryStatusBarView;
        this.ratingBar1 = ratingBar1;
        this.ratingBar2 = ratingBar2;
        this.ratingBar3 = ratingBar3;
        this.tvAddress = tvAddress;
        this.tvBreakDownDescription = tvBreakDownDescription;
        this.tvBreakDownType = tvBreakDownType;
        this.tvBuyTime = tvBuyTime;
        this.tvContactMobile = tvContactMobile;
        this.tvContactName = tvContactName;
        this.tvExpectTime = tvExpectTime;
        this.tvMobile = tvMobile;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderState = tvOrderState;
        this.tvProductType = tvProductType;
        this.tvRemark = tvRemark;
        this.tvServiceType = tvServiceType;
        this.tvShopping = tvShopping;
        this.tvTitle = tvTitle;
        this.tvTotalSatisfaction = tvTotalSatisfaction;
        this.tvWords = tvWords;
        this.tvWorker = tvWorker;
    }
    /**
     * Delegates with DataBindingUtil's default component; attachToRoot decides whether the new
     * view is added to root or only uses it for layout params.
     */
    public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which subclass the library builds; the cast holds only for bindings
        // made from activity_appraise.
        return (ActivityAppraiseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appraise, root, attachToRoot, component);
    }
    /**
     * Passes a null parent with attachToRoot false, so the root view's layout_ attributes have no
     * parent to resolve against until it is added somewhere.
     */
    public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAppraiseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appraise, null, false, component);
    }
    /**
     * Binds an already inflated view, which must be the root of an activity_appraise hierarchy,
     * using the default component.
     */
    public static ActivityAppraiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppraiseBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view and layout id, then narrows it to this type.
        return (ActivityAppraiseBinding)bind(component, view, R.layout.activity_appraise);
    }
}
