/*
 * Keeps the feedback form's etContent and etPhone EditTexts in step with the view model's
 * etContent and etPhone SingleLiveEvent<String> values, in both directions. setViewModel and
 * onFieldChange only set dirty bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock, re-registers observation of the live data the bits touch, and writes
 * the current values into the EditTexts. On a full invalidation it also installs text watchers,
 * whose listeners copy typed text back with setValue; that flags the field again and triggers
 * another pass.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.feedback.DoFeedbackViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;

/**
 * Binds the feedback layout to a DoFeedbackViewModel: etContent and etPhone two-way to
 * viewModel.etContent and viewModel.etPhone. mDirtyFlags bits: 0x1 etContent, 0x2 etPhone, 0x4 the
 * view model, 0x8 full invalidation.
 */
public class ActivityDoFeedbackBindingImpl extends ActivityDoFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 1);
        sViewsWithIds.put(R.id.rvImg, 2);
        sViewsWithIds.put(R.id.rv_type, 3);
        sViewsWithIds.put(R.id.tvLength, 4);
        sViewsWithIds.put(R.id.tvSend, 5);
        sViewsWithIds.put(R.id.tvType, 6);
        sViewsWithIds.put(R.id.etPhone, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text edit in etContent once setTextWatcher has installed this listener.
        // The echo back through setText does not loop, because the library's setText leaves a view
        // alone when its text is unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.etContent.getValue()
            //         is viewModel.etContent.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            DoFeedbackViewModel viewModel = mViewModel;
            // If there is no view model yet, or its etContent is null, the typed text is dropped
            // rather than stored.
            if (viewModel != null && viewModel.etContent != null) {
                viewModel.etContent.setValue(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etPhone.getValue()
            //         is viewModel.etPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            DoFeedbackViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.etPhone != null) {
                viewModel.etPhone.setValue(callbackArg_0);
            }
        }
    };

    public ActivityDoFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven views at 1–7. The table above gives etPhone slot 7,
        // so its cast reads bindings[7] even though it is the second view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDoFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: viewModel.etContent (local id 0) and viewModel.etPhone (local id 1)
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because both read masks include it: both values get read
                // and the watchers get installed.
                mDirtyFlags = 0x8L;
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
        // Id 1 is the only variable this binding accepts, and it is the same id that setViewModel
        // passes to notifyPropertyChanged. Any other id is refused with false.
        if (1 == variableId) {
            setViewModel((DoFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DoFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both read masks, so a new view model makes the next pass re-read,
            // re-register and redraw both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change of the whole value (field id 0) of etContent (0) or etPhone (1) asks for a rebind
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            // Returning true has the base class schedule a rebind; returning false ignores the
            // change.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoFeedbackViewModel viewModel = mViewModel;
        SingleLiveEvent<java.lang.String> viewModelEtContent = null;
        SingleLiveEvent<java.lang.String> viewModelEtPhone = null;
        java.lang.String viewModelEtContentValue = null;
        java.lang.String viewModelEtPhoneValue = null;

        // 0xd is 0x1|0x4|0x8, so etContent is refreshed when its own value, the view model or
        // everything changed. A lone etPhone change (0x2) gives 0x2 & 0xd = 0 and leaves etContent
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.etContent
                viewModelEtContent = viewModel != null ? viewModel.etContent : null;
                // Moves the observer in local slot 0 to the current live data, or drops it when
                // that is null, so later setValue calls reach onFieldChange.
                updateLiveDataRegistration(0, viewModelEtContent);
                viewModelEtContentValue = viewModelEtContent != null ? viewModelEtContent.getValue() : null;
        }
        // 0xe is 0x2|0x4|0x8, the same rule for etPhone; after setViewModel sets 0x4, both blocks
        // run.
        if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.etPhone
                viewModelEtPhone = viewModel != null ? viewModel.etPhone : null;
                updateLiveDataRegistration(1, viewModelEtPhone);
                viewModelEtPhoneValue = viewModelEtPhone != null ? viewModelEtPhone.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etContent, viewModelEtContentValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelEtPhoneValue);
        }
        // Only a full invalidation installs the watchers, so they are set up once per
        // invalidateAll rather than on every value change. The three null callbacks leave the
        // inverse listener as the only one attached.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
