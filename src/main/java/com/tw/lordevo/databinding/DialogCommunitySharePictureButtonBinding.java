/*
 * Exposes four clickable LinearLayout views of the dialog_community_share_picture_button layout: a
 * save-image row and three share rows. An inflate overload inflates the layout, or bind attaches
 * to a view already inflated from it. The concrete subclass locates the four views and passes them
 * to the constructor, which stores them as final fields. The binding declares no variables, so
 * each row's click handling is attached by the caller through these fields.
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

public abstract class DialogCommunitySharePictureButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final LinearLayout llayoutSharePictureWxFriend;

  @NonNull
  public final LinearLayout llayoutSharePictureWxPyq;

  @NonNull
  public final LinearLayout llayoutShareWxLink;

  /**
   * All four views are stored as given and never reassigned. _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected DialogCommunitySharePictureButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSaveImg, LinearLayout llayoutSharePictureWxFriend,
      LinearLayout llayoutSharePictureWxPyq, LinearLayout llayoutShareWxLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSaveImg = llSaveImg;
    this.llayoutSharePictureWxFriend = llayoutSharePictureWxFriend;
    this.llayoutSharePictureWxPyq = llayoutSharePictureWxPyq;
    this.llayoutShareWxLink = llayoutShareWxLink;
  }

  @NonNull
  public static DialogCommunitySharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload matches the four-argument form with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommunitySharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root becomes a child of root. With false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<DialogCommunitySharePictureButtonBinding>inflateInternal(inflater, R.layout.dialog_community_share_picture_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommunitySharePictureButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommunitySharePictureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root comes back unattached and without parent layout parameters, so
    // the caller must place it in a dialog or container.
    return ViewDataBinding.<DialogCommunitySharePictureButtonBinding>inflateInternal(inflater, R.layout.dialog_community_share_picture_button, null, false, component);
  }

  public static DialogCommunitySharePictureButtonBinding bind(@NonNull View view) {
    // The view must have been inflated from dialog_community_share_picture_button.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommunitySharePictureButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the base class build the concrete class, so the cast to this type
    // succeeds.
    return (DialogCommunitySharePictureButtonBinding)bind(component, view, R.layout.dialog_community_share_picture_button);
  }
}
