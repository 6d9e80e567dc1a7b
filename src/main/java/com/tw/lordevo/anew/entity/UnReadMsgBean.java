package com.tw.lordevo.anew.entity;

/**
 * 消息中心未读数（unReadMsg）：feedback_count 为有新回复、尚未查看的意见反馈条数
 */
public class UnReadMsgBean {
    private int feedback_count;

    public int getFeedback_count() {
        return feedback_count;
    }
}
