package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.BalanceActivity;
import com.tw.lordevo.ui.InvestMoneyActivity;
import com.tw.lordevo.ui.WalletInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 39 and 40: the wallet's balance, ledger and income, and recharging it. */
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

    static String balance() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("users", "1001").get("balance").getAsString();
        }
    }

    @Test
    public void balanceAndLedger() {
        Screens s = Screens.myTab("demo", "demo123");
        // the balance card
        s.tapId(R.id.llTwo);
        s.next(BalanceActivity.class);
        s.waitFor("120.50");
        s.waitFor("80.00");
        s.waitFor("35.00");
        s.waitFor("200.00");

        s.open("全部流水", WalletInfoActivity.class);
        s.waitFor("支付宝充值");
        s.waitFor("+200.00");
        s.waitFor("-79.50");
        s.back();

        s.open("待提收益(元)", WalletInfoActivity.class);
        s.waitFor("¥ 80.00");
        s.tapInRow("家悦嵌入式燃气灶 双灶", "查看订单");
        AppFlow.waitFor(() -> AppFlow.showingDialog() != null, 8000);
        System.out.println("DIALOG " + AppFlow.visibleTexts(AppFlow.showingDialog().getWindow().getDecorView()));
    }

    @Test
    public void rechargeThroughAlipayStaysUnpaid() {
        Screens s = Screens.myTab("demo", "demo123");
        // the balance card
        s.tapId(R.id.llTwo);
        s.next(BalanceActivity.class);
        s.open("充值", InvestMoneyActivity.class);
        s.waitFor("支付宝");
        s.tap("立即充值");
        Screens.toast("请输入充值金额");
        s.type(R.id.amount_et, "0.5");
        s.tap("立即充值");
        Screens.toast("充值金额不能少于1元");
        s.type(R.id.amount_et, "50");
        s.tap("立即充值");
        Screens.toast("请选译充值方式");
        s.tap("支付宝");
        s.tap("立即充值");
        AppFlow.settle(5000);
        System.out.println("AFTER " + s.texts() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        synchronized (StandInServer.get()) {
            for (JsonObject r : StandInServer.state().table("recharges")) {
                System.out.println("RECHARGE " + r);
            }
        }
        assertEquals("120.50", balance());
    }
}
