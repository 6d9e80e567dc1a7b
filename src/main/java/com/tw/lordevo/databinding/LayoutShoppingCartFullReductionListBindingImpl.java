/*
 * Binds the full-reduction row layout to its parent type's view fields: the public constructor
 * maps the root ConstraintLayout and four child views into a five-slot array, and the private one
 * passes them up and starts the first bind. The layout declares no variables or observable fields,
 * so the single dirty bit only switches between pending and clear.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class LayoutShoppingCartFullReductionListBindingImpl extends LayoutShoppingCartFullReductionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child view IDs to slots in the bindings array; slot 0 is kept for the root, so these
     * IDs take slots 1 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tag_full_reduction, 1);
        sViewsWithIds.put(R.id.flow_full_reduction_content, 2);
        sViewsWithIds.put(R.id.tv_full_reduction_content, 3);
        sViewsWithIds.put(R.id.tv_to_use_coupon, 4);
    }

    public LayoutShoppingCartFullReductionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutShoppingCartFullReductionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 1, the tag text,
        // is the fourth view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tw.lordevo.view.MaxLineFlowLayout) bindings[2]
            , (com.barnettwong.autofitcolortextview_library.AutoFitColorTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.clRoot.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variables exist, so any id is reported as handled and the value is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
