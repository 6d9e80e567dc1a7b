/*
 * Shows the user's bank cards as colored RecyclerView cards and passes taps on a card or on its
 * delete control to a Handler. setNewData installs the list and the Handler together, so rows only
 * appear once a Handler exists to receive their clicks. Each bind picks one of three color schemes
 * by position, fills the bank name, card type and last four digits, and wires both click targets.
 * Each tap posts a Message whose what is the tapped view's id and whose arg1 is the row position.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表数据适配器
 */
public class BankCardMgrAdapter extends RecyclerView.Adapter<BankCardMgrAdapter.TxListViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;
    /**
     * Starts at 0 and only moves through getFirstPage and getNextPage.
     */
    private int pageNo = 0;
    /**
     * Set only by setNewData and used by both click listeners.
     */
    private Handler mHandler;

    public BankCardMgrAdapter(Context c) {
        mContext = c;
    }

    /**
     * The list is kept by reference, and getItemCount is 0 until this runs.
     */
    public void setNewData(ArrayList<TWDataInfo> list, Handler handler) {
        mList = null;
        mList = list;
        mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the installed list, so setNewData must have been called first.
     */
    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * After this returns 1, getNextPage returns 2, 3 and so on.
     */
    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * The position comes from arg1 of a click message, which maps back to the row's data.
     */
    public TWDataInfo getItem(int i) {
        return mList.get(i);
    }

    public int getNextPage() {
        return ++pageNo;
    }

    @Override
    public TxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_card_mgr_adapter, parent, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TxListViewHolder holder, final int position) {
        // Colors repeat every three rows: position 0 is red, 1 purple, 2 blue, then position 4
        // gives 4 % 3 = 1 and is purple again.
        switch (position % 3) {
            case 0:
                holder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_red));
                holder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_red));
                break;
            case 1:
                holder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_purple));
                holder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_purple));
                break;
            case 2:
                holder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_blue));
                holder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_blue));
                break;
        }
        TWDataInfo twDataInfo = mList.get(position);
        String bank_name = twDataInfo.getString("bank_name");
        holder.tx_type_list_adapter_bank_name.setText(bank_name);
        String cart_type = twDataInfo.getString("cart_type");
        holder.tx_type_list_adapter_bank_card_type.setText(cart_type);
        String bank_cardno = twDataInfo.getString("bank_cardno");
        // Keeps the final four characters, e.g. "6222021234" shows "1234"; bank_cardno needs at
        // least four characters, or substring throws StringIndexOutOfBoundsException.
        String last4Str = bank_cardno.substring(bank_cardno.length() - 4);
        holder.tx_type_list_adapter_bank_card.setText(last4Str);
        holder.tx_type_list_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // what is the card's view id, so the Handler can tell a card tap from a delete
                // tap.
                msg.what = R.id.tx_type_list_adapter_cl;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });
        holder.bank_card_mgr_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.what = R.id.bank_card_mgr_del;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class TxListViewHolder extends RecyclerView.ViewHolder {
        TextView tx_type_list_adapter_bank_name;
        TextView tx_type_list_adapter_bank_card_type;
        TextView tx_type_list_adapter_bank_card;
        ConstraintLayout tx_type_list_adapter_cl;
        RelativeLayout tx_type_list_adapter_rl;
        LinearLayout bank_card_mgr_del;

        TxListViewHolder(View itemView) {
            super(itemView);
            this.tx_type_list_adapter_rl = itemView.findViewById(R.id.tx_type_list_adapter_rl);
            this.tx_type_list_adapter_cl = itemView.findViewById(R.id.tx_type_list_adapter_cl);
            this.tx_type_list_adapter_bank_name = itemView.findViewById(R.id.tx_type_list_adapter_bank_name);
            this.tx_type_list_adapter_bank_card_type = itemView.findViewById(R.id.tx_type_list_adapter_bank_card_type);
            this.tx_type_list_adapter_bank_card = itemView.findViewById(R.id.tx_type_list_adapter_bank_card);
            this.bank_card_mgr_del = itemView.findViewById(R.id.bank_card_mgr_del);
        }
    }
}
