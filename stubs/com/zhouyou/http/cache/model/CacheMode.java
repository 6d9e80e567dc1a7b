// Stand-in for RxEasyHttp's CacheMode (com.zhouyou:rxeasyhttp, not served); the app only asks for
// NO_CACHE.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE
}
