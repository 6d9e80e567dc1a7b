/*
 * Shows home menu entries, each an image and a name in a cell one fifth of the screen width wide,
 * and posts a Message carrying the entry itself to the Handler when a cell is tapped. setNewData
 * sets both the list and the Handler. addData can run first because it creates the list when none
 * exists. The menu name also drives two extras: a tips view for names containing one fixed
 * keyword, and a coupon image for names containing another, shown only when is_bubble is 1.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class HomeSFfunAdapter extends RecyclerView.Adapter<HomeSFfunAdapter.TxListViewHolder> {
    private final Context mContext;
    private List<TWDataInfo> mList;
    private Handler mHandler;
    /**
     * Starts at 0, so getNextPage before getFirstPage returns 1.
     */
    private int pageNo = 0;
    /**
     * Built once in the constructor and shared by every bind, with RGB_565 decoding and Glide's
     * memory cache skipped.
     */
    private final RequestOptions requestOptions;

    public HomeSFfunAdapter(Context context) {
        mContext = context;
        this.requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
    }

    public void setNewData(ArrayList<TWDataInfo> list, Handler handler) {
        this.mList = list;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> list) {
        if (mList == null){
            mList = new ArrayList<>();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getFirstPage() {
        pageNo = 1;
        return pageNo;
    }

    /**
     * Throws NullPointerException if neither setNewData nor addData has supplied a list.
     */
    public TWDataInfo getItem(int position) {
        return mList.get(position);
    }

    public int getNextPage() {
        pageNo = pageNo + 1;
        return pageNo;
    }

    @NonNull
    @Override
    public TxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.home_sf_function_adapter, parent, false);
        return new TxListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull TxListViewHolder holder, int position) {
        final TWDataInfo info = mList.get(position);
        ViewGroup.LayoutParams params = holder.hsffa_ll.getLayoutParams();
        // Takes the screen width minus the pixel value dpTopx gives for 16 and splits it into five
        // equal cells with integer division; for a 1080-pixel screen where dpTopx returns 48, each
        // cell is (1080 - 48) / 5 = 206 pixels.
        int width = (RxDeviceTool.getScreenWidth(mContext)-TWUtil.dpTopx(mContext,16))/5;
        params.width = width;
        holder.hsffa_ll.setLayoutParams(params);
        //图片
        Glide.with(mContext).load(info.getString("menu_img")).apply(requestOptions).into(holder.hsffa_iv);

        //名称
        holder.hsffa_name.setText(info.getString("menu_name"));
        if (info.getString("menu_name").contains("签到")){
            holder.hsffa_tips. setVisibility(View.VISIBLE);
        }else {
            holder.hsffa_tips. setVisibility(View.INVISIBLE);
        }
        // The coupon image appears only when the name contains the coupon keyword and is_bubble is
        // 1; every other case sets INVISIBLE, so a recycled cell never keeps the image.
        if(info.getString("menu_name").contains("优惠券")){
            if(info.getInt("is_bubble")==1){
                holder.iv_coupon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.coupon).into(holder.iv_coupon);
            }else{
                holder.iv_coupon.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.iv_coupon.setVisibility(View.INVISIBLE);
        }

        holder.hsffa_ll.setOnClickListener(view -> {
            Message message = Message.obtain();
            message.what = R.id.hsffa_ll;
            message.obj = info;
            // Without a Handler the tap is dropped, which is the case until setNewData has run.
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * @Describe:条目
     */
    static class TxListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hsffa_ll;
        ImageView hsffa_iv;
        TextView hsffa_name,hsffa_tips;
        ImageView iv_coupon;
         TxListViewHolder(View view) {
            super(view);
            iv_coupon = view.findViewById(R.id.iv_coupon);
            hsffa_ll = view.findViewById(R.id.hsffa_ll);
            hsffa_iv = view.findViewById(R.id.hsffa_iv);
            hsffa_name = view.findViewById(R.id.hsffa_name);
            hsffa_tips = view.findViewById(R.id.hsffa_tips);
        }
    }
}
