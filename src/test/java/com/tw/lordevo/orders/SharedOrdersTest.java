/*
 * Robolectric test that opens the list of orders placed through the user's shares from the My
 * page, checks one shared order and its paid amount, and confirms the user's own order is absent.
 * It then opens that row's detail page and checks the order number and amount. The server is reset
 * before each test.
 */
package com.tw.lordevo.orders;

import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MyShareOrderListActivity;
import com.tw.lordevo.ui.OrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders others placed through the user's shares, and their detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedOrdersTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void sharedOrdersListAndDetail() {
        View my = OrdersFlow.openMy(OrdersFlow.startLoggedIn());
        OrdersFlow.tap(my.findViewById(R.id.tvOrderFive));
        MyShareOrderListActivity shared = AppFlow.waitForStarted(MyShareOrderListActivity.class, 5000);
        AppFlow.settle(1500);
        View page = OrdersFlow.laidOut(shared.getWindow().getDecorView());
        List<String> texts = AppFlow.allTexts(page);
        assertTrue(texts.toString(), texts.contains("清泉1.5匹变频挂机空调"));
        // The paid amount is read from the text that follows the "共1件商品 实付：" label, so this
        // assertion depends on the order in which allTexts walks the views.
        assertEquals(texts.toString(), "¥2499.00", texts.get(texts.indexOf("共1件商品 实付：") + 1));
        // demo's own orders are not among them
        assertFalse(texts.contains("清泉10公斤滚筒洗衣机 洗烘一体"));

        // Row 0 is the only shared order shown, the air conditioner checked above.
        OrdersFlow.tap(OrdersFlow.row(page, R.id.my_share_order_list_rv, 0, R.id.msola_ll));
        OrderInfoActivity info = AppFlow.waitForStarted(OrderInfoActivity.class, 5000);
        AppFlow.settle(1500);
        texts = AppFlow.allTexts(OrdersFlow.laidOut(info.getWindow().getDecorView()));
        // The detail page shows the order number of the shared order that was tapped.
        assertTrue(texts.toString(), texts.contains("20240225000004"));
        assertTrue(texts.contains("2499.00"));
    }
}
