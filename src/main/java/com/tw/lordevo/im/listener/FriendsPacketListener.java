/*
 * Smack packet listener whose handler ignores every packet it receives.
 */
package com.tw.lordevo.im.listener;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class FriendsPacketListener implements PacketListener {

	@Override
	public void processPacket(final Packet packet) {
	}

}
