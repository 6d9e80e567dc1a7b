/*
 * Holds permission arrays to pass together to XXPermissions.permission. Both constructors are
 * private, so neither class is ever instantiated. CAMERA_STORAGE repeats the two STORAGE entries
 * after CAMERA. XXPermissions.permission drops duplicates, so passing STORAGE and CAMERA_STORAGE
 * together still asks for each permission once.
 */
package com.tw.lordevo.permission;

import android.Manifest;

/**
 * Description: runtime permission groups
 */
public final class Permission {

    private Permission() {
    }

    public static final class Group {

        private Group() {
        }

        /** 存储 */
        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        /** 拍照与存储 */
        public static final String[] CAMERA_STORAGE = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        /** 定位 */
        public static final String[] LOCATION = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
