package com.tw.lordevo.anew.entity;

/**
 * @Description:关闭挂账页面
 */
public class EventCloseAccount {

}
