// Stand-in for OkGo's Progress (com.lzy.net:okgo, not served): bytes received of a download so far.
package com.lzy.okgo.model;

public class Progress {

    public final long currentSize;
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
