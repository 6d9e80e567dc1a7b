/*
 * Shows keyword strings as clickable labels. A tapped keyword is blanked in the list, and its
 * position is posted to the Handler given at construction, with what set to the hr_keyword_tv id.
 * Blank entries stay in the list, but their label is hidden with GONE, so the positions of the
 * remaining keywords never shift.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;

import java.util.List;

public class HomeRecommendKeywordAdapter extends RecyclerView.Adapter<HomeRecommendKeywordAdapter.HomeRecommendKeywordViewHolder> {
    private final Context mContext;
    private final Handler mHandler;
    private List<String> mList;

    public HomeRecommendKeywordAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void setNewData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public String getItem(int positon) {
        return mList.get(positon);
    }

    /**
     * Replaces the entry rather than removing it, so the position sent in the Message still
     * matches the caller's list index.
     */
    private void setKeyWord(int positon) {
        mList.set(positon, "");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeRecommendKeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.home_recommend_keyword_adapter, parent, false);
        return new HomeRecommendKeywordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRecommendKeywordViewHolder holder, final int position) {
        // Compares against the empty string, so a null entry would throw NullPointerException
        // here.
        if (mList.get(position).equals("")){
            holder.hr_keyword_tv.setVisibility(View.GONE);
        }else {
            holder.hr_keyword_tv.setVisibility(View.VISIBLE);
            holder.hr_keyword_tv.setText(mList.get(position));
            holder.hr_keyword_tv.setOnClickListener(v -> {
                // Blanking happens before the Message is sent, so a handler that reads
                // getItem(position) gets an empty string, not the tapped keyword.
                setKeyWord(position);
                Message message = Message.obtain();
                message.what = R.id.hr_keyword_tv;
                message.arg1 = position;
                mHandler.sendMessage(message);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class HomeRecommendKeywordViewHolder extends RecyclerView.ViewHolder {
        TextView hr_keyword_tv;

        HomeRecommendKeywordViewHolder(View view) {
            super(view);
            hr_keyword_tv = view.findViewById(R.id.hr_keyword_tv);
        }
    }
}
