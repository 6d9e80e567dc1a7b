/*
 * Shows product lines (image, name, price, quantity, model) in R.layout.wallet_info_dialog_adapter
 * rows. setNewData swaps in a new list and redraws it, and no taps are handled. A product name
 * longer than 12 characters is split across two text views, and shorter names fall back to the
 * "name" field.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class WalletInfoDialogAdapter extends RecyclerView.Adapter<WalletInfoDialogAdapter.HomeZhongViewHolder> {

    Context mContext;
    List<TWDataInfo> mList;

    public WalletInfoDialogAdapter(Context context) {
        this.mContext = context;
        // Starts empty, so getItemCount can call size() before setNewData runs.
        this.mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself; later changes to it show only after another notify.
     */
    public void setNewData(List<TWDataInfo> data) {
        mList = null;
        this.mList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeZhongViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wallet_info_dialog_adapter, viewGroup, false);
        return new HomeZhongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeZhongViewHolder holder, final int i) {

        TWDataInfo info = mList.get(i);

        // Glide gets the application context, so image loads follow the app's lifetime rather than
        // that of the Context passed in.
        Glide.with(mContext.getApplicationContext()).load(info.getString("image")).into(holder.wida_iv);
        String productName=info.getString("product_name");
        // A product_name longer than 12 characters is split: the first 12 go in wida_goods and the
        // rest in wida_goods2. For example, 15 characters give 12 + 3. Shorter rows show the
        // "name" field instead and clear wida_goods2.
        if(productName.length()>12){
            holder.wida_goods.setText(productName.substring(0,12));
            holder.wida_goods2.setText(productName.substring(12));
        }else{
            holder.wida_goods.setText(info.getString("name"));
            holder.wida_goods2.setText("");
        }
        // The price line is the rmb string, a space, then orig_price; quantity and model both get
        // an "X " prefix.
        holder.wida_mark_price.setText(mContext.getResources().getString(R.string.rmb)+" "+info.getString("orig_price"));
        holder.wida_mark_quantity.setText("X "+info.getString("quantity"));
        holder.wida_model.setText("X "+info.getString("model"));
    }

    @Override
    public int getItemCount() {
        // No null check is needed while setNewData is never given null.
        return mList.size();
    }

    static class HomeZhongViewHolder extends RecyclerView.ViewHolder{

        //商品图片
        ImageView wida_iv;
        //标题
        TextView wida_goods,wida_goods2;
        //价格
        TextView wida_mark_price,wida_model,wida_mark_quantity;

        HomeZhongViewHolder(@NonNull View itemView) {
            super(itemView);
            wida_iv=itemView.findViewById(R.id.wida_iv);
            wida_goods=itemView.findViewById(R.id.wida_goods);
            wida_goods2=itemView.findViewById(R.id.wida_goods2);
            wida_model=itemView.findViewById(R.id.wida_model);
            wida_mark_price=itemView.findViewById(R.id.wida_mark_price);
            wida_mark_quantity=itemView.findViewById(R.id.wida_mark_quantity);
        }
    }
}
