/*
 * Implements the activity_shipping_list binding by locating five views in one tree walk and
 * keeping the header include as a private child binding, since that include has no id and so gets
 * no public field. This binding observes no fields: the base receives a field count of 0 and
 * onFieldChange always returns false. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner combine this binding's own dirty bits with the private header binding.
 * setViewModel only stores the model.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.shipping.ShippingViewModel;
import com.tw.lordevo.view.MySmartRefreshLayout;

public class ActivityShippingListBindingImpl extends ActivityShippingListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots: 0 is the root, 1 is the view_head include under slot 0, 2 is the
    // refresh layout, 3 is the number text and 4 is the RecyclerView.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_head"},
        new int[] {1},
        new int[] {R.layout.view_head});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smartRefreshLayout, 2);
    sViewsWithIds.put(R.id.tvNumber, 3);
    sViewsWithIds.put(R.id.rvRecord, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The include is held privately; it is still registered as a contained binding, so this binding
   * invalidates it, rebinds it and passes it the lifecycle owner.
   */
  private final com.tw.lordevo.databinding.ViewHeadBinding mboundView01;

  private long mDirtyFlags = -1L;
  public ActivityShippingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityShippingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A field count of 0 means header changes never reach onFieldChange, and slots 4, 2 and 3 are
    // passed in the constructor's alphabetical order.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (MySmartRefreshLayout) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (com.tw.lordevo.databinding.ViewHeadBinding) bindings[1];
    // Must follow the assignment on the line above; without it the header would not be tied to
    // this binding.
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
      mDirtyFlags = 0x2L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The private header can still hold pending work while this binding's own flags are zero.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only id accepted, and other ids return false; an object of the wrong
    // type throws ClassCastException.
    if (1 == variableId) {
      setViewModel((ShippingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShippingViewModel ViewModel) {
    // Only stores the model and asks for no rebind, since executeBindings reads nothing from it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down to the private header binding.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because no field slot was registered in the constructor.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the header's pending bindings after this binding's flags are cleared.
    executeBindingsOn(mboundView01);
  }
}
