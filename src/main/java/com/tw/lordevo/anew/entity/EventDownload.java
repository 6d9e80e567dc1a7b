/*
 * Carries one download status update: a progress value, a finished flag, a path and optional
 * content, each readable and replaceable through accessors.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * @Description:apkdownload
 */
public class EventDownload implements Serializable {
    /**
     * progress is not range-checked here, so any int is accepted.
     */
    private int progress;
    private boolean isFinish;
    private String path;
    private String content;

    /**
     * This three-argument form leaves content null, so receivers must handle a missing content
     * value.
     */
    public EventDownload(int progress, boolean isFinish, String path) {
        this.progress = progress;
        this.isFinish = isFinish;
        this.path = path;
    }

    public EventDownload(int progress, boolean isFinish, String path, String content) {
        this.progress = progress;
        this.isFinish = isFinish;
        this.path = path;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
