// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: turns a product message's text into its payload.
package com.qiyukf.unicorn.api.msg.attachment;

public interface CustomProductParser {

    UnicornAttachmentBase parseCustomProduct(String content);
}
