/*
 * Shows one row's review photos in a GridView. An entry whose "is" value is 0 shows the img_photo
 * drawable, and any other entry shows the image at its "url". Each tap sends a Message to the
 * handler given in setNewData, with what set to R.id.acaga_iv, arg1 the parent row index and arg2
 * the tapped image index, so one handler can serve every row's grid.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布评论 图片
 */
public class AddCommentGvAdapter extends BaseAdapter {
    int pageNo;
    Context mContext;
    List<TWDataInfo> mList;
    private Handler mHandler;
    private int imagePosition;
    private int itemPosition;

    public AddCommentGvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the list into a new ArrayList (a null list throws) and records the handler and the
     * parent row position that tap messages carry.
     */
    public void setNewData(List<TWDataInfo> list, Handler handler, int pos) {
        mList = new ArrayList<>();
        mList.addAll(list);
        mHandler = handler;
        itemPosition = pos;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A reused convertView brings its holder in the tag, so findViewById runs only for newly
        // inflated views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.add_commenta_gv_adapter, null);
            holder = new ViewHolder();
            holder.acaga_iv = (ImageView) convertView.findViewById(R.id.acaga_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TWDataInfo info = mList.get(position);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));

        // For example, an entry with "is" 0 shows the drawable tile, and one with "is" 1 loads its
        // "url".
        if (info.getInt("is") == 0) {
            Glide.with(mContext).load(R.drawable.img_photo).apply(options).into(holder.acaga_iv);
        } else {
            Glide.with(mContext).load(info.getString("url")).apply(options).into(holder.acaga_iv);
        }

        // The listener is set again on every getView call, so a reused view reports the position
        // it is showing now.
        holder.acaga_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = Message.obtain();
                message.what = R.id.acaga_iv;
                message.arg1 = itemPosition;//父item的位置
                message.arg2 = position;//子item的位置
                //将Message对象发送出去
                mHandler.sendMessage(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView acaga_iv;
    }

}
