/*
 * Holds typed references to the self-guide product screen's llKefu row and product list, plus
 * llTitle, which is the binding of an included header layout rather than a plain view. It also
 * carries a bindable SelfGuideViewModel. Instances come from inflating layout
 * activity_product_all_guide or from binding a view of it that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.SelfGuideViewModel;

public abstract class ActivityProductAllGuideBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llKefu;
    /**
     * Typed as a ViewHeadBinding, so callers reach the header's views through it.
     */
    @NonNull
    public final ViewHeadBinding llTitle;
    @NonNull
    public final RecyclerView rvProduct;
    /**
     * Exposed through getViewModel. Only the subclass's setViewModel writes it.
     */
    @Bindable
    protected SelfGuideViewModel mViewModel;
    protected ActivityProductAllGuideBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, LinearLayout llKefu, ViewHeadBinding llTitle, RecyclerView rvProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llKefu = llKefu;
        this.llTitle = llTitle;
        this.rvProduct = rvProduct;
    }
    /**
     * Left to the subclass, which decides whether a new model causes a rebind.
     */
    public abstract void setViewModel(@Nullable SelfGuideViewModel viewModel);
    @Nullable
    public SelfGuideViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityProductAllGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductAllGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated view to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityProductAllGuideBinding>inflateInternal(inflater, R.layout.activity_product_all_guide, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityProductAllGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductAllGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityProductAllGuideBinding>inflateInternal(inflater, R.layout.activity_product_all_guide, null, false, component);
    }
    public static ActivityProductAllGuideBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProductAllGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view and casts the result to this type.
        return (ActivityProductAllGuideBinding)bind(component, view, R.layout.activity_product_all_guide);
    }
}
