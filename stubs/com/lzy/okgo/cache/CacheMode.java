// Stand-in for OkGo's CacheMode (com.lzy.net:okgo, not served); the app only asks for NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
