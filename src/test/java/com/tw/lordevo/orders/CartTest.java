/*
 * Walks one cart session end to end. Two products are added through their product pages, the
 * quantities are raised with the add button and the number dialog, the first line is deleted in
 * edit mode, and what is left is checked out. Each step is confirmed with OrdersFlow.cartQuantity
 * against the cart table in the StandInServer state. After the adds, row 0 of rvRecord is product
 * 101 and row 1 is product 105.
 */
package com.tw.lordevo.orders;

import android.view.View;
import android.widget.EditText;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab, its quantities, deleting and the way to the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {

    @Before
    public void reset() {
        // Resets the shared server tables so the cart starts from its seeded lines in each run.
        StandInServer.reset();
    }

    @Test
    public void addFromProductPagesEditDeleteAndCheckOut() {
        MainViewPageActivity main = OrdersFlow.startLoggedIn();
        View cart = OrdersFlow.openCart(main).getView();
        // two products from the cart's recommendations, each added on its product page
        OrdersFlow.addFromProductPage(cart, 0);
        OrdersFlow.addFromProductPage(cart, 3);
        assertEquals(1, OrdersFlow.cartQuantity(101));
        assertEquals(1, OrdersFlow.cartQuantity(105));
        // The cart is reopened so its list reloads with the new lines. The heading counts 3, so it
        // counts more than the two lines added here.
        cart = OrdersFlow.openCart(main).getView();
        assertTrue(AppFlow.allTexts(cart).toString(), AppFlow.allTexts(cart).contains("购物车 (3)"));
        int list = R.id.rvRecord;

        // rlAdd on row 1 raises product 105 by one, from 1 to 2.
        OrdersFlow.tap(OrdersFlow.row(cart, list, 1, R.id.rlAdd));
        AppFlow.waitFor(() -> OrdersFlow.cartQuantity(105) == 2, 5000);
        assertEquals(2, OrdersFlow.cartQuantity(105));

        // tvNum opens a dialog for typing a quantity. 0 is refused with a toast; 3 typed in the
        // same etNum field is accepted and sets product 101 to 3.
        OrdersFlow.tap(OrdersFlow.row(cart, list, 0, R.id.tvNum));
        View dialog = AppFlow.showingDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etNum)).setText("0");
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        assertEquals("数量必须大于0", OrdersFlow.toast());
        ((EditText) dialog.findViewById(R.id.etNum)).setText("3");
        OrdersFlow.tap(dialog.findViewById(R.id.tvOK));
        AppFlow.waitFor(() -> OrdersFlow.cartQuantity(101) == 3, 5000);
        assertEquals(3, OrdersFlow.cartQuantity(101));

        // edit mode: delete the fridge line
        OrdersFlow.tap(cart.findViewById(R.id.tvGoto));
        // In edit mode, jiesuanTx deletes the ticked lines once the dialog's tvOK confirms. Row 0
        // is product 101, so its line leaves the cart table.
        OrdersFlow.tap(OrdersFlow.row(cart, list, 0, R.id.llCheck));
        OrdersFlow.tap(cart.findViewById(R.id.jiesuanTx));
        OrdersFlow.tap(AppFlow.showingDialog().findViewById(R.id.tvOK));
        AppFlow.waitFor(() -> OrdersFlow.cartQuantity(101) == 0, 5000);
        assertEquals(0, OrdersFlow.cartQuantity(101));
        assertEquals("删除成功", OrdersFlow.toast());
        AppFlow.settle(1000);

        // back in checkout mode: nothing selected, then the hood, which may not go with the OA line
        OrdersFlow.tap(cart.findViewById(R.id.jiesuanTx));
        // With nothing ticked, jiesuanTx refuses with a toast. The remaining ordinary line
        // (product 105, quantity 2) is then ticked. Ticking the OA line as well is refused, so
        // only 105 goes to the checkout.
        assertEquals("请选择商品", OrdersFlow.toast());
        OrdersFlow.tap(OrdersFlow.row(cart, list, 0, R.id.llCheck));
        OrdersFlow.tap(OrdersFlow.row(cart, R.id.rvRecordOa, 0, R.id.llCheck));
        assertEquals("OA订单不可与普通订单同时下单哦~", OrdersFlow.toast());
        OrdersFlow.tap(cart.findViewById(R.id.jiesuanTx));
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        // Gives CarCheckOrderActivity time to fetch the server's totals before the page is laid
        // out and read.
        AppFlow.settle(1500);
        // 2 x 1899.00 less the kitchen full reduction of 200 from 3000, as the server works it out
        assertTrue(AppFlow.allTexts(OrdersFlow.laidOut(checkout.getWindow().getDecorView())).contains("¥3598.00"));
    }
}
