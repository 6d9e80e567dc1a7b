package com.tw.lordevo.config;

/**
 * startActivityForResult 常量参数
 */
public interface IntentParam {
    /**
     * One code is shared by all callers, so results cannot be told apart by request code.
     */
    int REQUEST_CODE = 999;

    /**
     * 发送端KEY BUNDLE_KEY 传递参数数据
     */
    String BUNDLE_KEY = "key";

}
