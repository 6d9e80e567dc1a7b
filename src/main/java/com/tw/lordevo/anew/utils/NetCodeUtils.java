/*
 * Turns a request error code and server message into at most one toast through MyToastUtils, and
 * for some codes posts an EventCloseAccount.
 */
package com.tw.lordevo.anew.utils;

import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.EventCloseAccount;

/**
 * 网络错误信息
 */
public class NetCodeUtils {

    /**
     * 网络错误信息
     *
     * @param messageCode
     * @param message
     */
    public static void checkedError(int messageCode, String message) {
        // 1002 is answered here with the network-error toast and never reaches checkedErrorCode,
        // whose 1002 case runs only when that method is called directly.
        if (messageCode == 1002) { // 无网络
            MyToastUtils.showToast(StringUtils.getString(R.string.str_network_error));
        } else {
            checkedErrorCode(messageCode, message);
        }
    }

    /**
     * 网络错误信息
     *
     * @param messageCode
     * @param message
     */
    public static void checkedErrorCode(int messageCode, String message) {
        String toastText = message;
        // Starts from the server message: known codes swap in a string resource, 403 blanks it so
        // nothing shows, and 1002 and 1003 keep it while posting EventCloseAccount.
        switch (messageCode) { // 根据CODE值弹出不同提示
            case 403:
                toastText = "";
                break;
            case 500:
                toastText = StringUtils.getString(R.string.str_server_error);
                break;
            case 1000:
                toastText = StringUtils.getString(R.string.str_unknown_error);
                break;
            case 1002:
                EventBusUtils.postEvent(new EventCloseAccount());
                break;
            case 1003:
                EventBusUtils.postEvent(new EventCloseAccount());
                break;
            case 1005:
                toastText = StringUtils.getString(R.string.connection_out);
                break;
            case 1009:
                toastText = StringUtils.getString(R.string.str_network_error);
                break;
            default:
                break;
        }
        if (MyStringUtils.isNotEmpty(toastText)) {
            MyToastUtils.showToast(toastText);
        }
    }


}
