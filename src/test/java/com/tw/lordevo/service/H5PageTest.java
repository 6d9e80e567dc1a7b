/*
 * Robolectric tests of H5 pages shown in WebApplyActivity. They fetch the JavaScript bridges
 * registered on the WebView from Robolectric's shadow and call them as a page script would. The
 * tests check that a buy opens the product, customer service opens a chat, share returns "ok" and
 * then opens the share card, and a photo upload asks for permission. A separate test checks the
 * WebView settings. When logged out, the buy bridges ask the user to log in. Most tests reach the
 * page through ClassTest.openClasses and the class banner; the last one starts a fresh, logged-out
 * app instead.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.ShareWithProductDialog;
import com.tw.lordevo.anew.activity.start.LeadActivity;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WebApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An H5 activity page opens in WebApplyActivity, and its script's calls reach the app. */
@RunWith(RobolectricTestRunner.class)
public class H5PageTest {

    @Before
    public void setUp() {
        // Every test starts from StandInServer's seeded data.
        StandInServer.reset();
    }

    /** Opens the class screen's banner page. */
    private static WebApplyActivity openClassPage() {
        // whp_class_title_iv is the banner at the top of the class screen.
        ClassTest.openClasses().findViewById(R.id.whp_class_title_iv).performClick();
        return AppFlow.waitForStarted(WebApplyActivity.class, 5000);
    }

    @Test
    public void theClassBannerOpensItsPageAndThePagesCallsReachTheApp() {
        WebApplyActivity page = openClassPage();
        WebView web = page.findViewById(R.id.web_page);
        // The banner opens the H5 page at <base url>/h5/class-week.html, with "学堂开学季" as its
        // title.
        assertEquals(StandInServer.get().url + "/h5/class-week.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("学堂开学季", String.valueOf(((TextView) page.findViewById(R.id.web_info_title)).getText()));

        // the page's buttons call the bridges the app put into it, as the page's script does
        WebApplyActivity.JSInterface twapp = (WebApplyActivity.JSInterface) shadowOf(web).getJavascriptInterface("twapp");
        // A buy with product_id 102 must start ShowGoodsActivity with "productid" set to the
        // string "102".
        twapp.buy("{\"product_id\":102,\"activity_type\":0,\"is_prototype\":0}");
        Intent goods = AppFlow.nextStartedIntent();
        assertEquals(ShowGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getExtras().getString("productid"));

        twapp.customer_service();
        // The customer-service bridge opens a chat, as shown by the chat log CustomerServiceTest
        // reads.
        assertTrue(CustomerServiceTest.chats(), CustomerServiceTest.chats().contains("customer-service chat"));

        WebApplyActivity.JSInterface4 share = (WebApplyActivity.JSInterface4) shadowOf(web).getJavascriptInterface("twShareApp");
        // The share bridge reports "ok" back to the page.
        assertEquals("ok", share.share("{\"type\":1,\"obj_id\":\"1\"}"));
    }

    @Test
    public void thePagesShareOpensTheShareCardOnAScreenShorterThan600dp() {
        WebApplyActivity page = openClassPage();
        WebView web = page.findViewById(R.id.web_page);
        // the page hands the app its share data; the app then fetches the mini-program code
        ((WebApplyActivity.JSInterface4) shadowOf(web).getJavascriptInterface("twShareApp")).share("{\"type\":1,\"obj_id\":\"1\"}");
        // Storage permissions are granted so that the share card is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the share button does nothing until the code has come
        assertTrue(AppFlow.waitFor(() -> {
            // The share button is clicked on each poll, because a click made before the code
            // arrives does nothing.
            page.findViewById(R.id.web_info_share_iv).performClick();
            return AppFlow.showingDialog() instanceof ShareWithProductDialog;
        }, 5000));
    }

    @Test
    public void theClassPageLetsNoFilePageReadOtherOriginsNorLoadsInsecureContent() {
        WebView web = openClassPage().findViewById(R.id.web_page);
        // File pages must not read other origins, and mixed content must never be allowed.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void thePagesPhotoUploadCallAsksForThePhotoPermission() throws Exception {
        WebView web = openClassPage().findViewById(R.id.web_page);
        WebApplyActivity.JSInterface twapp = (WebApplyActivity.JSInterface) shadowOf(web).getJavascriptInterface("twapp");
        // the WebView calls a bridge on its own thread, not on the main one
        Thread bridge = new Thread(() -> twapp.uploadpic("{\"type\":\"1\"}"));
        bridge.start();
        bridge.join();
        // Passes once a PermissonDialog shows within 3 s.
        assertTrue(AppFlow.waitFor(() -> AppFlow.showingDialog() instanceof PermissonDialog, 3000));
    }

    @Test
    public void aLoggedOutBuyOnThePageAsksToLogIn() throws Exception {
        // Starts a new app process with no logged-in user. "first_use" is set to 1 and the delayed
        // init is run, so StartActivity leads to LeadActivity, whose skip button opens the main
        // screen.
        AppFlow.freshProcess();
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "first_use", 1);
        UILApplication.getInstance().initDelay();
        AppFlow.start(StartActivity.class, new Intent());
        AppFlow.waitForStarted(LeadActivity.class, 10000).findViewById(R.id.tvJump).performClick();
        MainViewPageActivity main = AppFlow.waitForStarted(MainViewPageActivity.class, 5000);
        Screens.waitForText(main.getWindow().getDecorView(), "冰洗套购");
        // "冰洗套购" on the home screen opens an H5 page that registers the seckill and group-buy
        // bridges.
        Screens.tap(main, "冰洗套购");
        WebView web = AppFlow.waitForStarted(WebApplyActivity.class, 5000).findViewById(R.id.web_page);
        WebApplyActivity.JSInterface2 seckill = (WebApplyActivity.JSInterface2) shadowOf(web).getJavascriptInterface("illegally_buy_up");
        WebApplyActivity.JSInterface3 group = (WebApplyActivity.JSInterface3) shadowOf(web).getJavascriptInterface("group_buy_up");
        // Clears earlier toasts so that the count below counts only the two buys.
        ShadowToast.reset();
        // the WebView calls a bridge on its own thread, not on the main one
        Thread bridge = new Thread(() -> {
            seckill.buy("{\"datas\":[]}");
            group.buy("{\"seckill_id\":\"3\"}");
        });
        bridge.start();
        bridge.join();
        // Each logged-out buy shows one toast, so two are expected within 3 s, the latest asking
        // the user to log in.
        assertTrue(AppFlow.waitFor(() -> ShadowToast.shownToastCount() == 2, 3000));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
