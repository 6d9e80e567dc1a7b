/*
 * Implements the activity_service_rule binding by mapping the view tree once in its constructor
 * and afterwards only forwarding work to the included header binding. The static tables tell
 * mapBindings where the view_head include and the webView id sit in a three-slot array. The
 * constructor unpacks that array, registers the header as a contained binding and forces a first
 * rebind. A long of dirty bits records pending work: invalidateAll and header field changes set
 * bits, hasPendingBindings reads them together with the header's own state, and executeBindings
 * clears them and runs the header's bindings.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebViewModel;

public class ActivityServiceRuleBindingImpl extends ActivityServiceRuleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are three slots: 0 is the root LinearLayout, 1 is the view_head include placed under
    // slot 0, and 2 is the WebView, which is found by its id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_head"},
        new int[] {1},
        new int[] {R.layout.view_head});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set, and the constructor's invalidateAll replaces the value with 0x4L before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;
  public ActivityServiceRuleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityServiceRuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed field, the header at slot 0 of onFieldChange, and the views are
    // taken from array slots 1 and 2.
    super(bindingComponent, root, 1
        , (ViewHeadBinding) bindings[1]
        , (WebView) bindings[2]
        );
    // Links the header to this binding so it is invalidated and rebound with it; this must follow
    // super, which assigns llTitle.
    setContainedBinding(this.llTitle);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, so the header gets bound even if no variable is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true, and executeBindings does not look at
      // which bits are set.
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
    // A clean parent still reports pending work while the header has unbound changes of its own.
    if (llTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only id this layout accepts, and any other id returns false; an object
    // of the wrong type throws ClassCastException at the cast.
    if (1 == variableId) {
      setViewModel((MyWebViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MyWebViewModel ViewModel) {
    // Only stores the model and requests no rebind, since executeBindings reads no model value.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the header binding runs under the same lifecycle.
    llTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, the header binding itself, and any other slot is
        // ignored.
        return onChangeLlTitle((com.tw.lordevo.databinding.ViewHeadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlTitle(ViewHeadBinding LlTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Records the header change on top of earlier flags, for example 0x4L becomes 0x5L, so
            // hasPendingBindings stays true.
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
      mDirtyFlags = 0;
    }
    // Flags are zeroed before the header runs, so a change arriving during that rebind sets fresh
    // bits instead of being wiped.
    executeBindingsOn(llTitle);
  }
}
