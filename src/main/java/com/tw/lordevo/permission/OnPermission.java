package com.tw.lordevo.permission;

import java.util.List;

/**
 * Description: permission request result listener
 */

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);
    void noPermission(List<String> denied, boolean quick);
}
