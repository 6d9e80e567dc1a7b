/*
 * Plain holder for one conversation row. Every field is a String, including the unread count and
 * the handled flag, so numbers and flags arrive as text. id and notReadCount have setters only.
 * SessionDao reads from, to, nickname, type, time, content and isdispose when writing rows.
 */
package com.tw.lordevo.im.bean;

/**
 * Conversation, one row of table_session (chats) or table_sys_notice (system notices).
 * isdispose "0": not yet handled.
 */
public class Session {

    private String id;
    private String from;
    private String to;
    private String nickname;
    private String type;
    private String content;
    private String time;
    /**
     * Text, for example "3"; it has no getter, and it must be parsed before any arithmetic.
     */
    private String notReadCount;
    /**
     * insertSession copies this value, while updateSession ignores it and always writes "0".
     */
    private String isdispose;

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    public String getIsdispose() {
        return isdispose;
    }

    public void setIsdispose(String isdispose) {
        this.isdispose = isdispose;
    }
}
