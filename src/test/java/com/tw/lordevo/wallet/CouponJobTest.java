/*
 * Drives the coupon screens reached from the My tab and checks both what they show and the
 * coupon_codes rows StandInServer holds for user 1001. Each test logs in through Screens.myTab and
 * walks the screens with Screens, while held() reads the server's rows back. @Before resets the
 * server and drops the user's codes, so every test starts with no coupons held. @After closes
 * every screen so the next test's main screen can start. The last test skips the app flow and
 * feeds NewCoupListAdapter directly.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MyAllCoupActivity;
import com.tw.lordevo.ui.adapter.NewCoupListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Coupons, from the My tab's 领券中心 menu. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
        // Edits to the server's tables are made while holding the StandInServer.get() monitor, the
        // same one Screens.rows takes when it reads them.
        synchronized (StandInServer.get()) {
            // the user holds no coupons yet
            StandInServer.state().table("coupon_codes").removeIf(c -> c.get("userid").getAsString().equals("1001"));
        }
    }

    /**
     * Lists the coupon_id of each of user 1001's codes in table order, so a newly added code comes
     * last: after the claim below it reads ["9", "1"].
     */
    private static List<String> held() {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : Screens.rows("coupon_codes")) {
            ids.add(c.get("coupon_id").getAsString());
        }
        return ids;
    }

    @Test
    public void claimACouponAndSeeItUnused() {
        synchronized (StandInServer.get()) {
            // a coupon claimed last year that has run out since
            JsonObject old = new JsonObject();
            // Coupon 9 ended in 2020, so its code row, still marked used 0, is expected under the
            // expired tab and not in the available or unused counts.
            old.addProperty("id", 9);
            old.addProperty("name", "旧年货券");
            old.addProperty("prefix", "NH50");
            old.addProperty("discount_price", "50.00");
            old.addProperty("min_price", "500.00");
            old.addProperty("begin_date", "2020-01-01");
            old.addProperty("end_date", "2020-02-01");
            StandInServer.state().table("coupons").add(old);
            JsonObject code = new JsonObject();
            code.addProperty("id", 90);
            code.addProperty("coupon_id", "9");
            code.addProperty("code", "NH50000090");
            code.addProperty("userid", "1001");
            code.addProperty("used", 0);
            StandInServer.state().table("coupon_codes").add(code);
        }
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("领券中心", MyAllCoupActivity.class);
        // Two coupons are offered for claiming here; after the claim the count falls to one.
        s.waitFor("可领取(2)");
        s.tap("可领取(2)");
        s.waitFor("满3000减200");
        s.tapInRow("满3000减200", "领取");
        Screens.toast("领取成功，快去使用吧~");
        s.waitFor("可领取(1)");
        // The code seeded for coupon 9 comes first, and the claimed coupon, id 1, is appended
        // after it.
        assertEquals(List.of("9", "1"), held());

        // Only the new coupon counts as unused; coupon 9 is not in this count even though its row
        // is marked used 0.
        s.tap("未使用(1)");
        s.waitFor("满3000减200");
        s.waitFor("未使用");
        // the one that ran out is counted and listed apart
        s.tap("已失效(1)");
        s.waitFor("旧年货券");
    }

    @Test
    public void redeemACode() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("领券中心", MyAllCoupActivity.class);
        s.waitFor("可领取(2)");
        // The first tap hits the screen's 兑换 entry. The second finds 兑换 in a dialog or popup if
        // one shows it, since rootShowing searches those before the screen, and submits an empty
        // code.
        s.tap("兑换");
        s.tap("兑换");
        Screens.toast("请输入兑换码");

        s.type(R.id.ed_num, "XY-2024");
        s.tap("兑换");
        // An unknown code is refused. The toast wait polls the latest toast for up to eight
        // seconds.
        Screens.toast("兑换码无效(0)");

        s.tap("兑换");
        // A lower-case code is accepted; it belongs to coupon 2, which then shows under the unused
        // tab.
        s.type(R.id.ed_num, "cd100-2024");
        s.tap("兑换");
        s.waitFor("未使用(1)");
        s.waitFor("厨电专享券");
        assertEquals(List.of("2"), held());

        // the same coupon a second time
        s.tap("兑换");
        // A different code for the same coupon 2 is refused, and no second row is added.
        s.type(R.id.ed_num, "CD100-2025");
        s.tap("兑换");
        Screens.toast("您已领取过该优惠券(0)");
        assertEquals(List.of("2"), held());
    }

    @Test
    public void aCouponListSetToNothingDropsItsRows() {
        // A bare activity hosts the list, so the adapter runs alone, without the server or any app
        // screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView rows = new ListView(screen);
        screen.setContentView(rows);
        NewCoupListAdapter coupons = new NewCoupListAdapter(screen, new Handler(Looper.getMainLooper()));
        rows.setAdapter(coupons);
        coupons.setDatas(List.of(new TWDataInfo(), new TWDataInfo()));
        // Waits up to two seconds for both rows to be laid out before clearing. That way the zero
        // below shows that null emptied the list, not that the rows never appeared.
        AppFlow.waitFor(() -> rows.getChildCount() == 2, 2000);
        coupons.setDatas(null);
        AppFlow.settle(200);
        assertEquals(0, rows.getChildCount());
    }
}
