/*
 * Typed handle on the dialog_share_wechat_product layout. It exposes six views and the binding of
 * an included layout as final fields, set once by the constructor. Static inflate and bind entry
 * points pass R.layout.dialog_share_wechat_product to the library. The overloads without a
 * component argument supply the library's default component and delegate to the deprecated
 * overloads that accept one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public abstract class DialogShareWechatProductBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.ImageView ivClose;
    /**
     * Typed as the app's own CircleImageView rather than a plain ImageView, so callers get that
     * class's methods without a cast.
     */
    @NonNull
    public final com.tw.lordevo.controls.CircleImageView ivHeader;
    @NonNull
    public final android.widget.ImageView ivWXCode;
    /**
     * The binding of the included layout, not a view; the views inside the include are reached
     * through its own fields.
     */
    @NonNull
    public final com.tw.lordevo.databinding.ViewShareWechatBinding llShare;
    @NonNull
    public final android.widget.LinearLayout llSharePic;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Parameters follow the field order, and a subclass must pass its views in exactly this order,
     * since each is stored without a check.
     */
    protected DialogShareWechatProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBanner
        , android.widget.ImageView ivClose
        , com.tw.lordevo.controls.CircleImageView ivHeader
        , android.widget.ImageView ivWXCode
        , com.tw.lordevo.databinding.ViewShareWechatBinding llShare
        , android.widget.LinearLayout llSharePic
        , android.widget.TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.ivWXCode = ivWXCode;
        this.llShare = llShare;
        this.llSharePic = llSharePic;
        this.tvName = tvName;
    }
    /**
     * Inflates under root, which may be null, and attaches only when attachToRoot is true;
     * otherwise root only supplies layout parameters.
     */
    public static DialogShareWechatProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding created for this layout is this type or a subclass
        // of it.
        return (DialogShareWechatProductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_wechat_product, root, attachToRoot, component);
    }
    /**
     * Equivalent to a null parent with attachToRoot false, so the returned view is unattached.
     */
    public static DialogShareWechatProductBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogShareWechatProductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_wechat_product, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating again; it must come from
     * R.layout.dialog_share_wechat_product for the cast to hold.
     */
    public static DialogShareWechatProductBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareWechatProductBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogShareWechatProductBinding)bind(component, view, R.layout.dialog_share_wechat_product);
    }
}
