// Stand-in for RxEasyHttp's DownloadRequest (com.zhouyou:rxeasyhttp, not served): GETs the URL (see
// BaseRequest) into savePath/saveName, telling the callback the progress and then the file's path
// on the main thread.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.DownloadProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> Disposable execute(DownloadProgressCallBack<T> callBack) {
        // Both saveName and savePath must be set in this stub, because File's constructor throws
        // on a null saveName and a bare name has no parent folder to create; RxEasyHttp instead
        // picks a file name and download folder itself when these are not given.
        File file = new File(savePath, saveName);
        callBack.onStart();
        return send("GET", null, (BodyReader<long[]>) (body, out) -> {
            long total = body.contentLength();
            long read = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    read += n;
                    out.onNext(new long[]{read, total, 0});
                }
            }
            out.onNext(new long[]{read, total < 0 ? read : total, 1});
        }).subscribe(p -> callBack.update(p[0], p[1], p[2] == 1),
                e -> callBack.onError(toApiException(e)),
                () -> callBack.onComplete(file.getAbsolutePath()));
    }
}
