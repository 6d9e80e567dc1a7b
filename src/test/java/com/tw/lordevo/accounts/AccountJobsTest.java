/*
 * Robolectric tests that drive the account screens through their own views against the in-process
 * StandInServer backend, then check the toasts shown, the app's login state and preferences, and
 * the rows the server holds. Each test starts from a reset server state, an emptied MMKV store and
 * a server with no start ad, and reaches its screen through the helpers at the bottom. Those
 * helpers type, click and wait on the main looper via AppFlow, read the SMS codes the server
 * recorded, and hand activity results back by hand. toasted clears the toast record after each
 * check, so every check only sees toasts shown since the previous one.
 */
package com.tw.lordevo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.net.Uri;
import com.tw.lordevo.anew.activity.closeaccount.CloseAccountActivity;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.ui.BindNewPhoneActivity;
import com.tw.lordevo.ui.ModifyPWDActivity;
import com.tw.lordevo.ui.MyInfoActivity2;
import com.tw.lordevo.ui.UpdateIDcard2Activity;
import com.tw.lordevo.ui.UpdateIDcardActivity;
import com.tw.lordevo.ui.UpdatePhoneActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tw.lordevo.anew.activity.bindphone.BindPhoneActivity;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.ui.ResetPasswordActivity;
import com.tw.lordevo.ui.UserRegActivity2;
import com.tw.lordevo.wxapi.WXEntryActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.PartnerChannelActivity;
import com.tw.lordevo.ui.UILApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, log out, close the account, profile, passwords, phone, ID card. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // The reset comes first so that noStartAd removes the start ad from the state this test
        // will actually use.
        StandInServer.reset();
        // MMKVUtil keeps its store across the app instances of one test class, as a phone keeps
        // it across starts, while Robolectric starts each test with empty preferences
        MMKVUtil.getInstance().clearAll();
        noStartAd();
    }

    @Test
    public void logInWithAccountAndPassword() {
        // demo is the user with id 1001 in the server's users table, as the assertion below shows;
        // login goes over the network, hence the long waits.
        LoginActivity login = openLogin(startLoggedOut());
        type(login, R.id.etAccount, "demo");
        type(login, R.id.et_password, "demo123");
        click(login, R.id.tvLoginOne);

        // The login screen finishing is the sign that the login succeeded; the toast and the
        // stored user id then confirm it.
        assertTrue(AppFlow.waitFor(login::isFinishing, 10000));
        assertTrue(toasted("登录成功"));
        assertEquals("1001", UILApplication.getInstance().getAppUserBean().getUserid());
        assertEquals("demo", PreferencesUtils.getSharePreStr(login, "username"));
    }

    @Test
    public void signTheOutstandingAgreementAfterLogIn() {
        // demo has not signed the user agreement: the log-in at start leaves it to sign
        AppFlow.startLoggedIn("demo", "demo123");
        // dialogWith polls for up to 5 s because the agreement dialog only appears after the
        // start-up login returns.
        Dialog dialog = dialogWith(R.id.mpd_tv);
        dialog.findViewById(R.id.mpd_tv).performClick();
        // Confirming without the tick must be refused and must leave is_protocol at "0" on the
        // server.
        assertTrue(toasted("请先阅读并同意协议"));
        assertEquals("0", text(user("1001"), "is_protocol"));

        // iv_image2 is the tick box of the agreement; with it set, the same confirm button now
        // signs and the dialog closes.
        dialog.findViewById(R.id.iv_image2).performClick();
        dialog.findViewById(R.id.mpd_tv).performClick();
        assertTrue(toasted("协议已同意"));
        assertTrue(AppFlow.waitFor(() -> !dialog.isShowing(), 5000));
        assertEquals("1", text(user("1001"), "is_protocol"));
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = openLogin(startLoggedOut());
        // llCodeTxt switches the form to SMS login; llCode turning visible shows the switch took
        // place.
        login.findViewById(R.id.llCodeTxt).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.llCode).getVisibility());
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.tv_send_code);
        assertTrue(toasted("验证码已发送"));
        // Right after a send the button is disabled, so a second click would fail click()'s
        // enabled check.
        assertFalse("resend waits 60 s", login.findViewById(R.id.tv_send_code).isEnabled());

        // sms() returns the code the server recorded for purpose "login" and this mobile, so the
        // test types what the user would read.
        type(login, R.id.et_code, sms("login", "13800000002"));
        click(login, R.id.tvLoginTwo);
        assertTrue(AppFlow.waitFor(login::isFinishing, 10000));
        assertTrue(toasted("登录成功"));
        // 13800000002 belongs to user 1002, the same user the partner account logs in as elsewhere
        // in this class.
        assertEquals("1002", UILApplication.getInstance().getAppUserBean().getUserid());
    }

    @Test
    public void logOut() {
        // settle(300) lets the tab switch to "my" finish before its account row is tapped.
        MainViewPageActivity main = AppFlow.startLoggedIn("partner", "partner123");
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        AppFlow.settle(300);
        main.findViewById(R.id.tvAccount).performClick();
        Dialog confirm = dialogWith(R.id.tvOK);
        assertTrue(String.join(" ", AppFlow.visibleTexts(confirm.getWindow().getDecorView())).contains("确认退出当前账号？"));
        confirm.findViewById(R.id.tvOK).performClick();

        AppFlow.waitForStarted(LoginActivity.class, 5000);
        assertFalse(UILApplication.getInstance().isLogin());
        // After logout the auto_login preference reads -1, and isLogin() is false.
        assertEquals(-1, PreferencesUtils.getSharePreInt(main, "auto_login"));
    }

    @Test
    public void logInWithWeChatAndBindAPhone() {
        LoginActivity login = openLogin(startLoggedOut());
        // Without WeChat installed, tapping the WeChat button only shows a toast, so the test then
        // plays WeChat's reply itself.
        login.findViewById(R.id.llWX).performClick();
        assertTrue("no WeChat app here", toasted("未安装微信"));

        // WeChat answers the authorisation through the app's callback screen
        AppFlow.start(WXEntryActivity.class, weChatAuthReply("auth6"));
        // A user made from a WeChat code has no phone yet, so the app sends them to
        // BindPhoneActivity.
        assertTrue(toasted("请先绑定手机号"));
        BindPhoneActivity bind = AppFlow.waitForStarted(BindPhoneActivity.class, 5000);
        type(bind, R.id.et_phone, "13900000006");
        // tvSend stays disabled until ivCheckbox is ticked, even with a phone number typed.
        assertFalse("send needs the agreement ticked", bind.findViewById(R.id.tvSend).isEnabled());
        bind.findViewById(R.id.ivCheckbox).performClick();
        click(bind, R.id.tvSend);
        assertTrue(toasted("验证码已发送"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.llCode).getVisibility());
        // The bind is confirmed by filling the code boxes; there is no separate submit click.
        enterCode(bind.findViewById(R.id.verificationCodeView), sms("bind", "13900000006"));

        assertTrue(AppFlow.waitFor(bind::isFinishing, 10000));
        // Bind finished with a result that must reach the login screen; returnResult delivers it,
        // after which the login screen completes and finishes.
        returnResult(login, bind);
        assertTrue(AppFlow.waitFor(login::isFinishing, 10000));
        assertTrue(toasted("登录成功"));
        JsonObject user = StandInServer.state().find("users", "mobile", "13900000006");
        // The openid is "wx_" plus the authorisation code: code auth6 gives wx_auth6, and the same
        // value is saved in MMKV's token.
        assertEquals("wx_auth6", text(user, "openid"));
        assertEquals(text(user, "id"), UILApplication.getInstance().getAppUserBean().getUserid());
        assertEquals("wx_auth6", MMKVUtil.getInstance().getSpToken().getOpenid());
    }

    @Test
    public void register() {
        LoginActivity login = openLogin(startLoggedOut());
        login.findViewById(R.id.tvRegister).performClick();
        UserRegActivity2 reg = AppFlow.waitForStarted(UserRegActivity2.class, 5000);
        type(reg, R.id.et_tel, "13900000007");
        click(reg, R.id.btn_get_verification_code);
        assertTrue(toasted("验证码已发送"));
        type(reg, R.id.et_verification_code, sms("register", "13900000007"));
        type(reg, R.id.et_password, "Lordevo2024");
        type(reg, R.id.et_confirm_password, "Lordevo2024");
        // The register button is disabled while checkbox_protocol is unticked; ticking it is what
        // lets click() go ahead.
        assertFalse("needs the agreement ticked", reg.findViewById(R.id.button_register).isEnabled());
        ((CheckBox) reg.findViewById(R.id.checkbox_protocol)).setChecked(true);
        click(reg, R.id.button_register);

        assertTrue(toasted("注册成功"));
        assertTrue(AppFlow.waitFor(reg::isFinishing, 10000));
        returnResult(login, reg);
        assertTrue(AppFlow.waitFor(login::isFinishing, 10000));
        JsonObject user = StandInServer.state().find("users", "mobile", "13900000007");
        // The server keeps the password as typed, and registering with the tick sets is_protocol
        // to "1".
        assertEquals("Lordevo2024", text(user, "password"));
        assertEquals("1", text(user, "is_protocol"));
        assertEquals(text(user, "id"), UILApplication.getInstance().getAppUserBean().getUserid());
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = openLogin(startLoggedOut());
        login.findViewById(R.id.tvResetPwd).performClick();
        ResetPasswordActivity reset = AppFlow.waitForStarted(ResetPasswordActivity.class, 5000);
        type(reset, R.id.et_tel, "13800000001");
        click(reset, R.id.btn_get_verification_code);
        assertTrue(toasted("验证码已发送"));
        type(reset, R.id.et_verification_code, sms("password", "13800000001"));
        type(reset, R.id.et_password, "NewDemo2024");
        type(reset, R.id.et_confirm_password, "NewDemo2024");
        click(reset, R.id.button_register);

        // The reset uses purpose "password" codes, the same purpose the change-password test uses.
        assertTrue(toasted("密码重置成功"));
        assertTrue(AppFlow.waitFor(reset::isFinishing, 10000));
        assertEquals("NewDemo2024", text(user("1001"), "password"));
        // Only after the result is returned does the login form hold the new password, so the
        // login below uses it without retyping.
        returnResult(login, reset);
        // the log-in form holds the new password
        assertEquals("NewDemo2024", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        click(login, R.id.tvLoginOne);
        assertTrue(AppFlow.waitFor(login::isFinishing, 10000));
        assertEquals("1001", UILApplication.getInstance().getAppUserBean().getUserid());
    }

    @Test
    public void applyToCloseTheAccount() {
        // nothing left in the wallet, no open order: the account may go
        user("1002").addProperty("balance", "0.00");
        user("1002").addProperty("income", "0.00");
        closeOrdersOf("1002");
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.llCloseAccount).performClick();
        CloseAccountActivity close = AppFlow.waitForStarted(CloseAccountActivity.class, 5000);
        // OK stays disabled until llAgree is tapped.
        assertFalse("OK waits for the tick", close.findViewById(R.id.tvOK).isEnabled());
        close.findViewById(R.id.llAgree).performClick();
        click(close, R.id.tvOK);

        // After OK the app asks for an SMS code in a dialog; the "cancel" code goes to
        // 13800000002, the mobile of 1002.
        Dialog codeDialog = dialogWith(R.id.verificationCodeView);
        enterCode(codeDialog.findViewById(R.id.verificationCodeView), sms("cancel", "13800000002"));
        assertTrue(toasted("您的申请已提交，商城客服将在48小时内联系您确认信息，请保持电话畅通~"));
        assertTrue(AppFlow.waitFor(close::isFinishing, 5000));
        // text() returns "" for a missing key, so a non-empty value shows the server recorded the
        // request.
        assertFalse(text(user("1002"), "cancel_applied").isEmpty());
    }

    @Test
    public void editTheProfile() {
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        // The fields hold the loaded profile of 1002 before any edit, which proves openProfile
        // waited long enough.
        assertEquals("老李", textOf(info, R.id.et_name));
        assertEquals("女", textOf(info, R.id.tv_gender));
        info.findViewById(R.id.et_name).performClick();
        Dialog nameDialog = dialogWith(R.id.my_info_setting_name_dialog_et);
        ((TextView) nameDialog.findViewById(R.id.my_info_setting_name_dialog_et)).setText("李老板");
        nameDialog.findViewById(R.id.my_info_setting_name_dialog_sure).performClick();
        // update_idcard_save is the profile screen's save button; gender and birth are sent
        // unchanged and must stay as they were.
        info.findViewById(R.id.update_idcard_save).performClick();

        assertTrue(toasted("保存成功"));
        assertTrue(AppFlow.waitFor(info::isFinishing, 5000));
        assertEquals("李老板", text(user("1002"), "nickname"));
        assertEquals("female", text(user("1002"), "gender"));
        assertEquals("1985-10-12", text(user("1002"), "birth"));
    }

    @Test
    public void changeTheLogInPassword() {
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.ll_account_and_password).performClick();
        ModifyPWDActivity modify = AppFlow.waitForStarted(ModifyPWDActivity.class, 5000);
        // each tab shows only its own pair of password fields
        int[] fields = {R.id.reg_pwd, R.id.sure_pwd, R.id.pay_money_pwd, R.id.pay_money_sure_pwd};
        // onScreen gives one boolean per id in order, so "[true, true, false, false]" means the
        // first tab shows only the login password pair.
        assertEquals("[true, true, false, false]", onScreen(modify, fields));
        click(modify, R.id.tv_02);
        assertEquals("[false, false, true, true]", onScreen(modify, fields));
        // Back on the first tab before typing, or the login password fields would not be on
        // screen.
        click(modify, R.id.tv_01);
        type(modify, R.id.reg_phone, "13800000002");
        click(modify, R.id.send_code);
        assertTrue(toasted("验证码已发送"));
        type(modify, R.id.et_yzm, sms("password", "13800000002"));
        type(modify, R.id.reg_pwd, "Partner2024");
        type(modify, R.id.sure_pwd, "Partner2024");
        click(modify, R.id.bt_ok);

        assertTrue(toasted("登录密码修改成功"));
        assertTrue(AppFlow.waitFor(modify::isFinishing, 5000));
        assertEquals("Partner2024", text(user("1002"), "password"));
    }

    @Test
    public void changeTheBoundPhone() {
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.et_phone).performClick();
        UpdatePhoneActivity update = AppFlow.waitForStarted(UpdatePhoneActivity.class, 5000);
        // The old phone is shown, not typed; its code has purpose "profile", the same as the ID
        // card check.
        assertEquals("13800000002", textOf(update, R.id.update_phone_tv));
        update.findViewById(R.id.update_phone_msg).performClick();
        assertTrue(toasted("验证码已发送"));
        type(update, R.id.update_phone_et, sms("profile", "13800000002"));
        update.findViewById(R.id.update_phone_submit).performClick();

        BindNewPhoneActivity bind = AppFlow.waitForStarted(BindNewPhoneActivity.class, 5000);
        // The old phone's code was sent moments ago, so the one-a-minute guard would block sending
        // to the new phone without this.
        aMinutePasses(bind);
        type(bind, R.id.bind_new_phone_tv, "13900000013");
        bind.findViewById(R.id.bind_new_phone_msg).performClick();
        assertTrue(toasted("验证码已发送"));
        type(bind, R.id.bind_new_phone_et, sms("new_mobile", "13900000013"));
        bind.findViewById(R.id.bind_new_phone_submit).performClick();

        assertTrue(toasted("手机号修改成功"));
        assertTrue(AppFlow.waitFor(bind::isFinishing, 5000));
        assertEquals("13900000013", text(user("1002"), "mobile"));
    }

    @Test
    public void updateTheIdCard() throws Exception {
        // Granting the camera and storage group up front keeps the picker flow from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA_STORAGE);
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.tv_pep_id).performClick();
        UpdateIDcardActivity check = AppFlow.waitForStarted(UpdateIDcardActivity.class, 5000);
        assertEquals("13800000002", textOf(check, R.id.update_idcard_phone));
        check.findViewById(R.id.update_idcard_msg).performClick();
        assertTrue(toasted("验证码已发送"));
        type(check, R.id.update_idcard_et, sms("profile", "13800000002"));
        check.findViewById(R.id.update_idcard_submit).performClick();

        UpdateIDcard2Activity card = AppFlow.waitForStarted(UpdateIDcard2Activity.class, 5000);
        type(card, R.id.update_idcard2_et2, "李四");
        type(card, R.id.update_idcard2_et, "11010519851012002X");
        pickPhoto(card, R.id.update_idcard2_iv1, "front.jpg");
        pickPhoto(card, R.id.update_idcard2_iv2, "back.jpg");
        card.findViewById(R.id.update_idcard_save).performClick();

        assertTrue(toasted("修改成功"));
        assertTrue(AppFlow.waitFor(card::isFinishing, 5000));
        JsonObject user = user("1002");
        assertEquals("李四", text(user, "id_name"));
        assertEquals("11010519851012002X", text(user, "id_code"));
        // Both photo URLs point at the server's /files/ path, which shows pickPhoto's uploads were
        // stored on the profile.
        assertTrue(text(user, "id_url1").startsWith(StandInServer.get().url + "/files/"));
        assertTrue(text(user, "id_url2").startsWith(StandInServer.get().url + "/files/"));
    }

    // ---- helpers the account tests share ----

    /**
     * No start ad today: the start goes straight to the main screen. (The ad screen's own 3 s
     * timer would open the main screen a second time here, where a finished screen is not
     * destroyed.)
     */
    static void noStartAd() {
        // Rows without a position give "" from text(), so only ads placed at "start" are removed.
        StandInServer.state().table("ads").removeIf(ad -> "start".equals(text(ad, "position")));
    }

    /** Starts the app as a user who agreed to the terms before and has no saved account: the main screen, logged out. */
    static MainViewPageActivity startLoggedOut() {
        // first_use 1 marks the terms as accepted, so no agreement dialog blocks the start.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "first_use", 1);
        // what the application does when it starts with first_use 1 (the pref is set after it started)
        UILApplication.getInstance().initDelay();
        AppFlow.start(StartActivity.class, new Intent());
        MainViewPageActivity main = AppFlow.waitForStarted(MainViewPageActivity.class, 10000);
        // With MMKV cleared in setUp there is no saved account, so the start must end logged out.
        assertFalse(UILApplication.getInstance().isLogin());
        return main;
    }

    /** The "my" tab of a logged-out main screen opens the login screen. */
    static LoginActivity openLogin(MainViewPageActivity main) {
        // Logged out, the "my" tab opens the login screen rather than showing the tab.
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        return AppFlow.waitForStarted(LoginActivity.class, 5000);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // settle(50) lets the work the text change posted on the main looper run before the next
        // step.
        AppFlow.settle(50);
    }

    /** For each view, whether it is drawn on the screen. */
    static String onScreen(Activity activity, int... ids) {
        // Settling first lets any layout change from a previous click take effect; a view counts
        // as on screen only if it and its parents are visible and it has a non-empty visible
        // rectangle.
        AppFlow.settle(50);
        List<Boolean> shown = new ArrayList<>();
        for (int id : ids) {
            View view = activity.findViewById(id);
            shown.add(view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()));
        }
        return shown.toString();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // View.performClick runs the listener even on a disabled view, so this check stops a test
        // from pressing what a user could not.
        assertTrue("enabled: " + activity.getResources().getResourceEntryName(id), view.isEnabled());
        view.performClick();
    }

    /**
     * True once a toast with the text showed since the last one looked for: a plain one, one in
     * the app's own toast layout, or one containing it (error toasts add the code).
     */
    static boolean toasted(String text) {
        // Three kinds of match are tried each poll: the app's own layout with tvToast, an exact
        // plain toast text, or the latest plain toast containing the text.
        boolean shown = AppFlow.waitFor(() -> {
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                View view = toast.getView();
                TextView tv = view == null ? null : view.findViewById(R.id.tvToast);
                if (tv != null && tv.getText().toString().contains(text)) {
                    return true;
                }
            }
            String latest = ShadowToast.getTextOfLatestToast();
            return ShadowToast.showedToast(text) || latest != null && latest.contains(text);
        }, 10000);
        // On a miss the latest toast is printed to help see what the app said instead.
        if (!shown) {
            System.err.println("toast expected: " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
        }
        // Reset even after a miss, so the next toasted call cannot match a toast from an earlier
        // step.
        ShadowToast.reset();
        return shown;
    }

    /** The "my" tab's settings open the profile screen, which loads the profile. */
    static MyInfoActivity2 openProfile(MainViewPageActivity main) {
        // When TWBiz.IsPartner is 1 the partner channel opens by itself over the main screen;
        // finishing it brings the main screen back in front.
        if (TWBiz.IsPartner == 1) {
            // a partner's main screen opens the partner channel by itself; the user leaves it
            AppFlow.waitForStarted(PartnerChannelActivity.class, 5000).finish();
        }
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        AppFlow.settle(200);
        main.findViewById(R.id.tvSet).performClick();
        MyInfoActivity2 info = AppFlow.waitForStarted(MyInfoActivity2.class, 5000);
        // The profile load is asynchronous; a non-empty phone field is taken as the sign it
        // arrived.
        assertTrue("profile loaded", AppFlow.waitFor(() -> !textOf(info, R.id.et_phone).isEmpty(), 10000));
        return info;
    }

    /** Taps the photo slot, lets the app read pictures, picks a picture from the gallery; returns once it is uploaded. */
    static void pickPhoto(Activity activity, int slot, String name) throws Exception {
        // The upload is detected by the server's file count growing past this value.
        int before = StandInServer.state().files.size();
        activity.findViewById(slot).performClick();
        // The shown-dialog list is copied because clicking a dialog's button can change it while
        // looping.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.Button02) != null) {
                // the app's notice before it asks for the camera and pictures
                d.findViewById(R.id.Button02).performClick();
            }
        }
        // tvPhoto picks from the gallery; the picker intent it starts is then caught through the
        // activity's shadow.
        dialogWith(R.id.tvPhoto).findViewById(R.id.tvPhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getAction(), Intent.ACTION_PICK.equals(pick.getAction()) || Intent.ACTION_GET_CONTENT.equals(pick.getAction()));
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 25 JPEG is written to the cache so the app can open the file URI it is
            // given.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's answer goes back with the request's own intent so the activity sees it as
        // the result of that request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue("uploaded " + name, AppFlow.waitFor(() -> StandInServer.state().files.size() > before, 10000));
        // The extra settle lets the screen take in the upload's reply before the next slot is
        // tapped.
        AppFlow.settle(100);
    }

    /** The app allows one SMS code a minute (pref send_sms_time): the minute has passed. */
    static void aMinutePasses(Activity activity) {
        // commit() writes synchronously, so the app reads the new send_sms_time on the very next
        // send.
        activity.getSharedPreferences("cloudsitem_data", Activity.MODE_PRIVATE).edit()
                .putLong("send_sms_time", System.currentTimeMillis() - 1).commit();
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What WeChat sends the app's callback screen when the user allows the log-in request. */
    static Intent weChatAuthReply(String code) {
        // The response carries ERR_OK, the given code and a fixed state; toBundle puts its fields
        // into the extras WXEntryActivity reads.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "whpool";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The _mmessage extras and their checksum, computed from the same content, SDK version and
        // package, make the intent look as it would arriving from WeChat.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /** Types the code into the code boxes, one digit a box. */
    static void enterCode(View codeView, String code) {
        // The code view must be a ViewGroup with one TextView box per digit: a four-digit code
        // needs exactly four children, or the assertion fails before anything is typed.
        ViewGroup boxes = (ViewGroup) codeView;
        assertEquals(code.length(), boxes.getChildCount());
        for (int i = 0; i < code.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        AppFlow.settle(50);
    }

    /** The finished screen's result goes back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        // The caller's request is matched by the intent the finished screen was started with, and
        // its result code and data come from the finished screen's shadow.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppFlow.settle(50);
    }

    /** The showing dialog that holds the view (the app may show others, e.g. loading, meanwhile). */
    static Dialog dialogWith(int viewId) {
        // A one-element array lets the lambda store the match; if several dialogs hold the view,
        // the last one shown wins.
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 5000);
        // waitFor's outcome is not used; this assertion reports the missing view by its resource
        // name instead.
        assertNotNull("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId), found[0]);
        return found[0];
    }

    /** The SMS code the server sent to the phone, as the user reads it. */
    static String sms(String purpose, String mobile) {
        // The lock on the server object is the same one closeOrdersOf and user take while touching
        // the state.
        synchronized (StandInServer.get()) {
            String code = StandInServer.state().code(purpose, mobile);
            // A null code means no code of that purpose was ever sent to the mobile, which fails
            // with a clear message.
            assertNotNull("no " + purpose + " code sent to " + mobile, code);
            return code;
        }
    }

    static String text(JsonObject row, String key) {
        // Missing keys give "", and getAsString turns number values into their text, so callers
        // compare strings.
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /** The user's orders are all done with. */
    static void closeOrdersOf(String userid) {
        synchronized (StandInServer.get()) {
            // Every order whose userid matches is removed; each order row must have a userid
            // field, or get() returns null and the call fails.
            StandInServer.state().table("orders").removeIf(o -> userid.equals(o.get("userid").getAsString()));
        }
    }

    static JsonObject user(String id) {
        synchronized (StandInServer.get()) {
            // The row is returned as it stands in the state, and the tests read from it and write
            // to it directly.
            return StandInServer.state().byId("users", id);
        }
    }
}
