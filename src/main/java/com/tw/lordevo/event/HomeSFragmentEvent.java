/*
 * Mutable holder of two int values, fresh and freshOa, each read and written through its own
 * getter and setter; both stay 0 until set.
 */
package com.tw.lordevo.event;

public class HomeSFragmentEvent {

    private int fresh;
    private int freshOa;

    public int getFresh() {
        return fresh;
    }

    public void setFresh(int fresh) {
        this.fresh = fresh;
    }

    public int getFreshOa() {
        return freshOa;
    }

    public void setFreshOa(int freshOa) {
        this.freshOa = freshOa;
    }
}
