/*
 * Mutable holder of a single int id with a getter and setter; id is 0 until set.
 */
package com.tw.lordevo.event;

public class HomeTypeBEvent {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
