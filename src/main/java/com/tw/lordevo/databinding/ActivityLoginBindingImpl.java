/*
 * Connects the login screen's layout to a LoginViewModel in both directions. Four text fields show
 * the values of the model's etAccount, etPassword, etCode and etPhone events, and text typed into
 * them is written back through the inverse listeners. Six clickable views forward to model actions
 * through one shared click dispatcher. The bits in mDirtyFlags drive all rebinding: setViewModel,
 * invalidateAll and the field-change callbacks set bits, requestRebind schedules executeBindings,
 * and executeBindings clears the bits and uses them to decide which reads and view updates to run.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.tw.lordevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 20 of the bindings array that mapBindings fills; slots 0 to
        // 10 come from the layout's bound views, so the two ranges must not overlap and the size
        // of 21 passed in the constructor must cover both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 11);
        sViewsWithIds.put(R.id.ivBack, 12);
        sViewsWithIds.put(R.id.llAccountTxt, 13);
        sViewsWithIds.put(R.id.tvTxt1, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.llCodeTxt, 16);
        sViewsWithIds.put(R.id.tvTxt2, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.llAccount, 19);
        sViewsWithIds.put(R.id.llCode, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the etAccount text changes: reads the current text and stores it into
        // viewModel.etAccount. If the binding observes that event in slot 0, the store sets bit
        // 0x1 and the same text is written back into the field; the adapter's setText leaves the
        // view alone when the text already matches, so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of viewModel.etAccount.getValue()
            //         is viewModel.etAccount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // viewModel
            com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
            // viewModel.etAccount != null
            boolean viewModelEtAccountJavaLangObjectNull = false;
            // viewModel.etAccount
            com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtAccount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or no etAccount event on it, the typed text is dropped and no
            // exception is raised.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEtAccount = viewModel.etAccount;

                viewModelEtAccountJavaLangObjectNull = (viewModelEtAccount) != (null);
                if (viewModelEtAccountJavaLangObjectNull) {




                    viewModelEtAccount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the etCode field: typed text goes to viewModel.etCode, whose change comes
     * back through slot 2 as bit 0x4.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etCode.getValue()
            //         is viewModel.etCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel.etCode != null
            boolean viewModelEtCodeJavaLangObjectNull = false;
            // viewModel.etCode
            com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtCode = null;
            // viewModel
            com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEtCode = viewModel.etCode;

                viewModelEtCodeJavaLangObjectNull = (viewModelEtCode) != (null);
                if (viewModelEtCodeJavaLangObjectNull) {




                    viewModelEtCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the etPassword field: typed text goes to viewModel.etPassword, whose change
     * comes back through slot 1 as bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPassword.getValue()
            //         is viewModel.etPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel
            com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.etPassword != null
            boolean viewModelEtPasswordJavaLangObjectNull = false;
            // viewModel.etPassword
            com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEtPassword = viewModel.etPassword;

                viewModelEtPasswordJavaLangObjectNull = (viewModelEtPassword) != (null);
                if (viewModelEtPasswordJavaLangObjectNull) {




                    viewModelEtPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the etPhone field: typed text goes to viewModel.etPhone, whose change comes
     * back through slot 3 as bit 0x8.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPhone.getValue()
            //         is viewModel.etPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.etPhone != null
            boolean viewModelEtPhoneJavaLangObjectNull = false;
            // viewModel
            com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.etPhone
            com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEtPhone = viewModel.etPhone;

                viewModelEtPhoneJavaLangObjectNull = (viewModelEtPhone) != (null);
                if (viewModelEtPhoneJavaLangObjectNull) {




                    viewModelEtPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 etAccount, 0x2 etPassword, 0x4 etCode and 0x8 etPhone changed, 0x10
     * new view model, 0x20 full pass. Starting at -1 sets every bit, so the binding reports
     * pending work until the constructor's invalidateAll replaces this with 0x20. After
     * construction every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 21-slot array of views, which the private constructor
     * unpacks into fields.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, one per text event. Each cast must
        // match the view type found at that array index, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.etAccount.setTag(null);
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.llWX.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginOne.setTag(null);
        this.tvLoginTwo.setTag(null);
        this.tvRegister.setTag(null);
        this.tvResetPwd.setTag(null);
        this.tvSendCode.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.tw.lordevo.generated.callback.OnClickListener(this, 3);
        // Each listener pairs this binding with a source id, and a click calls
        // _internalCallbackOnClick with that id. The ids, not the field names, decide the action:
        // executeBindings gives tvLoginOne id 1, tvSendCode 2, tvLoginTwo 3, tvRegister 4,
        // tvResetPwd 5 and llWX 6.
        mCallback15 = new com.tw.lordevo.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.tw.lordevo.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.tw.lordevo.generated.callback.OnClickListener(this, 6);
        mCallback16 = new com.tw.lordevo.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.tw.lordevo.generated.callback.OnClickListener(this, 4);
        // Queues the first full pass, which fills the fields and attaches the text watchers and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough, because every mask tested in
                // executeBindings includes 0x20, so one full pass covers whatever bits were
                // pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the check takes the same
            // lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and leaves
        // the binding unchanged. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.login.LoginViewModel ViewModel) {
        // The field is written before the bit is set, so the pass scheduled below reads the new
        // model. Bit 0x10 is in all four text masks, so every field is re-read and each slot is
        // re-registered to the new model's event, or cleared when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the registration indices used in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtAccount((com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtPassword((com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtCode((com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEtPhone((com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtAccount(com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> ViewModelEtAccount, int fieldId) {
        // Field id 0 is the only change id handled. It sets bit 0x1 so that only the etAccount
        // field is refreshed, and returning true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPassword(com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> ViewModelEtPassword, int fieldId) {
        // Sets bit 0x2, so only the etPassword field is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtCode(com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> ViewModelEtCode, int fieldId) {
        // Sets bit 0x4, so only the etCode field is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPhone(com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> ViewModelEtPhone, int fieldId) {
        // Sets bit 0x8, so only the etPhone field is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEtAccountValue = null;
        com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelEtPasswordValue = null;
        java.lang.String viewModelEtCodeValue = null;
        java.lang.String viewModelEtPhoneValue = null;
        com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtAccount = null;
        com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtPassword = null;
        com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtCode = null;
        com.tw.lordevo.anew.base.SingleLiveEvent<java.lang.String> viewModelEtPhone = null;

        // 0x3f covers all six bits; when none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Re-reads etAccount when its value changed (0x1), the model changed (0x10) or on a
            // full pass (0x20). Example: typing in the password field sets only 0x2, so this block
            // is skipped and only the 0x32 block runs, which refreshes the password field alone.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.etAccount
                    viewModelEtAccount = (((viewModel) != null) ? (viewModel.etAccount) : (null));
                    // Binds slot 0 to the current event so that its later changes reach
                    // onFieldChange with id 0; a null event clears the slot.
                    updateLiveDataRegistration(0, viewModelEtAccount);
                    // read viewModel.etAccount != null ? viewModel.etAccount.getValue() : null
                    viewModelEtAccountValue = ((viewModelEtAccount) != null) ? (viewModelEtAccount.getValue()) : (null);
            }
            // Covers bit 0x2 plus 0x10 and 0x20, and registers slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.etPassword
                    viewModelEtPassword = (((viewModel) != null) ? (viewModel.etPassword) : (null));
                    updateLiveDataRegistration(1, viewModelEtPassword);
                    // read viewModel.etPassword != null ? viewModel.etPassword.getValue() : null
                    viewModelEtPasswordValue = ((viewModelEtPassword) != null) ? (viewModelEtPassword.getValue()) : (null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.etCode
                    viewModelEtCode = (((viewModel) != null) ? (viewModel.etCode) : (null));
                    updateLiveDataRegistration(2, viewModelEtCode);
                    // read viewModel.etCode != null ? viewModel.etCode.getValue() : null
                    viewModelEtCodeValue = ((viewModelEtCode) != null) ? (viewModelEtCode.getValue()) : (null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.etPhone
                    viewModelEtPhone = (((viewModel) != null) ? (viewModel.etPhone) : (null));
                    updateLiveDataRegistration(3, viewModelEtPhone);
                    // read viewModel.etPhone != null ? viewModel.etPhone.getValue() : null
                    viewModelEtPhoneValue = ((viewModelEtPhone) != null) ? (viewModelEtPhone.getValue()) : (null);
            }
        }
        // Uses the same mask as the read above, so the value written here always comes from that
        // read. A null model, a null event or an unset value all produce null text.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelEtAccountValue);
        }
        // Text watchers and click listeners are attached only on a full pass, normally once after
        // construction; later passes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the text-changed listener argument is supplied, so each edit runs the matching
            // inverse listener and no other callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            // Each view gets the listener whose source id selects its action in
            // _internalCallbackOnClick.
            this.llWX.setOnClickListener(mCallback20);
            this.tvLoginOne.setOnClickListener(mCallback15);
            this.tvLoginTwo.setOnClickListener(mCallback17);
            this.tvRegister.setOnClickListener(mCallback18);
            this.tvResetPwd.setOnClickListener(mCallback19);
            this.tvSendCode.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelEtCodeValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelEtPasswordValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelEtPhoneValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.tw.lordevo.anew.activity.login.LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id fixed at construction selects the model action. With no view model, or an
        // id not listed, the click does nothing. The model was copied into a local first, so a
        // concurrent setViewModel cannot swap it in the middle of dispatch.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.doLoginOne();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.doLoginTwo();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resetPwd();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.doWXLogin();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendCode();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.doRegister();
                }
                break;
            }
        }
    }
    // callback mappings
@NonNull
    private final View.OnClickListener mCallback17;
    @NonNull
    private final View.OnClickListener mCallback15;
    @NonNull
    private final View.OnClickListener mCallback19;
    @NonNull
    private final View.OnClickListener mCallback20;
    @NonNull
    private final View.OnClickListener mCallback16;
    @NonNull
    private final View.OnClickListener mCallback18;
}
