package com.tw.lordevo.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Process-wide cache of bitmaps decoded from drawable resources, keyed by resource id. Entries are
 * held through soft references, so the system may reclaim them and they are decoded again.
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final HashMap<Integer, SoftReference<Bitmap>> cache = new HashMap<>();

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public synchronized Bitmap getBitmap(int resId, Context context) {
        SoftReference<Bitmap> ref = cache.get(resId);
        Bitmap bitmap = ref == null ? null : ref.get();
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                cache.put(resId, new SoftReference<>(bitmap));
            }
        }
        return bitmap;
    }
}
