package com.tw.lordevo.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the IM connection; the heartbeat and the message listener use it as
 * their Context (system services, broadcasts). It offers no binding.
 */
public class MsfService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
