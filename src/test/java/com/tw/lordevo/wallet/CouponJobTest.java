package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MyAllCoupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 37: coupons, from the My tab's 领券中心 menu. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
        synchronized (StandInServer.get()) {
            // the user holds no coupons yet
            StandInServer.state().table("coupon_codes").removeIf(c -> c.get("userid").getAsString().equals("1001"));
        }
    }

    private static List<String> held() {
        synchronized (StandInServer.get()) {
            List<String> ids = new ArrayList<>();
            for (JsonObject c : StandInServer.state().table("coupon_codes")) {
                if (c.get("userid").getAsString().equals("1001")) {
                    ids.add(c.get("coupon_id").getAsString());
                }
            }
            return ids;
        }
    }

    @Test
    public void claimACouponAndSeeItUnused() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("领券中心", MyAllCoupActivity.class);
        s.waitFor("可领取(2)");
        s.tap("可领取(2)");
        s.waitFor("满3000减200");
        s.tapInRow("满3000减200", "领取");
        Screens.toast("领取成功，快去使用吧~");
        s.waitFor("可领取(1)");
        assertEquals(List.of("1"), held());

        s.tap("未使用(1)");
        s.waitFor("满3000减200");
        s.waitFor("未使用");
    }

    @Test
    public void redeemACode() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("领券中心", MyAllCoupActivity.class);
        s.waitFor("可领取(2)");
        s.tap("兑换");
        s.tap("兑换");
        Screens.toast("请输入兑换码");

        s.type(R.id.ed_num, "XY-2024");
        s.tap("兑换");
        Screens.toast("兑换码无效(0)");

        s.tap("兑换");
        s.type(R.id.ed_num, "cd100-2024");
        s.tap("兑换");
        s.waitFor("未使用(1)");
        s.waitFor("厨电专享券");
        assertEquals(List.of("2"), held());

        // the same coupon a second time
        s.tap("兑换");
        s.type(R.id.ed_num, "CD100-2025");
        s.tap("兑换");
        Screens.toast("您已领取过该优惠券(0)");
        assertEquals(List.of("2"), held());
    }
}
