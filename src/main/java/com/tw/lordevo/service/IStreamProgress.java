/*
 * Callback that reports progress as a Number, so integer or fractional values fit.
 */
package com.tw.lordevo.service;

public interface IStreamProgress {
    void onProgress(Number progress);
}
