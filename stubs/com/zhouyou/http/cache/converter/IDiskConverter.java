// Stand-in for RxEasyHttp's IDiskConverter (com.zhouyou:rxeasyhttp, not served). With CacheMode
// NO_CACHE nothing is written to the disk cache, so it needs no members.
package com.zhouyou.http.cache.converter;

public interface IDiskConverter {
}
