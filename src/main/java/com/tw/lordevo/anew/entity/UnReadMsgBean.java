/*
 * Read-only holder of two unread counts; the class has getters only, so the values are filled in
 * from outside its code.
 */
package com.tw.lordevo.anew.entity;

/**
 * 未读数（unReadMsg）：data 为社区未读消息条数，feedback_count 为有新回复、尚未查看的意见反馈条数
 */
public class UnReadMsgBean {
    private int data;
    private int feedback_count;

    public int getData() {
        return data;
    }

    public int getFeedback_count() {
        return feedback_count;
    }
}
