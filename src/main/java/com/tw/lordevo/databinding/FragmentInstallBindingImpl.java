/*
 * Binds a LinearLayout-rooted layout to eleven views (a Button, an EditText, four LinearLayouts
 * and five TextViews) and tracks in one long flag whether a rebind is pending. The static table
 * gives each view id a slot, mapBindings fills a 12-slot array from the inflated tree, and the
 * private constructor casts slots 1 to 11 into the superclass fields. Construction ends with
 * invalidateAll, and executeBindings later only clears the flag.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class FragmentInstallBindingImpl extends FragmentInstallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the ids take slots 1 to 11 and the size passed to
        // mapBindings is 11 + 1 = 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 1);
        sViewsWithIds.put(R.id.editRemarks, 2);
        sViewsWithIds.put(R.id.llAddress, 3);
        sViewsWithIds.put(R.id.llBuyTime, 4);
        sViewsWithIds.put(R.id.llExpectServiceTime, 5);
        sViewsWithIds.put(R.id.llProduct, 6);
        sViewsWithIds.put(R.id.tvProduct, 7);
        sViewsWithIds.put(R.id.tvProductBuyTime, 8);
        sViewsWithIds.put(R.id.tvServiceAddress, 9);
        sViewsWithIds.put(R.id.tvServiceExpectTime, 10);
        sViewsWithIds.put(R.id.tvWords, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields. Each cast must match its slot: slot 1 is btnSubmit
        // as a Button and slot 2 is editRemarks as an EditText. If a view has another type,
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, and it narrows
        // the flag to 1 before requesting the rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only zeroes the flag; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
