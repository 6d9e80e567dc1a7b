/*
 * Holds typed references to the publish screen's two publish buttons, title and content edit
 * texts, close button, file and related-product lists, status-bar view, and count, draft and
 * relation texts. It builds them from layout activity_publish, either by inflating the layout or
 * by binding to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component and delegate to the deprecated overloads. No bindable
 * variable is declared, so this binding only gives view access.
 */
package com.tw.lordevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

/**
 * Every field is final and non-null, so each listed view must exist in the layout.
 */
public abstract class ActivityPublishBinding extends ViewDataBinding {
    @NonNull
    public final Button btn1Publish;
    @NonNull
    public final Button btn2Publish;
    @NonNull
    public final AppCompatEditText etContent;
    @NonNull
    public final AppCompatEditText etTitle;
    @NonNull
    public final ImageButton ibClose;
    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final RecyclerView rvRelationProduct;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View stateBar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDraft;
    @NonNull
    public final TextView tvRelation;
    protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button btn1Publish, Button btn2Publish, AppCompatEditText etContent, AppCompatEditText etTitle,
                                     ImageButton ibClose, RecyclerView rvFile, RecyclerView rvRelationProduct, View stateBar,
                                     TextView tvCount, TextView tvDraft, TextView tvRelation) {
        // The eleven views come from a subclass, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1Publish = btn1Publish;
        this.btn2Publish = btn2Publish;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.ibClose = ibClose;
        this.rvFile = rvFile;
        this.rvRelationProduct = rvRelationProduct;
        this.stateBar = stateBar;
        this.tvCount = tvCount;
        this.tvDraft = tvDraft;
        this.tvRelation = tvRelation;
    }
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and does not attach.
        return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
    }
    public static ActivityPublishBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's bind result for activity_publish to this type.
        return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
    }
}
