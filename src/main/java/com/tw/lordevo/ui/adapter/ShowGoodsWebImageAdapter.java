/*
 * Shows a run of product images in a RecyclerView. setNewData swaps in a list of entries, and each
 * bind loads the entry's image URL through Glide as a Bitmap into a custom target that sets it on
 * the holder's ImageView. The holder keeps that target so that the next bind of the same holder
 * can clear it before starting a new load.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowGoodsWebImageAdapter extends RecyclerView.Adapter<ShowGoodsWebImageAdapter.NewShoppingHolder> {

    List<TWDataInfo> mList;
    Context mContext;
    private final RequestOptions requestOptions;

    public ShowGoodsWebImageAdapter(Context context) {
        this.mContext = context;
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        // Starts with an empty list, so the adapter reports zero items before any data arrives.
        mList = new ArrayList<>();
    }

    /**
     * Stores the caller's list reference rather than a copy. Passing null makes getItemCount
     * return 0.
     */
    public void setNewData(List<TWDataInfo> goods_image_list) {
        this.mList = null;
        this.mList = goods_image_list;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.show_goods_web_image_adapter, parent, false);
        return new NewShoppingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NewShoppingHolder holder, final int position) {
        final TWDataInfo info = mList.get(position);
        // The request is tied to the application context and a fresh SimpleTarget, not to the
        // ImageView. The holder's previous request is cleared before the new one starts, so an
        // earlier load cannot finish into a rebound holder.
        Glide.with(mContext.getApplicationContext()).clear(holder.target);
        // SimpleTarget is built without dimensions, so Glide delivers the bitmap at its original
        // size rather than scaled to the ImageView. The shared options decode as RGB_565 and skip
        // the memory cache.
        holder.target = Glide.with(mContext.getApplicationContext())
                .asBitmap()
                .load(info.getString("image"))
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        holder.show_goods_web_image_adapter_iv.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class NewShoppingHolder extends RecyclerView.ViewHolder {
        ImageView show_goods_web_image_adapter_iv;
        /**
         * Request target from the latest bind, which is cleared at the start of the next bind of
         * this holder.
         */
        SimpleTarget<Bitmap> target;
        NewShoppingHolder(View view) {
            super(view);
            show_goods_web_image_adapter_iv = view.findViewById(R.id.show_goods_web_image_adapter_iv);
        }
    }
}
