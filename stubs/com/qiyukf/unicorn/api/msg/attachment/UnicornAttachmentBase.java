// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the base of a custom message's payload,
// made from its text.
package com.qiyukf.unicorn.api.msg.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class UnicornAttachmentBase implements MsgAttachment {

    protected final String content;

    public UnicornAttachmentBase(String content) {
        this.content = content;
    }
}
