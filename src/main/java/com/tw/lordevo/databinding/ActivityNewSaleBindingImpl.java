/*
 * Gives the new-sale screen typed access to its views and makes its two tabs forward clicks to the
 * view model. The view model goes in through setVariable or setViewModel. invalidateAll and
 * setViewModel set bits in mDirtyFlags and request a rebind. executeBindings then reads and clears
 * those bits, and attaches the shared click listeners when bit 0x2 is set. On a click,
 * _internalCallbackOnClick reads the current mViewModel and calls doSelect with 1 or 2, depending
 * on which tab was tapped.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public class ActivityNewSaleBindingImpl extends ActivityNewSaleBinding implements com.tw.lordevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and
        // 2 (tvOne and tvTwo) are not listed here, so mapBindings must find them by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvTimeTxt, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvTime2, 8);
        sViewsWithIds.put(R.id.llShare, 9);
        sViewsWithIds.put(R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(R.id.consecutiveScrollerLayout, 11);
        sViewsWithIds.put(R.id.ivBanner, 12);
        sViewsWithIds.put(R.id.llNoNext, 13);
        sViewsWithIds.put(R.id.rvTopBar, 14);
        sViewsWithIds.put(R.id.rvRecord, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;

    public ActivityNewSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNewSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts must follow
        // the parameter order of the superclass constructor.
        super(bindingComponent, root, 0
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.tw.lordevo.view.MySmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags used to locate these views, once mapBindings has found them.
        this.mboundView0.setTag(null);
        this.tvOne.setTag(null);
        this.tvTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.tw.lordevo.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.tw.lordevo.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the listener bit 0x2 set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false so the caller knows it was
        // not accepted.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.newsale.NewSaleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.newsale.NewSaleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone does not make executeBindings rewire the listeners. The listeners
            // still reach a new model, because they read mViewModel when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tw.lordevo.anew.activity.newsale.NewSaleViewModel viewModel = mViewModel;
        // For example, right after invalidateAll dirtyFlags is 0x2, so the listeners are attached.
        // After only setViewModel it is 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvOne.setOnClickListener(mCallback13);
            this.tvTwo.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no view model set does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.tw.lordevo.anew.activity.newsale.NewSaleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doSelect(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tw.lordevo.anew.activity.newsale.NewSaleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doSelect(2);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
