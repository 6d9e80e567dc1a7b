/*
 * Robolectric tests that drive the cashier screen for one seeded unpaid order against
 * StandInServer, plus one test that calls TWDataThread directly. cashier() opens the order list,
 * finds the order's row by its goods text, taps that row's pay button and waits for
 * PayMoneyActivity. The tests then choose a payment method by its row index in pay_list and tap
 * pay_tx. Each outcome is checked twice: once through the toast, and once through the server's
 * state (the order's status, the payments table, the balance).
 */
package com.tw.lordevo.orders;

import android.view.View;
import android.widget.EditText;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.util.TWException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Paying an unpaid order from the order list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    /**
     * The seeded order the cashier is opened for. The tests expect its status to read 5 both
     * before and after every refused payment.
     */
    private static final String UNPAID = "20240301000001";

    @Before
    public void reset() {
        // A fresh server for each test, so the balance set by setBalance, sent codes and payment
        // rows never carry over. The payments count asserted in the first test depends on this.
        StandInServer.reset();
    }

    /** The cashier for the seeded unpaid order, opened with its pay button on the to-pay tab. */
    private static View cashier() {
        OrderManagerListActivity orders = OrdersFlow.openOrders(R.id.rlOrderOne);
        View list = orders.getWindow().getDecorView();
        // The row is found by its goods text rather than by a fixed position, so the order in
        // which the list arranges rows does not matter.
        int row = OrdersFlow.rowOf(list, R.id.order_mgr_list_goods_rv, "XQB80-T");
        OrdersFlow.tap(OrdersFlow.row(list, R.id.order_mgr_list_goods_rv, row, R.id.omlg_adapter_pay));
        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        // Gives the cashier's own requests time to reply before the page is laid out and read.
        AppFlow.settle(1500);
        // A fresh layout binds the pay_list rows, so row(...) can find them by index.
        View page = OrdersFlow.laidOut(pay.getWindow().getDecorView());
        // The amount confirms that the cashier opened for this order and not for another row.
        assertTrue(AppFlow.allTexts(page).contains("1099.00"));
        return page;
    }

    @Test
    public void alipayAndWechatPayLeaveTheOrderUnpaid() {
        View page = cashier();
        // Row 0 is the wallet, as the second test shows by raising the balance. With the seeded
        // balance it is refused with the insufficient-balance toast.
        OrdersFlow.tap(OrdersFlow.row(page, R.id.pay_list, 0, R.id.pay_money_adapter_cl));
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));
        assertEquals("余额不足，请选择其他支付方式", OrdersFlow.toast());

        // Row 1 goes to the server and can take longer, hence the 10 s wait for its failure toast.
        OrdersFlow.tap(OrdersFlow.row(page, R.id.pay_list, 1, R.id.pay_money_adapter_cl));
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));
        AppFlow.waitFor(() -> "支付失败".equals(OrdersFlow.toast()), 10000);
        assertEquals("支付失败", OrdersFlow.toast());
        assertEquals(5, OrdersFlow.status(UNPAID));

        // Waits more than 0.5 s so the next tap is not swallowed by the app's click debounce.
        AppFlow.settle(600);
        OrdersFlow.tap(OrdersFlow.row(page, R.id.pay_list, 2, R.id.pay_money_adapter_cl));
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));
        AppFlow.settle(1500);
        assertEquals(5, OrdersFlow.status(UNPAID));
        // Two payment rows after three attempts: this fits one row each for methods 1 and 2, and
        // none for the wallet attempt that was refused.
        assertEquals(2, StandInServer.state().table("payments").size());
    }

    @Test
    public void theWalletPaysOnlyWithThePayPasswordTheSmsCodeAndEnoughBalance() {
        // 2000.00 covers the 1099.00 order, so lack of balance cannot be why this payment is
        // refused.
        OrdersFlow.setBalance("2000.00");
        View page = cashier();
        OrdersFlow.tap(OrdersFlow.row(page, R.id.pay_list, 0, R.id.pay_money_adapter_cl));
        ((EditText) page.findViewById(R.id.zhifu_password)).setText("654321");
        OrdersFlow.tap(page.findViewById(R.id.tv_send_code));
        // The send-code tap reaches the server on another thread, so the test polls until a code
        // for this phone is stored under "login".
        AppFlow.waitFor(() -> StandInServer.state().code("login", "13800000001") != null, 5000);
        String code = StandInServer.state().code("login", "13800000001");
        ((EditText) page.findViewById(R.id.et_yzm)).setText(code);
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));
        AppFlow.waitFor(() -> "支付密码错误(0)".equals(OrdersFlow.toast()), 5000);
        assertEquals("支付密码错误(0)", OrdersFlow.toast());

        ((EditText) page.findViewById(R.id.zhifu_password)).setText("123456");
        ((EditText) page.findViewById(R.id.et_yzm)).setText("000000".equals(code) ? "111111" : "000000");
        OrdersFlow.tap(page.findViewById(R.id.pay_tx));
        AppFlow.waitFor(() -> "验证码错误或已过期(0)".equals(OrdersFlow.toast()), 5000);
        assertEquals("验证码错误或已过期(0)", OrdersFlow.toast());
        assertEquals(5, OrdersFlow.status(UNPAID));
        // Both refusals leave the order unpaid and the balance untouched.
        assertEquals("2000.00", OrdersFlow.balance());
    }

    /** The cashier's requests run on TWDataThread: one whose processing throws ends as a failure. */
    @Test
    public void aRequestWhoseProcessingThrowsEndsAsAFailure() {
        // One-element arrays let the anonymous callback hand results back, because captured locals
        // must be effectively final.
        TWException[] error = new TWException[1];
        boolean[] done = new boolean[1];
        TWDataThread.defaultDataThread().runProcess(new TWDataThread.IDataProcess() {
            @Override
            public void didProcessBegin(TWDataThread.ProcessParams params) {
            }

            @Override
            public TWException doProcessing(TWDataThread.ProcessParams params) {
                // Throws an unchecked exception instead of returning a TWException, so the data
                // thread's own handling decides the outcome.
                throw new IllegalStateException("unreadable reply");
            }

            @Override
            public void didProcessFinish(TWDataThread.ProcessParams params, TWException e) {
                error[0] = e;
                done[0] = true;
            }
        }, 1);
        // waitFor returns true only if didProcessFinish ran within 5 s.
        assertTrue(AppFlow.waitFor(() -> done[0], 5000));
        // A thrown exception must reach didProcessFinish as a non-null error rather than as
        // success.
        assertNotNull("reported as finished without an error", error[0]);
    }
}
