/*
 * Follows an OA line from the cart's rvRecordOa list through checkout to a placed order. That
 * order is then cancelled from the order list, and OaOrderActivity is expected to open with the
 * product listed again. The order is identified by its sn in the StandInServer orders table:
 * status 5 after placing and 2 after cancelling.
 */
package com.tw.lordevo.orders;

import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.OaOrderActivity;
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

/** A workstation (OA) purchase checked out from the cart; cancelling its order brings it back on the OA page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OaOrderTest {

    @Before
    public void reset() {
        // Restores the seeded cart, whose OA list has a line at row 0.
        StandInServer.reset();
    }

    @Test
    public void oaPurchaseOrderedAndBackOnTheOaPageWhenCancelled() {
        View cart = OrdersFlow.openCart(OrdersFlow.startLoggedIn()).getView();
        // Only the OA list's first row is ticked, so the checkout holds that line alone.
        OrdersFlow.tap(OrdersFlow.row(cart, R.id.rvRecordOa, 0, R.id.llCheck));
        OrdersFlow.tap(cart.findViewById(R.id.jiesuanTx));
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        AppFlow.settle(1500);
        // the workstation's price, not the shop's
        assertTrue(AppFlow.allTexts(OrdersFlow.laidOut(checkout.getWindow().getDecorView())).contains("¥2800.00"));
        // The OA checkout also needs an invoice title before btn_jiesuan places the order.
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        String sn = OrdersFlow.lastOrderSn();
        assertEquals(5, OrdersFlow.status(sn));
        // The pay page is closed without paying, so the order is still at status 5 when it is
        // cancelled.
        pay.finish();

        // A second MainViewPageActivity is started from an empty Intent rather than through
        // startLoggedIn, and its My tab's rlOrderOne row opens the order list.
        View my = OrdersFlow.openMy(AppFlow.start(com.tw.lordevo.ui.MainViewPageActivity.class, new android.content.Intent()));
        OrdersFlow.tap(my.findViewById(R.id.rlOrderOne));
        OrderManagerListActivity orders = AppFlow.waitForStarted(OrderManagerListActivity.class, 5000);
        AppFlow.settle(1500);
        View list = orders.getWindow().getDecorView();
        int rows = R.id.order_mgr_list_goods_rv;
        // The BCD-610S row is found by its text. Its cancel button opens a popup, and the popup's
        // confirm button cancels the order.
        OrdersFlow.tap(OrdersFlow.row(list, rows, OrdersFlow.rowOf(list, rows, "BCD-610S"), R.id.omlg_adapter_cancel_tv));
        OrdersFlow.tap(OrdersFlow.popup().findViewById(R.id.after_market_cancel_dialog_sure));
        // After the cancel, OaOrderActivity starts; the order's status is 2 and BCD-610S is among
        // the page's texts.
        OaOrderActivity oa = AppFlow.waitForStarted(OaOrderActivity.class, 5000);
        AppFlow.settle(1500);
        assertEquals(2, OrdersFlow.status(sn));
        List<String> texts = AppFlow.allTexts(OrdersFlow.laidOut(oa.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("BCD-610S"));
    }
}
