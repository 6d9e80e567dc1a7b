/*
 * Binds order records (TWDataInfo maps) into order cards. Each card holds a nested RecyclerView of
 * its goods, filled by OrderMgrListGoodsItemAdapter. The caller passes the records and an android
 * Handler through setNewData. Every action button on a card, and every goods row inside it,
 * reports a tap by sending a Message: what is the tapped view's id, arg1 is the card's position,
 * and some buttons put an extra code in arg2. onBindViewHolder first fills the fields every order
 * shows, then calls setGone to hide all action buttons, then lets the orderstatus switch show only
 * the buttons for that status. A pageNo counter is kept for the caller's paging through
 * getFristPageNo and getNextPageNo.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item is one order, and holders are reused across orders, so every bind must set or hide
 * every view it touches.
 */
public class OrderMgrListGoodsAdapter extends RecyclerView.Adapter<OrderMgrListGoodsAdapter.CheckViewHolder> {


    /**
     * Held by reference, not copied, so addData appends into the same list object the caller
     * passed to setNewData. It stays null until data arrives, and getItemCount then reports zero
     * rows.
     */
    private List<TWDataInfo> mList;
    private final Context mContext;
    /**
     * Receives every click message from this adapter and, through the nested adapters it is handed
     * to, from goods rows as well. Only setNewData assigns it.
     */
    private Handler mHandler;
    private RequestOptions requestOptions;
    /**
     * Replaced with a fresh nested adapter on each bind that has items, so it only refers to the
     * row bound most recently.
     */
    private OrderMgrListGoodsItemAdapter adapter;

