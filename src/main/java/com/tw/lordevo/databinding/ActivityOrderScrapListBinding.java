/*
 * Holds typed references to the scrap-order list screen's title bar, search and filter rows, "go
 * to" text, refresh layout and record list, plus a bindable OrderScrapViewModel. Instances come
 * from inflating layout activity_order_scrap_list or from binding an already inflated view of it.
 * The overloads without a component fill in DataBindingUtil's default component before delegating.
 * The subclass decides how setViewModel stores the model and whether it triggers a rebind.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.scrap.OrderScrapViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

/**
 * Fields are final and non-null, so every view listed must exist in the layout.
 */
public abstract class ActivityOrderScrapListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAll;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    public final MySmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvGoto;
    /**
     * Read through getViewModel. The subclass's setViewModel is what writes it.
     */
    @Bindable
    protected OrderScrapViewModel mViewModel;
    protected ActivityOrderScrapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView ivBack, LinearLayout llAll, LinearLayout llOne, LinearLayout llSearch, LinearLayout llTitle,
                                            LinearLayout llTwo, RecyclerView rvRecord, MySmartRefreshLayout smartRefreshLayout, TextView tvGoto) {
        // The views arrive from a subclass in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llAll = llAll;
        this.llOne = llOne;
        this.llSearch = llSearch;
        this.llTitle = llTitle;
        this.llTwo = llTwo;
        this.rvRecord = rvRecord;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvGoto = tvGoto;
    }
    /**
     * Abstract, so each subclass chooses whether setting the model marks bindings dirty.
     */
    public abstract void setViewModel(@Nullable OrderScrapViewModel viewModel);
    @Nullable
    public OrderScrapViewModel getViewModel() {
        // Returns whatever was last stored, which is null before any setViewModel call.
        return mViewModel;
    }
    @NonNull
    public static ActivityOrderScrapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderScrapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated view to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityOrderScrapListBinding>inflateInternal(inflater, R.layout.activity_order_scrap_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderScrapListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderScrapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching.
        return ViewDataBinding.<ActivityOrderScrapListBinding>inflateInternal(inflater, R.layout.activity_order_scrap_list, null, false, component);
    }
    public static ActivityOrderScrapListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderScrapListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the library's bind for this layout to this type.
        return (ActivityOrderScrapListBinding)bind(component, view, R.layout.activity_order_scrap_list);
    }
}
