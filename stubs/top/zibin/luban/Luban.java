// Stand-in for Luban 1.x: compresses an image file off the main thread; an image over 100 KB is scaled down by
// powers of two until its longer side is at most 1280 px and saved as a JPEG (quality 60) in the target directory,
// a smaller one is handed back as it is. The listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    private static final long IGNORE_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    static File compress(File source, File targetDir) throws IOException {
        if (source.length() <= IGNORE_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        File target = new File(targetDir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static class Builder {
        private final Context context;
        private File file;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            // Each call replaces the file stored here, so only the last loaded file is compressed;
            // Luban's own Builder instead keeps every file passed to load and compresses each in
            // turn.
            this.file = file;
            return this;
        }

        /** Where compressed files go; the app's cache directory when unset. */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File source = file;
            final File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            final OnCompressListener l = listener;
            if (l != null) {
                main.post(l::onStart);
            }
            new Thread(() -> {
                try {
                    File result = compress(source, dir);
                    if (l != null) {
                        main.post(() -> l.onSuccess(result));
                    }
                } catch (IOException | RuntimeException e) {
                    if (l != null) {
                        main.post(() -> l.onError(e));
                    }
                }
            }, "luban").start();
        }
    }
}
