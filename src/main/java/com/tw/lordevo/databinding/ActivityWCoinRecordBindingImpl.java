/*
 * Concrete binding for activity_w_coin_record, whose root embeds a view_head_white layout as a
 * nested binding. The static tables tell mapBindings where each view belongs in an 11-slot array:
 * slot 0 is the root LinearLayout, slot 1 the included header binding, and slots 2 to 10 the views
 * matched by id. The private constructor casts those slots into the parent's fields, registers the
 * header as a contained binding and calls invalidateAll to schedule the first pass.
 * executeBindings only clears the flags and runs the header's pending bindings, and setViewModel
 * just stores the model.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class ActivityWCoinRecordBindingImpl extends ActivityWCoinRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 equals the slot count. The include is registered under the view at index 0
        // and goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_head_white"},
            new int[] {1},
            new int[] {com.tw.lordevo.R.layout.view_head_white});
        // Maps each view id to its slot. For example, R.id.llFilter maps to 8, so bindings[8]
        // later becomes the llFilter field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llOne, 2);
        sViewsWithIds.put(R.id.tvType, 3);
        sViewsWithIds.put(R.id.llTwo, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.rvRecord, 7);
        sViewsWithIds.put(R.id.llFilter, 8);
        sViewsWithIds.put(R.id.rvOne, 9);
        sViewsWithIds.put(R.id.rvTwo, 10);
    }
    // included view_head_white layout
    @NonNull
    private final ViewHeadWhiteBinding mboundView0;
    /**
     * The root LinearLayout taken from slot 0, separate from the parent's root reference.
     */
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityWCoinRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled 11-slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWCoinRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, matching onFieldChange, which always returns false. The casts
        // follow sViewsWithIds, so a layout change that moves an id must keep these indices in
        // step.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.tw.lordevo.view.MySmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.tw.lordevo.databinding.ViewHeadWhiteBinding) bindings[1];
        // Registering the header makes it part of this binding's pending and execute cycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so executeBindings runs once even
        // though no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it to zero.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so both bindings refresh in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads its own flags under the lock first. The header is asked only when this binding
            // has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.wcoin.WCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.wcoin.WCoinViewModel ViewModel) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested, so setting a
        // model does not refresh any view.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header binding observes lifecycle-aware data under the same
        // owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before the work runs, so an invalidation that arrives
            // during the header pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, so a binding is pending from construction. The constructor's
     * invalidateAll then replaces this value before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
