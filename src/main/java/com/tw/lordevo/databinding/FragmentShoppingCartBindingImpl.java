/*
 * Concrete cart binding. The static tables tell mapBindings which slots hold the two included
 * layouts (slots 6 and 7) and which view ids fill slots 8 to 27; the constructor then casts the
 * slots into the parent's fields. Three dirty bits are kept under the object's lock. Invalidation,
 * pending checks, the lifecycle owner and rebinding are all forwarded to both child bindings. Four
 * click callbacks are wired only on a full rebind. Each carries a source id from 1 to 4 that comes
 * back through _internalCallbackOnClick, which reads the current mViewModel and, when it is not
 * null, calls selectAll, resetData or goPay on it.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartViewModel;
import com.tw.lordevo.generated.callback.OnClickListener;

public class FragmentShoppingCartBindingImpl extends FragmentShoppingCartBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 28 slots, the same count passed to mapBindings. Each setIncludes call
        // names the parent's slot, the include's tag, the slot it fills and its layout. view_head
        // sits under the root in slot 0 and lands in slot 6; the full-reduction layout sits under
        // slot 3 (llBottom) and lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"view_head"},
            new int[] {6},
            new int[] {R.layout.view_head});
        sIncludes.setIncludes(3, 
            new String[] {"view_shopping_cart_full_reduction"},
            new int[] {7},
            new int[] {R.layout.view_shopping_cart_full_reduction});
        // Slots 1 to 5 are not listed here. They are cartFragmentCartRvLl, cartLoadErrTv,
        // llBottom, cartFragmentBottomAllLl and jiesuanTx, whose tags the constructor clears after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(R.id.nsDefault, 9);
        sViewsWithIds.put(R.id.cart_fragment_main_ll, 10);
        sViewsWithIds.put(R.id.cartNoGoods, 11);
        sViewsWithIds.put(R.id.cart_fragment_no_data_iv, 12);
        sViewsWithIds.put(R.id.cart_fragment_no_data_tv1, 13);
        sViewsWithIds.put(R.id.cart_fragment_no_data_tv2, 14);
        sViewsWithIds.put(R.id.cartAllGoods, 15);
        sViewsWithIds.put(R.id.cart_fragment_all_iv, 16);
        sViewsWithIds.put(R.id.tvOaTxt, 17);
        sViewsWithIds.put(R.id.rvRecordOa, 18);
        sViewsWithIds.put(R.id.lllLineOa, 19);
        sViewsWithIds.put(R.id.rvRecord, 20);
        sViewsWithIds.put(R.id.cart_fragment_comm_tv, 21);
        sViewsWithIds.put(R.id.rvRecommend, 22);
        sViewsWithIds.put(R.id.cart_load_err_cl, 23);
        sViewsWithIds.put(R.id.cart_load_err_iv, 24);
        sViewsWithIds.put(R.id.cart_fragment_bottom_ll, 25);
        sViewsWithIds.put(R.id.cart_fragment_bottom_all_iv, 26);
        sViewsWithIds.put(R.id.heji_money, 27);
    }
    @Nullable
    private final ViewHeadBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;

    public FragmentShoppingCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot, the index 0 that onFieldChange handles for
        // fullReductionList.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[26]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[25]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[23]
            , (ImageView) bindings[24]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[11]
            , (ViewShoppingCartFullReductionBinding) bindings[7]
            , (TextView) bindings[27]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[19]
            , (NestedScrollView) bindings[9]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[18]
            , (SmartRefreshLayout) bindings[8]
            , (TextView) bindings[17]
            );
        // Slots 1 to 5 were located through their tags; clearing the tags once mapping is done
        // leaves them free for other use.
        this.cartFragmentBottomAllLl.setTag(null);
        this.cartFragmentCartRvLl.setTag(null);
        this.cartLoadErrTv.setTag(null);
        // Makes this binding the container of the included full-reduction binding.
        setContainedBinding(this.fullReductionList);
        this.jiesuanTx.setTag(null);
        this.llBottom.setTag(null);
        // mboundView0 is the included head layout's binding from slot 6, while the root
        // LinearLayout from slot 0 is mboundView01.
        this.mboundView0 = (ViewHeadBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // The callbacks are built after super() because they need this. Their numbers are the
        // source ids _internalCallbackOnClick switches on: 3 is cartFragmentBottomAllLl, 1 is
        // cartFragmentCartRvLl, 4 is jiesuanTx and 2 is cartLoadErrTv.
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 2);
        // Has to come last, because it calls into mboundView0 and fullReductionList, which are
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4L, the full-rebind bit, and drops any partial bits, so the next
                // executeBindings re-attaches the click listeners.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their views rebind when executeBindingsOn
        // reaches them.
        mboundView0.invalidateAll();
        fullReductionList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child has work; the children are checked after the
        // lock is released.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (fullReductionList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the viewModel's variable id, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setViewModel((CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2L, but executeBindings acts only on 0x4L, so a new model changes no view
            // state here. The click callbacks read mViewModel at the moment of the click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        fullReductionList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFullReductionList((ViewShoppingCartFullReductionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullReductionList(ViewShoppingCartFullReductionBinding FullReductionList, int fieldId) {
        // fieldId 0 stands for all properties of the child. Marking 0x1L makes hasPendingBindings
        // true, though executeBindings does nothing with that bit beyond clearing it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartViewModel viewModel = mViewModel;
        // Right after construction the flags are 0x4L, so the test is non-zero and all four
        // listeners are set. After only setViewModel the flags are 0x2L and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cartFragmentBottomAllLl.setOnClickListener(mCallback6);
            this.cartFragmentCartRvLl.setOnClickListener(mCallback4);
            this.cartLoadErrTv.setOnClickListener(mCallback5);
            this.jiesuanTx.setOnClickListener(mCallback7);
        }
        // The children are rebound on every pass, whichever bits were set.
        executeBindingsOn(mboundView0);
        executeBindingsOn(fullReductionList);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies mViewModel into a local so the null check and the call see the same
        // reference. A click before setViewModel, or after it was set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                CartViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectAll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                CartViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resetData();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                CartViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 3 (cartFragmentBottomAllLl) calls the same selectAll as source 1
                    // (cartFragmentCartRvLl).
                    viewModel.selectAll();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                CartViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 4 comes from jiesuanTx.
                    viewModel.goPay();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L fullReductionList, 0x2L viewModel, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
