/*
 * Drives the log-in, registration, WeChat authorisation, password change, account closing and
 * profile screens under Robolectric with wrong or missing input. Each refusal is checked through a
 * toast or dialog text and, where it matters, through the user rows kept by StandInServer. The
 * screen helpers come from AccountJobsTest as static imports: a test opens a screen, types into
 * fields by id, clicks, then asserts on the latest toast and on the server state afterwards. Every
 * test starts from a fresh StandInServer, so rows such as user 1002 (logged in as
 * partner/partner123) begin the same.
 */
package com.tw.lordevo.accounts;

import static com.tw.lordevo.accounts.AccountJobsTest.click;
import static com.tw.lordevo.accounts.AccountJobsTest.dialogWith;
import static com.tw.lordevo.accounts.AccountJobsTest.openLogin;
import static com.tw.lordevo.accounts.AccountJobsTest.openProfile;
import static com.tw.lordevo.accounts.AccountJobsTest.pickPhoto;
import static com.tw.lordevo.accounts.AccountJobsTest.sms;
import static com.tw.lordevo.accounts.AccountJobsTest.startLoggedOut;
import static com.tw.lordevo.accounts.AccountJobsTest.text;
import static com.tw.lordevo.accounts.AccountJobsTest.toasted;
import static com.tw.lordevo.accounts.AccountJobsTest.type;
import static com.tw.lordevo.accounts.AccountJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.closeaccount.CloseAccountActivity;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.ModifyPWDActivity;
import com.tw.lordevo.ui.MyInfoActivity2;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.UpdateIDcard2Activity;
import com.tw.lordevo.ui.UpdateIDcardActivity;
import com.tw.lordevo.ui.UserRegActivity2;
import com.tw.lordevo.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens refuse wrong input with the app's and the server's messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        // Reset before each test so that codes, users and rate limits left by an earlier test do
        // not change this one's answers.
        StandInServer.reset();
        AccountJobsTest.noStartAd();
    }

    @Test
    public void logInWithAWrongPasswordOrCodeStaysLoggedOut() {
        LoginActivity login = openLogin(startLoggedOut());
        // The log-in button stays disabled until both the account and the password fields hold
        // text, so it is checked before anything is typed.
        assertFalse("log-in needs account and password", login.findViewById(R.id.tvLoginOne).isEnabled());
        type(login, R.id.etAccount, "demo");
        type(login, R.id.et_password, "demo12");
        click(login, R.id.tvLoginOne);
        // Elsewhere demo logs in with demo123, so demo12 is a wrong password and must bring the
        // wrong-password toast.
        assertTrue(toasted("密码错误"));

        // Switches to log-in by SMS code; tvLoginTwo is that mode's submit button.
        login.findViewById(R.id.llCodeTxt).performClick();
        click(login, R.id.tv_send_code);
        assertTrue(toasted("手机号码不能为空"));
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_send_code);
        assertTrue(toasted("验证码已发送"));
        // Reads the code the server recorded for the purpose "login" and this phone.
        String code = sms("login", "13800000001");
        // Picks a six-digit code that can never equal the real one: 000000 is typed unless the
        // sent code is 000000, in which case 111111 is typed.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tvLoginTwo);
        assertTrue(toasted("验证码错误或已失效"));

        // Both refusals must leave the log-in screen open and the application logged out.
        assertFalse(login.isFinishing());
        assertFalse(UILApplication.getInstance().isLogin());
    }

    @Test
    public void registerRefusesAnEmptyPhoneDifferentOrWeakPasswordsAndAKnownPhone() {
        LoginActivity login = openLogin(startLoggedOut());
        login.findViewById(R.id.tvRegister).performClick();
        UserRegActivity2 reg = AppFlow.waitForStarted(UserRegActivity2.class, 5000);
        click(reg, R.id.btn_get_verification_code);
        // The send-code button refuses an empty phone with the correct-number message.
        assertTrue(toasted("请输入正确的手机号"));

        type(reg, R.id.et_tel, "13800000001");
        click(reg, R.id.btn_get_verification_code);
        // 13800000001 already belongs to a user, so asking for a registration code for it is
        // refused as already registered.
        assertTrue(toasted("该手机号已注册"));

        type(reg, R.id.et_tel, "13900000021");
        type(reg, R.id.et_verification_code, "123456");
        ((CheckBox) reg.findViewById(R.id.checkbox_protocol)).setChecked(true);
        type(reg, R.id.et_password, "Lordevo2024");
        type(reg, R.id.et_confirm_password, "Lordevo2025");
        // Differing passwords keep the register button disabled, so this case is checked by state
        // rather than by a toast.
        assertFalse("passwords differ", reg.findViewById(R.id.button_register).isEnabled());
        type(reg, R.id.et_password, "lordevo2024");
        type(reg, R.id.et_confirm_password, "lordevo2024");
        click(reg, R.id.button_register);
        // lordevo2024 has digits and lower-case letters but no upper-case letter, so it breaks the
        // 8–20 character mixed-case rule named in the toast.
        assertTrue(toasted("密码须为8到20位，包含数字、大写和小写字母"));

        type(reg, R.id.et_password, "Lordevo2024");
        type(reg, R.id.et_confirm_password, "Lordevo2024");
        click(reg, R.id.button_register);
        // No code was ever requested for 13900000021, so 123456 is refused; the next line confirms
        // no user row was created.
        assertTrue("no code was sent to this phone", toasted("验证码错误或已失效"));
        assertNull(StandInServer.state().find("users", "mobile", "13900000021"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aWeChatAuthorisationIsGoodOnce() {
        LoginActivity login = openLogin(startLoggedOut());
        // Both starts pass the same authorisation reply built from "once", so the second one
        // reuses a consumed authorisation.
        AppFlow.start(WXEntryActivity.class, AccountJobsTest.weChatAuthReply("once"));
        assertTrue(toasted("请先绑定手机号"));
        // Takes the intent started by the first authorisation before the same reply is tried
        // again.
        AppFlow.nextStartedIntent();
        AppFlow.start(WXEntryActivity.class, AccountJobsTest.weChatAuthReply("once"));
        assertTrue(toasted("微信授权失效，需重新授权"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsTheSamePasswordTwiceAndTheRightCode() {
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.ll_account_and_password).performClick();
        ModifyPWDActivity modify = AppFlow.waitForStarted(ModifyPWDActivity.class, 5000);
        // The confirm button is disabled while the form is empty.
        assertFalse(modify.findViewById(R.id.bt_ok).isEnabled());
        type(modify, R.id.reg_pwd, "partner");
        // "partner" alone fails the password rule, so typing it keeps the button disabled.
        assertFalse("the password rule", modify.findViewById(R.id.bt_ok).isEnabled());

        type(modify, R.id.reg_phone, "13800000002");
        click(modify, R.id.send_code);
        assertTrue(toasted("验证码已发送"));
        click(modify, R.id.send_code);
        // A second request straight after the first is refused by the one-code-a-minute limit.
        assertTrue("one code a minute", toasted("获取验证码太频繁，请稍后再试"));

        type(modify, R.id.reg_pwd, "Partner2024");
        type(modify, R.id.sure_pwd, "Partner2025");
        type(modify, R.id.et_yzm, "12345");
        click(modify, R.id.bt_ok);
        // The passwords differ and the code is wrong, yet the mismatch message comes back, so the
        // mismatch is checked before the code.
        assertTrue(toasted("两次输入的密码不一致"));

        type(modify, R.id.sure_pwd, "Partner2024");
        click(modify, R.id.bt_ok);
        assertTrue(toasted("验证码错误或已失效"));
        // After both refusals the stored password is still partner123.
        assertEquals("partner123", text(user("1002"), "password"));
    }

    @Test
    public void anAccountWithMoneyLeftIsNotClosed() {
        // Closes user 1002's orders first, so what remains to block closing is the balance or
        // unwithdrawn earnings.
        AccountJobsTest.closeOrdersOf("1002");
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        info.findViewById(R.id.llCloseAccount).performClick();
        CloseAccountActivity close = AppFlow.waitForStarted(CloseAccountActivity.class, 5000);
        close.findViewById(R.id.llAgree).performClick();
        click(close, R.id.tvOK);

        // The tip dialog is found by its cancel button; its visible texts are joined and must
        // mention the unwithdrawn balance or earnings.
        Dialog tip = dialogWith(R.id.tvCancel);
        assertTrue(String.join(" ", AppFlow.visibleTexts(tip.getWindow().getDecorView())).contains("余额或收益未提现"));
        // Refusing must not send a cancel code to partner's phone or mark the account with
        // cancel_applied.
        assertNull("no code sent", StandInServer.state().code("cancel", "13800000002"));
        assertTrue(text(user("1002"), "cancel_applied").isEmpty());
    }

    @Test
    public void profileAndIdCardRefuseMissingInput() {
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        // Opens the nickname dialog, empties it and confirms, then saves the profile; the save is
        // refused and the nickname stays 老李.
        info.findViewById(R.id.et_name).performClick();
        Dialog nameDialog = dialogWith(R.id.my_info_setting_name_dialog_et);
        ((TextView) nameDialog.findViewById(R.id.my_info_setting_name_dialog_et)).setText("");
        nameDialog.findViewById(R.id.my_info_setting_name_dialog_sure).performClick();
        info.findViewById(R.id.update_idcard_save).performClick();
        assertTrue(toasted("请输入昵称"));
        assertEquals("老李", text(user("1002"), "nickname"));

        info.findViewById(R.id.tv_pep_id).performClick();
        UpdateIDcardActivity check = AppFlow.waitForStarted(UpdateIDcardActivity.class, 5000);
        // Submitting the ID check without a code is refused before the code is sent.
        check.findViewById(R.id.update_idcard_submit).performClick();
        assertTrue(toasted("请输入验证码"));
        check.findViewById(R.id.update_idcard_msg).performClick();
        assertTrue(toasted("验证码已发送"));
        // Types the code sent for the purpose "profile" to partner's phone; submitting it opens
        // the second ID card screen.
        type(check, R.id.update_idcard_et, sms("profile", "13800000002"));
        check.findViewById(R.id.update_idcard_submit).performClick();

        UpdateIDcard2Activity card = AppFlow.waitForStarted(UpdateIDcard2Activity.class, 5000);
        type(card, R.id.update_idcard2_et2, "");
        card.findViewById(R.id.update_idcard_save).performClick();
        assertTrue(toasted("请输入真实姓名"));
        type(card, R.id.update_idcard2_et2, "李四");
        // A 10-digit number is refused because the form requires 18.
        type(card, R.id.update_idcard2_et, "1101051985");
        card.findViewById(R.id.update_idcard_save).performClick();
        assertTrue(toasted("请输入18位身份证号码"));
        // An 18-character number ending in X passes the length check, so the next refusal is for
        // the missing card photos.
        type(card, R.id.update_idcard2_et, "11010519851012002X");
        card.findViewById(R.id.update_idcard_save).performClick();
        assertTrue("no photos yet", toasted("请上传身份证正反面照片"));
        // No refusal stores anything, so id_code stays empty.
        assertEquals("", text(user("1002"), "id_code"));
    }

    @Test
    public void aNewAvatarIsUploadedAndSavedAtOnce() throws Exception {
        // Granting the camera and storage group up front keeps the photo picker from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA_STORAGE);
        MyInfoActivity2 info = openProfile(AppFlow.startLoggedIn("partner", "partner123"));
        pickPhoto(info, R.id.layout_tu, "avatar.jpg");

        assertTrue(toasted("保存成功"));
        assertFalse("the avatar saves without closing the screen", info.isFinishing());
        // The avatar is stored as a URL under the server's /files/ path, and the nickname is left
        // as it was.
        assertTrue(text(user("1002"), "image").startsWith(StandInServer.get().url + "/files/"));
        assertEquals("老李", text(user("1002"), "nickname"));
    }
}
