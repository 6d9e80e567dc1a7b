/*
 * Binds a list of goods images into rows, each loading its image with Glide and opening an XPopup
 * image viewer over all the images when tapped. The caller supplies the list through setNewData,
 * which also builds the Glide options. No row is bound before that call, because getItemCount
 * returns zero while the list is null. Each row's click handler captures its own position and a
 * list of every image source, so the viewer starts at the tapped image.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GoodsImageBean;
import com.tw.lordevo.anew.utils.MyXpImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowGoodsBannerRvAdapter extends RecyclerView.Adapter<ShowGoodsBannerRvAdapter.BodyViewHolder> {
    private final Context mContext;
    private List<GoodsImageBean> mList;
    /**
     * Built in setNewData with the memory cache skipped, so Glide does not reuse in-memory copies
     * of the images; it stays null until that call.
     */
    private RequestOptions requestOptions;

    public ShowGoodsBannerRvAdapter( Context context) {
        this.mContext = context;
    }


    public void setNewData(List<GoodsImageBean> list) {
        mList = list;
        requestOptions = new RequestOptions()
                .skipMemoryCache(true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BodyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_goods_banner_rv_adapter, parent, false);
        return new BodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BodyViewHolder holder, final int i) {
        final GoodsImageBean goodsImageBean = mList.get(i);
        Glide.with(mContext)
                .load(goodsImageBean.getSource())
                .apply(requestOptions)
                .into(holder.show_goods_cmta_main_iv);

        // Rebuilt from the whole current list on every bind. With 4 images, binding row 2 collects
        // all 4 sources, and a tap opens the viewer at index 2 of that list.
        final List<Object> imageList = new ArrayList<Object>();
        for (int z = 0; z < mList.size(); z++) {
            imageList.add(mList.get(z).getSource());
        }
        holder.show_goods_cmta_main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped ImageView is passed as the source view and i as the start index; the
                // update listener is empty, so nothing changes here when the viewer moves to
                // another image.
                MyXpImageUtil.showXPopupImageList(holder.itemView.getContext(), holder.show_goods_cmta_main_iv, i, imageList, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero until setNewData is called, which keeps onBindViewHolder from reading a null list.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Holds the single ImageView, looked up once when the row is inflated.
     */
    static class BodyViewHolder extends RecyclerView.ViewHolder {
        ImageView show_goods_cmta_main_iv;

        BodyViewHolder(View itemView) {
            super(itemView);
            show_goods_cmta_main_iv = itemView.findViewById(R.id.show_goods_cmta_main_iv);
        }

    }


}
