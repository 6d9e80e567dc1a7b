package com.tw.lordevo.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the cart tab, its quantities, deleting and the way to the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @After
    public void finish() {
        AppFlow.finishAll();
    }

    @Test
    public void editDeleteAndCheckOut() throws Exception {
        OrdersFlow.addToCart(101, 1);
        OrdersFlow.addToCart(105, 1);
        MainViewPageActivity main = OrdersFlow.startLoggedIn();
        CartFragment cart = OrdersFlow.openCart(main);
        View root = cart.getView();
        assertTrue(OrdersFlow.allTexts(root).contains("购物车 (3)"));

        OrdersFlow.tap(OrdersFlow.row(root, R.id.rvRecord, 1, R.id.rlAdd));
        AppFlow.waitFor(() -> OrdersFlow.cartQuantity(105) == 2, 5000);
        assertEquals(2, OrdersFlow.cartQuantity(105));

        OrdersFlow.tap(root.findViewById(R.id.tvGoto));
        OrdersFlow.laidOut(root);
        OrdersFlow.tap(OrdersFlow.row(root, R.id.rvRecord, 0, R.id.llCheck));
        OrdersFlow.tap(root.findViewById(R.id.jiesuanTx));
        AppFlow.showingDialog().findViewById(R.id.tvOK).performClick();
        AppFlow.waitFor(() -> OrdersFlow.cartQuantity(101) == 0, 5000);
        assertEquals(0, OrdersFlow.cartQuantity(101));
        AppFlow.settle(500);
        OrdersFlow.laidOut(root);

        OrdersFlow.tap(root.findViewById(R.id.jiesuanTx));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        OrdersFlow.tap(OrdersFlow.row(root, R.id.rvRecord, 0, R.id.llCheck));
        OrdersFlow.tap(root.findViewById(R.id.jiesuanTx));
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(checkout.getWindow().getDecorView());
        System.out.println("CHECKOUT " + OrdersFlow.allTexts(page));
        OrdersFlow.chooseInvoice(checkout);
        OrdersFlow.tap(page.findViewById(R.id.btn_jiesuan));
        com.tw.lordevo.ui.PayMoneyActivity pay = AppFlow.waitForStarted(com.tw.lordevo.ui.PayMoneyActivity.class, 5000);
        AppFlow.settle(1500);
        page = OrdersFlow.laidOut(pay.getWindow().getDecorView());
        System.out.println("PAY " + OrdersFlow.allTexts(page));
        AppFlow.screenshot(pay.getWindow().getDecorView(), new File("/tmp/orders-shot/pay.png"));
    }
}
