/*
 * Concrete binding for dialog_share_bottom, following the same scheme as
 * DialogShareAllProductBindingImpl. mapBindings fills a 4-slot array that feeds the fields, and
 * the included ViewShareLayoutBinding is registered as contained. Invalidation, pending checks,
 * the lifecycle owner and execution are passed on to that nested binding. With no variables,
 * executeBindings only clears the dirty flags and runs the nested binding.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DialogShareBottomBindingImpl extends DialogShareBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 4 slots are: 0 the root LinearLayout, 1 the inner LinearLayout holding the include,
        // 2 the view_share_layout binding, and 3 ivClose.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"view_share_layout"},
            new int[] {2},
            new int[] {R.layout.view_share_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DialogShareBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 3 in one pass over root; the casts below rely on that
        // numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogShareBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is llShare, observed under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.tw.lordevo.databinding.ViewShareLayoutBinding) bindings[2]
            );
        // Registers the include as contained in this binding.
        setContainedBinding(this.llShare);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags root with this binding before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full invalidation, while onChangeLlShare sets 0x1.
                mDirtyFlags = 0x2L;
        }
        // The nested binding's own flags are invalidated as well.
        llShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true if either this binding or the nested one has pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the value is ignored and true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the nested binding.
        llShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, llShare, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlShare((com.tw.lordevo.databinding.ViewShareLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlShare(ViewShareLayoutBinding LlShare, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // A change on the nested binding sets bit 0x1, and the true result requests a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags first, so changes made during the rebind are not lost.
            mDirtyFlags = 0;
        }
        // Only the nested binding has work to run.
        executeBindingsOn(llShare);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
