// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: a shop of a session.
package com.qiyukf.unicorn.api.pop;

public interface ShopInfo {

    String getName();

    String getAvatar();
}
