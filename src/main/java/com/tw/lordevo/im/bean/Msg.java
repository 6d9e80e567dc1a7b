/*
 * Plain holder for one chat message's columns, filled through setters and read through getters
 * with no checks, so any String may be null and the ints 0 until set. msgId and nickName have
 * setters only and cannot be read back through this class. bak1 to bak6 are spare text columns
 * that carry no meaning in this class.
 */
package com.tw.lordevo.im.bean;

/**
 * Chat message, one row of table_msg. isComing 0: received; isReaded "0": unread.
 */
public class Msg {

    /**
     * Write-only here: no getter exists, so the row id cannot be read back from a Msg.
     */
    private int msgId;
    private String fromUser;
    private String toUser;
    /**
     * Write-only like msgId; readers get the sender from fromUser instead.
     */
    private String nickName;
    private String type;
    private String content;
    /**
     * An int, unlike isReaded: a received message is tested with getIsComing() == 0.
     */
    private int isComing;
    /**
     * TimeUtil.getDate parses this as yyyy-MM-dd HH:mm:ss and returns any other text unchanged.
     */
    private String date;
    /**
     * A String, so unread is tested with "0".equals(getIsReaded()); comparing with == or with the
     * int 0 does not work.
     */
    private String isReaded;
    private String bak1;
    private String bak2;
    private String bak3;
    private String bak4;
    private String bak5;
    private String bak6;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsComing() {
        return isComing;
    }

    public void setIsComing(int isComing) {
        this.isComing = isComing;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getBak3() {
        return bak3;
    }

    public void setBak3(String bak3) {
        this.bak3 = bak3;
    }

    public String getBak4() {
        return bak4;
    }

    public void setBak4(String bak4) {
        this.bak4 = bak4;
    }

    public String getBak5() {
        return bak5;
    }

    public void setBak5(String bak5) {
        this.bak5 = bak5;
    }

    public String getBak6() {
        return bak6;
    }

    public void setBak6(String bak6) {
        this.bak6 = bak6;
    }
}
