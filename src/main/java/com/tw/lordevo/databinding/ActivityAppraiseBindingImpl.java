/*
 * Fills the appraise screen's abstract binding: the constructor walks the inflated root into a
 * 50-slot array and passes 49 of the views to the parent in its parameter order. The root
 * LinearLayout in slot 0 is kept privately. There are no includes, no variables and no observed
 * fields. A dirty-flag word guarded by this object's monitor tracks whether a rebind is pending,
 * and executeBindings only clears it because no view takes a bound value.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public class ActivityAppraiseBindingImpl extends ActivityAppraiseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        // Each id gets its own slot from 1 to 49; slot 0 is the root. For example btn_copy maps to
        // 25, and bindings[25] is passed second, into btnCopy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_delivery_status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_service_order_bg, 2);
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_order_state, 6);
        sViewsWithIds.put(R.id.iv_, 7);
        sViewsWithIds.put(R.id.tv_order_state, 8);
        sViewsWithIds.put(R.id.tv_shopping, 9);
        sViewsWithIds.put(R.id.ll_worker, 10);
        sViewsWithIds.put(R.id.tv_worker, 11);
        sViewsWithIds.put(R.id.tv_mobile, 12);
        sViewsWithIds.put(R.id.tv_address, 13);
        sViewsWithIds.put(R.id.ll_form, 14);
        sViewsWithIds.put(R.id.tv_service_type, 15);
        sViewsWithIds.put(R.id.tv_product_type, 16);
        sViewsWithIds.put(R.id.tv_buy_time, 17);
        sViewsWithIds.put(R.id.ll_break_down_type, 18);
        sViewsWithIds.put(R.id.tvBreakDownType, 19);
        sViewsWithIds.put(R.id.ll_break_down_description, 20);
        sViewsWithIds.put(R.id.tvBreakDownDescription, 21);
        sViewsWithIds.put(R.id.tv_contact_name, 22);
        sViewsWithIds.put(R.id.tv_contact_mobile, 23);
        sViewsWithIds.put(R.id.tv_order_no, 24);
        sViewsWithIds.put(R.id.btn_copy, 25);
        sViewsWithIds.put(R.id.tv_expect_time, 26);
        sViewsWithIds.put(R.id.ll_remark, 27);
        sViewsWithIds.put(R.id.tv_remark, 28);
        sViewsWithIds.put(R.id.llPingJia, 29);
        sViewsWithIds.put(R.id.ll_overall_evaluation, 30);
        sViewsWithIds.put(R.id.tv_total_satisfaction, 31);
        sViewsWithIds.put(R.id.ratingBar1, 32);
        sViewsWithIds.put(R.id.ratingBar2, 33);
        sViewsWithIds.put(R.id.ratingBar3, 34);
        sViewsWithIds.put(R.id.ll_appraise_master, 35);
        sViewsWithIds.put(R.id.flowLayout, 36);
        sViewsWithIds.put(R.id.checkbox1, 37);
        sViewsWithIds.put(R.id.checkbox2, 38);
        sViewsWithIds.put(R.id.checkbox3, 39);
        sViewsWithIds.put(R.id.checkbox4, 40);
        sViewsWithIds.put(R.id.checkbox5, 41);
        sViewsWithIds.put(R.id.checkbox6, 42);
        sViewsWithIds.put(R.id.ll_userEvaluation, 43);
        sViewsWithIds.put(R.id.edit_userEvaluation, 44);
        sViewsWithIds.put(R.id.tv_words, 45);
        sViewsWithIds.put(R.id.btn_submit, 46);
        sViewsWithIds.put(R.id.ll_bottom_button, 47);
        sViewsWithIds.put(R.id.btn_return_hall, 48);
        sViewsWithIds.put(R.id.btn_return_shopping, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAppraiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the root plus the 49 ids above; adding a view needs a new slot, a larger count and
        // a cast in the matching parameter position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityAppraiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each index below comes from the id table,
        // such as bindings[4] for R.id.back going first into back.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[46]
            , (android.widget.CheckBox) bindings[37]
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.CheckBox) bindings[40]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.CheckBox) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[44]
            , (com.google.android.material.internal.FlowLayout) bindings[36]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[32]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[33]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root LinearLayout, kept here because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag, so hasPendingBindings is true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, as this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
