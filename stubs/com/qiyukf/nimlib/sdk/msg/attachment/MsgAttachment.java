// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: the payload of a message.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
