/*
 * Keeps an XMPP connection alive by repeatedly sending a chat message addressed to the user's own
 * name and watching for it to come back. The loop runs inside the private constructor, so the
 * first getInstance call does not return until stop clears isRun and instance. Each sendPing swaps
 * in a fresh packet listener. That listener treats a message whose sender and receiver share the
 * same local part as the pong and updates mPingTimestamp; it hands other messages to MsgListener.
 */
package com.tw.lordevo.im.util;

import com.tw.lordevo.im.bean.Const;
import com.tw.lordevo.im.listener.MsgListener;
import com.tw.lordevo.im.service.MsfService;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.UILApplication;

import java.text.SimpleDateFormat;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class HeartbeatPackage {
	String username;
	String password;

	private static volatile HeartbeatPackage instance;

	private static MsfService context;
	private static int interval; // ping 的间隔时间
	private static int TimeOut;

	private int failNum = 0; // 记录连接失败次数
	public static long mPingTimestamp;// 上次检测 时间
	private PacketListener mPongListener;// 包监听

	private static SimpleDateFormat sdf;

	private Message message;
	private String name;

	static volatile boolean isRun = true;

	/**
	 * Sleeps interval milliseconds between pings. failNum counts the checks where TimeOut
	 * milliseconds or more have passed since the last pong and resets at the first check that sees
	 * a recent one.
	 */
	private HeartbeatPackage() {
		instance = this;
		// Starting the clock here gives the first pong TimeOut milliseconds to arrive before
		// failNum starts counting.
		mPingTimestamp = System.currentTimeMillis();
		while (isRun && instance == this) {
			if ((System.currentTimeMillis() - mPingTimestamp) >= TimeOut) {
				failNum++;
			} else {
				failNum = 0;
			}
			sendPing();
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 对外提供的API
	 */
	public static HeartbeatPackage getInstance(MsfService ctx, int times,
			int time) {

		// These statics are set on every call, and the running loop reads interval and TimeOut on
		// each pass, so a later call from another thread changes the timing of the existing
		// heartbeat.
		context = ctx;
		interval = times;
		TimeOut = time;
		if (instance == null) {
			isRun = true;
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return new HeartbeatPackage();
		}
		return instance;
	}

	/**
	 * 发送ping 包
	 */

	public void sendPing() {
		// Removes the previous listener first, so only one pong listener stays on the connection.
		registerPongListener();
		try {
			if (name == null) {
				name = (TWService.getInstance()).getConfig().UserName;
			}
			// The message is built once and resent each time, with both ends set to the bare user
			// name.
			if (message == null) {
				message = new Message();
				message.setTo(name);
				message.setFrom(name);
			}

			if (!UILApplication.xmppConnection.isConnected()) {
				UILApplication.xmppConnection.connect();
			}

			ChatManager chatmanager = UILApplication.xmppConnection
					.getChatManager();
			Chat newChat = chatmanager.createChat(name + "@" + Const.XMPP_HOST, null);
			// Any failure here, including a failed reconnect, is printed and dropped, so the loop
			// keeps running and missed pongs show up in failNum.
			newChat.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册 Pong 监听
	 */
	private void registerPongListener() {
		if (mPongListener != null) {
			UILApplication.xmppConnection
					.removePacketListener(mPongListener);

		}
		mPongListener = new PacketListener() {
			@Override
			public void processPacket(Packet packet) {

				Message message = (Message) packet;
				try {
					// Compares only the parts before "@", so "u1@host/res" and "u1@host" match; a
					// null sender or receiver throws and lands in the catch.
					if (message
							.getFrom()
							.split("@")[0]
							.equals(message.getTo().split("@")[0])) {
						mPingTimestamp = System.currentTimeMillis();

					} else {
						MsgListener.getInstance().showMessage(context,
								message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		UILApplication.xmppConnection
				.addPacketListener(
						mPongListener,
						new PacketTypeFilter(Message.class));
	}

	/**
	 * The loop sees this after its current sleep ends.
	 */
	public static void stop() {
		isRun = false;
		instance = null;
	}
}
