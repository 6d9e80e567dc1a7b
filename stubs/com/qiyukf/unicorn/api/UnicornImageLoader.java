// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: loads images for the chat, which never opens here, so it needs no
// members.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
