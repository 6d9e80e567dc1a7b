/*
 * Typed handle on the dialog_sms_code layout. It exposes a close image, three text views and a
 * verification code view as final fields that the constructor assigns once. The static inflate and
 * bind entry points all name R.layout.dialog_sms_code. The overloads without a component argument
 * pass the library's default component on to the deprecated overloads that take one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public abstract class DialogSmsCodeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Typed as com.jyn.vcview.VerificationCodeView, so its own methods are available without a
     * cast.
     */
    @NonNull
    public final com.jyn.vcview.VerificationCodeView verificationCodeView;
    /**
     * _localFieldCount sets how many observable slots the base class allocates; the views must
     * arrive in this parameter order because each is stored as given.
     */
    protected DialogSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvContent
        , android.widget.TextView tvSend
        , android.widget.TextView tvTitle
        , com.jyn.vcview.VerificationCodeView verificationCodeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
        this.verificationCodeView = verificationCodeView;
    }
    /**
     * Inflates under root, which may be null, and attaches only if attachToRoot is true; with a
     * root and false, the root just supplies layout parameters.
     */
    public static DialogSmsCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSmsCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding created for this layout is this type or a subclass
        // of it.
        return (DialogSmsCodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sms_code, root, attachToRoot, component);
    }
    /**
     * Same as inflating with a null parent and attachToRoot false, so the view comes back
     * unattached.
     */
    public static DialogSmsCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSmsCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogSmsCodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sms_code, null, false, component);
    }
    /**
     * Binds an existing view instead of inflating; it must have been inflated from
     * R.layout.dialog_sms_code for the cast to succeed.
     */
    public static DialogSmsCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSmsCodeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogSmsCodeBinding)bind(component, view, R.layout.dialog_sms_code);
    }
}
