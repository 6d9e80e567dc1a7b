/*
 * Lists the member coupons of one group as selectable cards showing price, name and a fixed scope
 * label, with separate selected and unselected backgrounds and text colours. setNewData supplies
 * the coupons and the is_parters flag. Tapping a row calls setSelectedCoupon, which rewrites each
 * coupon's choose field in place, redraws all rows and posts a message whose what is R.id.ly_item
 * to the shared Handler. The type given at construction decides how a tap treats the tapped
 * coupon. The updated choose values sit on the same bean objects the caller passed in.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.utils.MyMathUtils;

import java.util.List;

public class ShowGoodsDiscountContentAdapter extends RecyclerView.Adapter<ShowGoodsDiscountContentAdapter.ShowGoodsDicountRv>{
    private final Context mContext;
    private final Handler handler;
    private List<MemberCouponBean> mList;
    /**
     * Coupon type of the parent group; only the values 2 and 3 make a tap change the tapped
     * coupon.
     */
    private final int type;
    /**
     * Read only when type is 2, where the value 1 makes a tap select without ever toggling off.
     */
    private int is_parters;

    public ShowGoodsDiscountContentAdapter(Context context, Handler handler, int type) {
        this.mContext = context;
        this.handler=handler;
        this.type=type;
    }

    public void setNewData(List<MemberCouponBean> list,int isParters) {
        mList = list;
        is_parters=isParters;
        notifyDataSetChanged();
    }
    /*设置选中状态*/
    private void setSelectedCoupon(int position){
        // Single-choice pass: every coupon other than position gets choose 0, and the tapped one
        // follows type. With type 3 and 3 coupons, tapping an unchosen coupon at 1 gives 0,1,0,
        // and tapping it again gives 0,0,0. With type 2 and is_parters 1, the tapped coupon is
        // always set to 1; with any other is_parters it toggles as under type 3. Any other type
        // leaves the tapped coupon's choose as it was while clearing the rest.
        for (int i = 0; i < mList.size(); i++) {
            MemberCouponBean mymemberCouponBean = mList.get(i);
            //执行遍历 设置属性
            if(position==i){
                if(type==3){
                    if (mymemberCouponBean.getChoose() == 0) {
                        mymemberCouponBean.setChoose(1);
                    }else {
                        mymemberCouponBean.setChoose(0);
                    }
                }else if(type==2){
                    if(is_parters==1){
                        mymemberCouponBean.setChoose(1);
                    }
                    else {
                        if (mymemberCouponBean.getChoose() == 0) {
                            mymemberCouponBean.setChoose(1);
                        }else {
                            mymemberCouponBean.setChoose(0);
                        }
                    }
                }
            }else {
                mymemberCouponBean.setChoose(0);
            }
        }
        //刷新适配器
        notifyDataSetChanged();
        // Posted after the beans are updated, so the handler sees the new choose values. The
        // message carries no position, so the receiver has to read the selection from the coupons
        // themselves.
        Message message = Message.obtain();
        message.what = R.id.ly_item;
        handler.sendMessage(message);
    }
    @NonNull
    @Override
    public ShowGoodsDiscountContentAdapter.ShowGoodsDicountRv onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_discount_content_adapter, parent, false);
        return new ShowGoodsDicountRv(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowGoodsDiscountContentAdapter.ShowGoodsDicountRv holder, final int i) {
        final MemberCouponBean myMemberCouponBean = mList.get(i);
        holder.sgdca_price.setText(MyMathUtils.subZero(myMemberCouponBean.getDiscount_price()));
        // Both branches set every styled view, so a recycled holder never keeps the previous
        // coupon's look. choose 0 means unselected; any other value is drawn as selected.
        if (myMemberCouponBean.getChoose()==0){
            holder.im_select.setBackgroundResource(R.mipmap.pay_btn_choose_nor2);
            holder.ly_coup_left.setBackgroundResource(R.mipmap.coupon_bg1);
            holder.tv_title_tips.setTextColor(mContext.getResources().getColor(R.color.c_2b2b2b));
        }else {
            holder.im_select.setBackgroundResource(R.mipmap.pay_btn_choose_sel2);
            holder.ly_coup_left.setBackgroundResource(R.mipmap.coupon_bg4);
            holder.tv_title_tips.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
        }
        holder.tv_coup_type.setText(R.string.limited_to_this_commodity);
        holder.tv_title_tips.setText(myMemberCouponBean.getName());
        holder.ly_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // i is the position at bind time; the notifyDataSetChanged in setSelectedCoupon
               // rebinds every row after each tap.
               setSelectedCoupon(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ShowGoodsDicountRv extends RecyclerView.ViewHolder {
        LinearLayout ly_item;
        ConstraintLayout ly_coup_left;
        TextView sgdca_price,tv_coup_type,tv_title_tips;
        ImageView im_select;

        ShowGoodsDicountRv(View itemView) {
            super(itemView);
            ly_item = itemView.findViewById(R.id.ly_item);
            ly_coup_left = itemView.findViewById(R.id.ly_coup_left);
            sgdca_price = itemView.findViewById(R.id.sgdca_price);
            tv_coup_type = itemView.findViewById(R.id.tv_coup_type);
            tv_title_tips = itemView.findViewById(R.id.tv_title_tips);
            im_select = itemView.findViewById(R.id.im_select);
        }

    }

}
