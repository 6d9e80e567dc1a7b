/*
 * Shows a RecyclerView list of invoice entries. Each row is labelled by its position, and tapping
 * it opens InvoiceActivity with the entry's "url" passed under "cpc_data". setNewData swaps in the
 * whole list at once, and getNextPage counts pages for the caller.
 */
package com.tw.lordevo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.invoice.InvoiceActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class WebInvoiceListAdapter extends RecyclerView.Adapter<WebInvoiceListAdapter.NewShoppingHolder> {

    private final Context mContext;
    /**
     * Starts as an empty list. setNewData may later replace it with null, and getItemCount guards
     * against that.
     */
    private List<TWDataInfo> mList;
    private int pageNo;

    public WebInvoiceListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, then redraws every row.
     */
    public void setNewData(List<TWDataInfo> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public int getNextPage() {
        // pageNo starts at 0, so the first call returns 1.
        return ++pageNo;
    }

    @NonNull
    @Override
    public NewShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.web_invoice_list_adapter, parent, false);
        return new NewShoppingHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NewShoppingHolder holder, final int position) {
        final TWDataInfo item = mList.get(position);
        // The label comes from the position, not from the item. Position 0 shows the note_fp0 text
        // followed by " 1".
        holder.web_invoice_list_tv.setText(mContext.getResources().getString(R.string.note_fp0) + " " + (position + 1));
        // The listener captures this row's item. Rebinding the holder replaces it, so a recycled
        // row never opens an older item.
        holder.web_invoice_list_cl.setOnClickListener(view -> {
            // If the url is missing or empty, the tap does nothing.
            if (MyStringUtils.isNotEmpty(item.getString("url"))) {
                Bundle bundle = new Bundle();
                bundle.putString("cpc_data", item.getString("url"));
                ActivityUtils.startActivity(bundle, InvoiceActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    class NewShoppingHolder extends RecyclerView.ViewHolder {

        TextView web_invoice_list_tv;
        ConstraintLayout web_invoice_list_cl;

        NewShoppingHolder(@NonNull View itemView) {
            super(itemView);
            web_invoice_list_cl = (ConstraintLayout) itemView.findViewById(R.id.web_invoice_list_cl);
            web_invoice_list_tv = (TextView) itemView.findViewById(R.id.web_invoice_list_tv);
        }
    }


}
