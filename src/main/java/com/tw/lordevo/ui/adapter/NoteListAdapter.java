/*
 * Binds a list of TWDataInfo rows to note_list_adapter items, showing each row's "dangweimingchen"
 * text and a selected or unselected image chosen from its "isdefault" value. The adapter does not
 * act on clicks itself. Taps on the row, the choose image, the edit text and the delete text are
 * each sent to the Handler given at construction, with the tapped view's id in what and the row
 * position in arg1. setNewData must supply the list before addData appends to it. getSelected
 * reads the same "isdefault" flags that binding fills in.
 */
package com.tw.lordevo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.CheckViewHolder> {
    private List<TWDataInfo> mList;
    private final Context mContext;

    private final Handler handler;

    private Intent intent;

    public void setNewData(List<TWDataInfo> list) {
        mList = null;
        // Keeps the caller's list object itself, so later addData calls append into that same
        // list.
        mList = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TWDataInfo> list) {
        // Needs a prior setNewData with a non-null, modifiable list, and the whole list is redrawn
        // rather than only the new range.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public NoteListAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
    }


    /**
     * Returns the index of the first row whose "isdefault" is "true", or -1 when there is none;
     * for flags false, true, true it returns 1. Rows only get a "false" default once they have
     * been bound.
     */
    public int getSelected() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getString("isdefault").equals("true")) {
                return i;
            }
        }
        return -1;
    }

    private int page;

    public int getFirstPage() {
        // getFirstPage resets the counter to 1 and getNextPage then yields 2, 3 and so on. Because
        // page starts at 0, getNextPage yields 1 if it is called before any reset.
        page = 1;
        return page;
    }

    public int getNextPage() {
        page++;
        return page;
    }


    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.note_list_adapter, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, final int position) {
        TWDataInfo entity = mList.get(position);
        holder.note_list_adapter_name.setText(entity.getString("dangweimingchen"));

        // Writes the default into the row itself, so the equals check below and later getSelected
        // calls find a value.
        if (!entity.containsKey("isdefault")) {
            entity.put("isdefault", "false");
        }
        if (entity.getString("isdefault").equals("true")) {
            holder.note_list_adapter_choose.setBackgroundResource(R.mipmap.pay_btn_choose_sel3);
        } else {
            holder.note_list_adapter_choose.setBackgroundResource(R.mipmap.pay_btn_choose_nor3);
        }
        holder.note_list_adapter_edit.setOnClickListener(v -> {
            // Message.obtain takes a pooled message, and arg1 holds the position as it was when
            // the row was bound.
            Message message = Message.obtain();
            message.what = R.id.note_list_adapter_edit;
            message.arg1 = position;
            handler.sendMessage(message);
        });
        holder.note_list_adapter_choose.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = R.id.note_list_adapter_choose;
            message.arg1 = position;
            handler.sendMessage(message);
        });
        holder.note_list_adapter_del.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = R.id.note_list_adapter_del;
            message.arg1 = position;
            handler.sendMessage(message);
        });
        holder.note_list_adapter_ll.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = R.id.note_list_adapter_ll;
            message.arg1 = position;
            handler.sendMessage(message);
        });
    }

    @Override
    public int getItemCount() {
        // No list has been set yet, so no rows are shown.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout note_list_adapter_ll;
        TextView note_list_adapter_name;
        TextView note_list_adapter_edit;
        ImageView note_list_adapter_choose;
        TextView note_list_adapter_del;

        CheckViewHolder(@NonNull View itemView) {
            super(itemView);
            this.note_list_adapter_ll = (ConstraintLayout) itemView.findViewById(R.id.note_list_adapter_ll);
            this.note_list_adapter_name = (TextView) itemView.findViewById(R.id.note_list_adapter_name);
            this.note_list_adapter_edit = (TextView) itemView.findViewById(R.id.note_list_adapter_edit);
            this.note_list_adapter_choose = (ImageView) itemView.findViewById(R.id.note_list_adapter_choose);
            this.note_list_adapter_del =  (TextView) itemView.findViewById(R.id.note_list_adapter_del);
         }
    }
}
