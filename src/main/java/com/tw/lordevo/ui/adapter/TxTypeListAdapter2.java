/*
 * Shows bank-card records (TWDataInfo maps) in R.layout.tx_type_list_adapter rows and forwards
 * taps to the Handler given to setNewData. Each bind picks one of three background pairs from the
 * row position. It then shows the card's name, type and last four characters, and loads a selected
 * or unselected image from "default_card". A tap on the card body posts its position, which the
 * receiver can resolve with getItem. A tap on the image posts the card's type, the opposite
 * default state and the card number, so the Handler's owner carries out the change.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 三种颜色交叉显示银行卡列表适配器
 */
public class TxTypeListAdapter2 extends RecyclerView.Adapter<TxTypeListAdapter2.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;
    /**
     * Page counter read by getFirstPage and getNextPage; 0 until getFirstPage sets it to 1.
     */
    private int pageNo = 0;

    public TxTypeListAdapter2(Context _context) {
        this.mContext = _context;
    }

    /**
     * Keeps the caller's list itself rather than a copy; the Handler stored here receives both
     * kinds of click Message.
     */
    public void setNewData(ArrayList<TWDataInfo> data,Handler handler) {
        mList = null;
        this.mList = data;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list from setNewData, so that call has to come first; all rows are redrawn.
     */
    public void addData(List<TWDataInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public int getFirstPage() {
        this.pageNo = 1;
        return this.pageNo;
    }

    /**
     * Lets the Handler's owner map the position from a card-body tap (msg.arg1) back to its
     * record.
     */
    public TWDataInfo getItem(int position){
        return mList.get(position);
    }

    /**
     * Pre-increment: after getFirstPage returns 1, successive calls give 2, 3, and so on.
     */
    public int getNextPage() {
        return ++pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tx_type_list_adapter, p, false);
        return new TxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TxListViewHolder txListViewHolder, @SuppressLint("RecyclerView") final int position) {
        // position % 3 cycles the colours: rows 0, 3 and 6 get red, rows 1, 4 and 7 purple, and
        // rows 2, 5 and 8 blue. Both the outer shadow and the inner fillet drawable are set, so a
        // recycled holder fully takes the new row's pair.
        switch (position%3){
            case 0:
                txListViewHolder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_red));
                txListViewHolder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_red));
                break;
            case 1:
                txListViewHolder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_purple));
                txListViewHolder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_purple));
                break;
            case 2:
                txListViewHolder.tx_type_list_adapter_rl.setBackground(mContext.getResources().getDrawable(R.drawable.shadow_tx_type_list_adapter_cl_blue));
                txListViewHolder.tx_type_list_adapter_cl.setBackground(mContext.getResources().getDrawable(R.drawable.fillet_tx_type_list_adapter_cl_blue));
                break;
        }
        final TWDataInfo info = mList.get(position);

        txListViewHolder.tx_type_list_adapter_bank_name.setText(info.getString("bank_name"));
        txListViewHolder.tx_type_list_adapter_bank_card_type.setText(info.getString("cart_type"));
        String cardNo=info.getString("bank_cardno");
        // Keeps only the last four characters, e.g. "6222021234567890" shows "7890".
        String strCardNo = cardNo.substring(cardNo.length() - 4);
        txListViewHolder.tx_type_list_adapter_bank_card.setText(strCardNo);
        // A record without default_card gets 0 written into it. Later reads, including the image
        // tap below, then see 0 and ask for the card to become the default.
        if(info.getString("default_card")!=null){
            if (info.getInt("default_card") == 1){
                Glide.with(mContext).load(R.mipmap.bank_card_seleted).into(txListViewHolder.bank_card_selete_iv);
            }else {
                Glide.with(mContext).load(R.mipmap.bank_card_selete).into(txListViewHolder.bank_card_selete_iv);
            }
        }else{
            info.put("default_card",0);
            Glide.with(mContext).load(R.mipmap.bank_card_selete).into(txListViewHolder.bank_card_selete_iv);
        }
        txListViewHolder.tx_type_list_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.what = R.id.tx_type_list_adapter_cl;
                // arg1 is the adapter position captured when this row was bound.
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });
        txListViewHolder.bank_card_selete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.what = R.id.bank_card_selete_iv;
                msg.arg1 = info.getInt("type");
                // arg2 inverts the current flag: 1 gives 0, and anything else gives 1, so the
                // message requests the toggled state; arg1 carries the card's type and obj its
                // number.
                if(info.getInt("default_card")==1){
                    msg.arg2 = 0;
                }else{
                    msg.arg2 = 1;
                }
                msg.obj = info.getString("bank_cardno");
                mHandler.sendMessage(msg);
            }
        });
    }


    @Override
    public int getItemCount() {
        // No rows until setNewData supplies a list.
        return mList == null ? 0 : mList.size();
    }




    static class TxListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tx_type_list_adapter_rl;
        ConstraintLayout tx_type_list_adapter_cl;
        TextView tx_type_list_adapter_bank_name;
        TextView tx_type_list_adapter_bank_card_type;
        TextView tx_type_list_adapter_bank_card;
        ImageView bank_card_selete_iv;

        TxListViewHolder(View itemView) {
            super(itemView);
            tx_type_list_adapter_rl = itemView.findViewById(R.id.tx_type_list_adapter_rl);
            tx_type_list_adapter_cl = itemView.findViewById(R.id.tx_type_list_adapter_cl);
            tx_type_list_adapter_bank_name = itemView.findViewById(R.id.tx_type_list_adapter_bank_name);
            tx_type_list_adapter_bank_card_type = itemView.findViewById(R.id.tx_type_list_adapter_bank_card_type);
            tx_type_list_adapter_bank_card = itemView.findViewById(R.id.tx_type_list_adapter_bank_card);
            bank_card_selete_iv = itemView.findViewById(R.id.bank_card_selete_iv);
        }
    }
}
