/*
 * Shows a row of company tabs that share the screen width equally, with the selected tab marked by
 * bold colored text and a visible indicator. Selection lives in the data as each record's
 * "ischeck" value. A tap calls setClick to move the mark to that record and then opens the
 * recommendation screen for the record's brand_id.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.HomeRecommendActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;

public class HomeCompanyRvAdapter extends RecyclerView.Adapter<HomeCompanyRvAdapter.NewShoppingHolder> {
    private final Context mContext;
    private ArrayList<TWDataInfo> mList;

    static class NewShoppingHolder extends RecyclerView.ViewHolder {
        ConstraintLayout home_company_adapter_cl;
        TextView home_company_adapter_tv;
        ImageView home_company_adapter_iv;

        NewShoppingHolder(View itemView) {
            super(itemView);
            home_company_adapter_cl = itemView.findViewById(R.id.home_company_adapter_cl);
            home_company_adapter_tv = itemView.findViewById(R.id.home_company_adapter_tv);
            home_company_adapter_iv = itemView.findViewById(R.id.home_company_adapter_iv);
        }
    }

    public HomeCompanyRvAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    public void setNewData(ArrayList<TWDataInfo> pDatas) {
        mList = pDatas;
        notifyDataSetChanged();
    }


    @Override
    public NewShoppingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_company_rv_adapter, parent, false);
        return new NewShoppingHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewShoppingHolder holder, final int position) {
        final TWDataInfo twDataInfo = mList.get(position);
        // Each cell's text width is screen width divided by the item count using integer division.
        // For example, 1080 px over 4 items gives 270 px, while 1080 over 7 gives 154 px and
        // leaves 2 px unused.
        int width= RxDeviceTool.getScreenWidth(mContext)/mList.size();
        ViewGroup.LayoutParams params=holder.home_company_adapter_tv.getLayoutParams();
        params.width=width;
        holder.home_company_adapter_tv.setLayoutParams(params);
        holder.home_company_adapter_tv.setText(twDataInfo.getString("company"));
        // Fake bold is set on the TextView's own paint, so both branches set it explicitly to undo
        // the state left by a reused holder.
        TextPaint paint = holder.home_company_adapter_tv.getPaint();
        if( twDataInfo.getInt("ischeck")==1){
            paint.setFakeBoldText(true);
            holder.home_company_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_ddb152));
            holder.home_company_adapter_iv.setVisibility(View.VISIBLE);
        } else {
            paint.setFakeBoldText(false);
            holder.home_company_adapter_tv.setTextColor(mContext.getResources().getColor(R.color.c_4b4b4b));
            // INVISIBLE keeps the indicator's space, so selected and unselected cells keep the
            // same layout.
            holder.home_company_adapter_iv.setVisibility(View.INVISIBLE);
        }

        holder.home_company_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated in the data and rows are rebound before the new screen
                // opens. The brand id passed is the tapped record's.
                setClick(position);
                Bundle bundle=new Bundle();
                bundle.putInt("typeIndex",0);
                bundle.putInt("brand_id",twDataInfo.getInt("brand_id"));
                RxActivityTool.skipActivity(mContext, HomeRecommendActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps exactly one record marked: all "ischeck" values are set to 0, then the given position
     * is set to 1, and every row is rebound to redraw.
     */
    public void setClick(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).put("ischeck",0);
        }
        mList.get(position).put("ischeck",1);
        notifyDataSetChanged();
    }
}
