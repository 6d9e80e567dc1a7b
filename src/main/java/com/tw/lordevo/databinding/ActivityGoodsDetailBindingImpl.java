/*
 * Concrete binding for the goods-detail layout: static tables map the layout's 63 binding slots to
 * views, included layouts and ids, and the constructor fills the base-class fields from that slot
 * array. Changes are tracked in the bit set mDirtyFlags, which setViewModel, invalidateAll and
 * onFieldChange set under the object's lock and executeBindings reads and clears before touching
 * views. The only view work done here is installing a click listener on the image in slot 3, whose
 * clicks end in doBack on the current view model. The two included bindings are invalidated,
 * rebound and given the lifecycle owner alongside this one.
 */
package com.tw.lordevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tw.lordevo.BR;
import com.tw.lordevo.R;

/**
 * Implements the callback Listener interface so the click listener built with this object can
 * report clicks to _internalCallbackOnClick.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding implements com.tw.lordevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 63 slots, indices 0 to 62: 0 is the root, 1 to 3 are views with no entry in
        // sViewsWithIds, 4 and 5 hold included-layout bindings, and 6 to 62 are the views listed
        // in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        // Slot 1, the LinearLayout mboundView1, contains the view_goods_back_money include, whose
        // binding goes into slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"view_goods_back_money"},
            new int[] {5},
            new int[] {R.layout.view_goods_back_money});
        // Slot 2 contains the view_goods_detail_together_order include, stored in slot 4 and
        // passed to the base class as goTogetherOrder.
        sIncludes.setIncludes(2, 
            new String[] {"view_goods_detail_together_order"},
            new int[] {4},
            new int[] {R.layout.view_goods_detail_together_order});
        // Maps each view id to its slot; for example R.id.choose_goods_to_buy goes to slot 62,
        // which the constructor passes as the first base argument, chooseGoodsToBuy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.rvTop, 7);
        sViewsWithIds.put(R.id.ivSeckill, 8);
        sViewsWithIds.put(R.id.rlVideoTop, 9);
        sViewsWithIds.put(R.id.videoViewTop, 10);
        sViewsWithIds.put(R.id.llVideoTopTime, 11);
        sViewsWithIds.put(R.id.tvVideoTopTime, 12);
        sViewsWithIds.put(R.id.tvGoodsPrice, 13);
        sViewsWithIds.put(R.id.tvCouponPrice, 14);
        sViewsWithIds.put(R.id.tvSaleNum, 15);
        sViewsWithIds.put(R.id.tvSelf, 16);
        sViewsWithIds.put(R.id.tvGoodsName1, 17);
        sViewsWithIds.put(R.id.tvGoodsName2, 18);
        sViewsWithIds.put(R.id.tvModel, 19);
        sViewsWithIds.put(R.id.tvGoodNess, 20);
        sViewsWithIds.put(R.id.llGetWCoin, 21);
        sViewsWithIds.put(R.id.tvGetWCoin, 22);
        sViewsWithIds.put(R.id.llGoodsCoupon, 23);
        sViewsWithIds.put(R.id.tvUseTips, 24);
        sViewsWithIds.put(R.id.tvCouponTxt1, 25);
        sViewsWithIds.put(R.id.tvCouponTxt2, 26);
        sViewsWithIds.put(R.id.tvCouponGo, 27);
        sViewsWithIds.put(R.id.llGift, 28);
        sViewsWithIds.put(R.id.rvGift, 29);
        sViewsWithIds.put(R.id.tvGift, 30);
        sViewsWithIds.put(R.id.pf_tv0, 31);
        sViewsWithIds.put(R.id.llAddress, 32);
        sViewsWithIds.put(R.id.tvAddress, 33);
        sViewsWithIds.put(R.id.tvSendOutTip, 34);
        sViewsWithIds.put(R.id.llEvaluate, 35);
        sViewsWithIds.put(R.id.rvLabel, 36);
        sViewsWithIds.put(R.id.rvEvaluate, 37);
        sViewsWithIds.put(R.id.tvAllEvaluate, 38);
        sViewsWithIds.put(R.id.llParameter, 39);
        sViewsWithIds.put(R.id.rvParameter, 40);
        sViewsWithIds.put(R.id.llVideoShow, 41);
        sViewsWithIds.put(R.id.videoViewShow, 42);
        sViewsWithIds.put(R.id.ivVideoThumb, 43);
        sViewsWithIds.put(R.id.llVideoTimeShow, 44);
        sViewsWithIds.put(R.id.tvVideoTimeShow, 45);
        sViewsWithIds.put(R.id.videoJzvdStdShow, 46);
        sViewsWithIds.put(R.id.llDetail, 47);
        sViewsWithIds.put(R.id.webView, 48);
        sViewsWithIds.put(R.id.llRecommend, 49);
        sViewsWithIds.put(R.id.llAllRecommend, 50);
        sViewsWithIds.put(R.id.rvRecommend, 51);
        sViewsWithIds.put(R.id.llTopDefault, 52);
        sViewsWithIds.put(R.id.ivBack, 53);
        sViewsWithIds.put(R.id.ivShare, 54);
        sViewsWithIds.put(R.id.llTopBar, 55);
        sViewsWithIds.put(R.id.rvTopBar, 56);
        sViewsWithIds.put(R.id.ivGoTop, 57);
        sViewsWithIds.put(R.id.rlTaoGou, 58);
        sViewsWithIds.put(R.id.ivTaoGou, 59);
        sViewsWithIds.put(R.id.taoGouClose, 60);
        sViewsWithIds.put(R.id.choose_goods_to_car, 61);
        sViewsWithIds.put(R.id.choose_goods_to_buy, 62);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the view_goods_back_money include, taken from slot 5; private, unlike
     * goTogetherOrder, so only this class drives it.
     */
    @NonNull
    private final com.tw.lordevo.databinding.ViewGoodsBackMoneyBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Image in slot 3 that receives mCallback3 in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root once and fills a 63-element array using sIncludes and sViewsWithIds;
     * the private constructor then consumes that array.
     */
    public ActivityGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering goTogetherOrder as local field 0 in
        // onFieldChange; the casts assume each slot holds the declared type, otherwise a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (com.tw.lordevo.databinding.ViewGoodsDetailTogetherOrderBinding) bindings[4]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.view.View) bindings[60]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.barnettwong.autofitcolortextview_library.AutoFitColorTextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (cn.jzvd.JzvdStd) bindings[46]
            , (android.widget.VideoView) bindings[42]
            , (android.widget.VideoView) bindings[10]
            , (android.webkit.WebView) bindings[48]
            );
        // Marks goTogetherOrder as contained in this binding, and the same is done for the
        // back-money include below.
        this.setContainedBinding(this.goTogetherOrder);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The views in slots 0 to 3 are found without an id, so their tags are cleared once they
        // are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.tw.lordevo.databinding.ViewGoodsBackMoneyBinding) bindings[5];
        this.setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags root with this binding so a later bind or getBinding on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.tw.lordevo.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first executeBindings
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is the bit that makes executeBindings attach the
                // click listener, and the children are invalidated outside the lock.
                mDirtyFlags = 0x4L;
        }
        goTogetherOrder.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; included bindings are checked afterwards, and any
            // single pending one makes the whole screen pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goTogetherOrder.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known and routes to setViewModel; any other id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.tw.lordevo.anew.activity.goods.GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tw.lordevo.anew.activity.goods.GoodsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 for the view model; notifyPropertyChanged(1) then tells property
            // observers the same id that setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        goTogetherOrder.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is goTogetherOrder, the only observed local field; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeGoTogetherOrder((com.tw.lordevo.databinding.ViewGoodsDetailTogetherOrderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoTogetherOrder(com.tw.lordevo.databinding.ViewGoodsDetailTogetherOrderBinding GoTogetherOrder, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a rebind;
        // changes to single properties of the included binding return false.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made while views update set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tw.lordevo.anew.activity.goods.GoodsDetailViewModel viewModel = mViewModel;
        // Only bit 0x4, set by invalidateAll, leads to view work; a view-model change alone (0x2)
        // updates no view in this method.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Each included binding runs its own pending work after this one, goTogetherOrder first,
        // then the back-money include.
        executeBindingsOn(goTogetherOrder);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tw.lordevo.anew.activity.goods.GoodsDetailViewModel viewModel1 = mViewModel;



        // mViewModel is read once into a local so the null check and the doBack call see the same
        // object; sourceId and the clicked view are not consulted, and with no view model the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel1.doBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goTogetherOrder
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
