/*
 * Sends one existing local file to other apps through the system chooser. It passes a FileProvider
 * content URI with a read grant rather than a raw file path.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统分享
 */
public class MyShareUtils {

    /**
     * 通过系统分享面板分享本地文件（如下载的发票 PDF），经 "<包名>.fileprovider" 授权读取
     */
    public static void shareTxtFile(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Throws if the app declares no FileProvider under this authority, or if the file lies
        // outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
