/*
 * Concrete binding for activity_guide_detail. This layout nests a view_head include as a child
 * binding and accepts one variable, a GuideDetailViewModel. sIncludes tells mapBindings to inflate
 * view_head into slot 3, and the other ids fill slots 1, 2, 4, 5 and 6. Slot 3 is registered as
 * local field 0, so when the child reports a change, onFieldChange marks this binding dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the matching
 * call on to the child, so parent and child stay in step.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class ActivityGuideDetailBindingImpl extends ActivityGuideDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at index 0, the include at 3, and five plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the view_head layout is included under parent slot 0, the root, and that
        // its binding goes into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"view_head"},
            new int[] {3},
            new int[] {R.layout.view_head});
        // Index 3 is absent here because the include already fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopName, 1);
        sViewsWithIds.put(R.id.llChange, 2);
        sViewsWithIds.put(R.id.rvDetail, 4);
        sViewsWithIds.put(R.id.rvTopBar, 5);
        sViewsWithIds.put(R.id.tvTopName, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGuideDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGuideDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single tracked local field, the included binding. Slot 3 is cast to
        // ViewHeadBinding, not to a View.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.tw.lordevo.databinding.ViewHeadBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Links the child binding to this one, so the child's changes reach onFieldChange and it
        // rebinds together with the parent.
        setContainedBinding(this.llTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation and is separate from bit 0x1, which
                // onChangeLlTitle sets.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its own views refresh in the same pass.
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
        // The child's pending state counts too. For example, clean flags here with a dirty
        // view_head still return true.
        if (llTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. It is cast to GuideDetailViewModel, so any other type
        // throws ClassCastException. Any other id returns false, meaning the variable was not set.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.selfguide.GuideDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.selfguide.GuideDetailViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        llTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included view_head binding registered in the constructor.
            case 0 :
                return onChangeLlTitle((com.tw.lordevo.databinding.ViewHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTitle(com.tw.lordevo.databinding.ViewHeadBinding LlTitle, int fieldId) {
        // Only a BR._all change counts: it sets bit 0x1 and returns true so a rebind is scheduled.
        // Any other field id returns false.
        if (fieldId == com.tw.lordevo.BR._all) {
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
            // The flags are cleared before the child runs, so a change the child reports during
            // its pass marks this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(llTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
