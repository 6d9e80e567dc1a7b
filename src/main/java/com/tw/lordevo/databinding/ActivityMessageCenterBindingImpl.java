/*
 * Concrete binding for the message-center layout: mapBindings collects the root and fifteen id'd
 * views into a sixteen-slot array, and the private constructor casts slots 1 to 15 to CardView,
 * ConstraintLayout, ImageView, TextView, LinearLayout or View before passing them to the parent.
 * No variables are bound, so after setup the only state is a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 15, with slot 0 left for the root; for example
        // R.id.homeMessageMsgBack lands in slot 6, which the constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardSystemMessage, 1);
        sViewsWithIds.put(R.id.cvFeedback, 2);
        sViewsWithIds.put(R.id.homeMessageCsCl, 3);
        sViewsWithIds.put(R.id.homeMessageCsIv, 4);
        sViewsWithIds.put(R.id.homeMessageCsNum, 5);
        sViewsWithIds.put(R.id.homeMessageMsgBack, 6);
        sViewsWithIds.put(R.id.homeMessageMsgCl, 7);
        sViewsWithIds.put(R.id.homeMessageMsgIv, 8);
        sViewsWithIds.put(R.id.ivFeedback, 9);
        sViewsWithIds.put(R.id.ivSystemMessage, 10);
        sViewsWithIds.put(R.id.tvCommunityMessageTitle, 11);
        sViewsWithIds.put(R.id.tvFbNum, 12);
        sViewsWithIds.put(R.id.tvSystemMessageNumber, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.vStatue, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus fifteen ids, so the highest usable slot is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the parent strictly by slot number; each cast must match the view class
        // in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Clears the root's tag and then stores this binding on root with setRootTag, before the
        // first rebind is queued.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the all-ones starting value; requestRebind defers the work to
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field whose change could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view changes here; only the flag is cleared, under the same lock that
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
