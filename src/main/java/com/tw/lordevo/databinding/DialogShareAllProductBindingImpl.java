/*
 * Concrete binding for dialog_share_all_product. The static tables tell mapBindings which slot of
 * a 15-slot array each view lands in. The constructor copies those slots into the fields and
 * registers the included share binding as contained. The dirty-flag methods pass invalidation,
 * pending checks, the lifecycle owner and execution on to that nested binding. No variables are
 * declared, so executeBindings only clears the flags and runs the nested binding's work.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class DialogShareAllProductBindingImpl extends DialogShareAllProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 slots are laid out as follows: 0 and 1 are the two LinearLayouts without ids, 2
        // is the included view_share_all binding, and 3 to 14 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the layout in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_share_all"},
            new int[] {2},
            new int[] {R.layout.view_share_all});
        // Maps each view id to its slot. For example, R.id.ivBanner goes to slot 7, which the
        // constructor casts to ImageView and passes as ivBanner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSharePic, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvType, 6);
        sViewsWithIds.put(R.id.ivBanner, 7);
        sViewsWithIds.put(R.id.tvProductName, 8);
        sViewsWithIds.put(R.id.tvActivePrice, 9);
        sViewsWithIds.put(R.id.tvOldPrice, 10);
        sViewsWithIds.put(R.id.tvMaiDian, 11);
        sViewsWithIds.put(R.id.rvMaiDian, 12);
        sViewsWithIds.put(R.id.ivWXCode, 13);
        sViewsWithIds.put(R.id.ivClose, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DialogShareAllProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array. Every cast in the next constructor
        // depends on the slot numbers in sIncludes and sViewsWithIds matching this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogShareAllProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers llShare, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.tw.lordevo.controls.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (com.tw.lordevo.databinding.ViewShareAllBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registers llShare as a binding contained in this one, so its rebinds are tied to this
        // binding.
        setContainedBinding(this.llShare);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked these two layouts for mapBindings, since they are now held
        // directly.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags root with this binding so a later bind on the same view can find it. invalidateAll
        // then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; bit 0x1 is the one onChangeLlShare sets.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own dirty flags, so it must be invalidated separately.
        llShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true if this binding's flags are set or the nested binding still has
            // work.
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
        // No variables are declared, so the value is ignored and true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner as this one.
        llShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is llShare; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlShare((com.tw.lordevo.databinding.ViewShareAllBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlShare(ViewShareAllBinding LlShare, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Any change on the nested binding sets bit 0x1, and the true result asks for a
            // rebind. Specific field ids other than 0 are not handled.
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
            // The flags are cleared before the work runs, so a change arriving during the rebind
            // sets them again.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; only the nested binding's pending work
        // runs.
        executeBindingsOn(llShare);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
