// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the base of a holder that
// shows one custom message in the chat's message list.
package com.qiyukf.unicorn.api.customization.msg_list.baseviewholder;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class UnicornMessageViewHolder {

    protected Context context;
    protected IMMessage message;
    protected View view;

    protected abstract int getViewHolderResId();

    protected abstract void inflateFindView();

    protected abstract void bindContentView(IMMessage message, Context context);

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