    public OrderMgrListGoodsAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Replaces the data and the handler together, then rebinds every visible row.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler) {
        mHandler = handler;
        mList = list;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list first when setNewData has not run, so records can also arrive here
     * first. notifyDataSetChanged rebinds every row, not only the appended ones.
     */
    public void addData(ArrayList<TWDataInfo> list) {
        if (mList == null)
            mList = new ArrayList<>();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Paging counter, starting at 0 and changed only by the two methods below. Example:
     * getFristPageNo returns 1, then getNextPageNo returns 2, then 3.
     */
    private int pageNo;

    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Increments before returning, so a call without a prior getFristPageNo returns 1.
     */
    public int getNextPageNo() {
        pageNo++;
        return pageNo;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row root's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_mgr_list_goods_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
        // Position at bind time. Every click lambda below sends it as arg1, and the nested adapter
        // receives it as its parent position.
        final int rowPosition = position;
        TWDataInfo info = mList.get(position);
        holder.omlg_adapter_name.setText(info.getString("company_info_name"));
     // The gift tip shows only when has_gift is 1 and close_review_btn is the string "0"; it is
     // set in both branches because it is not reset by setGone.
     if (info.getInt("has_gift") == 1 && info.getString("close_review_btn").equals("0")) {
            holder.llBottomTip.setVisibility(View.VISIBLE);
        } else {
            holder.llBottomTip.setVisibility(View.GONE);
        }

        // The istaogou tip shows when istaogou is 1, except for orders whose status is 11.
        if (info.getInt("istaogou") == 1 && info.getInt("orderstatus") != 11) {
            holder.ll_tougou_tips.setVisibility(View.VISIBLE);
        } else {
            holder.ll_tougou_tips.setVisibility(View.GONE);
        }

        // expire_time is treated as milliseconds and shown as whole hours plus leftover minutes,
        // with seconds dropped. Example: "5400000" gives 5400 seconds, hour 1, min 30. The text is
        // set once per bind and does not count down by itself.
        if (info.containsKey("expire_time")) {
            holder.omlg_adapter_close_order_tv.setVisibility(View.VISIBLE);
            long time = Long.parseLong(info.getString("expire_time")) / 1000;
            long hour = time / 3600;
            long min = time % 3600 / 60;
            holder.omlg_adapter_close_order_tv.setText(hour + "小时" + min + "分后订单将关闭");
        } else {
            holder.omlg_adapter_close_order_tv.setVisibility(View.GONE);
        }
        holder.omlg_adapter_status_tv.setText(info.getString("order_status_desc"));

        // Any {1} in the resource text is replaced with items_size. The consignee line below uses
        // the same pattern with pay_people2.
        String text1 = mContext.getResources().getString(R.string.order_tex_info5);
        String text1Replace = text1.replace("{1}", info.getString("items_size"));
        holder.omlg_adapter_goods_num_tv.setText(text1Replace);

        holder.omlg_adapter_goods_pay_price_tv.setText(info.getString("amount"));

        String text2 = mContext.getResources().getString(R.string.pay_people2);
        String text2Replace = text2.replace("{1}", info.getString("consignee"));

        holder.omlg_adapter_user_name.setText(text2Replace);

        // When items is present, this row gets a new layout manager and a new nested adapter built
        // with this row's position and the handler, so taps on its goods report this order row.
        List<TWDataInfo> childList = (List<TWDataInfo>) info.get("items");
        if (childList != null) {
            holder.omlg_adapter_rv.setEnabled(false);
            holder.omlg_adapter_rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new OrderMgrListGoodsItemAdapter(mContext, rowPosition, mHandler);
            holder.omlg_adapter_rv.setAdapter(adapter);
            adapter.setNewData(childList);
        }


        // Must run before the switch. A recycled holder keeps the visibility and colour of the
        // order it showed last, so everything is hidden and reset here, and each case re-shows
        // only its own buttons. Statuses without a case keep every action button hidden.
        setGone(holder);
        int orderStatus = info.getInt("orderstatus");
        // Read once here; the invoice click also forwards this value as arg2.
        int isKaiPiao = info.getInt("is_kaipiao");
        int isDeliverable = info.getInt("is_deliverable");
        int isExchange = info.getInt("is_exchange");
        switch (orderStatus) {
            case 0://删除，加入购物车
            case 2:
                // Statuses 0 and 2 show only delete and buy again.
                holder.omlg_adapter_del_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_del_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_del_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 1:
                /**
                 * 退换货类型判断
                 */
                if (isDeliverable == 1 && isExchange == 1) {
                    // arg2 tells the handler which flags were set: 6 when is_deliverable and
                    // is_exchange are both 1, 4 for deliverable only, 5 for exchange only. With
                    // neither flag set, the more button stays hidden from setGone.
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 6;
                        mHandler.sendMessage(message);
                    });
                } else if (isDeliverable == 1) {
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 4;
                        mHandler.sendMessage(message);
                    });
                } else if (isExchange == 1) {
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 5;
                        mHandler.sendMessage(message);
                    });
                }

                //发票
                if (isKaiPiao > 0) {
                    // Shown only when is_kaipiao is above 0, and the value is sent as arg2. A tap
                    // also hides the badge right away, without waiting for the handler.
                    holder.omlg_adapter_note_tv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_note_tv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_note_tv;
                        message.arg1 = rowPosition;
                        message.arg2 = isKaiPiao;
                        mHandler.sendMessage(message);
                        holder.omlg_adapter_note_num_tv.setVisibility(View.GONE);
                    });

                    // The badge appears only when invoice_bubble exists and equals "1"; otherwise
                    // setGone has already hidden it.
                    if (info.containsKey("invoice_bubble")) {
                        if (info.getString("invoice_bubble").equals("1")) {
                            holder.omlg_adapter_note_num_tv.setVisibility(View.VISIBLE);
                        }
                    }

                }

                holder.omlg_adapter_user_name.setVisibility(View.VISIBLE);
                // close_add_review_btn equal to 0 shows tvAgainBtn. A missing key or any other
                // value shows check_note_tv instead, so exactly one of the two is visible. Both
                // clicks send a message only when ClickDebounceUtil.isOKClick returns true.
                if (info.containsKey("close_add_review_btn") && info.getInt("close_add_review_btn") == 0) {
                    holder.tvAgainBtn.setVisibility(View.VISIBLE);
                    holder.tvAgainBtn.setOnClickListener(v -> {
                        if (ClickDebounceUtil.isOKClick()) {
                            Message message = Message.obtain();
                            message.what = R.id.tvAgainBtn;
                            message.arg1 = rowPosition;
                            mHandler.sendMessage(message);
                        }
                    });
                } else {
                    holder.omlg_adapter_check_note_tv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_check_note_tv.setOnClickListener(v -> {
                        if (ClickDebounceUtil.isOKClick()) {
                            Message message = Message.obtain();
                            message.what = R.id.omlg_adapter_check_note_tv;
                            message.arg1 = rowPosition;
                            mHandler.sendMessage(message);
                        }
                    });
                }

                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });

                break;
            case 3:
                // Status 3 colours the status text c_ddb152, as do statuses 4 and 9, and its more
                // button sends arg2 3.
                holder.omlg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));
                holder.omlg_adapter_user_name.setVisibility(View.VISIBLE);
                holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_more_iv;
                    message.arg1 = rowPosition;
                    message.arg2 = 3;
                    mHandler.sendMessage(message);
                });
                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 4:
            case 9:
                // Statuses 4 and 9 send arg2 4 from the more button, the same code as the
                // deliverable-only case of statuses 1 and 11. They also offer logistics, confirm
                // receipt and buy again.
                holder.omlg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));
                holder.omlg_adapter_user_name.setVisibility(View.VISIBLE);
                holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_more_iv;
                    message.arg1 = rowPosition;
                    message.arg2 = 4;
                    mHandler.sendMessage(message);
                });

                //物流
                holder.omlg_adapter_wl_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_wl_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_wl_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });

                //确认收货
                holder.omlg_adapter_sure.setVisibility(View.VISIBLE);
                holder.omlg_adapter_sure.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_sure;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });

                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 5:
                // Status 5 shares the c_ff5c5c status colour with status 11. It offers only pay
                // and cancel, with no buy-again button and no consignee line.
                holder.omlg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ff5c5c));
                //去支付
                holder.omlg_adapter_pay.setVisibility(View.VISIBLE);
                holder.omlg_adapter_pay.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_pay;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });

                //取消订单
                holder.omlg_adapter_cancel_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_cancel_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_cancel_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 6:
            case 7:
            case 8:
                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                // Statuses 6, 7 and 8 show only buy again, and the status text keeps the grey
                // colour set by setGone.
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 10:
                //取消订单
                holder.omlg_adapter_cancel_tv.setVisibility(View.VISIBLE);
                // Status 10 offers cancel and buy again, with the default grey status colour.
                holder.omlg_adapter_cancel_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_cancel_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });

                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
            case 11:
                /**
                 * 退换货类型判断
                 */
                if (isDeliverable == 1 && isExchange == 1) {
                    // Status 11 repeats the arg2 choice and the invoice block of status 1. It has
                    // no review or check-note button; it adds a comment button and a red status
                    // colour.
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 6;
                        mHandler.sendMessage(message);
                    });
                } else if (isDeliverable == 1) {
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 4;
                        mHandler.sendMessage(message);
                    });
                } else if (isExchange == 1) {
                    holder.omlg_adapter_more_iv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_more_iv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_more_iv;
                        message.arg1 = rowPosition;
                        message.arg2 = 5;
                        mHandler.sendMessage(message);
                    });
                }

                holder.omlg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ff5c5c));

                //发票
                if (isKaiPiao > 0) {
                    holder.omlg_adapter_note_tv.setVisibility(View.VISIBLE);
                    holder.omlg_adapter_note_tv.setOnClickListener(v -> {
                        Message message = Message.obtain();
                        message.what = R.id.omlg_adapter_note_tv;
                        message.arg1 = rowPosition;
                        message.arg2 = isKaiPiao;
                        mHandler.sendMessage(message);
                        holder.omlg_adapter_note_num_tv.setVisibility(View.GONE);
                    });

                    if (info.containsKey("invoice_bubble")) {
                        if (info.getString("invoice_bubble").equals("1")) {
                            holder.omlg_adapter_note_num_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                holder.omlg_adapter_user_name.setVisibility(View.VISIBLE);

                //购买
                holder.omlg_adapter_again_tv.setVisibility(View.VISIBLE);
                holder.omlg_adapter_again_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_again_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                //评论
                if (info.getString("close_review_btn").equals("0")) {
                    holder.omlg_adapter_comment_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.omlg_adapter_comment_tv.setVisibility(View.GONE);
                }

                holder.omlg_adapter_comment_tv.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = R.id.omlg_adapter_comment_tv;
                    message.arg1 = rowPosition;
                    mHandler.sendMessage(message);
                });
                break;
        }
    }

    /**
     * Hides every action button, the invoice badge and the consignee line, and resets the status
     * colour to c_ababab. The two tips and the close-order text are not reset here because
     * onBindViewHolder sets them in both branches. Old click listeners stay attached but cannot
     * fire while their views are gone, and each case gives every button it shows a new listener.
     */
    private void setGone(CheckViewHolder holder) {
        holder.omlg_adapter_more_iv.setVisibility(View.GONE);
        holder.omlg_adapter_note_tv.setVisibility(View.GONE);
        holder.omlg_adapter_note_num_tv.setVisibility(View.GONE);
        holder.omlg_adapter_cancel_tv.setVisibility(View.GONE);
        holder.omlg_adapter_del_tv.setVisibility(View.GONE);
        holder.omlg_adapter_check_note_tv.setVisibility(View.GONE);
        holder.tvAgainBtn.setVisibility(View.GONE);
        holder.omlg_adapter_wl_tv.setVisibility(View.GONE);
        holder.omlg_adapter_again_tv.setVisibility(View.GONE);
        holder.omlg_adapter_pay.setVisibility(View.GONE);
        holder.omlg_adapter_sure.setVisibility(View.GONE);
        holder.omlg_adapter_comment_tv.setVisibility(View.GONE);
        holder.omlg_adapter_user_name.setVisibility(View.GONE);
        holder.omlg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ababab));
    }

    /**
     * Looks up every child view once, when the holder is created, so binds never call
     * findViewById. omlg_adapter_more_iv is a LinearLayout, not a TextView. Each id is looked up
     * in order_mgr_list_goods_adapter, and an id not found there leaves its field null.
     */
    static class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_tougou_tips;
        LinearLayout llBottomTip;

        TextView omlg_adapter_name;
        TextView omlg_adapter_close_order_tv;
        TextView omlg_adapter_status_tv;
        TextView omlg_adapter_goods_num_tv;
        TextView omlg_adapter_goods_pay_price_tv;
        TextView omlg_adapter_user_name;
        LinearLayout omlg_adapter_more_iv;
        TextView omlg_adapter_note_tv;
        TextView omlg_adapter_note_num_tv;
        TextView omlg_adapter_cancel_tv;
        TextView omlg_adapter_del_tv;
        TextView omlg_adapter_check_note_tv;
        TextView tvAgainBtn;
        TextView omlg_adapter_wl_tv;
        TextView omlg_adapter_again_tv;
        TextView omlg_adapter_pay;
        TextView omlg_adapter_sure;
        TextView omlg_adapter_comment_tv;
        RecyclerView omlg_adapter_rv;

        CheckViewHolder(View itemView) {
            super(itemView);
            ll_tougou_tips = itemView.findViewById(R.id.ll_tougou_tips);
            llBottomTip = itemView.findViewById(R.id.llBottomTip);
            omlg_adapter_name = itemView.findViewById(R.id.omlg_adapter_name);
            omlg_adapter_close_order_tv = itemView.findViewById(R.id.omlg_adapter_close_order_tv);
            omlg_adapter_status_tv = itemView.findViewById(R.id.omlg_adapter_status_tv);
            omlg_adapter_goods_num_tv = itemView.findViewById(R.id.omlg_adapter_goods_num_tv);
            omlg_adapter_goods_pay_price_tv = itemView.findViewById(R.id.omlg_adapter_goods_pay_price_tv);
            omlg_adapter_user_name = itemView.findViewById(R.id.omlg_adapter_user_name);
            omlg_adapter_more_iv = itemView.findViewById(R.id.omlg_adapter_more_iv);
            omlg_adapter_note_tv = itemView.findViewById(R.id.omlg_adapter_note_tv);
            omlg_adapter_note_num_tv = itemView.findViewById(R.id.omlg_adapter_note_num_tv);
            omlg_adapter_cancel_tv = itemView.findViewById(R.id.omlg_adapter_cancel_tv);
            omlg_adapter_del_tv = itemView.findViewById(R.id.omlg_adapter_del_tv);
            omlg_adapter_check_note_tv = itemView.findViewById(R.id.omlg_adapter_check_note_tv);
            tvAgainBtn = itemView.findViewById(R.id.tvAgainBtn);
            omlg_adapter_wl_tv = itemView.findViewById(R.id.omlg_adapter_wl_tv);
            omlg_adapter_again_tv = itemView.findViewById(R.id.omlg_adapter_again_tv);
            omlg_adapter_pay = itemView.findViewById(R.id.omlg_adapter_pay);
            omlg_adapter_sure = itemView.findViewById(R.id.omlg_adapter_sure);
            omlg_adapter_comment_tv = itemView.findViewById(R.id.omlg_adapter_comment_tv);
            omlg_adapter_rv = itemView.findViewById(R.id.omlg_adapter_rv);
        }
    }
}
