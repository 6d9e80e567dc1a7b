/*
 * Runs the capture, pick and optional crop flow through startActivityForResult. The pending files
 * are kept in fields between the outgoing intent and its result. Camera and crop write into new
 * files in the cacheImage folder through FileProvider URIs. Results come back through
 * attachToActivityForResult, which passes a camera or gallery file to finish(); finish() either
 * reports the file or starts a crop whose output is reported instead.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 相册选图（可选裁剪），结果以本地文件回调。
 * 宿主 Activity 需在 onActivityResult 里调用 attachToActivityForResult
 */
public class PhotoSelectUtils {
    /**
     * Distinct request codes let attachToActivityForResult tell the three results apart inside the
     * host's onActivityResult.
     */
    private static final int REQ_TAKE_PHOTO = 0x5A01;
    private static final int REQ_SELECT_PHOTO = 0x5A02;
    private static final int REQ_CROP_PHOTO = 0x5A03;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean isCrop;
    /**
     * Set in takePhoto and read back when the camera result arrives, since that result carries no
     * path.
     */
    private File photoFile;
    private File cropFile;

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean isCrop) {
        this.activity = activity;
        this.listener = listener;
        this.isCrop = isCrop;
    }

    /**
     * 拍照，照片写入 cacheImage 目录
     */
    public void takePhoto() {
        // A new timestamped file for each shot, so an earlier photo is not overwritten.
        photoFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(photoFile));
        // The camera app needs write access to the FileProvider URI to save the picture there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * 从相册选一张图片
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen produces no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO) {
            // The existence check keeps a missing file from ever reaching the listener.
            if (photoFile != null && photoFile.exists()) {
                finish(photoFile);
            }
        } else if (requestCode == REQ_SELECT_PHOTO) {
            // The picked image is copied out of the gallery, so later steps work on a plain file.
            if (data != null && data.getData() != null) {
                File file = copyToFile(data.getData());
                if (file != null) {
                    finish(file);
                }
            }
        } else if (requestCode == REQ_CROP_PHOTO) {
            if (cropFile != null && cropFile.exists()) {
                // A crop result goes to the listener directly, not through finish(), which would
                // start another crop.
                listener.onFinish(cropFile);
            }
        }
    }

    private void finish(File file) {
        if (isCrop) {
            crop(file);
        } else {
            listener.onFinish(file);
        }
    }

    private void crop(File file) {
        // The crop writes to its own new file, so the source photo is left untouched.
        cropFile = newImageFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toUri(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the cropped image is expected in the EXTRA_OUTPUT file rather
        // than in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(cropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CROP_PHOTO);
    }

    private File newImageFile() {
        return new File(MyFileUtils.getLongSaveDir(activity, "cacheImage"), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private File copyToFile(Uri uri) {
        File file = newImageFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; then nothing is copied and null is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile);
    }
}
