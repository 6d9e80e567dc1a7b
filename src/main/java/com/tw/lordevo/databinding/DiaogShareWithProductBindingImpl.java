/*
 * Binds the share-with-product dialog layout. The static tables tell mapBindings which of 18 slots
 * each view fills: slot 0 is the root LinearLayout, slot 1 is the frame holding two included
 * button layouts in slots 2 and 3, and slots 4 to 17 are views found by id. The private
 * constructor hands those slots to the superclass. Local fields 0 and 1 observe the two included
 * bindings: a change in either sets bit 0x1 or 0x2 of mDirtyFlags, and bit 0x4 marks a full
 * invalidation. This class binds no variables, so invalidating, checking for pending work and
 * rebinding mostly forward to the two child bindings.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DiaogShareWithProductBindingImpl extends DiaogShareWithProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the same 18 slots that the public constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Includes inside slot 1 come as three parallel arrays: layout names, target slot indices
        // and layout resources. Entry i of each array belongs together, so
        // "dialog_share_link_button" lands in slot 2 and the picture button in slot 3. Reordering
        // one array without the others would bind the wrong child.
        sIncludes.setIncludes(1, 
            new String[] {"dialog_share_link_button", "dialog_share_picture_button"},
            new int[] {2, 3},
            new int[] {com.tw.lordevo.R.layout.dialog_share_link_button,
                com.tw.lordevo.R.layout.dialog_share_picture_button});
        // Maps view ids to slot indices. The private constructor reads each index back from the
        // bindings array, so changing a number here means changing the matching cast there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSharePic, 4);
        sViewsWithIds.put(R.id.ivHeader, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvRecommendType, 7);
        sViewsWithIds.put(R.id.share_pic_brand, 8);
        sViewsWithIds.put(R.id.ivTagline, 9);
        // This entry is keyed by a raw integer id rather than an R.id constant. It fills slot 10,
        // which the constructor passes on as a TextView.
        sViewsWithIds.put(2131365160, 10);
        sViewsWithIds.put(R.id.ivQrCode, 11);
        sViewsWithIds.put(R.id.share_pic_qrcode_bottom_tv, 12);
        sViewsWithIds.put(R.id.llShareTwo, 13);
        sViewsWithIds.put(R.id.ivTwo, 14);
        sViewsWithIds.put(R.id.ivMiniCode, 15);
        sViewsWithIds.put(R.id.viewOut, 16);
        sViewsWithIds.put(R.id.ivClose, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and fills the 18-slot array from sIncludes
     * and sViewsWithIds before the private constructor runs.
     */
    public DiaogShareWithProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiaogShareWithProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, one per included binding, matching
        // onFieldChange cases 0 and 1. The casts must follow the superclass parameter order, not
        // slot order: for example slot 17 comes second and slot 5 third.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (com.tw.lordevo.controls.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.tw.lordevo.databinding.DialogShareLinkButtonBinding) bindings[2]
            , (com.tw.lordevo.databinding.DialogSharePictureButtonBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            );
        // Clears the marker tag on the frame and the root LinearLayout once mapBindings has used
        // it to find them.
        this.frameShareButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the two include bindings as children of this binding, so their updates are
        // driven through it.
        setContainedBinding(this.rootLayoutLink);
        setContainedBinding(this.rootLayoutPicture);
        // Tags root with this binding, so a later bind on the same view can return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier child bits are replaced by bit 0x4,
                // the full-invalidation flag.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, or their views would keep stale values after a full
        // refresh.
        rootLayoutLink.invalidateAll();
        rootLayoutPicture.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock. The children are then checked outside it, and
            // any one of the three reporting work gives true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rootLayoutLink.hasPendingBindings()) {
            return true;
        }
        if (rootLayoutPicture.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Forwards the owner so both included bindings observe lifecycle-aware data with the
            // same owner as this one.
            rootLayoutLink.setLifecycleOwner(lifecycleOwner);
        rootLayoutPicture.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, yet every variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the link include and 1 the picture include. Any other id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRootLayoutLink((com.tw.lordevo.databinding.DialogShareLinkButtonBinding) object, fieldId);
            case 1 :
                return onChangeRootLayoutPicture((com.tw.lordevo.databinding.DialogSharePictureButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRootLayoutLink(com.tw.lordevo.databinding.DialogShareLinkButtonBinding RootLayoutLink, int fieldId) {
        // Only fieldId 0 counts. It sets bit 0x1 and returns true so a rebind is requested; other
        // field ids are ignored.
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
    private boolean onChangeRootLayoutPicture(com.tw.lordevo.databinding.DialogSharePictureButtonBinding RootLayoutPicture, int fieldId) {
        // Mirrors the link handler but sets bit 0x2 for the picture include.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change that arrives during
            // execution sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's own pending updates, in link-then-picture
        // order.
        executeBindingsOn(rootLayoutLink);
        executeBindingsOn(rootLayoutPicture);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rootLayoutLink
        flag 1 (0x2L): rootLayoutPicture
        flag 2 (0x4L): null
    flag mapping end*/
}
