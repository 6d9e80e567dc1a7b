/*
 * Logs Smack connection events and counts reconnection failures since the last success. When the
 * connection closes with an error whose message contains "conflict", it also posts a notice to the
 * service's main handler.
 */
package com.tw.lordevo.im.listener;

import android.os.Message;
import android.util.Log;

import com.tw.lordevo.im.util.HeartbeatPackage;
import com.tw.lordevo.service.TWService;

import java.util.Timer;

import org.jivesoftware.smack.ConnectionListener;

/**
 * 连接状态监听类
 */
public class CheckConnectionListener implements ConnectionListener {
    private final int logintime = 2000;
    private int failNum = 0;
    private Timer tExit;

    @Override
    public void connectionClosed() {
        Log.e("tag", "连接断开");
    }

    @Override
    public void connectionClosedOnError(final Exception e) {
        // 账号在其他设备登录时通知主线程
        if (e.getMessage() != null) {
            // A null exception message skips this check, so such errors are only logged.
            if (e.getMessage().contains("conflict")) {
                Message msg = new Message();
                msg.obj = "亲，您的账号在其他设备登录了";
                TWService.getInstance().getMainHandler().sendMessage(msg);
            }
        }

        Log.e("tag", "连接异常断开" + e.getMessage());
    }

    @Override
    public void reconnectingIn(final int seconds) {
        Log.e("tag", "重连" + seconds);
    }

    @Override
    public void reconnectionFailed(final Exception e) {
        failNum++;
        Log.e("tag", "重连失败" + e.getMessage());
    }

    @Override
    public void reconnectionSuccessful() {
        // Resets the failure count and stores the current time in the static ping timestamp held
        // by HeartbeatPackage.
        failNum = 0;
        HeartbeatPackage.mPingTimestamp = System.currentTimeMillis();
        Log.e("tag", "重连成功");
    }
}
