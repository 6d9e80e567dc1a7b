package com.tw.lordevo.anew.entity;

/**
 * 个人中心未读消息（unReadMsg 的解析目标，调用方不读取其字段）
 */
public class UnReadMsgBean {
}
