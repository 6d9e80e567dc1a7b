/*
 * Lists goods parameters as rows of name and value. setNewData replaces the list and redraws every
 * row, and getItemCount reports zero while no list has been set. Only the first two rows show the
 * sgpa_line2 view.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ParamValueDTO;

import java.util.List;

public class ShowGoodsParamAdapter extends RecyclerView.Adapter<ShowGoodsParamAdapter.VerticalViewHolder> {
    private final Context mContext;
    private List<ParamValueDTO> mList;

    public ShowGoodsParamAdapter (Context context) {
        this.mContext = context;
    }

    public void setNewData(List<ParamValueDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_param_adapter, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalViewHolder holder, final int i) {
            ParamValueDTO paramValueDTO = mList.get(i);
            holder.sgpa_key.setText(paramValueDTO.getName());
            holder.sgpa_values.setText(paramValueDTO.getValue());
        // With five parameters, rows 0 and 1 show sgpa_line2 and rows 2 to 4 hide it. The explicit
        // GONE is needed because a holder last bound to row 0 or 1 can be reused further down.
        if (i==0||i==1){
            holder.sgpa_line2.setVisibility(View.VISIBLE);
        }else {
            holder.sgpa_line2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView sgpa_key;
        TextView sgpa_values;
        View sgpa_line2;

     VerticalViewHolder(View itemView) {
            super(itemView);
            sgpa_key = itemView.findViewById(R.id.sgpa_key);
            sgpa_values = itemView.findViewById(R.id.sgpa_values);
            sgpa_line2 = itemView.findViewById(R.id.sgpa_line2);
        }
    }

}
