/*
 * Connects the bind-phone layout to its view model through bits kept in mDirtyFlags. The
 * constructor maps the views, creates two click callbacks and calls invalidateAll. Each rebind
 * runs executeBindings, which takes and clears the bits under the lock and pushes etPhone's value
 * into the EditText; only on a full invalidation does it also install the text watcher and click
 * listeners. Typing flows back through etPhoneandroidTextAttrChanged into the LiveData, and that
 * change returns through onFieldChange as a new dirty bit. Clicks reach the view model through
 * _internalCallbackOnClick.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

/**
 * Binds activity_bind_phone to a BindPhoneViewModel: et_phone two-way to viewModel.etPhone,
 * tvUserAgree to doUserAgree and tv_privacy to doPrivacy. Dirty bits: 0x1 etPhone, 0x2 the view
 * model, 0x4 full invalidation.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding implements com.tw.lordevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the tagged views (binding_1 to binding_3).
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 4 to 10, and slot 0 is the root, which is why mapBindings
        // is asked for 11 slots.
        sViewsWithIds.put(R.id.ivCheckbox, 4);
        sViewsWithIds.put(R.id.llCheckbox, 5);
        sViewsWithIds.put(R.id.llCode, 6);
        sViewsWithIds.put(R.id.llPhone, 7);
        sViewsWithIds.put(R.id.tvSend, 8);
        sViewsWithIds.put(R.id.tvSendAgain, 9);
        sViewsWithIds.put(R.id.verificationCodeView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text and stores it in etPhone; if the view model or the LiveData is
        // missing, the edit is dropped instead of throwing.
        @Override
        public void onChange() {
            // Inverse of viewModel.etPhone.getValue()
            //         is viewModel.etPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.etPhone != null) {
                viewModel.etPhone.setValue(callbackArg_0);
            }
        }
    };

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 watches the etPhone LiveData. The array indexes must match
        // the slot table above; for example, bindings[10] is the verification code view.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.jyn.vcview.VerificationCodeView) bindings[10]
            );
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared once the views are mapped.
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvUserAgree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tw.lordevo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.tw.lordevo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full rebind, the only case in which executeBindings installs
                // the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit, so the next executeBindings reads etPhone from the new
            // model while the installed listeners stay in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the etPhone LiveData registered in executeBindings. Returning true makes the
        // base class schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // bind sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel viewModel = mViewModel;
        com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtPhone = null;
        java.lang.String viewModelEtPhoneValue = null;

        // 0x7 covers all three bits, so any change re-reads etPhone and re-registers slot 0. After
        // setViewModel leaves the flags at 0x2, the new model's LiveData replaces the old one as
        // the observed source.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.etPhone
                viewModelEtPhone = (((viewModel) != null) ? (viewModel.etPhone) : (null));
                updateLiveDataRegistration(0, viewModelEtPhone);
                viewModelEtPhoneValue = ((viewModelEtPhone) != null) ? (viewModelEtPhone.getValue()) : (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelEtPhoneValue);
        }
        // The watcher and click callbacks depend on no data, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            this.tvUserAgree.setOnClickListener(mCallback1);
            this.tvPrivacy.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.tw.lordevo.anew.activity.bindphone.BindPhoneViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId is the id each OnClickListener got in the constructor: 1 for tvUserAgree, 2 for
        // tvPrivacy. Clicks before a view model is set were already dropped above.
        switch(sourceId) {
            case 1: {
                viewModel.doUserAgree();
                break;
            }
            case 2: {
                viewModel.doPrivacy();
                break;
            }
        }
    }
    // callback mappings
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
