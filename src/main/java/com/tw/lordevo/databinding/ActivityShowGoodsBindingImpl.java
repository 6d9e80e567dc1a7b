/*
 * Binds the views of a large scrolling layout to typed fields. A static table maps each view id to
 * a slot in a 130-entry array, mapBindings fills that array from the root view, and the private
 * constructor casts each slot to the type the superclass expects. The constructor then clears the
 * lookup tags on the three views found by tag, links the ViewStub proxy to this binding, records
 * the binding on the root and marks everything dirty. One dirty-flag long, guarded by
 * synchronized(this), ties invalidateAll, hasPendingBindings and executeBindings together;
 * executeBindings only clears it and forwards to the stub's own binding once the stub is inflated.
 */
package com.tw.lordevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.view.MaxLineFlowLayout;

public class ActivityShowGoodsBindingImpl extends ActivityShowGoodsBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot index mapBindings stores that view in; slots 0 to 2 are absent
     * because those views are located by tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 and run without gaps up to 129, so the array length passed to
        // mapBindings must be at least 130.
        sViewsWithIds.put(R.id.fullReductionList, 3);
        sViewsWithIds.put(R.id.show_goods_cdl, 4);
        sViewsWithIds.put(R.id.show_goods_abl, 5);
        sViewsWithIds.put(R.id.show_goods_banner_rv, 6);
        sViewsWithIds.put(R.id.activity_bz, 7);
        sViewsWithIds.put(R.id.rlVideoTop, 8);
        sViewsWithIds.put(R.id.videoViewTop, 9);
        sViewsWithIds.put(R.id.llVideoTopTime, 10);
        // The ViewStub lands in slot 48; the constructor wraps it in a ViewStubProxy instead of
        // casting it, because the stub's content exists only after inflation.
        sViewsWithIds.put(R.id.tvVideoTopTime, 11);
        sViewsWithIds.put(R.id.show_goods_nsv, 12);
        sViewsWithIds.put(R.id.show_goods_base_date, 13);
        sViewsWithIds.put(R.id.tv_rmb01, 14);
        sViewsWithIds.put(R.id.show_goods_sales_price, 15);
        sViewsWithIds.put(R.id.show_goods_discount_price_ll, 16);
        sViewsWithIds.put(R.id.show_goods_discount_type_tv, 17);
        sViewsWithIds.put(R.id.show_goods_price_orig_tv, 18);
        sViewsWithIds.put(R.id.show_goods_discount_price_ll2, 19);
        sViewsWithIds.put(R.id.show_goods_price_active_tv, 20);
        sViewsWithIds.put(R.id.show_goods_sales_num, 21);
        sViewsWithIds.put(R.id.llAllFull, 22);
        sViewsWithIds.put(R.id.llNotStart, 23);
        sViewsWithIds.put(R.id.tvNotStartTime, 24);
        sViewsWithIds.put(R.id.tvTimeRange, 25);
        sViewsWithIds.put(R.id.tvEndTime, 26);
        sViewsWithIds.put(R.id.mflDescribe, 27);
        sViewsWithIds.put(R.id.show_goods_name_cl, 28);
        sViewsWithIds.put(R.id.ll_show_goods_name, 29);
        sViewsWithIds.put(R.id.tv_self, 30);
        sViewsWithIds.put(R.id.show_goods_name, 31);
        sViewsWithIds.put(R.id.show_goods_name2, 32);
        sViewsWithIds.put(R.id.show_goods_model, 33);
        sViewsWithIds.put(R.id.show_goods_trait, 34);
        sViewsWithIds.put(R.id.llGetWCoin, 35);
        sViewsWithIds.put(R.id.tvGetWCoin, 36);
        sViewsWithIds.put(R.id.show_goods_coupon_ll, 37);
        sViewsWithIds.put(R.id.tv_use_tips, 38);
        sViewsWithIds.put(R.id.show_goods_coups_tv1, 39);
        sViewsWithIds.put(R.id.show_goods_coups_tv2, 40);
        sViewsWithIds.put(R.id.show_goods_coups_tv3, 41);
        sViewsWithIds.put(R.id.show_goods_gift_ll, 42);
        sViewsWithIds.put(R.id.show_goods_gift_title, 43);
        sViewsWithIds.put(R.id.show_goods_gift_rv, 44);
        sViewsWithIds.put(R.id.tv_gift, 45);
        sViewsWithIds.put(R.id.pf_ll0, 46);
        sViewsWithIds.put(R.id.pf_tv0, 47);
        sViewsWithIds.put(R.id.pf_vs, 48);
        sViewsWithIds.put(R.id.show_goods_address_cl, 49);
        sViewsWithIds.put(R.id.show_goods_send_to_ttv, 50);
        sViewsWithIds.put(R.id.show_goods_send_to, 51);
        sViewsWithIds.put(R.id.adress_stock_tv, 52);
        sViewsWithIds.put(R.id.adress_stock_tv2, 53);
        sViewsWithIds.put(R.id.llNoLocation, 54);
        sViewsWithIds.put(R.id.llLocation, 55);
        sViewsWithIds.put(R.id.tvLocName, 56);
        sViewsWithIds.put(R.id.tvLocDistance, 57);
        sViewsWithIds.put(R.id.tvLocTime, 58);
        sViewsWithIds.put(R.id.llGo, 59);
        sViewsWithIds.put(R.id.llShop, 60);
        sViewsWithIds.put(R.id.show_goods_cmt_cl, 61);
        sViewsWithIds.put(R.id.show_goods_cmt_num_iv, 62);
        sViewsWithIds.put(R.id.show_goods_cmt_num_tv, 63);
        sViewsWithIds.put(R.id.show_goods_cmt_percent_to_all_rl, 64);
        sViewsWithIds.put(R.id.show_goods_cmt_percent_tv, 65);
        sViewsWithIds.put(R.id.show_goods_cmt_percent_iv, 66);
        sViewsWithIds.put(R.id.rvLabel, 67);
        sViewsWithIds.put(R.id.show_goods_cmt_char_rv, 68);
        sViewsWithIds.put(R.id.show_goods_goto_all_cmt, 69);
        sViewsWithIds.put(R.id.show_goods_parameter_cl, 70);
        sViewsWithIds.put(R.id.show_goods_parameter_title_iv, 71);
        sViewsWithIds.put(R.id.show_goods_parameter_title_tv, 72);
        sViewsWithIds.put(R.id.show_goods_parameter_rv_cl, 73);
        sViewsWithIds.put(R.id.show_goods_parameter_rv, 74);
        sViewsWithIds.put(R.id.show_goods_parameter_fold_cl, 75);
        sViewsWithIds.put(R.id.show_goods_parameter_fold_tv, 76);
        sViewsWithIds.put(R.id.show_goods_parameter_fold_iv, 77);
        sViewsWithIds.put(R.id.llVideoShow, 78);
        sViewsWithIds.put(R.id.videoViewShow, 79);
        sViewsWithIds.put(R.id.ivVideoThumb, 80);
        sViewsWithIds.put(R.id.llVideoTimeShow, 81);
        sViewsWithIds.put(R.id.tvVideoTimeShow, 82);
        sViewsWithIds.put(R.id.videoJzvdStdShow, 83);
        sViewsWithIds.put(R.id.show_goods_detail_cl, 84);
        sViewsWithIds.put(R.id.show_goods_detail_title_iv, 85);
        sViewsWithIds.put(R.id.show_goods_detail_title_tv, 86);
        // The constructor casts slot 87 to WebView, so the view carrying this id must be a WebView
        // or construction fails with ClassCastException.
        sViewsWithIds.put(R.id.show_goods_detail_rv, 87);
        sViewsWithIds.put(R.id.show_goods_recommend_cl, 88);
        sViewsWithIds.put(R.id.show_goods_recommend_title_iv, 89);
        sViewsWithIds.put(R.id.show_goods_recommend_title_tv, 90);
        sViewsWithIds.put(R.id.show_goods_recommend_to_all, 91);
        sViewsWithIds.put(R.id.show_goods_recommend_rv, 92);
        sViewsWithIds.put(R.id.layout_coup, 93);
        sViewsWithIds.put(R.id.show_goods_freight, 94);
        sViewsWithIds.put(R.id.goods_detail_title_ll, 95);
        sViewsWithIds.put(R.id.show_goods_back_rl, 96);
        sViewsWithIds.put(R.id.show_goods_back_iv_up, 97);
        sViewsWithIds.put(R.id.show_goods_back_iv_down, 98);
        sViewsWithIds.put(R.id.show_goods_goto_car_rl, 99);
        sViewsWithIds.put(R.id.show_goods_goto_car_iv_up, 100);
        sViewsWithIds.put(R.id.show_goods_goto_car_iv_down, 101);
        sViewsWithIds.put(R.id.show_goods_cart_num, 102);
        sViewsWithIds.put(R.id.show_goods_goto_share_rl, 103);
        sViewsWithIds.put(R.id.show_goods_goto_share_iv_up, 104);
        sViewsWithIds.put(R.id.show_goods_goto_share_iv_down, 105);
        sViewsWithIds.put(R.id.goods_detail_nav_cl, 106);
        sViewsWithIds.put(R.id.goods_detail_nav_tv1, 107);
        sViewsWithIds.put(R.id.goods_detail_nav_iv1, 108);
        sViewsWithIds.put(R.id.goods_detail_nav_tv2, 109);
        sViewsWithIds.put(R.id.goods_detail_nav_iv2, 110);
        sViewsWithIds.put(R.id.goods_detail_nav_tv3, 111);
        sViewsWithIds.put(R.id.goods_detail_nav_iv3, 112);
        sViewsWithIds.put(R.id.goods_detail_nav_tv4, 113);
        sViewsWithIds.put(R.id.goods_detail_nav_iv4, 114);
        sViewsWithIds.put(R.id.goods_detail_nav_tv5, 115);
        sViewsWithIds.put(R.id.goods_detail_nav_iv5, 116);
        sViewsWithIds.put(R.id.goods_detail_foot_ll, 117);
        sViewsWithIds.put(R.id.call_kf, 118);
        sViewsWithIds.put(R.id.show_goods_collect_ll, 119);
        sViewsWithIds.put(R.id.fenxiang_layout, 120);
        sViewsWithIds.put(R.id.choose_goods_to_car, 121);
        sViewsWithIds.put(R.id.choose_goods_to_buy, 122);
        sViewsWithIds.put(R.id.product_buy_ll, 123);
        sViewsWithIds.put(R.id.product_buy_tv, 124);
        sViewsWithIds.put(R.id.product_buy_tv2, 125);
        sViewsWithIds.put(R.id.show_goods_to_top_iv, 126);
        sViewsWithIds.put(R.id.cl_tao_gou_tag, 127);
        sViewsWithIds.put(R.id.iv_tou_gou, 128);
        // Slot 129 is the highest index; a new view needs a new slot and a matching increase of
        // the 130 passed to mapBindings.
        sViewsWithIds.put(R.id.btn_close, 129);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Like the root container in slot 0, this container from slot 1 is held privately only so its
     * lookup tag can be cleared; nothing else in this class reads it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Public entry point: mapBindings walks root and returns an Object array of 130 slots, filled
     * through the id table above and through tags, which the private constructor then unpacks.
     */
    public ActivityShowGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 130, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slots; the 0 passed to super is the count of observable local fields,
     * which is why onFieldChange never has a change to report.
     */
    private ActivityShowGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first view argument
        // is slot 7 cast to ImageView and the Button comes from slot 129; a cast that does not
        // match the inflated view throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (Button) bindings[129]
            , (TextView) bindings[118]
            , (TextView) bindings[122]
            , (TextView) bindings[121]
            , (ConstraintLayout) bindings[127]
            , (TextView) bindings[120]
            , (View) bindings[3]
            , (LinearLayout) bindings[117]
            , (ConstraintLayout) bindings[106]
            , (ImageView) bindings[108]
            , (ImageView) bindings[110]
            , (ImageView) bindings[112]
            , (ImageView) bindings[114]
            , (ImageView) bindings[116]
            , (TextView) bindings[107]
            , (TextView) bindings[109]
            , (TextView) bindings[111]
            , (TextView) bindings[113]
            , (TextView) bindings[115]
            , (ConstraintLayout) bindings[95]
            , (ImageView) bindings[128]
            , (ImageView) bindings[80]
            , (LinearLayout) bindings[93]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[59]
            , (LinearLayout) bindings[55]
            , (LinearLayout) bindings[54]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[60]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[78]
            , (LinearLayout) bindings[81]
            , (LinearLayout) bindings[10]
            , (MaxLineFlowLayout) bindings[27]
            , (LinearLayout) bindings[46]
            , (TextView) bindings[47]
            , new ViewStubProxy((ViewStub) bindings[48])
            , (LinearLayout) bindings[123]
            , (TextView) bindings[124]
            , (TextView) bindings[125]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[67]
            , (AppBarLayout) bindings[5]
            , (ConstraintLayout) bindings[49]
            , (ImageView) bindings[98]
            , (ImageView) bindings[97]
            , (RelativeLayout) bindings[96]
            , (RecyclerView) bindings[6]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[102]
            , (CoordinatorLayout) bindings[4]
            , (RecyclerView) bindings[68]
            , (ConstraintLayout) bindings[61]
            , (ImageView) bindings[62]
            , (TextView) bindings[63]
            , (ImageView) bindings[66]
            , (RelativeLayout) bindings[64]
            , (TextView) bindings[65]
            , (TextView) bindings[119]
            , (LinearLayout) bindings[37]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (ConstraintLayout) bindings[84]
            , (WebView) bindings[87]
            , (ImageView) bindings[85]
            , (TextView) bindings[86]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[94]
            , (ConstraintLayout) bindings[42]
            , (RecyclerView) bindings[44]
            , (TextView) bindings[43]
            , (TextView) bindings[69]
            , (ImageView) bindings[101]
            , (ImageView) bindings[100]
            , (RelativeLayout) bindings[99]
            , (ImageView) bindings[105]
            , (ImageView) bindings[104]
            , (RelativeLayout) bindings[103]
            , (TextView) bindings[33]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[28]
            , (NestedScrollView) bindings[12]
            , (ConstraintLayout) bindings[70]
            , (ConstraintLayout) bindings[75]
            , (ImageView) bindings[77]
            , (TextView) bindings[76]
            , (RecyclerView) bindings[74]
            , (ConstraintLayout) bindings[73]
            , (ImageView) bindings[71]
            , (TextView) bindings[72]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[88]
            , (RecyclerView) bindings[92]
            , (ImageView) bindings[89]
            , (TextView) bindings[90]
            , (TextView) bindings[91]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[51]
            , (TextView) bindings[50]
            , (ImageView) bindings[126]
            , (TextView) bindings[34]
            , (TextView) bindings[26]
            , (AutoFitColorTextView) bindings[36]
            , (TextView) bindings[45]
            , (TextView) bindings[57]
            , (TextView) bindings[56]
            , (TextView) bindings[58]
            , (TextView) bindings[24]
            , (TextView) bindings[14]
            , (TextView) bindings[30]
            , (TextView) bindings[25]
            , (TextView) bindings[38]
            , (TextView) bindings[82]
            , (TextView) bindings[11]
            , (JzvdStd) bindings[83]
            , (VideoView) bindings[79]
            , (VideoView) bindings[9]
            );
        // llFull comes from slot 2, found by tag, so its tag is cleared just like those of slots 0
        // and 1, leaving no lookup marker on these views.
        this.llFull.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Lets the proxy attach the stub's inner binding to this one when the stub inflates, which
        // is what executeBindings later reaches through pfVs.getBinding().
        pfVs.setContainingBinding(this);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // By now the field initializer has set every bit of mDirtyFlags; this call replaces that
        // value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the only value written here.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it on the spot.
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings resets the flags; the stub's
     * inner binding is not consulted here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any id and true is returned every time, so a caller setting a variable
     * sees success with no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Writes no values to this layout's own views; the flags are cleared first, so an
     * invalidateAll that arrives while the stub's binding runs leaves the flags nonzero again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the stub has been inflated
        if (pfVs.getBinding() != null) {
            executeBindingsOn(pfVs.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
