/*
 * Lists claimable coupons with discount price, name, date range and a get button that reports taps
 * to the Handler. Coupons whose is_used is 1 are drawn greyed with a fixed label and no click
 * listener. All others get back the looks the layout had when the holder was inflated. Tapping get
 * stores the position in selectedPosition and posts a message whose what is
 * R.id.show_goods_newer_coupon_get and whose arg1 is the position.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class ShowGoodsNewCouponRvAdapter extends RecyclerView.Adapter<ShowGoodsNewCouponRvAdapter.ShowGoodsDicountRv> {
    private final Context mContext;
    private final Handler handler;
    private List<CouponBean> mList;
    /**
     * Holds the position of the most recent get tap.
     */
    private int selectedPosition;

    public ShowGoodsNewCouponRvAdapter(Context context,Handler handler) {
        this.mContext = context;
        this.handler=handler;
    }

    public void setNewData(List<CouponBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowGoodsNewCouponRvAdapter.ShowGoodsDicountRv onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_new_coupon_adapter, parent, false);
        return new ShowGoodsDicountRv(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowGoodsNewCouponRvAdapter.ShowGoodsDicountRv holder, final int i) {
        final CouponBean couponBean = mList.get(i);
        holder.pop_new_coupon_price.setText(MyMathUtils.subZero(couponBean.getCoupon_discount_price()));
        holder.tpop_new_coupon_type.setText(couponBean.getCoupon_name());
        // Only 1 counts as used; any other value, including 0, takes the claimable branch.
        if (couponBean.getIs_used()==1){
            holder.show_goods_newer_coupon_get.setText(mContext.getResources().getString(R.string.my_centerf17));
            holder.show_goods_newer_coupon_get.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_show_goods_newer_coupon_get2));
            holder.pop_new_coupon_left_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg4));
            holder.pop_new_coupon_title_tips.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
            holder.tpop_new_coupon_type.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
            // Holders are reused, so without this a row that last showed a claimable coupon would
            // keep posting taps for a used one.
            holder.show_goods_newer_coupon_get.setOnClickListener(null);
        }else {
            // Restores the defaults saved in the holder constructor, undoing any greyed styling a
            // recycled holder picked up from a used coupon.
            holder.show_goods_newer_coupon_get.setText(holder.defaultGetText);
            holder.show_goods_newer_coupon_get.setBackground(holder.defaultGetBg);
            holder.pop_new_coupon_left_bg.setBackground(holder.defaultLeftBg);
            holder.pop_new_coupon_title_tips.setTextColor(holder.defaultTipsColors);
            holder.tpop_new_coupon_type.setTextColor(holder.defaultTypeColors);
            // i is fixed at bind time, so after the list changes arg1 is right again only once the
            // row has been rebound.
            holder.show_goods_newer_coupon_get.setOnClickListener(v -> {
                selectedPosition=i;
                Message message = Message.obtain();
                message.what = R.id.show_goods_newer_coupon_get;
                message.arg1 = i;
                handler.sendMessage(message);
            });
        }
        // When MyStringUtils.isNotEmpty accepts both dates, they are joined with a hyphen.
        // Otherwise the text is set empty, so a recycled row does not show an older range.
        if (MyStringUtils.isNotEmpty(couponBean.getCoupon_begin_date(),couponBean.getCoupon_end_date())){
            holder.pop_new_coupon_title_tips.setText(couponBean.getCoupon_begin_date()+"-"+couponBean.getCoupon_end_date());
        }else {
            holder.pop_new_coupon_title_tips.setText("");
        }
    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ShowGoodsDicountRv extends RecyclerView.ViewHolder {
        ConstraintLayout pop_new_coupon_left_bg;
        TextView pop_new_coupon_price, tpop_new_coupon_type, pop_new_coupon_title_tips,show_goods_newer_coupon_get;
        /**
         * Captured right after inflation, before any bind changes them, so they hold the layout's
         * own claimable-state text, backgrounds and colours.
         */
        CharSequence defaultGetText;
        Drawable defaultGetBg, defaultLeftBg;
        ColorStateList defaultTipsColors, defaultTypeColors;

        ShowGoodsDicountRv(View itemView) {
            super(itemView);
            pop_new_coupon_left_bg = itemView.findViewById(R.id.pop_new_coupon_left_bg);
            pop_new_coupon_price = itemView.findViewById(R.id.pop_new_coupon_price);
            tpop_new_coupon_type = itemView.findViewById(R.id.tpop_new_coupon_type);
            pop_new_coupon_title_tips = itemView.findViewById(R.id.pop_new_coupon_title_tips);
            show_goods_newer_coupon_get = itemView.findViewById(R.id.show_goods_newer_coupon_get);
            defaultGetText = show_goods_newer_coupon_get.getText();
            defaultGetBg = show_goods_newer_coupon_get.getBackground();
            defaultLeftBg = pop_new_coupon_left_bg.getBackground();
            defaultTipsColors = pop_new_coupon_title_tips.getTextColors();
            defaultTypeColors = tpop_new_coupon_type.getTextColors();
        }

    }

}
