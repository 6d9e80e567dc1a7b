/*
 * Ties the share dialog layout to its views. The constructor walks the inflated tree once and
 * fills an eight-slot array with the root, an inner LinearLayout, an included view_share_layout
 * binding and five views found by id, then hands the views and the included binding to the
 * superclass fields. No expression is bound at this level. The only state is a dirty-flag word
 * guarded by this object's monitor, and invalidation, pending checks, the lifecycle owner and each
 * bind pass are all forwarded to the included llShare binding, so the two stay in step.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DialogShareWebBindingImpl extends DialogShareWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the binding array: slot 0 is the root, 1 the LinearLayout holding the
        // include, 2 the included binding, and 3 to 7 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Three parallel arrays, one entry per include: the include inside slot 1 is tagged
        // view_share_layout, its binding is stored in slot 2, and it is inflated from
        // R.layout.view_share_layout.
        sIncludes.setIncludes(1, 
            new String[] {"view_share_layout"},
            new int[] {2},
            new int[] {R.layout.view_share_layout});
        // Maps view ids to array slots for views that have an id but no binding expression; each
        // slot number must agree with the index the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.rlShareImg, 4);
        sViewsWithIds.put(R.id.iv1, 5);
        sViewsWithIds.put(R.id.ivWXCode, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
    }
    /**
     * Bit 0x1 marks a change reported by llShare and bit 0x2 a full invalidation; starting at -1
     * sets every bit, so the binding counts as pending until invalidateAll in the constructor
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DialogShareWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inline as an argument because the delegated constructor needs it
        // before any statement can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogShareWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which onFieldChange treats as llShare.
        // Arguments follow the superclass parameter order, not slot order: bindings[5] comes first
        // because R.id.iv1 was mapped to slot 5 above.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.tw.lordevo.databinding.ViewShareLayoutBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings read to place the two LinearLayouts.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child of this one, and stores this binding on the
        // root view, before the first bind is requested.
        setContainedBinding(this.llShare);
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing leaves only the full-invalidation bit. The child is
        // invalidated in the same call so both levels rebind together.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        llShare.invalidateAll();
        // Posts the rebind; executeBindings runs afterwards, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any flag is set at this level, and otherwise asks the included
        // binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, llShare, is watched; any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlShare((com.tw.lordevo.databinding.ViewShareLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlShare(com.tw.lordevo.databinding.ViewShareLayoutBinding LlShare, int fieldId) {
        // Field id 0 from the child sets bit 0x1 and returns true, which lets the library schedule
        // a rebind; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held here: any id returns true and the value is discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the pass, so a change reported during it leaves its bit set
            // for the next pending check.
            mDirtyFlags = 0;
        }
        // This level has no expressions, so the pass only runs the included binding's pending
        // bindings.
        executeBindingsOn(llShare);
    }

    /* flag mapping
        flag 0 (0x1L): llShare
        flag 1 (0x2L): null
    flag mapping end*/
}
