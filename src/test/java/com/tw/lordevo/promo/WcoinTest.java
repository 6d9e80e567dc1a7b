/*
 * Robolectric tests that sign in as "demo" and walk from the My tab's welfare menu to the daily
 * sign-in, the W-coin mall and the W-coin records. Each test checks what the screens show and also
 * what StandInServer's tables hold. The coin figures assume user 1001 starts each test at 50
 * W-coins: signing in makes it 60, an exchange makes it 20, and a refused exchange leaves it at
 * 50. Server state is read or seeded only while holding the lock on the StandInServer instance.
 */
package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.anew.activity.wcoin.WCoinRecordActivity;
import com.tw.lordevo.anew.activity.web.MyWebActivity2;
import com.tw.lordevo.ui.CheckIn2Activity;
import com.tw.lordevo.ui.ExchangeListActivity;
import com.tw.lordevo.ui.ExchangeSaveActivity;
import com.tw.lordevo.ui.RGADActivity;
import com.tw.lordevo.ui.WcoinSaveActivity;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in, the W-coin mall and the W-coin records. */
@RunWith(RobolectricTestRunner.class)
public class WcoinTest {

    /**
     * Reads user 1001's balance straight from the server's "users" row ("w_count"). It holds the
     * same lock the seeding and table checks below use, so the read never interleaves with another
     * holder of that lock.
     */
    private static int coins(String userId) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("users", userId).get("w_count").getAsInt();
        }
    }

    @Test
    public void signInOnceADayFromTheMyTab() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvWelfare, "每日签到");
        CheckIn2Activity checkIn = AppFlow.waitForStarted(CheckIn2Activity.class, 5000);
        // The streak shown before the tap is two days, so the tap below counts as day 3.
        PromoFlow.waitText(checkIn, "已连续签到2天");
        PromoFlow.tap(checkIn, "立即签到");
        // day 3 of the streak earns 10 coins: 50 + 10
        PromoFlow.waitText(PromoFlow.dialog(), "恭喜您获得10W币");
        // The balance must be shown on the page and also stored on the server, so both are
        // checked.
        PromoFlow.waitText(checkIn, "60");
        assertEquals(60, coins("1001"));
        // After a successful sign-in the button turns into "今日已签到". Tapping it again only shows
        // the already-signed message, and the balance stays at 60.
        PromoFlow.waitText(checkIn, "今日已签到");
        PromoFlow.tap(checkIn, "今日已签到");
        PromoFlow.waitText(checkIn, "今天已经签过到了，明天再来吧");
        assertEquals(60, coins("1001"));

        PromoFlow.tap(checkIn, "规则");
        MyWebActivity2 rules = AppFlow.waitForStarted(MyWebActivity2.class, 5000);
        PromoFlow.waitText(rules, "W币规则说明");
        // The rules page gets its address through the "url" extra, built from the server's base
        // url plus the W-coin rule path.
        assertEquals(StandInServer.get().url + "/m/wmall/getWBUseRule.jhtml", rules.getIntent().getStringExtra("url"));
    }

    @Test
    public void exchangeAGiftForCoinsAndSeeItInTheRecords() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvWelfare, "W币商城");
        ExchangeListActivity mall = AppFlow.waitForStarted(ExchangeListActivity.class, 5000);
        // Waiting for the starting balance of 50 makes sure the mall has loaded before the gift is
        // tapped.
        PromoFlow.waitText(mall, "50");
        PromoFlow.tap(mall, "家悦不锈钢保温杯");
        RGADActivity form = AppFlow.waitForStarted(RGADActivity.class, 5000);
        ((EditText) form.findViewById(R.id.rgad_name)).setText("张三");
        ((EditText) form.findViewById(R.id.rgad_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.rgad_addr)).setText("安徽省合肥市蜀山区黄山路100号");
        PromoFlow.pause();
        PromoFlow.tap(form, "立即兑换");
        PromoFlow.waitText(PromoFlow.dialog(), "兑换成功，礼品将尽快为您发货");
        // The cup costs 30 coins: 50 − 30 = 20 left on the server.
        assertEquals(20, coins("1001"));

        PromoFlow.tap(PromoFlow.dialog(), "我知道了");
        // Dismissing the success dialog also finishes the consignee form.
        assertTrue(form.isFinishing());
        // back on the mall, which reloads as it comes into view again
        PromoFlow.backTo(mall);
        // The balance is now 20 and the gift shows one exchange, which proves the mall reloaded
        // rather than kept its old figures.
        PromoFlow.waitText(mall, "20");
        PromoFlow.waitText(mall, "已兑换1件");
        PromoFlow.tap(mall, "兑换记录");
        ExchangeSaveActivity records = AppFlow.waitForStarted(ExchangeSaveActivity.class, 5000);
        PromoFlow.waitText(records, "家悦不锈钢保温杯");
        // A new exchange record starts in the "待发货" (awaiting shipment) state.
        PromoFlow.waitText(records, "待发货");
    }

    @Test
    public void exchangeWithoutConsigneeIsRefused() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvWelfare, "W币商城");
        ExchangeListActivity mall = AppFlow.waitForStarted(ExchangeListActivity.class, 5000);
        PromoFlow.tap(mall, "家悦不锈钢保温杯");
        RGADActivity form = AppFlow.waitForStarted(RGADActivity.class, 5000);
        ((EditText) form.findViewById(R.id.rgad_phone)).setText("13800000001");
        PromoFlow.pause();
        PromoFlow.tap(form, "立即兑换");
        // The refusal is only a toast, so the test waits a moment and then reads the latest toast
        // text.
        AppFlow.settle(500);
        assertEquals("请填写收货信息", ShadowToast.getTextOfLatestToast());
        // No coins are taken when the form is refused.
        assertEquals(50, coins("1001"));
        // The home ad is closed first, so any dialog still showing would have to come from the
        // exchange. Finding none proves no success dialog opened.
        PromoFlow.closeHomeAd();
        assertNull(AppFlow.showingDialog());

        // a gift out of stock can't be asked for
        form.finish();
        PromoFlow.tap(mall, "家悦智能电饭煲");
        RGADActivity soldOut = AppFlow.waitForStarted(RGADActivity.class, 5000);
        PromoFlow.waitText(soldOut, "已兑完，补货中");
        // For a sold-out gift the save button gets no click listener at all, rather than a handler
        // that refuses.
        assertFalse(soldOut.findViewById(R.id.rgad_save).hasOnClickListeners());
    }

    @Test
    public void aShareTaskIsTakenFromTheSignInPage() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvWelfare, "每日签到");
        CheckIn2Activity checkIn = AppFlow.waitForStarted(CheckIn2Activity.class, 5000);
        PromoFlow.waitText(checkIn, "分享商品到朋友圈");
        // Clicking the share task's state label is what takes the task.
        checkIn.findViewById(R.id.check_in_mis2_state).performClick();
        TextView state = checkIn.findViewById(R.id.check_in_mis2_state);
        // The label changes only after the server answers, so the test polls for up to 5 s. The
        // assert below then fails with the actual text if polling timed out.
        AppFlow.waitFor(() -> "进行中".contentEquals(state.getText()), 5000);
        assertEquals("进行中", state.getText().toString());
        synchronized (StandInServer.get()) {
            // Taking the task adds exactly one row to "w_tasks", which starts empty.
            assertEquals(1, StandInServer.state().table("w_tasks").size());
        }
    }

    @Test
    public void recordsFilterByMonthAndType() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvWelfare, "每日签到");
        CheckIn2Activity checkIn = AppFlow.waitForStarted(CheckIn2Activity.class, 5000);
        PromoFlow.tap(checkIn, "W币明细");
        WCoinRecordActivity records = AppFlow.waitForStarted(WCoinRecordActivity.class, 5000);
        // the last month at first: the two sign-ins, not the welcome coins of four months ago
        PromoFlow.waitText(records, "连续签到第2天");
        // The registration reward lies outside the default one-month window, so it must be absent
        // at first.
        assertFalse(AppFlow.texts(records).contains("新用户注册奖励"));

        // Opens the time filter and widens it from one month to all time.
        PromoFlow.tap(records, "近一个月");
        PromoFlow.tap(records, "全部");
        PromoFlow.waitText(records, "新用户注册奖励");
        // "+40" is the credit of the registration reward.
        PromoFlow.waitText(records, "+40");

        // Switches the type filter to spending records. There are none, so the empty-list text
        // shows.
        PromoFlow.tap(records, "所有记录");
        PromoFlow.tap(records, "使用记录");
        PromoFlow.waitText(records, "暂无入账记录");
    }

    @Test
    public void depositRecordsLoadTheNextPageOnPullingUp() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        synchronized (StandInServer.get()) {
            // Seeds 15 extra records for user 1001, with ids 101–115, each +1 coin and created 1
            // to 15 minutes ago. All of them are recent, which guarantees more than one page.
            for (int i = 1; i <= 15; i++) {
                com.google.gson.JsonObject r = new com.google.gson.JsonObject();
                r.addProperty("id", 100 + i);
                r.addProperty("sn", "W20240301" + (100 + i));
                r.addProperty("userid", 1001);
                r.addProperty("credit", "+1");
                r.addProperty("memo", "分享奖励" + i);
                r.addProperty("created", System.currentTimeMillis() - i * 60000L);
                StandInServer.state().table("w_records").add(r);
            }
        }
        // Opens the deposit records screen directly, without going through the menu.
        WcoinSaveActivity save = AppFlow.start(WcoinSaveActivity.class, new Intent(main, WcoinSaveActivity.class));
        ExpandableListView list = save.findViewById(R.id.w_coin_expanlist);
        // The first page fills exactly ten groups; a count other than 10 within 8 s fails the
        // test.
        assertTrue(AppFlow.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 10, 8000));

        // the user pulls up for the next page: its records are added below the first ten
        AppFlow.pullUp(save.findViewById(R.id.w_coin_smart));
        // Passes once the pull-up has appended at least one row from the next page.
        assertTrue(AppFlow.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 10, 8000));
    }
}
