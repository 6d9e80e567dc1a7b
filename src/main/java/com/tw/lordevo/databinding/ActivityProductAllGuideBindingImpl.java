/*
 * Wires the self-guide product screen, including a nested ViewHeadBinding for its included header.
 * Constructing this binding also creates the header's binding. That header binding is then
 * registered as a contained binding and watched as local field 0. Invalidation, pending checks,
 * lifecycle owner and bind passes are all forwarded to it. A change reported by the header sets
 * flag 0x1 here.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tw.lordevo.R;

public class ActivityProductAllGuideBindingImpl extends ActivityProductAllGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares the include inside the root (slot 0). The "view_head" tag marks it, its binding
        // goes into slot 1, and R.layout.view_head supplies the layout.
        sIncludes.setIncludes(0, 
            new String[] {"view_head"},
            new int[] {1},
            new int[] {com.tw.lordevo.R.layout.view_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvProduct, 2);
        sViewsWithIds.put(R.id.llKefu, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductAllGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3: root, header binding, rvProduct and llKefu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProductAllGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the header binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.tw.lordevo.databinding.ViewHeadBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the header binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.llTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own pending bit. The header is invalidated separately on
                // the next line.
                mDirtyFlags = 0x4L;
        }
        llTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding too.
        if (llTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.selfguide.SelfGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.selfguide.SelfGuideViewModel ViewModel) {
        // Stores only. No flag is set and no rebind is requested, because nothing here reads the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header's own observers follow the same lifecycle.
        llTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the header binding registered through the local field count.
            case 0 :
                return onChangeLlTitle((com.tw.lordevo.databinding.ViewHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTitle(com.tw.lordevo.databinding.ViewHeadBinding LlTitle, int fieldId) {
        switch (fieldId) {
            // For field id 0 the change marks bit 0x1 and returns true, so a rebind is requested.
            // Other ids return false and are ignored.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass.
        executeBindingsOn(llTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
