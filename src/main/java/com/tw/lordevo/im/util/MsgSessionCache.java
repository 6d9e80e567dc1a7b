package com.tw.lordevo.im.util;

import com.tw.lordevo.im.bean.Msg;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory state of incoming IM traffic: the latest message of each sender and whether system
 * notices or friend requests have arrived since start.
 */
public class MsgSessionCache {

    private static MsgSessionCache instance;

    private final Map<String, Msg> lastMsgs = new LinkedHashMap<>();
    private boolean hasSysMsg;
    private boolean hasFriendMsg;

    private MsgSessionCache() {
    }

    public static synchronized MsgSessionCache getInstance() {
        if (instance == null) {
            instance = new MsgSessionCache();
        }
        return instance;
    }

    public synchronized void receiveMsg(Msg msg) {
        lastMsgs.put(msg.getFromUser(), msg);
    }

    public synchronized void setSysdMsg() {
        hasSysMsg = true;
    }

    public synchronized void setFriendMsg() {
        hasFriendMsg = true;
    }
}
