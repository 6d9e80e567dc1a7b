/*
 * Checks the balance screen, its ledger and income lists, and recharging, all reached from the My
 * tab's balance card, against user 1001's seeded figures on StandInServer. The recharge test also
 * reads the server's recharges table and the user's balance. These show that a failed Alipay
 * payment leaves one unpaid row and the balance unchanged. The last test feeds SydeatilAdapter
 * directly to check that a null list clears its rows.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.BalanceActivity;
import com.tw.lordevo.ui.InvestMoneyActivity;
import com.tw.lordevo.ui.WalletInfoActivity;
import com.tw.lordevo.ui.adapter.SydeatilAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The wallet's balance, ledger and income, and recharging it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    /**
     * Reads user 1001's balance under the server's lock as text, so it must match a string such as
     * "120.50" exactly.
     */
    static String balance() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("users", "1001").get("balance").getAsString();
        }
    }

    /** The wallet's balance, ledger and income. */
    @Test
    public void balanceAndLedger() {
        Screens s = Screens.myTab("demo", "demo123");
        // the balance card
        s.tapId(R.id.llTwo);
        s.next(BalanceActivity.class);
        // The four figures are the seeded ones. The balance 120.50 equals 200.00 less 79.50, the
        // two ledger amounts checked below.
        s.waitFor("120.50");
        s.waitFor("80.00");
        s.waitFor("35.00");
        s.waitFor("200.00");

        s.open("全部流水", WalletInfoActivity.class);
        s.waitFor("支付宝充值");
        s.waitFor("+200.00");
        s.waitFor("-79.50");
        // The ledger screen has not finished, so back() finishes it and resumes the balance screen
        // underneath.
        s.back();

        s.open("待提收益(元)", WalletInfoActivity.class);
        // Shows the same 80.00 that the balance screen listed.
        s.waitFor("¥ 80.00");
        s.tapInRow("家悦嵌入式燃气灶 双灶", "查看订单");
        // the order the income came from
        AppFlow.waitFor(() -> AppFlow.showingDialog() != null
                && AppFlow.visibleTexts(AppFlow.showingDialog().getWindow().getDecorView()).contains("O2025030800001"), 8000);
        // The wait above polls until the dialog lists the order number. Its texts are read once
        // more here to check the amount and status together.
        List<String> order = AppFlow.visibleTexts(AppFlow.showingDialog().getWindow().getDecorView());
        assertTrue(order.toString(), order.contains("O2025030800001") && order.contains("￥899.00") && order.contains("已完成"));
    }

    /** Recharging the wallet. */
    @Test
    public void rechargeThroughAlipayStaysUnpaid() {
        Screens s = Screens.myTab("demo", "demo123");
        // the balance card
        s.tapId(R.id.llTwo);
        s.next(BalanceActivity.class);
        s.open("充值", InvestMoneyActivity.class);
        s.waitFor("支付宝");
        s.tap("立即充值");
        // Each tap of 立即充值 meets the next form check in turn: no amount, then an amount under 1,
        // then no payment method.
        Screens.toast("请输入充值金额");
        s.type(R.id.amount_et, "0.5");
        s.tap("立即充值");
        Screens.toast("充值金额不能少于1元");
        s.type(R.id.amount_et, "50");
        s.tap("立即充值");
        Screens.toast("请选译充值方式");
        s.tap("支付宝");
        s.tap("立即充值");
        // Alipay can't pay here: the payment comes back failed and the recharge stays unpaid
        Screens.toast("支付失败");
        // The rows are read from the whole recharges table, not just the user's rows. The typed 50
        // is stored as "50.00", and status stays 0.
        synchronized (StandInServer.get()) {
            List<JsonObject> recharges = StandInServer.state().table("recharges");
            assertEquals(1, recharges.size());
            assertEquals("50.00", recharges.get(0).get("amount").getAsString());
            assertEquals(0, recharges.get(0).get("status").getAsInt());
        }
        // The balance is still the seeded 120.50, and the balance screen shows it again after
        // back().
        assertEquals("120.50", balance());
        s.back();
        s.waitFor("120.50");
    }

    @Test
    public void anIncomeListSetToNothingDropsItsRows() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView rows = new ListView(screen);
        screen.setContentView(rows);
        // Null is passed as the second argument; this test only needs rows holding an amt value to
        // be bound.
        SydeatilAdapter income = new SydeatilAdapter(screen, null);
        rows.setAdapter(income);
        TWDataInfo row = new TWDataInfo();
        row.put("amt", "12.50");
        // The same row object twice is enough for two list rows; the wait gives layout up to two
        // seconds.
        income.setDatas(List.of(row, row));
        AppFlow.waitFor(() -> rows.getChildCount() == 2, 2000);
        // Null has to empty the list rather than keep the old rows.
        income.setDatas(null);
        AppFlow.settle(200);
        assertEquals(0, rows.getChildCount());
    }
}
