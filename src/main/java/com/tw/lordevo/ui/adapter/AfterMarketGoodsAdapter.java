/*
 * Binds a paged list of after-sale orders, one card per TWDataInfo, each with a nested list of its
 * goods drawn by AfterMarketGoodsItemAdapter. A caller first passes the list, a Handler and a tab
 * type through setNewData, then may append pages with addData while getFristPageNo and
 * getNextPageNo count page numbers for it. Every button on a card reports a tap by sending the
 * Handler a Message whose what is the tapped view's id and whose arg1 is the card position; the
 * goods list does the same with its own id. Which buttons appear depends on the row's
 * return_status and on the tab type.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class AfterMarketGoodsAdapter extends RecyclerView.Adapter<AfterMarketGoodsAdapter.CheckViewHolder> {
    private final Context mContext;
    /**
     * Page counter for the caller's loading; nothing in this adapter reads it. It is reset to 1 by
     * getFristPageNo and raised by one on each getNextPageNo call.
     */
    private int pageNo;

    /**
     * Holds only the nested adapter built by the latest bind, since every bind replaces it.
     */
    private AfterMarketGoodsItemAdapter adapter;
    /**
     * The caller's own list, kept by reference: addData appends into it, and onBindViewHolder
     * writes an orderstatus key into its items.
     */
    private List<TWDataInfo> mList;
    /**
     * Receives every tap message from this adapter and is also passed to each nested goods
     * adapter.
     */
    private Handler mHandler;
    /**
     * Tab type from setNewData; values 0, 1 and 2 pick the orderstatus prefix and which buttons a
     * status shows, and any other value adds no prefix.
     */
    private int tType;

    public AfterMarketGoodsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces list, handler and tab type together and rebinds every row, so the handler is in
     * place before any row is bound or tapped.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler, int type) {
        mList = list;
        mHandler = handler;
        this.tType = type;
        notifyDataSetChanged();
    }

    /**
     * Needs setNewData to have run with a non-null list, since it appends into that same list
     * object.
     */
    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    /**
     * Resets the counter and returns 1; getNextPageNo then returns 2, 3 and so on.
     */
    public int getFristPageNo() {
        pageNo = 1;
        return pageNo;
    }

    public int getNextPageNo() {
        return ++pageNo;
    }

    @Override
    public int getItemCount() {
        // Before setNewData the list is null, so the view shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.after_market_goods_adapter, viewGroup, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder mainHolder, final int position) {
        // Binding fills the texts, tags the item, builds the goods list, wires the buttons, then
        // resets and reveals the status views in that order.
        TWDataInfo d = mList.get(position);
        mainHolder.amg_adapter_name.setText(d.getString("company_info_name"));
        mainHolder.amg_adapter_status_tv.setText(d.getString("return_status_desc"));

        String order_tex_info5 = mContext.getResources().getString(R.string.order_tex_info5);
        // The {1} placeholder in order_tex_info5 is replaced by items_size, and {1} in pay_people
        // by payername; a template without the placeholder is shown unchanged.
        mainHolder.amg_adapter_goods_num_tv.setText(order_tex_info5.replace("{1}", d.getString("items_size")));
        mainHolder.amg_adapter_goods_pay_price_tv.setText(d.getString("amount"));
        String pay_people = mContext.getResources().getString(R.string.pay_people);
        mainHolder.amg_adapter_user_name.setText(pay_people.replace("{1}", d.getString("payername")));
        // return_status drives both the orderstatus tag and the switch below.
        int status = d.getInt("return_status");

        //0 退货中 1 退款中  2 已退货 3 仅退款 4 已退款 5已关闭
        if (tType == 0) {
            // The tab digit is prefixed to the status and stored on the row, e.g. tType 1 with
            // status 3 stores "63", tType 0 with status 0 stores "50"; because the TWDataInfo is
            // the list item itself, getItem(position) returns it with this key afterwards.
            d.put("orderstatus", "5" + status);
        } else if (tType == 1) {
            d.put("orderstatus", "6" + status);
        } else if (tType == 2) {
            d.put("orderstatus", "7" + status);
        }

        List<TWDataInfo> items = (List<TWDataInfo>) d.get("items");
        if (items != null) {
            // The nested adapter is built again on every bind and carries this row's position, so
            // a tap on a goods item reports the outer row. A row with no "items" clears whatever
            // adapter its recycled holder already had.
            mainHolder.amg_adapter_rv.setEnabled(false);
            mainHolder.amg_adapter_rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new AfterMarketGoodsItemAdapter(mContext, position, mHandler);
            mainHolder.amg_adapter_rv.setAdapter(adapter);
            adapter.setNewData(items);
        } else {
            mainHolder.amg_adapter_rv.setAdapter(null);
        }
        // The re-purchase button is wired for every status; each listener captures position as it
        // was at bind time, and notifyDataSetChanged rebinds so fresh positions are captured.
        mainHolder.amg_adapter_again_bug_tv.setOnClickListener(view -> {
            Message message = Message.obtain();
            message.what = R.id.amg_adapter_again_bug_tv;
            message.arg1 = position;
            mHandler.sendMessage(message);
        });

        // Holders are recycled, so every optional view is hidden and the status colour reset
        // before the switch reveals only what this status needs; a status outside 0 to 5 leaves
        // them all hidden.
        setGone(mainHolder);

        switch (status) {
            case 0:
                //0.退货中

                mainHolder.amg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));

                mainHolder.amg_adapter_cancel_tv.setVisibility(View.VISIBLE);
                mainHolder.amg_adapter_cancel_tv.setOnClickListener(view -> {
                    Message message = Message.obtain();
                    message.what = R.id.amg_adapter_cancel_tv;
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                });

                break;
            case 1:
                //1. 退款中
                mainHolder.amg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));

                // Cancel is offered on a refunding row only in tab 0; in other tabs this status
                // shows no action button.
                if (tType == 0) {
                    mainHolder.amg_adapter_cancel_tv.setVisibility(View.VISIBLE);
                    mainHolder.amg_adapter_cancel_tv.setOnClickListener(view -> {
                        Message message = Message.obtain();
                        message.what = R.id.amg_adapter_cancel_tv;
                        message.arg1 = position;
                        mHandler.sendMessage(message);
                    });
                }
                break;
            case 2:
            case 3:
                //2.已退货 //3.仅退款
                if (tType == 1 || tType == 2) {
                    mainHolder.amg_adapter_wl_tv.setVisibility(View.VISIBLE);
                    mainHolder.amg_adapter_wl_tv.setOnClickListener(view -> {
                        Message message = Message.obtain();
                        message.what = R.id.amg_adapter_wl_tv;
                        message.arg1 = position;
                        mHandler.sendMessage(message);
                    });
                } else if (tType == 0) {
                    mainHolder.amg_adapter_back_amount.setVisibility(View.VISIBLE);
                    String after_service32 = mContext.getResources().getString(R.string.after_service32);
                    mainHolder.amg_adapter_back_amount.setText(after_service32.replace("{0}", d.getString("back_amount")));
                }
                break;
            case 4:
                //4.已退款
                mainHolder.amg_adapter_again_apply_for_tv.setVisibility(View.VISIBLE);
                mainHolder.amg_adapter_again_apply_for_tv.setOnClickListener(view -> {
                    Message message = Message.obtain();
                    message.what = R.id.amg_adapter_again_apply_for_tv;
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                });
                break;
            case 5:
                //5.已关闭
                mainHolder.amg_adapter_cause_tv.setVisibility(View.VISIBLE);
                mainHolder.amg_adapter_cause_tv.setOnClickListener(view -> {
                    Message message = Message.obtain();
                    message.what = R.id.amg_adapter_cause_tv;
                    if (tType == 0) {
                        message.obj = d.getString("back_details");
                    } else if (tType == 1 || tType == 2) {
                        message.obj = d.getString("refuse_reason");
                    }
                    mHandler.sendMessage(message);
                });

                // A closed row also shows the reapply button, sending the same message as status
                // 4.
                mainHolder.amg_adapter_again_apply_for_tv.setVisibility(View.VISIBLE);
                mainHolder.amg_adapter_again_apply_for_tv.setOnClickListener(view -> {
                    Message message = Message.obtain();
                    message.what = R.id.amg_adapter_again_apply_for_tv;
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                });
                break;
        }
    }

    /**
     * Restores the base state the switch builds on: five optional views gone and the status text
     * in the neutral colour.
     */
    private void setGone(@NonNull CheckViewHolder mainHolder) {
        mainHolder.amg_adapter_again_apply_for_tv.setVisibility(View.GONE);
        mainHolder.amg_adapter_cancel_tv.setVisibility(View.GONE);
        mainHolder.amg_adapter_cause_tv.setVisibility(View.GONE);
        mainHolder.amg_adapter_wl_tv.setVisibility(View.GONE);
        mainHolder.amg_adapter_back_amount.setVisibility(View.GONE);
        mainHolder.amg_adapter_status_tv.setTextColor(mContext.getResources().getColor(R.color.c_4b4b4b));
    }

    /**
     * Caches each card's views once per inflated layout so binding does no view lookups.
     */
    static class CheckViewHolder extends RecyclerView.ViewHolder {
        //店名
        TextView amg_adapter_name;
        //关闭订单
        TextView amg_adapter_close_order_tv;
        //订单状态
        TextView amg_adapter_status_tv;
        //商品数量
        TextView amg_adapter_goods_num_tv;
        //商品金额
        TextView amg_adapter_goods_pay_price_tv;
        //退款金额
        TextView amg_adapter_back_amount;
        //支付人名称
        TextView amg_adapter_user_name;
        //重新申请
        TextView amg_adapter_again_apply_for_tv;
        //取消申请
        TextView amg_adapter_cancel_tv;
        //拒绝原因
        TextView amg_adapter_cause_tv;
        //再次购买
        TextView amg_adapter_again_bug_tv;
        //查看物流
        TextView amg_adapter_wl_tv;
        //item包含的商品
        RecyclerView amg_adapter_rv;

        CheckViewHolder(View view) {
            super(view);
            amg_adapter_name = view.findViewById(R.id.amg_adapter_name);
            amg_adapter_close_order_tv = view.findViewById(R.id.amg_adapter_close_order_tv);
            amg_adapter_status_tv = view.findViewById(R.id.amg_adapter_status_tv);
            amg_adapter_goods_num_tv = view.findViewById(R.id.amg_adapter_goods_num_tv);
            amg_adapter_goods_pay_price_tv = view.findViewById(R.id.amg_adapter_goods_pay_price_tv);
            amg_adapter_back_amount = view.findViewById(R.id.amg_adapter_back_amount);
            amg_adapter_user_name = view.findViewById(R.id.amg_adapter_user_name);
            amg_adapter_again_apply_for_tv = view.findViewById(R.id.amg_adapter_again_apply_for_tv);
            amg_adapter_cancel_tv = view.findViewById(R.id.amg_adapter_cancel_tv);
            amg_adapter_cause_tv = view.findViewById(R.id.amg_adapter_cause_tv);
            amg_adapter_again_bug_tv = view.findViewById(R.id.amg_adapter_again_bug_tv);
            amg_adapter_wl_tv = view.findViewById(R.id.amg_adapter_wl_tv);
            amg_adapter_rv = view.findViewById(R.id.amg_adapter_rv);
        }
    }


}
