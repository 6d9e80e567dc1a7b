// Stand-in for RxEasyHttp's PostRequest (com.zhouyou:rxeasyhttp, not served): a POST whose body is
// the JSON text given to upJson, else a multipart form when files are added (each file part tells
// its progress to its UIProgressResponseCallBack), else a url-encoded form of the params.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final class FilePart {
        final String key;
        final File file;
        final UIProgressResponseCallBack callBack;

        FilePart(String key, File file, UIProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.callBack = callBack;
        }
    }

    private String json;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    public PostRequest params(String key, File file, UIProgressResponseCallBack callBack) {
        files.add(new FilePart(key, file, callBack));
        return this;
    }

    public PostRequest addFileParams(String key, List<File> list, UIProgressResponseCallBack callBack) {
        for (File file : list) {
            files.add(new FilePart(key, file, callBack));
        }
        return this;
    }

    // Token and time-stamp signing parameters are added only by an interceptor that the app never
    // installs, so these two change nothing.
    public PostRequest accessToken(boolean accessToken) {
        return this;
    }

    public PostRequest timeStamp(boolean timeStamp) {
        return this;
    }

    public <T> Disposable execute(SimpleCallBack<T> callBack) {
        return execute("POST", body(), callBack);
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (FilePart part : files) {
            String type = URLConnection.guessContentTypeFromName(part.file.getName());
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), part.file);
            multipart.addFormDataPart(part.key, part.file.getName(),
                    part.callBack == null ? fileBody : new ProgressBody(fileBody, part.callBack));
        }
        return multipart.build();
    }

    /** Counts the bytes of a part as they are written and tells the callback on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = written;
                    MAIN.post(() -> callBack.onUIResponseProgress(now, total, now == total));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
