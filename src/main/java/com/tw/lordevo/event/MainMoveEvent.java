/*
 * Holds one int, move, which is set through the constructor or the setter; the no-argument
 * constructor leaves it at 0, the first tab.
 */
package com.tw.lordevo.event;

/**
 * 切换主页 tab 的事件，move 为 tab 下标
 */
public class MainMoveEvent {
    private int move;

    public MainMoveEvent() {
    }

    public MainMoveEvent(int move) {
        this.move = move;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }
}
