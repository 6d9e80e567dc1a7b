// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// which can't chat here: it keeps the options and the user info, opens no chat (it logs the request
// with the user and product card it would carry) and has no unread messages.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    public static void init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "customer-service chat \"" + title + "\" is not available"
                + (options == null ? " (not initialised)" : "")
                + (userInfo == null ? "" : "; user " + userInfo.userId + " " + userInfo.data)
                + (source == null || source.productDetail == null ? "" : "; product " + source.productDetail));
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
    }

    // No message ever arrives, so the unread count stays 0 and listeners are never told of a change.
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }
}
