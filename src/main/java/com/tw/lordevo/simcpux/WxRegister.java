/*
 * Broadcast receiver that, for any incoming broadcast, registers a fixed app id through the API
 * held by the shared ShareUtils instance, ignoring the intent.
 */
package com.tw.lordevo.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tw.lordevo.utils.ShareUtils;

/**
 * 此广播接收器用来注册appId到微信。
 * 
 */
public class WxRegister extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		ShareUtils.getInstance().getWxApi().registerApp("YOUR_WX_APP_ID");
	}
}
