/*
 * Robolectric tests of the learning classes reached from the My tab. They cover opening an article
 * in WebApplyActivity, the keyword search, a column's sub-column tabs and the partner column.
 * Every test resets StandInServer first, then calls openClasses to reach WhirlpoolClassActivity.
 * The search helper types a keyword, clicks search and returns the results screen. Expected
 * article addresses come from article(), built on the server's base url. openClasses is
 * package-visible and static so H5PageTest can reuse it.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.NewerGuideActivity;
import com.tw.lordevo.ui.PartnerColumnActivity;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.ui.WhirlpoolClassActivity;
import com.tw.lordevo.ui.WhirlpoolClassSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learning classes: columns, articles, the partner column and the article search. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Before
    public void setUp() {
        // Restores the seeded data before each test, so counts such as article 3's hits always
        // start from the same value.
        StandInServer.reset();
    }

    static WhirlpoolClassActivity openClasses() {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "新手学堂");
        WhirlpoolClassActivity classes = AppFlow.waitForStarted(WhirlpoolClassActivity.class, 5000);
        // Waiting for the "产品课堂" column proves the class page has loaded before any test taps on
        // it.
        Screens.waitForText(classes.getWindow().getDecorView(), "产品课堂");
        return classes;
    }

    private static String article(String id) {
        // An article page lives at <base url>/article/<id>.html; for example, id "1" gives
        // .../article/1.html.
        return StandInServer.get().url + "/article/" + id + ".html";
    }

    private static WhirlpoolClassSearchActivity search(WhirlpoolClassActivity classes, String keyword) {
        ((EditText) classes.findViewById(R.id.whp_class_search_et)).setText(keyword);
        classes.findViewById(R.id.search_ll).performClick();
        WhirlpoolClassSearchActivity found = AppFlow.waitForStarted(WhirlpoolClassSearchActivity.class, 5000);
        // Gives the results 500 ms to arrive before callers read the screen.
        AppFlow.settle(500);
        return found;
    }

    @Test
    public void anArticleOpensAndTheSearchFindsIt() {
        WhirlpoolClassActivity classes = openClasses();
        Screens.waitForText(classes.getWindow().getDecorView(), "冰箱保鲜的五个小技巧");
        Screens.tap(classes, "冰箱保鲜的五个小技巧");
        WebApplyActivity page = AppFlow.waitForStarted(WebApplyActivity.class, 5000);
        WebView web = page.findViewById(R.id.web_page);
        // The first article has id 1, so the WebView must have loaded .../article/1.html.
        assertEquals(article("1"), shadowOf(web).getLastLoadedUrl());
        assertEquals("冰箱保鲜的五个小技巧", String.valueOf(((android.widget.TextView) page.findViewById(R.id.web_info_title)).getText()));
        // Closes the article so the next search starts from the class screen again.
        page.findViewById(R.id.web_info_back).performClick();

        WhirlpoolClassSearchActivity found = search(classes, "保养");
        Screens.waitForText(found.getWindow().getDecorView(), "滚筒洗衣机的日常保养");
        // The search really filters: the fridge article, which does not match "保养", is absent.
        assertNull(Screens.find(found.getWindow().getDecorView(), "冰箱保鲜的五个小技巧"));
        Screens.tap(found, "滚筒洗衣机的日常保养");
        WebApplyActivity second = AppFlow.waitForStarted(WebApplyActivity.class, 5000);
        assertEquals(article("2"), shadowOf((WebView) second.findViewById(R.id.web_page)).getLastLoadedUrl());
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyPageAndAVideoCountsItsView() {
        WhirlpoolClassActivity classes = openClasses();
        WhirlpoolClassSearchActivity none = search(classes, "吸尘器");
        // A keyword with no match shows the empty-page view no_fen.
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_fen).getVisibility());
        none.findViewById(R.id.whp_cs_back).performClick();

        WhirlpoolClassSearchActivity video = search(classes, "油烟机");
        Screens.waitForText(video.getWindow().getDecorView(), "油烟机安装须知");
        Screens.tap(video, "油烟机安装须知");
        // Opening the video should make the app call its hit_url. The test polls article 3's hits
        // until they reach 211, for up to 5 s.
        assertTrue("the video's hit_url counted the view", AppFlow.waitFor(() ->
                StandInServer.state().byId("articles", "3").get("hits").getAsInt() == 211, 5000));
    }

    @Test
    public void aColumnListsItsArticlesBySubColumn() {
        WhirlpoolClassActivity classes = openClasses();
        Screens.tap(classes, "产品课堂");
        NewerGuideActivity column = AppFlow.waitForStarted(NewerGuideActivity.class, 5000);
        View page = column.getWindow().getDecorView();
        Screens.waitForText(page, "滚筒洗衣机的日常保养");
        // The product column lists the washer and range-hood articles, but not the fridge one,
        // which belongs elsewhere.
        assertTrue(Screens.texts(column).contains("油烟机安装须知"));
        assertFalse(Screens.texts(column).contains("冰箱保鲜的五个小技巧"));

        Screens.tap(column, "厨电课堂");
        // Choosing the "厨电课堂" sub-column drops the washer article but keeps the range-hood one.
        assertTrue(AppFlow.waitFor(() -> Screens.find(page, "滚筒洗衣机的日常保养") == null, 5000));
        assertTrue(Screens.texts(column).contains("油烟机安装须知"));
    }

    @Test
    public void thePartnerColumnListsItsArticles() {
        WhirlpoolClassActivity classes = openClasses();
        assertTrue(Screens.texts(classes).contains("合伙人专栏"));
        // whp_class_more_ll is the entry to the partner column.
        classes.findViewById(R.id.whp_class_more_ll).performClick();
        PartnerColumnActivity partner = AppFlow.waitForStarted(PartnerColumnActivity.class, 5000);
        Screens.waitForText(partner.getWindow().getDecorView(), "合伙人分享赚收益指南");
        assertFalse(Screens.texts(partner).contains("冰箱保鲜的五个小技巧"));
    }
}
