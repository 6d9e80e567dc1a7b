package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.CheckIn2Activity;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 43 to 45: daily sign-in, the W-coin mall and the W-coin records. */
@RunWith(RobolectricTestRunner.class)
public class WcoinTest {

    private static int coins(String userId) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("users", userId).get("w_count").getAsInt();
        }
    }

    @Test
    public void signInOnceADayFromTheMyTab() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        PromoFlow.openMyTab(main, "每日签到");
        PromoFlow.tap(main, "每日签到");
        CheckIn2Activity checkIn = AppFlow.waitForStarted(CheckIn2Activity.class, 5000);
        PromoFlow.waitText(checkIn, "已连续签到2天");
        System.out.println(PromoFlow.texts(checkIn));
        PromoFlow.tap(checkIn, "立即签到");
        // day 3 of the streak earns 10 coins: 50 + 10
        PromoFlow.waitText(PromoFlow.dialog(), "恭喜您获得10W币");
        PromoFlow.waitText(checkIn, "60");
        assertEquals(60, coins("1001"));
        PromoFlow.waitText(checkIn, "今日已签到");
        PromoFlow.tap(checkIn, "今日已签到");
        PromoFlow.waitText(checkIn, "今天已经签过到了，明天再来吧");
        assertEquals(60, coins("1001"));
    }
}
