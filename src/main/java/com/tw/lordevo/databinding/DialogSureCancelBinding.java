/*
 * Typed handle on the dialog_sure_cancel layout. It exposes four text views and one plain View as
 * final fields that the constructor sets once. The static inflate and bind entry points pass
 * R.layout.dialog_sure_cancel to the library. The overloads without a component use the library's
 * default component and delegate to the deprecated overloads that accept one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public abstract class DialogSureCancelBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View orderListDelDialogLine2;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * _localFieldCount sets the number of observable slots in the base class; the five views are
     * assigned as passed, in this order.
     */
    protected DialogSureCancelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View orderListDelDialogLine2
        , android.widget.TextView tvCancel
        , android.widget.TextView tvContent
        , android.widget.TextView tvSure
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderListDelDialogLine2 = orderListDelDialogLine2;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }
    /**
     * Inflates under root, which may be null, attaching only when attachToRoot is true; with a
     * root and false, root only provides layout parameters.
     */
    public static DialogSureCancelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSureCancelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding made for this layout is this type or a subclass of
        // it.
        return (DialogSureCancelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sure_cancel, root, attachToRoot, component);
    }
    /**
     * Uses a null parent and attachToRoot false, so the returned view is unattached.
     */
    public static DialogSureCancelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSureCancelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogSureCancelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sure_cancel, null, false, component);
    }
    /**
     * Binds an already inflated view instead of inflating one; the view must come from
     * R.layout.dialog_sure_cancel for the cast to hold.
     */
    public static DialogSureCancelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSureCancelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogSureCancelBinding)bind(component, view, R.layout.dialog_sure_cancel);
    }
}
