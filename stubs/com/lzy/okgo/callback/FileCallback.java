// Stand-in for OkGo's FileCallback (com.lzy.net:okgo, not served): saves the body as
// destDir/fileName, telling downloadProgress on the main thread as bytes arrive.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<File> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // A null fileName throws here, unlike OkGo, which then takes the file name from the
        // answer's headers or URL.
        File file = new File(destDir, fileName);
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        long total = body.contentLength();
        long read = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                Progress progress = new Progress(read, total);
                MAIN.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
