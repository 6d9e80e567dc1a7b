/*
 * Exposes the two LinearLayouts llayoutShareLinkWxFriend and llayoutShareLinkWxPyq of the
 * dialog_share_link_button layout. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(). This class
 * declares no variables or nested bindings, only these two view references.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

public abstract class DialogShareLinkButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llayoutShareLinkWxFriend;

  @NonNull
  public final LinearLayout llayoutShareLinkWxPyq;

  /**
   * Each reference is stored once in a final field; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected DialogShareLinkButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llayoutShareLinkWxFriend, LinearLayout llayoutShareLinkWxPyq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llayoutShareLinkWxFriend = llayoutShareLinkWxFriend;
    this.llayoutShareLinkWxPyq = llayoutShareLinkWxPyq;
  }

  @NonNull
  public static DialogShareLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareLinkButtonBinding>inflateInternal(inflater, R.layout.dialog_share_link_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareLinkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is created detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<DialogShareLinkButtonBinding>inflateInternal(inflater, R.layout.dialog_share_link_button, null, false, component);
  }

  public static DialogShareLinkButtonBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareLinkButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_link_button.
    return (DialogShareLinkButtonBinding)bind(component, view, R.layout.dialog_share_link_button);
  }
}
