/*
 * Checks the update flow against the version object StandInServer serves. Tests change that object
 * before the main screen starts, because the check runs on start, and updateDialog then looks for
 * the offer. The download test starts MyDownloadService by hand from the intent the app queued. It
 * then waits for the dialog to report the finished download and compares the saved file's md5 with
 * the one the version check names. Other tests drive the service directly, with a plain intent or
 * with one naming a zero-length package.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.anew.dialog.UpdateVersionDialog;
import com.tw.lordevo.anew.download.MyDownloadService;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.standin.Reply;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/** With a newer version on the server, the app offers it, downloads the package and installs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        StandInServer.reset();
        // The download writes the package to external storage, so these permissions are granted
        // before any test starts the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static JsonObject version() {
        // Returns the object the server answers from, so a property added here shows up in the
        // next version check.
        return StandInServer.state().seedObject("version");
    }

    /** The update dialog showing on the main screen, or null when none shows within 5 s. */
    private static UpdateVersionDialog updateDialog() {
        UpdateVersionDialog[] shown = new UpdateVersionDialog[1];
        AppFlow.waitFor(() -> {
            // Keeps the last showing update dialog in the list. If there is none, the wait runs
            // its full 5 s before null is returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof UpdateVersionDialog && d.isShowing()) {
                    shown[0] = (UpdateVersionDialog) d;
                }
            }
            return shown[0] != null;
        }, 5000);
        return shown[0];
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // Each digest byte becomes two lowercase hex digits: a byte of -1 formats as "ff" and
            // 10 as "0a", giving 32 characters for the 16-byte MD5.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // The app treats rev 101 as newer than the installed version, and that is what makes the
        // dialog appear.
        version().addProperty("rev", "101");
        Screens.mainScreen();
        UpdateVersionDialog dialog = updateDialog();
        assertNotNull("the update dialog shows", dialog);
        View view = dialog.getWindow().getDecorView();
        assertTrue(Screens.texts(view), Screens.texts(view).contains("1. 首页改版"));
        Screens.tap(view, "立即更新");
        assertEquals("安装包正在后台下载，请勿退出商城", Screens.toast());

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric records started services without running them, so the test creates the
        // service from that intent and delivers one start command.
        Robolectric.buildService(MyDownloadService.class, download).create().startCommand(0, 1);

        assertTrue("the download finishes", AppFlow.waitFor(() ->
                dialog.isShowing() && Screens.find(view, "下载完成") != null, 10000));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvInstall).getVisibility());
        // The app saves the package under this directory and name; the assertion fails if either
        // one changes.
        File apk = new File(MyFileUtils.getLongSaveDir(RuntimeEnvironment.getApplication(), "DOWNLOAD"), "lordevo_update.apk");
        assertTrue(apk.exists());
        // the file is the server's package: its md5 is the one vcheck.json names
        String vcheck;
        // Fetches the same vcheck.json the app read, so the expected md5 comes from the server
        // rather than from the test.
        try (InputStream in = new URL(BaseHost.checkVersionUrl).openStream()) {
            vcheck = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(JsonParser.parseString(vcheck).getAsJsonObject().get("md5").getAsString(),
                md5(Files.readAllBytes(apk.toPath())));

        // 立即安装 hands the package to the system installer
        Screens.tap(view, "立即安装");
        Intent install = AppFlow.nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under this FileProvider authority.
        assertEquals("com.tw.lordevo.utilcode.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theSameVersionOffersNothingAndAForcedUpdateCannotBeCancelled() {
        MainViewPageActivity first = Screens.mainScreen();
        // With the version object unchanged, no dialog shows within the 5 s wait.
        assertNull(updateDialog());
        first.finish(); // the user leaves the app; the next start is a new one

        version().addProperty("rev", "101");
        // is_version_control 1 makes the offer forced, which hides its cancel control.
        version().addProperty("is_version_control", 1);
        Screens.mainScreen();
        UpdateVersionDialog forced = updateDialog();
        assertNotNull(forced);
        assertEquals(View.GONE, forced.findViewById(R.id.tvCancel).getVisibility());
        // Checks the visible text as well, so no other view offers 取消.
        assertFalse(Screens.texts(forced.getWindow().getDecorView()).contains("取消"));
    }

    @Test
    public void tappingTheDownloadNotificationOpensTheApp() throws Exception {
        // Even with an empty intent, the service posts its progress notification.
        Robolectric.buildService(MyDownloadService.class, new Intent()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(notifications).getAllNotifications().get(0);
        // Sending the PendingIntent plays the user's tap on the notification, and the settle lets
        // the start go through before the intent is read.
        progress.contentIntent.send();
        AppFlow.settle(100);
        Intent opened = AppFlow.nextStartedIntent();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPackageWhoseLengthIsZeroStillFinishesItsDownload() {
        // an empty reply reports a content length of 0
        StandInServer.get().on("/download/empty.apk", req -> Reply.bytes("application/vnd.android.package-archive", new byte[0]));
        Intent download = new Intent(RuntimeEnvironment.getApplication(), MyDownloadService.class)
                .putExtra("filename", "empty.apk").putExtra("url", StandInServer.get().abs("/download/empty.apk"));
        Robolectric.buildService(MyDownloadService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // the finished download takes its progress notification away
        assertTrue(AppFlow.waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty(), 10000));
    }
}
