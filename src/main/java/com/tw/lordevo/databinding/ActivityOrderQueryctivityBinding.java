/*
 * Holds typed references to the order-query screen's title view, status-bar view, tab layout and
 * view pager. It also builds them from layout activity_order_queryctivity, either by inflating the
 * layout or by binding to a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component and delegate to the deprecated overloads that
 * take one. This binding declares no bindable variables, so it only gives view access.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tw.lordevo.R;

public abstract class ActivityOrderQueryctivityBinding extends ViewDataBinding {
    @NonNull
    public final View layoutTitle;
    @NonNull
    public final View myDeliveryStatusBarView;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * _localFieldCount is handed to ViewDataBinding. The views are supplied by a subclass, in
     * parameter order.
     */
    protected ActivityOrderQueryctivityBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, View layoutTitle, View myDeliveryStatusBarView,
                                               XTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.myDeliveryStatusBarView = myDeliveryStatusBarView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public static ActivityOrderQueryctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderQueryctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root. The view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityOrderQueryctivityBinding>inflateInternal(inflater, R.layout.activity_order_queryctivity, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderQueryctivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderQueryctivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout params of the root element are not resolved
        // against any container.
        return ViewDataBinding.<ActivityOrderQueryctivityBinding>inflateInternal(inflater, R.layout.activity_order_queryctivity, null, false, component);
    }
    public static ActivityOrderQueryctivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderQueryctivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view, and casts the result to this type.
        return (ActivityOrderQueryctivityBinding)bind(component, view, R.layout.activity_order_queryctivity);
    }
}
