/*
 * Event payload that carries only an integer type code, fixed at construction; receivers branch on
 * getType.
 */
package com.tw.lordevo.anew.entity;

/**
 * EventBus 事件，type 区分事件类型
 */
public class EventBean {
    private int type;

    public EventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
