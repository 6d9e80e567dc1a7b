/*
 * Callback that receives the item index chosen on a wheel; DatePickerPopWin stores it as a
 * position.
 */
package com.tw.lordevo.view.pickview;

public interface LoopScrollListener {
    void onItemSelect(int item);
}
