/*
 * Lists exchange records, each with product name, date, image and a styled points amount. The type
 * given to setNewData sets the status text and the visibility of two action links. With type 2
 * both links are hidden. With type 1 each link shows only when the record has the key that link
 * needs. The first link opens ChecklogisticsActivity for the record, and the second posts the
 * record's "content" as a Message to the Handler passed to setNewData.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.ChecklogisticsActivity;

import java.util.List;

public class ExchangeSaveContentAdapter extends RecyclerView.Adapter<ExchangeSaveContentAdapter.CheckViewHolder> {
    private int page, isCheckBoxShow;
    private List<TWDataInfo> mList;
    private boolean[] isCheckBox;
    private Handler mHandler;
    Intent intent;
    int type;
    private final Context mContext;

    public ExchangeSaveContentAdapter(Context context) {
        mContext = context;
    }

    /**
     * The type applies to all rows. Values other than 1 or 2 leave the status text and link
     * visibility as the layout or an earlier bind set them.
     */
    public void setNewData(List<TWDataInfo> list,int type,Handler handler) {
        mList = null;
        this.mList = list;
        this.type = type;
        this.mHandler = handler;
        notifyDataSetChanged();
    }

    public void addData(List<TWDataInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getFirstPage() {
        page = 1;
        return page;
    }

    public int getNextPage() {
        page += 1;
        return page;
    }

    @Override
    public ExchangeSaveContentAdapter.CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_save_content_adapter, viewGroup, false);
        return new ExchangeSaveContentAdapter.CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExchangeSaveContentAdapter.CheckViewHolder viewHolder, final int i) {

        final TWDataInfo twDataInfo = mList.get(i);

        viewHolder.esca_name.setText(twDataInfo.getString("product_name"));
        viewHolder.esca_time.setText(twDataInfo.getString("create_date"));
        // Only the number is wrapped in a colour tag; Html.fromHtml turns the markup into styled
        // text, so an integral of 50 gives a coloured "50" followed by the unit text.
        String w = "<font color='#CF7C48'>"+twDataInfo.getInt("integral")+"</font>W币";
        viewHolder.esca_integral.setText(Html.fromHtml(w));
        if (type == 2){
            viewHolder.esca_type.setText(mContext.getResources().getString(R.string.daifahuo));
            viewHolder.exchange_save_tv1.setVisibility(View.GONE);
            viewHolder.exchange_save_tv2.setVisibility(View.GONE);
        }else if (type == 1){
            viewHolder.esca_type.setText(mContext.getResources().getString(R.string.title_my_to_shipped));
            // This visibility is overridden by the containsKey check for "content" just below.
            viewHolder.exchange_save_tv2.setVisibility(View.VISIBLE);
            // Key presence alone decides: a record whose delivery_corp is present but empty still
            // shows the link.
            if (!twDataInfo.containsKey("delivery_corp")){
                viewHolder.exchange_save_tv1.setVisibility(View.GONE);
            }else{
                viewHolder.exchange_save_tv1.setVisibility(View.VISIBLE);
            }
            if (!twDataInfo.containsKey("content")){
                viewHolder.exchange_save_tv2.setVisibility(View.GONE);
            }else{
                viewHolder.exchange_save_tv2.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(mContext)
                .load(twDataInfo.getString("product_imge"))
                .into(viewHolder.esca_iv);

        // Sends the record's wmall_product_id as "sn", together with a fixed item_size of "1" and
        // status 3.
        viewHolder.exchange_save_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChecklogisticsActivity.class);
                intent.putExtra("sn",twDataInfo.getString("wmall_product_id"));
                intent.putExtra("item_size","1");
                intent.putExtra("image",twDataInfo.getString("product_imge"));
                intent.putExtra("status",3);
                mContext.startActivity(intent);
            }
        });

        viewHolder.exchange_save_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                // The view id works as the message code, and obj carries the content string for
                // the handler.
                message.what = R.id.exchange_save_tv2;
                message.obj = twDataInfo.getString("content");
                mHandler.sendMessage(message);
            }
        });
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {
        LinearLayout esca_ll;
        ImageView esca_iv;
        TextView esca_name,esca_time,esca_integral,esca_type,exchange_save_tv1,exchange_save_tv2;

        CheckViewHolder(final View itemView) {
            super(itemView);
            esca_ll = itemView.findViewById(R.id.esca_ll);
            esca_iv = itemView.findViewById(R.id.esca_iv);
            esca_name = itemView.findViewById(R.id.esca_name);
            esca_time = itemView.findViewById(R.id.esca_time);
            esca_integral = itemView.findViewById(R.id.esca_integral);
            esca_type = itemView.findViewById(R.id.esca_type);
            exchange_save_tv1 = itemView.findViewById(R.id.exchange_save_tv1);
            exchange_save_tv2 = itemView.findViewById(R.id.exchange_save_tv2);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setNewData supplies a list.
        return mList == null ? 0 : mList.size();
    }
}
