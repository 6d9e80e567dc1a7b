/*
 * Implements the activity_share_web binding by locating six views in one tree walk and then
 * delegating all rebinding to the included header. The static tables place the view_head include
 * and four id-tagged views in a six-slot array that the constructor unpacks into the base fields.
 * The constructor then registers the header as a contained binding and requests the first rebind.
 * A dirty-bit long is set by invalidateAll and by header field changes, read by hasPendingBindings
 * together with the header's state, and cleared by executeBindings before it runs the header's
 * bindings.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.share.ShareWebViewModel;

public class ActivityShareWebBindingImpl extends ActivityShareWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are six slots: 0 is the root LinearLayout and 1 is the view_head include under slot 0;
    // slots 2 to 5 are the scroll view, bottom frame and two images, found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"view_head"},
        new int[] {1},
        new int[] {R.layout.view_head});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 2);
    sViewsWithIds.put(R.id.rlBottom, 3);
    sViewsWithIds.put(R.id.iv1, 4);
    sViewsWithIds.put(R.id.ivShareBtn, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set until the constructor's invalidateAll replaces the value with 0x4L.
   */
  private long mDirtyFlags = -1L;
  public ActivityShareWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityShareWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the header's observed field slot, and the array is read by slot, so bindings[4] and
    // bindings[5] feed iv1 and ivShareBtn while bindings[1] supplies the header.
    super(bindingComponent, root, 1
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ViewHeadBinding) bindings[1]
        , (NestedScrollView) bindings[2]
        , (FrameLayout) bindings[3]
        );
    // Must run after super has assigned llTitle; it ties the header's invalidation and rebinding
    // to this binding.
    setContainedBinding(this.llTitle);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4L marks a full rebind, and a header change ORs in 0x1L, giving 0x5L until
      // executeBindings zeroes it.
      mDirtyFlags = 0x4L;
    }
    llTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work while the header has changes of its own.
    if (llTitle.hasPendingBindings()) {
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
      setViewModel((ShareWebViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShareWebViewModel ViewModel) {
    // Only stores the model and triggers no rebind, because no binding step reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner to the header so both bindings share one lifecycle.
    llTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the header binding, and any other slot returns false.
        return onChangeLlTitle((com.tw.lordevo.databinding.ViewHeadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlTitle(ViewHeadBinding LlTitle, int fieldId) {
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared first, so changes arriving while the header rebinds set new bits instead
      // of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(llTitle);
  }
}
