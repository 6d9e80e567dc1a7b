// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: multi-shop sessions; with no chat there are no sessions and no
// shops.
package com.qiyukf.unicorn.api.pop;

import java.util.ArrayList;
import java.util.List;

public class POPManager {

    public static List<Session> getSessionList() {
        return new ArrayList<>();
    }

    public static ShopInfo getShopInfo(String shopId) {
        return null;
    }
}
