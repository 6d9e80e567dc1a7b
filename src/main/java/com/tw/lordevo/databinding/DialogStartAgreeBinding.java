/*
 * Typed handle on the dialog_start_agree layout, exposing three text views as final fields
 * assigned once by the constructor. Static inflate and bind methods create or wrap that layout
 * through the library. The overloads without a component fill in the default component and
 * delegate to the deprecated overloads that take one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public abstract class DialogStartAgreeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvOK;
    /**
     * _localFieldCount sizes the base class's observable slots; the three views are stored as
     * given, in this order.
     */
    protected DialogStartAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCancel
        , android.widget.TextView tvContent
        , android.widget.TextView tvOK
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOK = tvOK;
    }
    /**
     * Inflates under root, which may be null, and attaches only when attachToRoot is true.
     */
    public static DialogStartAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStartAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Succeeds only if the binding produced for R.layout.dialog_start_agree is this type or a
        // subclass; otherwise the cast throws.
        return (DialogStartAgreeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_start_agree, root, attachToRoot, component);
    }
    /**
     * A null parent and attachToRoot false, so the new view is not attached anywhere.
     */
    public static DialogStartAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStartAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogStartAgreeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_start_agree, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from R.layout.dialog_start_agree rather than creating
     * a new one.
     */
    public static DialogStartAgreeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStartAgreeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogStartAgreeBinding)bind(component, view, R.layout.dialog_start_agree);
    }
}
