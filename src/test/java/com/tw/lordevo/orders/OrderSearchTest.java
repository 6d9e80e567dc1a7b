/*
 * Opens the order list, taps its search bar to reach OrderSearchActivity, searches a keyword and
 * checks which seeded orders OrderSearchListActivity lists. The keyword matches XQG100-D and
 * XQB80-T but not JZT-Q5, so both a match and a miss are checked.
 */
package com.tw.lordevo.orders;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.OrderSearchActivity;
import com.tw.lordevo.ui.OrderSearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching the orders by keyword. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderSearchTest {

    @Before
    public void reset() {
        // Resets the server state so that the seeded orders searched below are present.
        StandInServer.reset();
    }

    @Test
    public void searchFindsTheOrdersOfAProduct() {
        OrderManagerListActivity orders = OrdersFlow.openOrders(R.id.llAllOrder);
        // order_mgr_list_search_ll is the list's search bar, which starts OrderSearchActivity.
        OrdersFlow.tap(orders.findViewById(R.id.order_mgr_list_search_ll));
        OrderSearchActivity search = AppFlow.waitForStarted(OrderSearchActivity.class, 5000);
        AppFlow.settle(1000);
        // OrdersFlow.search types into order_search_et and taps order_search_search_tv, which
        // starts the results page.
        OrdersFlow.search(search, "洗衣机");
        OrderSearchListActivity results = AppFlow.waitForStarted(OrderSearchListActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(results.getWindow().getDecorView());
        int list = R.id.order_search_list_goods_rv;
        // rowOf returns -1 when no bound row of order_search_list_goods_rv has the text, so the
        // last assertion shows JZT-Q5 was left out.
        assertTrue(OrdersFlow.rowOf(page, list, "XQG100-D") >= 0);
        assertTrue(OrdersFlow.rowOf(page, list, "XQB80-T") >= 0);
        assertEquals(-1, OrdersFlow.rowOf(page, list, "JZT-Q5"));
    }
}
