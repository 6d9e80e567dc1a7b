/*
 * Resolves the app's own storage folders and clears the compression caches kept in them. Every
 * path goes through getLongSaveDir, which falls back to internal storage and creates the folder
 * when it is missing, so callers get a directory path that has been prepared.
 */
package com.tw.lordevo.anew.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 文件工具：应用私有的长期保存目录、压缩后的图片/视频缓存
 */
public class MyFileUtils {
    private static final String DIR_CACHE_IMAGE = "cacheImage";
    private static final String DIR_CACHE_VIDEO = "cacheVideo";

    /**
     * 应用专属外部存储下的 dirName 目录（不可用时退回内部存储），不存在则创建
     */
    public static File getLongSaveDir(Context context, String dirName) {
        // getExternalFilesDir returns null when external storage is not available, hence the
        // fallback to the internal files folder.
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件大小，单位 KB；文件不存在时为 0
     */
    public static long getFileSize(String path) {
        if (MyStringUtils.isEmpty(path)) {
            return 0;
        }
        // Integer division truncates: a 2560-byte file gives 2, and a path to no file gives 0
        // because File.length() returns 0.
        return new File(path).length() / 1024;
    }

    /**
     * 视频压缩的输出文件路径，每次压缩都覆盖同一个文件
     */
    public static String getOutFilePath() {
        return new File(getLongSaveDir(Utils.getApp(), DIR_CACHE_VIDEO), "compress.mp4").getAbsolutePath();
    }

    /**
     * 删除上传前压缩留下的图片和视频缓存
     */
    public static void deleteCacheFile(Context context) {
        deleteFiles(getLongSaveDir(context, DIR_CACHE_IMAGE));
        deleteFiles(getLongSaveDir(context, DIR_CACHE_VIDEO));
    }

    /**
     * Deletes children depth first, so each subfolder is already empty when its own delete runs;
     * the top folder itself is kept.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
