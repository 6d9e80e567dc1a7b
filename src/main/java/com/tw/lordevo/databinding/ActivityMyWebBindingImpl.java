/*
 * Concrete binding for activity_my_web. Construction maps the view tree into three slots: the root
 * LinearLayout, the included header binding and the WebView. It then attaches the header as a
 * child binding and calls invalidateAll, so a first binding pass is queued. Pending work is
 * tracked in mDirtyFlags under this object's lock; executeBindings resets it and delegates to the
 * header.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebViewModel;

@SuppressWarnings("unchecked")
public class ActivityMyWebBindingImpl extends ActivityMyWebBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(3);
    // The root, slot 0, contains one include of view_head; its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"view_head"},
        new int[] {1},
        new int[] {R.layout.view_head});
    sViewsWithIds = new SparseIntArray();
    // The WebView is located by id and stored in slot 2, the last of the three slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.webView, 2);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMyWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMyWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (ViewHeadBinding) bindings[1]
      , (WebView) bindings[2]
      );
    setContainedBinding(this.llTitle);
    this.mboundView0 = (LinearLayout) bindings[0];
    // After mapping, the root's tag is cleared, and setRootTag stores this binding on root so the
    // view can lead back to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (llTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one handled; other ids leave everything unchanged and return
    // false.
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
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    llTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLlTitle((ViewHeadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlTitle(ViewHeadBinding LlTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Field id 0 stands for any change in the header binding; it sets bit 0x1, and the
            // true result tells the base class to schedule a rebind.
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
      // Clearing first, under the lock, lets changes during this pass set bits that the next pass
      // will see.
      mDirtyFlags = 0;
    }
    executeBindingsOn(llTitle);
  }
}
