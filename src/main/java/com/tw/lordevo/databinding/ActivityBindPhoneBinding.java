/*
 * Gives typed, final references to ten views of the activity_bind_phone layout, including the
 * phone EditText, the send and resend texts and a VerificationCodeView. It also holds a bindable
 * BindPhoneViewModel that layout expressions can read. The class is abstract: a subclass passes
 * the views into the protected constructor and implements setViewModel. The static inflate and
 * bind methods all use R.layout.activity_bind_phone, either with DataBindingUtil's default
 * component or with one passed in.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jyn.vcview.VerificationCodeView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivCheckbox;
    @NonNull
    public final LinearLayout llCheckbox;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvSendAgain;
    @NonNull
    public final TextView tvUserAgree;
    @NonNull
    public final VerificationCodeView verificationCodeView;
    /**
     * Written by the subclass's setViewModel and read through getViewModel; it starts null.
     */
    @Bindable
    protected BindPhoneViewModel mViewModel;
    /**
     * Views are stored in parameter order; the four TextViews share a type, so passing them in the
     * wrong order compiles but swaps the fields.
     */
    protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPhone, ImageView ivCheckbox, LinearLayout llCheckbox, LinearLayout llCode, LinearLayout llPhone, TextView tvPrivacy, TextView tvSend, TextView tvSendAgain, TextView tvUserAgree, VerificationCodeView verificationCodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.ivCheckbox = ivCheckbox;
        this.llCheckbox = llCheckbox;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.tvPrivacy = tvPrivacy;
        this.tvSend = tvSend;
        this.tvSendAgain = tvSendAgain;
        this.tvUserAgree = tvUserAgree;
        this.verificationCodeView = verificationCodeView;
    }
    /**
     * The subclass decides whether setting the model marks the binding dirty and starts a rebind.
     */
    public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);
    /**
     * Returns null until setViewModel has run.
     */
    @Nullable
    public BindPhoneViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates with DataBindingUtil's default component; attachToRoot decides whether the view is
     * added to root.
     */
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBindPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
    }
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout_ attributes have no parent
        // to resolve against until it is attached.
        return (ActivityBindPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
    }
    /**
     * Binds an already inflated view, which must be the root of an activity_bind_phone hierarchy,
     * using the default component.
     */
    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
    }
}
