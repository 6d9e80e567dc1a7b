package com.tw.lordevo.permission;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Permission request result listener: onGranted gets the granted permissions (all true when every
 * requested one was granted), onDenied the refused ones (never true when one of them was refused
 * for good).
 */
public interface OnPermissionCallback {
    void onGranted(@NonNull List<String> permissions, boolean all);

    void onDenied(@NonNull List<String> permissions, boolean never);
}
