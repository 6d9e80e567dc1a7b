/*
 * Checks the tracking pages reached from the order list's wl button. An order with one item opens
 * ChecklogisticsActivity straight away. An order with several items opens ShippingActivity first,
 * and its parcel rows lead to the same tracking page. OrderApi.ship changes the StandInServer
 * state directly, so PAID is shipped before the list is opened.
 */
package com.tw.lordevo.orders;

import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.shipping.ShippingActivity;
import com.tw.lordevo.standin.OrderApi;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.ChecklogisticsActivity;
import com.tw.lordevo.ui.OrderManagerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The logistics of shipped orders, one parcel or several items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogisticsTest {

    /**
     * sn of a seeded order that OrderApi.ship accepts; shipping moves its status to 4.
     */
    private static final String PAID = "20240229000005";

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void trackingOfAShippedOrderAndOfOneTheWarehouseShipsNow() {
        // ship returns false for 20240301000001, the sn the other tests use as the unpaid order,
        // and true for PAID.
        assertFalse(OrderApi.ship("20240301000001"));
        assertTrue(OrderApi.ship(PAID));
        assertEquals(4, OrdersFlow.status(PAID));

        // rlOrderTwo on the My tab opens the order list. Rows are located by model text with
        // rowOf, and then their omlg_adapter_wl_tv button is tapped.
        OrderManagerListActivity orders = OrdersFlow.openOrders(R.id.rlOrderTwo);
        View list = orders.getWindow().getDecorView();
        int rows = R.id.order_mgr_list_goods_rv;
        OrdersFlow.tap(OrdersFlow.row(list, rows, OrdersFlow.rowOf(list, rows, "XQG100-D"), R.id.omlg_adapter_wl_tv));
        ChecklogisticsActivity one = AppFlow.waitForStarted(ChecklogisticsActivity.class, 5000);
        AppFlow.settle(1500);
        List<String> texts = AppFlow.allTexts(OrdersFlow.laidOut(one.getWindow().getDecorView()));
        // The one-item tracking page shows the carrier, the waybill number and the latest tracking
        // entry.
        assertTrue(texts.toString(), texts.contains("物流公司：顺丰速运"));
        assertTrue(texts.contains("运单号：SF1000000001"));
        assertTrue(texts.contains("快件已到达合肥蜀山营业点，正在派送"));
        // The first tracking page is finished before the list is tapped again, so the next
        // waitForStarted sees the newly started page.
        one.finish();

        // two items: the parcels page first, then a parcel's tracking
        OrdersFlow.tap(OrdersFlow.row(list, rows, OrdersFlow.rowOf(list, rows, "KFR-72LW"), R.id.omlg_adapter_wl_tv));
        ShippingActivity parcels = AppFlow.waitForStarted(ShippingActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(parcels.getWindow().getDecorView());
        // The parcels page reports one parcel, and its row 0 opens that parcel's tracking, which
        // counts 2 items.
        assertTrue(AppFlow.allTexts(page).contains("该订单已拆成1个包裹发出"));
        OrdersFlow.tap(OrdersFlow.row(page, R.id.rvRecord, 0));
        ChecklogisticsActivity tracking = AppFlow.waitForStarted(ChecklogisticsActivity.class, 5000);
        AppFlow.settle(1500);
        texts = AppFlow.allTexts(OrdersFlow.laidOut(tracking.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("共2件商品"));
        assertTrue(texts.contains("快件已由顺丰速运揽收"));
    }
}
