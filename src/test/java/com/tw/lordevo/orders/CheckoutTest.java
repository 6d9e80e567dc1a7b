/*
 * Checks the cart checkout and what follows it. The checkout helper opens the cart, ticks row 0 of
 * rvRecord and starts CarCheckOrderActivity. Each test first seeds the cart, the balance or the W
 * coins in the StandInServer state, because the cart is loaded from there. Placing an order is
 * checked in the orders and cart tables, and paying in user 1001's balance and the deposits
 * ledger. A missing address is checked by the absence of a new order. The last test runs
 * SendTimeAdapter and SendTypeAdapter alone in a bare Activity to see that null data empties their
 * lists.
 */
package com.tw.lordevo.orders;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.ui.adapter.SendTimeAdapter;
import com.tw.lordevo.ui.adapter.SendTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart's checkout places the order at the server's total, and the wallet pays it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    @Before
    public void reset() {
        // Every test seeds its own cart line after this reset, so the line at row 0 is the one
        // that test added.
        StandInServer.reset();
    }

    /** From the cart tab to the checkout of the selected line. */
    private static CarCheckOrderActivity checkout() {
        View cart = OrdersFlow.openCart(OrdersFlow.startLoggedIn()).getView();
        // Only row 0 is ticked; the line each test adds with addToCart is expected there.
        OrdersFlow.tap(OrdersFlow.row(cart, R.id.rvRecord, 0, R.id.llCheck));
        OrdersFlow.tap(cart.findViewById(R.id.jiesuanTx));
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        AppFlow.settle(1500);
        // Lays the page out once, so the texts and buttons the tests read are already measured.
        OrdersFlow.laidOut(checkout.getWindow().getDecorView());
        return checkout;
    }

    @Test
    public void cartCheckoutPlacesTheOrderAndTheWalletPaysIt() {
        // Two of product 105 at 1899.00 each, and a balance of 5000.00 so that the wallet covers
        // the 3598.00 total.
        OrdersFlow.addToCart(105, 2);
        OrdersFlow.setBalance("5000.00");
        CarCheckOrderActivity checkout = checkout();
        // 2 x 1899.00, less the kitchen full reduction (200 from 3000)
        assertTrue(AppFlow.allTexts(checkout.getWindow().getDecorView()).contains("¥3598.00"));
        // Without an invoice title the first tap only toasts; after chooseInvoice the second tap
        // places the order and opens PayMoneyActivity.
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        assertEquals("请选择发票信息", OrdersFlow.toast());
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));

        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(pay.getWindow().getDecorView());
        // The order is at status 5 and the line for 105 has left the cart, so the cart is emptied
        // when the order is placed, not when it is paid.
        String sn = OrdersFlow.lastOrderSn();
        assertEquals(5, OrdersFlow.status(sn));
        assertEquals(0, OrdersFlow.cartQuantity(105));
        // Picks the first pay way in pay_list. Paying then needs the pay password and a code
        // requested with tv_send_code.
        OrdersFlow.tap(OrdersFlow.row(page, R.id.pay_list, 0, R.id.pay_money_adapter_cl));
        ((EditText) page.findViewById(R.id.zhifu_password)).setText("123456");
        OrdersFlow.tap(page.findViewById(R.id.tv_send_code));
        // Waits until the send request has stored a code under "login" for the user's phone in the
        // server state, then types that same code into et_yzm.
        AppFlow.waitFor(() -> StandInServer.state().code("login", "13800000001") != null, 5000);
        ((EditText) page.findViewById(R.id.et_yzm)).setText(StandInServer.state().code("login", "13800000001"));
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));

        // After payment the app moves on to the order list. Status goes from 5 to 3, and the
        // balance goes from 5000.00 to 1402.00 (5000.00 − 3598.00). The last deposits row debits
        // that same 3598.00.
        OrderManagerListActivity orders = AppFlow.waitForStarted(OrderManagerListActivity.class, 5000);
        AppFlow.settle(1500);
        assertEquals("支付成功", OrdersFlow.toast());
        assertEquals(3, OrdersFlow.status(sn));
        assertEquals("1402.00", OrdersFlow.balance());
        synchronized (StandInServer.get()) {
            List<JsonObject> ledger = StandInServer.state().table("deposits");
            assertEquals("3598.00", State.text(ledger.get(ledger.size() - 1), "debit"));
        }
        View list = OrdersFlow.laidOut(orders.getWindow().getDecorView());
        // Prints the list's texts to the test output, for reading when the row check below fails.
        System.out.println("LIST " + AppFlow.allTexts(list));
        // The paid order is found in the list by the model text CXW-220.
        assertTrue(OrdersFlow.rowOf(list, R.id.order_mgr_list_goods_rv, "CXW-220") >= 0);
    }

    @Test
    public void wCoinsPayPartWithinTheOrdersLimits() {
        // One of product 105 at 1899.00, and 500 W coins written straight onto user 1001's row
        // before the checkout reads it.
        OrdersFlow.addToCart(105, 1);
        StandInServer.state().byId("users", "1001").addProperty("w_count", 500);
        CarCheckOrderActivity checkout = checkout();
        // tvUseWCoin opens the W-coin dialog, and llSelfUse chooses to spend the user's own coins
        // before an amount is typed.
        OrdersFlow.tap(checkout.findViewById(R.id.tvUseWCoin));
        View dialog = AppFlow.showingDialog().getWindow().getDecorView();
        OrdersFlow.tap(dialog.findViewById(R.id.llSelfUse));
        ((EditText) dialog.findViewById(R.id.etWCoin)).setText("50");
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        // 50 is below this order's minimum of 100, so only a toast follows. 300 is accepted and
        // takes 3.00 off, so 1899.00 becomes 1896.00.
        assertEquals("当前订单最低需使用100W币，请重新输入", OrdersFlow.toast());
        ((EditText) dialog.findViewById(R.id.etWCoin)).setText("300");
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        assertTrue(AppFlow.allTexts(OrdersFlow.laidOut(checkout.getWindow().getDecorView())).contains("¥1896.00"));
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        // The placed order carries the same 1896.00 the page showed, and 300 of the 500 coins are
        // spent, leaving 200.
        synchronized (StandInServer.get()) {
            JsonObject order = StandInServer.state().find("orders", "sn", OrdersFlow.lastOrderSn());
            assertEquals("1896.00", State.text(order, "amount"));
            assertEquals(200, State.num(StandInServer.state().byId("users", "1001"), "w_count"));
        }
    }

    @Test
    public void checkingOutWithoutAnAddressIsRefused() {
        // Clearing receivers leaves the user with no address. The last sn is recorded before
        // checkout, so any order placed would change it.
        StandInServer.state().table("receivers").clear();
        OrdersFlow.addToCart(101, 1);
        String last = OrdersFlow.lastOrderSn();
        CarCheckOrderActivity checkout = checkout();
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        // Placing the order is refused with a toast. After a short settle no order has been added,
        // and product 101 is still in the cart at quantity 1.
        assertEquals("请选择收货地址", OrdersFlow.toast());
        AppFlow.settle(500);
        assertEquals(last, OrdersFlow.lastOrderSn());
        assertEquals(1, OrdersFlow.cartQuantity(101));
    }

    @Test
    public void deliveryTimesAndTypesSetToNothingDropTheirRows() {
        // A bare Robolectric Activity hosts the two ListViews, so the adapters are checked apart
        // from the checkout page.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView times = new ListView(screen);
        ListView types = new ListView(screen);
        LinearLayout both = new LinearLayout(screen);
        both.addView(times);
        both.addView(types);
        screen.setContentView(both);
        SendTimeAdapter timeRows = new SendTimeAdapter(screen);
        SendTypeAdapter typeRows = new SendTypeAdapter(screen);
        times.setAdapter(timeRows);
        types.setAdapter(typeRows);
        // Two empty TWDataInfo rows per list. The wait makes sure each list shows two children
        // before the data is set to null.
        timeRows.setDatas(List.of(new TWDataInfo(), new TWDataInfo()));
        typeRows.setDatas(List.of(new TWDataInfo(), new TWDataInfo()));
        AppFlow.waitFor(() -> times.getChildCount() == 2 && types.getChildCount() == 2, 2000);
        // With null data, each list is expected to show no rows after a 200 ms settle.
        timeRows.setDatas(null);
        typeRows.setDatas(null);
        AppFlow.settle(200);
        assertEquals(0, times.getChildCount());
        assertEquals(0, types.getChildCount());
    }
}
