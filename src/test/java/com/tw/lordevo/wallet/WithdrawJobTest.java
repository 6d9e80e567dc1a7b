/*
 * Drives withdrawals from user 1001's balance, and the bank cards they go to, through the screens
 * behind the My tab's 提现 entry. After each step it checks the server's users, bank_cards and
 * cash_applies rows. The helpers prepare state: card() and olderApplications() write rows straight
 * into StandInServer under its lock, addCard() fills the add-card form in the app, and
 * applyForTwenty() walks from the My tab to the withdrawal list. Several tests change server rows
 * while a screen is open, to separate what the form checks from what the server checks.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.AddPayTypeActivity;
import com.tw.lordevo.ui.ApplyMoneyActivity2;
import com.tw.lordevo.ui.BankCardManagerActivity;
import com.tw.lordevo.ui.MyInfoActivity2;
import com.tw.lordevo.ui.TxListActivity;
import com.tw.lordevo.ui.TxTypeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Withdrawing from the balance, and the bank cards it goes to; from the My tab's 提现 menu. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    /**
     * Deep-copies the user row under the lock, so the balance read afterwards is the value at the
     * time of the call.
     */
    static JsonObject user() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("users", "1001").deepCopy();
        }
    }

    /**
     * Needs a tap that opens AddPayTypeActivity just before. It fills in the holder, card number,
     * bank and phone, then saves. It returns to the card list once the form finishes itself on
     * success.
     */
    static void addCard(Screens s, String holder, String number, String bank) {
        s.next(AddPayTypeActivity.class);
        s.type(R.id.reg_username, holder);
        s.type(R.id.reg_pass, number);
        s.type(R.id.create_bank, bank);
        s.type(R.id.reg_nikename, "13800000001");
        s.tapId(R.id.app_pay_type_save);
        Screens.toast("保存成功");
        s.backWhenFinished();
    }

    static void card(String number, String bank) {
        synchronized (StandInServer.get()) {
            JsonObject c = new JsonObject();
            // Takes the next id from the server. default_card is 1 only when the bank_cards table
            // holds no rows at all, so the first card written into an empty table is the default
            // and every later one is not.
            c.addProperty("id", StandInServer.state().nextId("bank_cards"));
            c.addProperty("userid", "1001");
            c.addProperty("bank_cardno", number);
            c.addProperty("bank_name", bank);
            c.addProperty("cart_type", "储蓄卡");
            c.addProperty("type", 0);
            c.addProperty("default_card", StandInServer.state().table("bank_cards").isEmpty() ? 1 : 0);
            StandInServer.state().table("bank_cards").add(c);
        }
    }

    @Test
    public void addCardsSetDefaultAndWithdraw() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("提现", ApplyMoneyActivity2.class);
        // The form shows the seeded 120.50 as the amount that can be withdrawn.
        s.waitFor("可提现金额¥120.50");
        s.open("到账银行卡", TxTypeListActivity.class);
        s.waitFor("您还没有绑定银行卡");
        s.tap("去添加");
        addCard(s, "张三", "6228480000111122", "农业银行");
        s.waitFor("农业银行");
        s.tap("+ 添加银行卡");
        addCard(s, "张三", "6222021234567890123", "工商银行");
        s.waitFor("工商银行");

        // the second card becomes the default one
        s.tapIdInRow("工商银行", R.id.bank_card_selete_iv);
        // The tap on the icon in the 工商银行 row changes the server's rows, and this wait polls them.
        // Row 0 is the 农业银行 card added first and row 1 the 工商银行 one.
        AppFlow.waitFor(() -> Screens.rows("bank_cards").get(1).get("default_card").getAsInt() == 1, 8000);
        assertEquals(0, Screens.rows("bank_cards").get(0).get("default_card").getAsInt());
        assertEquals(1, Screens.rows("bank_cards").get(1).get("default_card").getAsInt());

        // Picking a card finishes the list, and the form then shows the bank with the last four
        // digits of its number: 6222021234567890123 gives 工商银行(0123).
        s.tap("工商银行");
        s.backWhenFinished();
        s.waitFor("工商银行(0123)");

        // more than the balance: refused on the form
        s.type(R.id.apply_money_et, "500");
        // 500 exceeds 120.50, so the form shows its own message and keeps the submit button
        // disabled.
        s.waitFor("输入金额超过可提现金额");
        assertFalse(s.top().findViewById(R.id.apply_money_sure).isEnabled());
        // nothing: the form shows the balance and takes no submit
        s.type(R.id.apply_money_et, "");
        s.waitFor("可提现金额¥120.50");
        assertFalse(s.top().findViewById(R.id.apply_money_sure).isEnabled());

        // 20.50 is within the balance, so the button is enabled.
        s.type(R.id.apply_money_et, "20.50");
        assertTrue(s.top().findViewById(R.id.apply_money_sure).isEnabled());
        s.tap("确认提现");
        Screens.toast("提现申请已提交");
        s.next(TxListActivity.class);
        s.waitFor("提现金额：¥20.50");
        s.waitFor("待审核");
        // Applying takes the amount from the balance at once: 120.50 - 20.50 = 100.00. The
        // application records the chosen 工商银行 card, not the first one.
        assertEquals("100.00", user().get("balance").getAsString());
        assertEquals("20.50", Screens.rows("cash_applies").get(0).get("amount").getAsString());
        assertEquals("6222021234567890123", Screens.rows("cash_applies").get(0).get("bankcard_no").getAsString());
    }

    @Test
    public void unbindACard() {
        // Both cards are written before login. The first, 农业银行, is the default, so the form shows
        // it.
        card("6228480000111122", "农业银行");
        card("6222021234567890123", "工商银行");
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("提现", ApplyMoneyActivity2.class);
        s.waitFor("农业银行(1122)");
        s.open("到账银行卡", TxTypeListActivity.class);
        s.waitFor("工商银行");
        s.open("添加银行卡", BankCardManagerActivity.class);
        // Unbinding needs the confirmation in the dialog; the wait below polls the server until
        // only one card is left.
        s.tapInRow("农业银行", "解绑");
        s.tap("确定");
        Screens.toast("解绑成功");
        AppFlow.waitFor(() -> Screens.rows("bank_cards").size() == 1, 8000);
        assertEquals("工商银行", Screens.rows("bank_cards").get(0).get("bank_name").getAsString());
        // the default card went, so the one left is the default now
        assertEquals(1, Screens.rows("bank_cards").get(0).get("default_card").getAsInt());
        // The screen updates after the server. The wait gives it up to eight seconds, and the
        // assertion then checks that 农业银行 is gone.
        AppFlow.waitFor(() -> !s.texts().contains("农业银行"), 8000);
        assertFalse(s.texts().contains("农业银行"));
    }

    @Test
    public void cardRulesOfTheFormAndTheServer() {
        card("6228480000111122", "农业银行");
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("提现", ApplyMoneyActivity2.class);
        s.open("到账银行卡", TxTypeListActivity.class);
        s.open("+ 添加银行卡", AddPayTypeActivity.class);
        s.type(R.id.reg_username, "张三");
        // A 15-digit number is refused by the form.
        s.type(R.id.reg_pass, "622848000011112");
        s.type(R.id.create_bank, "农业银行");
        s.type(R.id.reg_nikename, "13800000001");
        s.tapId(R.id.app_pay_type_save);
        Screens.toast("请输入正确的银行卡号");
        // The 16-digit number of the card already bound passes the form's check but is refused as
        // already bound. The table still holds one card.
        s.type(R.id.reg_pass, "6228480000111122");
        s.tapId(R.id.app_pay_type_save);
        Screens.toast("该银行卡已绑定(0)");
        assertEquals(1, Screens.rows("bank_cards").size());
    }

    @Test
    public void theServerChecksTheBalanceAndThePayPassword() {
        card("6228480000111122", "农业银行");
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("提现", ApplyMoneyActivity2.class);
        s.waitFor("农业银行(1122)");
        // 100 is within the 120.50 the form loaded, so the form lets it through.
        s.type(R.id.apply_money_et, "100");
        synchronized (StandInServer.get()) {
            // meanwhile an order is paid from the balance
            StandInServer.state().byId("users", "1001").addProperty("balance", "50.00");
        }
        // The balance fell to 50.00 on the server after the form loaded. The refusal comes back in
        // the toast, and no application is written.
        s.tap("确认提现");
        Screens.toast("提现金额不能大于可提现余额(0)");
        assertTrue(Screens.rows("cash_applies").isEmpty());

        // After pay_password is changed on the server, the next submit leads through 去完善 to
        // MyInfoActivity2 instead of applying.
        synchronized (StandInServer.get()) {
            StandInServer.state().byId("users", "1001").addProperty("pay_password", "");
        }
        s.type(R.id.apply_money_et, "10");
        s.tap("确认提现");
        s.tap("去完善");
        s.next(MyInfoActivity2.class);
        // The balance is still 50.00, so neither submit took any money.
        assertEquals("50.00", user().get("balance").getAsString());
    }

    /** Older withdrawal applications of the user, to the card that card() adds first. */
    static void olderApplications(int count, int status, String memo) {
        // Each row gets the next id and an amount built from its index: i = 1 gives "1.01" and i =
        // 10 gives "1.10". The card number matches the first card that card() adds.
        synchronized (StandInServer.get()) {
            for (int i = 1; i <= count; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", StandInServer.state().nextId("cash_applies"));
                c.addProperty("userid", "1001");
                c.addProperty("bankcard_no", "6228480000111122");
                c.addProperty("bank_name", "农业银行");
                c.addProperty("type", 0);
                c.addProperty("amount", String.format("1.%02d", i));
                c.addProperty("createdate", "2024-01-01 10:00:00");
                c.addProperty("status", status);
                c.addProperty("memo", memo);
                StandInServer.state().table("cash_applies").add(c);
            }
        }
    }

    /** From the My tab, applies to withdraw 20 to the default card; returns the list it lands on. */
    static TxListActivity applyForTwenty(Screens s) {
        // Needs the My tab on top and a default 农业银行 card ending in 1122. The 20 typed is below
        // the seeded balance, so the app applies and opens TxListActivity, which is returned for
        // further checks.
        s.menu("提现", ApplyMoneyActivity2.class);
        s.waitFor("农业银行(1122)");
        s.type(R.id.apply_money_et, "20");
        s.tap("确认提现");
        return s.next(TxListActivity.class);
    }

    @Test
    public void cancelAWithdrawal() {
        card("6228480000111122", "农业银行");
        Screens s = Screens.myTab("demo", "demo123");
        applyForTwenty(s);
        s.waitFor("待审核");
        // Applying took 20 from 120.50, leaving 100.50.
        assertEquals("100.50", user().get("balance").getAsString());
        s.tapInRow("待审核", "撤销");
        s.tap("撤销申请");
        Screens.toast("已撤销");
        s.waitFor("已撤销");
        // Cancelling gives the 20 back and sets the application's status to 4; the cancelled row
        // no longer shows its cancel view.
        assertEquals("120.50", user().get("balance").getAsString());
        assertEquals(4, Screens.rows("cash_applies").get(0).get("status").getAsInt());
        TextView cancel = s.row("已撤销").findViewById(R.id.tv_cancle);
        assertTrue(cancel.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void cancelAWithdrawalAfterLoadingTheNextPage() {
        card("6228480000111122", "农业银行");
        // ten older applications: with the new one they fill two pages of ten
        olderApplications(10, 0, "");
        Screens s = Screens.myTab("demo", "demo123");
        // Ten older rows and the new one make eleven applications, of which only the first page is
        // loaded at first.
        TxListActivity list = applyForTwenty(s);
        s.waitFor("提现金额：¥20.00");
        // pull up at the end of the list for the next page
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.tx_list_rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppFlow.settle(100);
        android.view.View smart = list.findViewById(R.id.tx_list_smart);
        long t = android.os.SystemClock.uptimeMillis();
        // Sends a gesture to the refresh layout at the end of the list: actions 0, 2, 2, 1 are
        // down, move, move, up. Together they drag from y 1500 to 800, a 700-pixel pull up.
        for (float[] e : new float[][]{{0, 1500}, {2, 1400}, {2, 800}, {1, 800}}) {
            smart.onTouchEvent(android.view.MotionEvent.obtain(t, t, (int) e[0], 500, e[1], 0));
        }
        // Once the next page has loaded, the adapter holds all eleven items.
        assertTrue(AppFlow.waitFor(() -> rv.getAdapter().getItemCount() == 11, 8000));
        rv.scrollToPosition(0);
        AppFlow.settle(100);
        // The 20.00 row is found after scrolling back to the top. Cancelling it must change that
        // application, the eleventh row of the table, and leave the first older row at status 0.
        s.tapInRow("提现金额：¥20.00", "撤销");
        s.tap("撤销申请");
        Screens.toast("已撤销");
        List<JsonObject> rows = Screens.rows("cash_applies");
        assertEquals("20.00", rows.get(10).get("amount").getAsString());
        assertEquals(4, rows.get(10).get("status").getAsInt());
        assertEquals(0, rows.get(0).get("status").getAsInt());
    }

    @Test
    public void aPendingWithdrawalShownAfterRefusedOnesKeepsItsCancelButton() {
        card("6228480000111122", "农业银行");
        // nine older applications, refused
        olderApplications(9, 3, "银行卡信息有误");
        Screens s = Screens.myTab("demo", "demo123");
        // Nine refused rows with a memo, plus the new pending one, make ten rows.
        TxListActivity list = applyForTwenty(s);
        s.waitFor("提现金额：¥20.00");
        // scroll down the list and back up: the rows are bound into recycled views
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.tx_list_rv);
        // Scrolling to the end and back binds rows again into views that showed refused
        // applications. The check below shows that the pending row still reads 撤销 after that.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppFlow.settle(100);
        rv.scrollToPosition(0);
        AppFlow.settle(100);
        TextView cancel = s.row("提现金额：¥20.00").findViewById(R.id.tv_cancle);
        assertEquals("撤销", cancel.getText().toString());
    }
}
