/*
 * Opens the app when the update notification is tapped, by starting the launch intent the package
 * manager gives for the app's package.
 */
package com.tw.lordevo.anew.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新通知点击后打开应用
 */

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tw.lordevo"));
    }
}
