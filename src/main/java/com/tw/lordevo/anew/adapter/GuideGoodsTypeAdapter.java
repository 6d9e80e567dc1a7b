/*
 * Binds a GuideTypeBean per row, with parent_name as the heading and its childrens shown as a
 * three-column grid of GuideGoodsAdapter cells. Tapping a cell opens GuideDetailActivity with a
 * bundle that holds the constructor's type string under type and the tapped child's children_id
 * under goodsId. The same type string goes into every launch from every row.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.GuideDetailActivity;
import com.tw.lordevo.anew.entity.GuideTypeBean;
import com.tw.lordevo.anew.utils.MyStringUtils;

import java.util.List;

public class GuideGoodsTypeAdapter extends BaseQuickAdapter<GuideTypeBean, BaseViewHolder> {

    private Context context;
    /**
     * Not read for display; it is copied unchanged into each launch bundle.
     */
    private String type;

    public GuideGoodsTypeAdapter(Context context, List<GuideTypeBean> list, String extraType){
        super(R.layout.adapter_guide_goods_type, list);
        this.context = context;
        type = extraType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideTypeBean item) {

        if(MyStringUtils.isNotEmpty(item.getParent_name())){
            helper.setText(R.id.tvName, item.getParent_name());
        }

        // The grid gets an adapter only when childrens is non-empty. Otherwise the recycled view
        // has its previous adapter cleared.
        if(item.getChildrens() != null && item.getChildrens().size() > 0){
            RecyclerView recyclerView = helper.getView(R.id.rvGoods);
            // A new three-span GridLayoutManager and a new child adapter are set on each bind, so
            // a recycled view never keeps the previous row's grid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            GuideGoodsAdapter guideGoodsAdapter = new GuideGoodsAdapter(context, item.getChildrens());
            guideGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Checks the position against the current childrens size before indexing, so a
                    // stale tap does nothing.
                    if(item.getChildrens().size() > position){

                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("goodsId", item.getChildrens().get(position).getChildren_id());
                        ActivityUtils.startActivity(bundle, GuideDetailActivity.class);
                    }

                }
            });
            recyclerView.setAdapter(guideGoodsAdapter);
        } else {
            RecyclerView recyclerView = helper.getView(R.id.rvGoods);
            recyclerView.setAdapter(null);
        }
    }
}
