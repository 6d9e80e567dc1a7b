/*
 * Keeps a single int across configuration changes for screens sharing this ViewModel; it is 0
 * until set.
 */
package com.tw.lordevo.viewmodel;

import androidx.lifecycle.ViewModel;

public class MainVpViewModel extends ViewModel {

    private int move_item;

    public int getMove_item() {
        return move_item;
    }

    public void setMove_item(int move_item) {
        this.move_item = move_item;
    }
}
