/*
 * Checks the app's start under Robolectric. It covers the agreement dialog on a first start and
 * where its links, OK and Cancel lead, then what a later start does with a saved account or
 * without a start ad. Each test resets StandInServer and seeds preferences or server tables where
 * needed. It then starts StartActivity and checks which activity the app starts next and what the
 * server or preferences hold afterward.
 */
package com.tw.lordevo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.start.LeadActivity;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.dialog.StartAgreeDialog;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.utils.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-start agreement, and the start itself (address, start ad, auto-login). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    @Test
    public void firstStartAgreementOkGoesOnToTheStartAd() {
        AppFlow.freshProcess();
        StartActivity start = AppFlow.start(StartActivity.class, new Intent());
        Dialog dialog = AppFlow.showingDialog();
        assertNotNull("agreement dialog on a first start", dialog);
        assertTrue(String.join(" ", AppFlow.visibleTexts(dialog.getWindow().getDecorView())).contains("隐私政策"));
        // each link shows its page over the dialog; Back returns to the dialog
        TextView content = dialog.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // Each pair is a link's page title and its path on the server; the loop takes the spans in
        // the order they appear in the text, so this array must keep the links' order.
        String[][] pages = {{"用户协议", "/h5/agreement.html"}, {"隐私政策", "/h5/privacy.html"}};
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(content);
            MyWebActivity page = AppFlow.waitForStarted(MyWebActivity.class, 5000);
            assertTrue(AppFlow.texts(page).contains(pages[i][0]));
            // The page must load the server's address plus the path, for example url +
            // /h5/privacy.html for the second link.
            assertEquals(StandInServer.get().url + pages[i][1],
                    shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            page.onBackPressed();
            AppFlow.settle(300);
            assertTrue(page.isDestroyed());
            // The same dialog instance must still be up, so showing a page neither dismissed nor
            // rebuilt it.
            assertSame(dialog, AppFlow.showingDialog());
        }

        dialog.findViewById(R.id.tvOK).performClick();

        LeadActivity lead = AppFlow.waitForStarted(LeadActivity.class, 10000);
        // OK stores first_use as 1, the value laterStartLogsInWithTheSavedAccount presets so that
        // a later start skips the dialog.
        assertEquals(1, PreferencesUtils.getSharePreInt(start, "first_use"));
        assertTrue(start.isFinishing());
        // the address came from config.js, the server's own
        assertEquals(StandInServer.get().url, BaseHost.baseUrlHost);
        lead.findViewById(R.id.tvJump).performClick();
        AppFlow.waitForStarted(MainViewPageActivity.class, 5000);
    }

    @Test
    public void firstStartAgreementCancelClosesTheApp() {
        StartActivity start = AppFlow.start(StartActivity.class, new Intent());
        AppFlow.showingDialog().findViewById(R.id.tvCancel).performClick();
        AppFlow.settle(300);
        assertTrue(start.isFinishing());
        // Cancel must not record agreement: first_use still reads 0.
        assertEquals(0, PreferencesUtils.getSharePreInt(start, "first_use"));
        assertNull(AppFlow.nextStartedIntent());
    }

    @Test
    public void laterStartLogsInWithTheSavedAccount() {
        // Presetting first_use to 1 makes this a later start, so no agreement dialog appears.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "first_use", 1);
        AccountUtil.save(RuntimeEnvironment.getApplication(), "demo", "demo123");

        AppFlow.start(StartActivity.class, new Intent());
        // The check is on the dialog's type, so a null or any other dialog passes.
        assertFalse("no agreement dialog once agreed", AppFlow.showingDialog() instanceof StartAgreeDialog);
        AppFlow.waitForStarted(LeadActivity.class, 10000);

        assertTrue(UILApplication.getInstance().isLogin());
        String appSid = UILApplication.getInstance().getAppUserBean().getApp_sid();
        // The server keeps sessions by app_sid; the session the app received must belong to user
        // 1001, the demo account.
        assertEquals("1001", StandInServer.state().sessions.get(appSid));
    }

    @Test
    public void withoutAStartAdTheMainScreenOpensAndAWrongPasswordStaysLoggedOut() {
        // Every ad whose position is start is removed, so the app reaches the main screen without
        // one.
        StandInServer.state().table("ads").removeIf(ad -> "start".equals(text(ad, "position")));
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "first_use", 1);
        AccountUtil.save(RuntimeEnvironment.getApplication(), "demo", "wrong-password");

        AppFlow.start(StartActivity.class, new Intent());
        AppFlow.waitForStarted(MainViewPageActivity.class, 10000);
        assertFalse(UILApplication.getInstance().isLogin());
    }

    private static String text(JsonObject row, String key) {
        // A row without the key gives an empty string, so it never equals start and is kept.
        return row.has(key) ? row.get(key).getAsString() : "";
    }
}
