/*
 * Implements the fragment_my binding by mapping the layout's id-bearing views into an array and
 * handing them to the parent constructor in parameter order. Pending work is tracked in a single
 * long of dirty flags that is guarded by this object's lock. The model variable is only stored,
 * and executeBindings writes nothing to any view, so a rebind just clears the flags. Construction
 * marks the binding dirty and requests one rebind; setVariable routes variable id 1 to
 * setViewModel and rejects any other id.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the indices run from 1 to 38 and must match the casts in the private constructor:
        // R.id.CLMsg maps to 11, and bindings[11] becomes the CLMsg argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.ivHeader, 3);
        sViewsWithIds.put(R.id.tvLevel, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.llPb, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvProgress, 8);
        sViewsWithIds.put(R.id.ivQuanYi, 9);
        sViewsWithIds.put(R.id.tvSet, 10);
        sViewsWithIds.put(R.id.CLMsg, 11);
        sViewsWithIds.put(R.id.tvMsg, 12);
        sViewsWithIds.put(R.id.tvMsgNum, 13);
        sViewsWithIds.put(R.id.ivQianDao, 14);
        sViewsWithIds.put(R.id.llTab, 15);
        sViewsWithIds.put(R.id.llOne, 16);
        sViewsWithIds.put(R.id.tvOne, 17);
        sViewsWithIds.put(R.id.llTwo, 18);
        sViewsWithIds.put(R.id.tvTwo, 19);
        sViewsWithIds.put(R.id.llThree, 20);
        sViewsWithIds.put(R.id.tvThree, 21);
        sViewsWithIds.put(R.id.llAllOrder, 22);
        sViewsWithIds.put(R.id.rlOrderOne, 23);
        sViewsWithIds.put(R.id.tvOrder1, 24);
        sViewsWithIds.put(R.id.tvRedOne, 25);
        sViewsWithIds.put(R.id.rlOrderTwo, 26);
        sViewsWithIds.put(R.id.tvOrder2, 27);
        sViewsWithIds.put(R.id.tvRedTwo, 28);
        sViewsWithIds.put(R.id.rlOrderThree, 29);
        sViewsWithIds.put(R.id.tvOrder3, 30);
        sViewsWithIds.put(R.id.tvRedThree, 31);
        sViewsWithIds.put(R.id.tvOrderFour, 32);
        sViewsWithIds.put(R.id.tvOrderFive, 33);
        sViewsWithIds.put(R.id.llPartner, 34);
        sViewsWithIds.put(R.id.rvPartner, 35);
        sViewsWithIds.put(R.id.rvWelfare, 36);
        sViewsWithIds.put(R.id.rvService, 37);
        sViewsWithIds.put(R.id.tvAccount, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills a 39-slot array, with the root in slot 0 and
     * the 38 id-mapped views in the other slots.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed here means no observable fields are tracked, which is why onFieldChange can
     * always return false.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.tw.lordevo.controls.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 holds the root LinearLayout, which has no public field. Clearing its tag removes
        // the marker used while mapping views, and setRootTag records this binding on root so that
        // it can later be looked up from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures that the first rebind request goes out as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2) and replaces, rather than ORs into, whatever was there,
                // including the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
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
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.main.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.main.MyViewModel ViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested, because
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no expression in this layout writes
            // to a view. Example: right after construction mDirtyFlags is 0x2 and
            // hasPendingBindings returns true; once this has run it is 0 and hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
