/*
 * Ties the dialog_share_wechat layout to its views. The constructor maps the inflated tree into a
 * four-slot array holding the root, an inner LinearLayout, the included view_share_wechat binding
 * and the ivClose image, then passes the image and the included binding to the superclass. It
 * binds no expressions of its own. Its dirty-flag word is locked on this object, and invalidation,
 * pending checks, the lifecycle owner and each bind pass are forwarded to llShare.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DialogShareWechatBindingImpl extends DialogShareWechatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the LinearLayout holding the include, 2 the included
        // binding, and 3 ivClose.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include inside slot 1 is tagged view_share_wechat, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_share_wechat"},
            new int[] {2},
            new int[] {R.layout.view_share_wechat});
        sViewsWithIds = new SparseIntArray();
        // ivClose carries no binding expression, so it is found by id and placed in slot 3, the
        // index the constructor casts to ImageView.
        sViewsWithIds.put(R.id.ivClose, 3);
    }
    /**
     * 0x1 records a change from llShare and 0x2 a full invalidation; -1 marks everything pending
     * until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DialogShareWechatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogShareWechatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, index 0, for llShare; bindings[3] must be an ImageView
        // because slot 3 was given to R.id.ivClose.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.tw.lordevo.databinding.ViewShareWechatBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The child is registered and the binding stored on the root before invalidateAll asks for
        // the first bind.
        setContainedBinding(this.llShare);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, so only the full-invalidation bit
                // remains; llShare is invalidated in the same call.
                mDirtyFlags = 0x2L;
        }
        llShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this level still has a flag set, or failing that, while llShare reports work.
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
        // llShare is handed the same lifecycle owner as this binding.
        llShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlShare((com.tw.lordevo.databinding.ViewShareWechatBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlShare(com.tw.lordevo.databinding.ViewShareWechatBinding LlShare, int fieldId) {
        switch (fieldId) {
            // A field id 0 change from the child sets 0x1 and returns true to request a rebind.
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
        // Holds no variables: it accepts every id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first; the pass itself only runs llShare's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llShare);
    }

    /* flag mapping
        flag 0 (0x1L): llShare
        flag 1 (0x2L): null
    flag mapping end*/
}
