// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: a chat session with a shop.
package com.qiyukf.unicorn.api.pop;

public interface Session {

    String getContactId();
}
