// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: which holder shows which custom message;
// with no chat here nothing is shown, so the registration is only kept.
package com.qiyukf.unicorn.api.customization.msg_list;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.unicorn.api.customization.msg_list.baseviewholder.UnicornMessageViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MsgCustomizationRegistry {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends UnicornMessageViewHolder>> HOLDERS = new HashMap<>();

    public static void registerMessageViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends UnicornMessageViewHolder> holder) {
        HOLDERS.put(attachment, holder);
    }
}
