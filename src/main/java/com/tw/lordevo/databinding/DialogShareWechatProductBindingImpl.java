/*
 * Ties the dialog_share_wechat_product layout to its views. One walk of the inflated tree fills a
 * nine-slot array with the root, an inner LinearLayout, the included view_share_wechat binding and
 * six views found by id; the constructor then hands seven of them to the superclass fields. No
 * expression is bound at this level. A dirty-flag word locked on this object is the only state,
 * and invalidation, pending checks, the lifecycle owner and each bind pass are forwarded to the
 * included llShare binding.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DialogShareWechatProductBindingImpl extends DialogShareWechatProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the LinearLayout that holds the include, 2 the included
        // binding, and 3 to 8 the views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Parallel arrays, one entry per include: the include is tagged view_share_wechat inside
        // slot 1, its binding is stored in slot 2, and it is inflated from
        // R.layout.view_share_wechat.
        sIncludes.setIncludes(1, 
            new String[] {"view_share_wechat"},
            new int[] {2},
            new int[] {R.layout.view_share_wechat});
        // These slot numbers are the indices the private constructor casts. For example,
        // R.id.ivHeader goes to slot 4, so bindings[4] is cast to CircleImageView; a view of
        // another type at that id fails with ClassCastException at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSharePic, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.ivBanner, 6);
        sViewsWithIds.put(R.id.ivWXCode, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
    }
    /**
     * Bit 0x1 is for an llShare change and bit 0x2 for full invalidation; starting at -1 keeps the
     * binding pending until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DialogShareWechatProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inline because the delegated constructor needs it before any
        // statement can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogShareWechatProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass parameter order, not slot order: slot 6 (ivBanner)
        // comes first, then slot 8 (ivClose), then slot 4 (ivHeader).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.tw.lordevo.controls.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.tw.lordevo.databinding.ViewShareWechatBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings read to place the two LinearLayouts.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // llShare becomes a managed child, and the root remembers this binding, before the first
        // bind is scheduled.
        setContainedBinding(this.llShare);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to 0x2 alone and invalidates the child, so both sides rebind in one pass.
                mDirtyFlags = 0x2L;
        }
        llShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit is set here, and otherwise if llShare still has work.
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
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares this owner.
        llShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, holding llShare, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlShare((com.tw.lordevo.databinding.ViewShareWechatBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlShare(com.tw.lordevo.databinding.ViewShareWechatBinding LlShare, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the child sets 0x1 and returns true, asking for a rebind; other field
            // ids are ignored.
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
        // No variables are held: every id is accepted and its value dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the pass leaves any change reported during it visible to
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
        // Only the child's pending bindings run; this level has none of its own.
        executeBindingsOn(llShare);
    }

    /* flag mapping
        flag 0 (0x1L): llShare
        flag 1 (0x2L): null
    flag mapping end*/
}
