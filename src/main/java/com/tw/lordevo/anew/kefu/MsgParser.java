/*
 * Implements CustomProductParser by wrapping each content string in a new CustomProductAttachment;
 * getInstance lazily creates one shared parser on its first call.
 */
package com.tw.lordevo.anew.kefu;

import com.qiyukf.unicorn.api.msg.attachment.CustomProductParser;
import com.qiyukf.unicorn.api.msg.attachment.UnicornAttachmentBase;

public class MsgParser implements CustomProductParser {

    private static MsgParser msgParser;

    public static MsgParser getInstance(){
        if (msgParser == null){
            msgParser = new MsgParser();
        }
        return msgParser;
    }

    @Override
    public UnicornAttachmentBase parseCustomProduct(String content) {
        return new CustomProductAttachment(content);
    }
}
