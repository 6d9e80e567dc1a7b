// Stand-in for RxEasyHttp's SerializableDiskConverter (com.zhouyou:rxeasyhttp, not served); see
// IDiskConverter.
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter implements IDiskConverter {
}
