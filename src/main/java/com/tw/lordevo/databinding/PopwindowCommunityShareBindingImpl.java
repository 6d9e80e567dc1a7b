/*
 * Builds the community-share binding, including the binding of an included layout, from an
 * inflated tree. Twelve slots are mapped: the root at 0, the hosting FrameLayout at 1, the
 * included binding at 2 and nine views at 3 to 11. Invalidation, pending checks, the lifecycle
 * owner and binding passes are all forwarded to the included binding, and a whole-object change
 * report from it sets dirty bit 0.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.BR;
import com.tw.lordevo.R;

public class PopwindowCommunityShareBindingImpl extends PopwindowCommunityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve matches the bindings array size; the view in slot 1 hosts the included
        // dialog_community_share_picture_button layout, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"dialog_community_share_picture_button"},
            new int[] {2},
            new int[] { R.layout.dialog_community_share_picture_button});
        // IDs for slots 3 to 11; slots 0, 1 and 2 are filled through the root and the include
        // table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llayout_share_pic, 3);
        sViewsWithIds.put(R.id.share_pic_head_sculpture_iv, 4);
        sViewsWithIds.put(R.id.share_pic_username_tv, 5);
        sViewsWithIds.put(R.id.share_pic_brand, 6);
        sViewsWithIds.put(R.id.iv_tagline, 7);
        sViewsWithIds.put(R.id.tv_tagline, 8);
        sViewsWithIds.put(R.id.iv_share_qr_code, 9);
        sViewsWithIds.put(R.id.share_pic_qrcode_bottom_tv, 10);
        sViewsWithIds.put(R.id.iv_close_dialog, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopwindowCommunityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopwindowCommunityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: field 0 is the included binding, as onFieldChange expects.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.tw.lordevo.databinding.DialogCommunitySharePictureButtonBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.tw.lordevo.controls.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.frameShareButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.rootLayoutPicture);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means a full rebind; bit 0 is kept for a change in the included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so one full refresh covers both.
        rootLayoutPicture.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (rootLayoutPicture.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner.
        rootLayoutPicture.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRootLayoutPicture((com.tw.lordevo.databinding.DialogCommunitySharePictureButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRootLayoutPicture(com.tw.lordevo.databinding.DialogCommunitySharePictureButtonBinding RootLayoutPicture, int fieldId) {
        // Only a whole-object change counts: flags of 0x2 after construction become 0x3, while a
        // specific field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's flags are cleared.
        executeBindingsOn(rootLayoutPicture);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rootLayoutPicture
        flag 1 (0x2L): null
    flag mapping end*/
}
