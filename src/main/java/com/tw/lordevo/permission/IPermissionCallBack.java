package com.tw.lordevo.permission;

import java.util.List;

/**
 * Permission request result listener: onAllGranted gets the granted permissions (handAll true
 * when every requested one was granted), onDenied the refused ones (doNotAskAgain true when one
 * of them was refused for good).
 */
public interface IPermissionCallBack {
    void onAllGranted(List<String> permissions, boolean handAll);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
