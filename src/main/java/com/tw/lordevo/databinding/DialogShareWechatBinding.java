/*
 * Typed handle on the dialog_share_wechat layout. It exposes the close image and the included
 * share binding as final fields, set once by the constructor. The static inflate and bind entry
 * points all pass R.layout.dialog_share_wechat to the library. The overloads without a component
 * argument fill in the library's default component and delegate to the deprecated overloads that
 * take one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public abstract class DialogShareWechatBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.tw.lordevo.databinding.ViewShareWechatBinding llShare;
    /**
     * _localFieldCount tells the base class how many observable slots to allocate; the two fields
     * are assigned here once and never change.
     */
    protected DialogShareWechatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.tw.lordevo.databinding.ViewShareWechatBinding llShare
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llShare = llShare;
    }
    /**
     * Inflates under root, which may be null, and attaches only when attachToRoot is true; with a
     * root and false, the root only supplies layout parameters.
     */
    public static DialogShareWechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding created for this layout is this type or a subclass
        // of it.
        return (DialogShareWechatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_wechat, root, attachToRoot, component);
    }
    /**
     * Same as a null parent with attachToRoot false: the new view is returned unattached.
     */
    public static DialogShareWechatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogShareWechatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_wechat, null, false, component);
    }
    /**
     * Binds a view that is already inflated instead of creating one; the view must come from
     * R.layout.dialog_share_wechat for the cast to hold.
     */
    public static DialogShareWechatBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogShareWechatBinding)bind(component, view, R.layout.dialog_share_wechat);
    }
}
