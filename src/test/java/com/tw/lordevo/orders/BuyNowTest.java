/*
 * Drives the buy-now path in Robolectric. buyNow goes from the cart tab's first recommended
 * product to its product page, then through the direct-buy popup to CheckOrderActivity. Each test
 * then checks the totals the page shows and the rows in the StandInServer state. The @Before reset
 * restores that shared state before each test, so the coupon test changes the coupon table after
 * the reset and before the checkout asks for it.
 */
package com.tw.lordevo.orders;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.CheckOrderActivity;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying one product at once from its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyNowTest {

    @Before
    public void reset() {
        // Runs before each test so that orders, cart lines or coupon codes written by one test are
        // not seen by the next.
        StandInServer.reset();
    }

    @Test
    public void buyNowPlacesAnOrderOfTheProduct() {
        CheckOrderActivity checkout = buyNow();
        // Gives the checkout's requests time to answer before its texts are read; laidOut measures
        // a 6000-pixel-tall page, so rows below the fold are bound too.
        AppFlow.settle(1500);
        List<String> texts = AppFlow.allTexts(OrdersFlow.laidOut(checkout.getWindow().getDecorView()));
        // The assertion message is the whole text list, so a failure shows what the page did show.
        assertTrue(texts.toString(), texts.contains("¥3999.00"));
        assertTrue(texts.contains("安徽省合肥市蜀山区黄山路100号"));

        // The first tap has no invoice title yet and only brings a toast; chooseInvoice then hands
        // the checkout a title as an activity result, and the second tap places the order.
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        assertEquals("请选择发票信息", OrdersFlow.toast());
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(checkout.findViewById(R.id.btn_jiesuan));
        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        AppFlow.settle(1000);
        assertTrue(AppFlow.allTexts(OrdersFlow.laidOut(pay.getWindow().getDecorView())).contains("3999.00"));
        // The new order is the last row of the orders table. Its status is 5 right after placing,
        // and product 101's cart quantity stays 0 because buying at once bypasses the cart.
        String sn = OrdersFlow.lastOrderSn();
        assertEquals(5, OrdersFlow.status(sn));
        assertEquals(0, OrdersFlow.cartQuantity(101));
    }

    @Test
    public void theCouponOfABuyNowCanBeDropped() {
        // Holds the same monitor that OrdersFlow's readers take while the coupon table is edited.
        // User 1001's existing codes are removed first, so code 90 of coupon 1 is the only one the
        // checkout can pick.
        synchronized (StandInServer.get()) {
            StandInServer.state().table("coupon_codes").removeIf(c -> c.get("userid").getAsString().equals("1001"));
            JsonObject code = new JsonObject();
            code.addProperty("id", 90);
            code.addProperty("coupon_id", "1");
            code.addProperty("code", "MJ200000090");
            code.addProperty("userid", "1001");
            code.addProperty("used", 0);
            StandInServer.state().table("coupon_codes").add(code);
        }
        CheckOrderActivity checkout = buyNow();
        TextView total = checkout.findViewById(R.id.text_totalprice);
        // the best coupon is taken at first: 3999 less 200
        AppFlow.waitFor(() -> total.getText().toString().equals("¥3799.00"), 5000);
        assertEquals("¥3799.00", total.getText().toString());

        // the coupon row opens the coupons; unticking the one taken drops it
        OrdersFlow.tap(checkout.findViewById(R.id.layout_coup));
        // checkBox01 is the box of the coupon already taken. Unticking it and closing the popup
        // with btn_colse leaves no coupon, so the total returns to the full 3999.00.
        View coupons = OrdersFlow.popup();
        OrdersFlow.tap(coupons.findViewById(R.id.checkBox01));
        OrdersFlow.tap(coupons.findViewById(R.id.btn_colse));
        AppFlow.waitFor(() -> total.getText().toString().equals("¥3999.00"), 5000);
        assertEquals("¥3999.00", total.getText().toString());
    }

    /** Opens the cart's first recommended product and buys it at once: its checkout. */
    private static CheckOrderActivity buyNow() {
        // Each OrdersFlow.tap waits 600 ms after the click, past the app's 500 ms double-tap
        // guard, so the taps in a row here are each handled.
        View cart = OrdersFlow.openCart(OrdersFlow.startLoggedIn()).getView();
        OrdersFlow.tap(OrdersFlow.row(cart, R.id.rvRecommend, 0));
        ShowGoodsActivity goods = AppFlow.waitForStarted(ShowGoodsActivity.class, 5000);
        AppFlow.settle(1500);
        // choose_goods_to_buy opens the buy popup, and its direct_buy_goods button starts
        // CheckOrderActivity without adding to the cart; the started instance is returned.
        OrdersFlow.tap(goods.findViewById(R.id.choose_goods_to_buy));
        OrdersFlow.tap(OrdersFlow.popup().findViewById(R.id.direct_buy_goods));
        return AppFlow.waitForStarted(CheckOrderActivity.class, 5000);
    }
}
