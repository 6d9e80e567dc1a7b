/*
 * Robolectric tests of the self-help guides reached from the service hall under the My tab.
 * openGuide walks My tab → "报装报修" hall → an entry → a product → GuideDetailActivity, checking each
 * screen has loaded before tapping on. The tests then read a fault's answer, or open an
 * explanation and check that its reading count rose on the server and on screen. StandInServer is
 * reset before each test so the counts start from its seeded values.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.GuideDetailActivity;
import com.tw.lordevo.anew.activity.selfguide.GuideGoodsAnswerActivity;
import com.tw.lordevo.anew.activity.selfguide.SelfGuideActivity;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-help guides answer a product's questions and show its explanations. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    /** From the My tab to the guide of the service hall's entry, for one product. */
    static GuideDetailActivity openGuide(String entry, String group, String product) {
        // The entry name is used twice: to pick the hall's entry and, at the end, as the text that
        // proves the guide page loaded. The group name only needs to appear in the product list.
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        Screens.waitForText(hall.getWindow().getDecorView(), entry);
        Screens.tap(hall, entry);
        SelfGuideActivity products = AppFlow.waitForStarted(SelfGuideActivity.class, 5000);
        Screens.waitForText(products.getWindow().getDecorView(), product);
        assertTrue(Screens.texts(products).contains(group));
        Screens.tap(products, product);
        GuideDetailActivity guide = AppFlow.waitForStarted(GuideDetailActivity.class, 5000);
        Screens.waitForText(guide.getWindow().getDecorView(), entry);
        return guide;
    }

    @Test
    public void theFaultSelfTestAnswersAProductsQuestion() {
        GuideDetailActivity guide = openGuide("故障自测", "冰箱", "对开门冰箱");
        View page = guide.getWindow().getDecorView();
        Screens.waitForText(page, "常见问题");
        Screens.tap(guide, "常见问题");
        Screens.waitForText(page, "冰箱不制冷");
        Screens.tap(guide, "冰箱不制冷");
        // the user scrolls down to the answer
        guide.<RecyclerView>findViewById(R.id.rvDetail).scrollBy(0, 2000);
        // Gives the scroll 100 ms to settle before the screen's text is collected.
        AppFlow.settle(100);
        String shown = Screens.texts(guide);
        assertTrue(shown, shown.contains("原因：电源未接通或温控档位过低"));
        assertTrue(shown, shown.contains("解决方法：检查插座供电，将温控调至4档后静置2小时"));
    }

    @Test
    public void anExplanationOpensAndCountsItsReading() {
        GuideDetailActivity guide = openGuide("安装指南", "冰箱", "对开门冰箱");
        Screens.waitForText(guide.getWindow().getDecorView(), "对开门冰箱安装视频");
        Screens.tap(guide, "对开门冰箱安装视频");
        GuideGoodsAnswerActivity answer = AppFlow.waitForStarted(GuideGoodsAnswerActivity.class, 5000);
        Screens.waitForText(answer.getWindow().getDecorView(), "对开门冰箱安装视频");
        JsonObject entry = StandInServer.state().byId("guide_entries", "3");
        // Opening explanation 3 counts one reading on the server: its hits must be 26, and the
        // same number must appear on the page.
        assertEquals(26, entry.get("hits").getAsInt());
        assertTrue(Screens.texts(answer).contains("26"));
    }
}
