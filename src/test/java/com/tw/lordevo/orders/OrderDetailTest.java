/*
 * Opens the order list from the My tab's rlOrderOne row and taps the first order to reach
 * OrderInfoActivity. It then checks the seeded unpaid order's details, its pay button and its
 * cancel button, reading the result from the StandInServer state.
 */
package com.tw.lordevo.orders;

import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.OrderInfoActivity;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.PayMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's detail page, its payment and its cancelling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {

    /**
     * sn of the seeded order shown in the first row of this list, at 1099.00 for model XQB80-T.
     */
    private static final String UNPAID = "20240301000001";

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void detailOfAnUnpaidOrderPaysAndCancels() {
        OrderManagerListActivity orders = OrdersFlow.openOrders(R.id.rlOrderOne);
        View list = orders.getWindow().getDecorView();
        // omlgi_adapter_cl is the tappable body of row 0, which opens the order's detail page.
        OrdersFlow.tap(OrdersFlow.row(list, R.id.order_mgr_list_goods_rv, 0, R.id.omlgi_adapter_cl));
        OrderInfoActivity info = AppFlow.waitForStarted(OrderInfoActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(info.getWindow().getDecorView());
        List<String> texts = AppFlow.allTexts(page);
        // Besides the sn, the page shows the state text, the amount, the model and the delivery
        // address.
        assertTrue(texts.toString(), texts.contains(UNPAID));
        assertTrue(texts.contains("待付款"));
        assertTrue(texts.contains("1099.00"));
        assertTrue(texts.contains("XQB80-T"));
        assertTrue(texts.contains("安徽省合肥市蜀山区黄山路100号"));

        // The pay button opens PayMoneyActivity with the order's amount. That page is finished
        // unpaid, so the detail page can be used again to cancel.
        OrdersFlow.tap(page.findViewById(R.id.order_info_pay_money));
        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        AppFlow.settle(1000);
        assertTrue(AppFlow.allTexts(OrdersFlow.laidOut(pay.getWindow().getDecorView())).contains("1099.00"));
        pay.finish();

        OrdersFlow.tap(page.findViewById(R.id.orderinfo_cancle));
        OrdersFlow.tap(OrdersFlow.popup().findViewById(R.id.after_market_cancel_dialog_sure));
        // The cancel is confirmed in the popup; polling waits for the order's status to reach 2 in
        // the server state.
        AppFlow.waitFor(() -> OrdersFlow.status(UNPAID) == 2, 5000);
        assertEquals(2, OrdersFlow.status(UNPAID));
    }
}
