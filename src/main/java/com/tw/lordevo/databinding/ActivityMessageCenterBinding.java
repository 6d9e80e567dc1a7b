/*
 * Holds typed references to the views of the activity_message_center layout and provides the
 * static ways to obtain an instance. The inflate overloads build the view tree from that layout,
 * and the bind overloads wrap a view tree that already exists. Both go through the data-binding
 * base class and cast its result to this type. The constructor only stores the views it is given
 * and passes the observable-slot count to ViewDataBinding.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.R;

/**
 * Abstract, so code obtains instances through inflate or bind rather than with new.
 */
public abstract class ActivityMessageCenterBinding extends  ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardSystemMessage;
    @NonNull
    public final androidx.cardview.widget.CardView cvFeedback;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout homeMessageCsCl;
    @NonNull
    public final android.widget.ImageView homeMessageCsIv;
    @NonNull
    public final android.widget.TextView homeMessageCsNum;
    @NonNull
    public final android.widget.LinearLayout homeMessageMsgBack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout homeMessageMsgCl;
    @NonNull
    public final android.widget.ImageView homeMessageMsgIv;
    @NonNull
    public final android.widget.ImageView ivFeedback;
    @NonNull
    public final android.widget.ImageView ivSystemMessage;
    @NonNull
    public final android.widget.TextView tvCommunityMessageTitle;
    @NonNull
    public final android.widget.TextView tvFbNum;
    @NonNull
    public final android.widget.TextView tvSystemMessageNumber;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final View vStatue;

    protected ActivityMessageCenterBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardSystemMessage
        , androidx.cardview.widget.CardView cvFeedback
        , androidx.constraintlayout.widget.ConstraintLayout homeMessageCsCl
        , android.widget.ImageView homeMessageCsIv
        , android.widget.TextView homeMessageCsNum
        , android.widget.LinearLayout homeMessageMsgBack
        , androidx.constraintlayout.widget.ConstraintLayout homeMessageMsgCl
        , android.widget.ImageView homeMessageMsgIv
        , android.widget.ImageView ivFeedback
        , android.widget.ImageView ivSystemMessage
        , android.widget.TextView tvCommunityMessageTitle
        , android.widget.TextView tvFbNum
        , android.widget.TextView tvSystemMessageNumber
        , android.widget.TextView tvTitle
        , View vStatue
    ) {
        // localFieldCount goes straight to ViewDataBinding. The view arguments are stored
        // unchecked, so a null argument leaves its field null despite the @NonNull marking.
        super(bindingComponent, root, localFieldCount);
        this.cardSystemMessage = cardSystemMessage;
        this.cvFeedback = cvFeedback;
        this.homeMessageCsCl = homeMessageCsCl;
        this.homeMessageCsIv = homeMessageCsIv;
        this.homeMessageCsNum = homeMessageCsNum;
        this.homeMessageMsgBack = homeMessageMsgBack;
        this.homeMessageMsgCl = homeMessageMsgCl;
        this.homeMessageMsgIv = homeMessageMsgIv;
        this.ivFeedback = ivFeedback;
        this.ivSystemMessage = ivSystemMessage;
        this.tvCommunityMessageTitle = tvCommunityMessageTitle;
        this.tvFbNum = tvFbNum;
        this.tvSystemMessageNumber = tvSystemMessageNumber;
        this.tvTitle = tvTitle;
            this.vStatue = vStatue;
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; with attachToRoot true, the new tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the activity_message_center layout through the base class and casts the result
        // to this type.
        return (ActivityMessageCenterBinding)inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityMessageCenterBinding)inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
    }
    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View view) {
        // Wraps an existing view tree of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to create for the view; the result is
        // cast to this type.
        return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
    }
}
