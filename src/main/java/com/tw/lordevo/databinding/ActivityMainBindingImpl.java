/*
 * Connects the main screen's five navigation views to a MainViewModel. Each view gets a click
 * listener carrying a source id, and a click calls _internalCallbackOnClick, which turns the id
 * into a doClick index on the current model. mDirtyFlags holds pending work: 0x1 after
 * setViewModel and 0x2 for a full pass, and executeBindings acts on 0x2 alone.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.tw.lordevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 6 to 8 of the 9-slot bindings array; slots 0 to 5 come from the layout's
        // bound views.
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.llTxt, 7);
        sViewsWithIds.put(R.id.tvNumbers, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: this binding watches no LiveData, which is why onFieldChange has
        // no cases to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.llFind.setTag(null);
        this.llHome.setTag(null);
        this.llMy.setTag(null);
        this.llType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlCart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.tw.lordevo.generated.callback.OnClickListener(this, 5);
        // Source ids by view, as attached in executeBindings: llHome 1, llType 2, llFind 3, rlCart
        // 4, llMy 5.
        mCallback10 = new com.tw.lordevo.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.tw.lordevo.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.tw.lordevo.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.tw.lordevo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on, so this pass attaches the click
                // listeners.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but no view update depends on it. A click reads mViewModel
            // at click time, so a new model takes effect without reattaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so changes that arrive during the pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tw.lordevo.anew.activity.MainViewModel viewModel = mViewModel;
        // Listeners are attached only on a full pass, normally once after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.llFind.setOnClickListener(mCallback10);
            this.llHome.setOnClickListener(mCallback8);
            this.llMy.setOnClickListener(mCallback12);
            this.llType.setOnClickListener(mCallback9);
            this.rlCart.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.tw.lordevo.anew.activity.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The doClick argument is the source id minus one. For example, rlCart carries id 4 and
        // calls doClick(3). With a null model or an unknown id, the click is not handled.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.doClick(0)
                    viewModel.doClick(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.doClick(1)
                    viewModel.doClick(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.doClick(2)
                    viewModel.doClick(2);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.doClick(3)
                    viewModel.doClick(3);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.doClick(4)
                    viewModel.doClick(4);
                }
                break;
            }
        }
    }
    // callback mappings
@NonNull
    private final View.OnClickListener mCallback12;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback11;
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final View.OnClickListener mCallback8;
}
