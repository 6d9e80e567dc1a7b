/*
 * Works through the tabs of OrderManagerListActivity, switched with OrdersFlow.tab, using two
 * seeded orders. UNPAID (XQB80-T) is cancelled on tab 1 and deleted on tab 0. SHIPPED (XQG100-D)
 * is confirmed received on tab 3. Results are read from the list rows, found by model text with
 * rowOf, and from the order statuses in the StandInServer state.
 */
package com.tw.lordevo.orders;

import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.OrderManagerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list by state, cancelling, deleting and confirming receipt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListTest {

    private static final String UNPAID = "20240301000001";
    /**
     * SHIPPED holds status 4 before receipt is confirmed and 11 after.
     */
    private static final String SHIPPED = "20240228000002";

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void ordersByStateCancelDeleteAndConfirmReceipt() {
        // llAllOrder opens the list on tab 0, where all three models appear.
        OrderManagerListActivity orders = OrdersFlow.openOrders(R.id.llAllOrder);
        View page = orders.getWindow().getDecorView();
        int list = R.id.order_mgr_list_goods_rv;
        assertTrue(OrdersFlow.rowOf(page, list, "XQB80-T") >= 0);
        assertTrue(OrdersFlow.rowOf(page, list, "XQG100-D") >= 0);
        assertTrue(OrdersFlow.rowOf(page, list, "JZT-Q5") >= 0);

        // Tab 1 shows XQB80-T at row 0 and not XQG100-D.
        OrdersFlow.tab(page, 1);
        assertEquals(0, OrdersFlow.rowOf(page, list, "XQB80-T"));
        assertEquals(-1, OrdersFlow.rowOf(page, list, "XQG100-D"));
        OrdersFlow.tap(OrdersFlow.row(page, list, 0, R.id.omlg_adapter_cancel_tv));
        OrdersFlow.tap(OrdersFlow.popup().findViewById(R.id.after_market_cancel_dialog_sure));
        AppFlow.waitFor(() -> OrdersFlow.status(UNPAID) == 2, 5000);
        // The cancel moves UNPAID to status 2 and toasts. After the tab reloads, XQB80-T is no
        // longer on it.
        assertEquals(2, OrdersFlow.status(UNPAID));
        assertEquals("订单已取消", OrdersFlow.toast());
        AppFlow.settle(1000);
        assertEquals(-1, OrdersFlow.rowOf(page, list, "XQB80-T"));

        OrdersFlow.tab(page, 0);
        // On tab 0 the cancelled order offers delete. Once confirmed, the order leaves the orders
        // table, so status returns -1.
        OrdersFlow.tap(OrdersFlow.row(page, list, OrdersFlow.rowOf(page, list, "XQB80-T"), R.id.omlg_adapter_del_tv));
        OrdersFlow.tap(OrdersFlow.popup().findViewById(R.id.after_market_cancel_dialog_sure));
        AppFlow.waitFor(() -> OrdersFlow.status(UNPAID) == -1, 5000);
        assertEquals(-1, OrdersFlow.status(UNPAID));

        OrdersFlow.tab(page, 3);
        OrdersFlow.tap(OrdersFlow.row(page, list, OrdersFlow.rowOf(page, list, "XQG100-D"), R.id.omlg_adapter_sure));
        View dialog = AppFlow.showingDialog().getWindow().getDecorView();
        // The dialog counts 1 product. The first tap on llALL leaves nothing ticked, as the toast
        // on confirming shows, and the status stays 4. A second tap ticks it again, and the
        // confirm moves SHIPPED to 11.
        assertTrue(AppFlow.allTexts(dialog).contains("当前有1款商品可确认收货"));
        OrdersFlow.tap(dialog.findViewById(R.id.llALL));
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        assertEquals("请先选择需要确认收货的商品", OrdersFlow.toast());
        assertEquals(4, OrdersFlow.status(SHIPPED));
        OrdersFlow.tap(dialog.findViewById(R.id.llALL));
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        AppFlow.waitFor(() -> OrdersFlow.status(SHIPPED) == 11, 5000);
        assertEquals(11, OrdersFlow.status(SHIPPED));
        AppFlow.settle(1000);
        // the list moves on to the finished tab, where the received order now is
        assertTrue(OrdersFlow.rowOf(page, list, "XQG100-D") >= 0);
        assertTrue(OrdersFlow.rowOf(page, list, "JZT-Q5") >= 0);
    }
}
