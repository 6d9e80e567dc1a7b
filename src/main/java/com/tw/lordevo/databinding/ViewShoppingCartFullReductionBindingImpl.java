/*
 * Binds view_shopping_cart_full_reduction by resolving its views into the parent class's fields
 * and tracking rebinds with one dirty-flag word. The layout has no bound expressions, so variables
 * are ignored, field changes never trigger work and executeBindings only clears the flags.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class ViewShoppingCartFullReductionBindingImpl extends ViewShoppingCartFullReductionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, and slot 0 is the root. For example,
     * R.id.flowFullReductionContent maps to 2, so bindings[2] is cast to MaxLineFlowLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTagFullReduction, 1);
        sViewsWithIds.put(R.id.flowFullReductionContent, 2);
        sViewsWithIds.put(R.id.tvFullReductionContent, 3);
        sViewsWithIds.put(R.id.tvToUseCoupon, 4);
    }

    public ViewShoppingCartFullReductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots by walking the tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewShoppingCartFullReductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the constructor's parameter order, not slot order:
        // tvTagFullReduction sits in slot 1 but is passed fourth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.tw.lordevo.view.MaxLineFlowLayout) bindings[2]
            , (com.barnettwong.autofitcolortextview_library.AutoFitColorTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout tag, and setRootTag then stores this binding on the root so
        // lookups from the view return this instance.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, then requests a rebind, which runs executeBindings
                // later.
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
        boolean variableSet = true;
            // Reports success for any variable id and ignores the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings returns false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    /**
     * Accessed only under synchronized(this); the constructor's invalidateAll overwrites the
     * all-ones start value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
