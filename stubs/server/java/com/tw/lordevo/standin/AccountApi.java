// Stand-in of the app's backend (test code, not the app): SMS codes, code and WeChat log-in, register, passwords, profile, phone, ID card and closing the account.
package com.tw.lordevo.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.tw.lordevo.standin.State.text;

/**
 * The server issues every SMS code ({@link State#issueCode}) under a purpose: "login" (code
 * log-in, also the payment screens' /m/login/send_code.jhtml), "bind" (WeChat phone binding),
 * "register", "password" (forgotten and changed passwords), "profile" (the old phone before a phone
 * or ID card change), "new_mobile" and "cancel" (closing the account). A test reads a code with
 * {@code state().code(purpose, mobile)}, as the user reads the SMS.
 */
final class AccountApi {

    /** How long a checked profile code allows a phone or ID card change. */
    private static final long CHECK_VALID_MS = 10 * 60_000;

    private AccountApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/login/send_code.jhtml", req -> sendCode(req, "login", true));
        s.on("/m/login/msg_login.jhtml", AccountApi::codeLogin);
        s.on("/m/appOneCheckLogin/appLoginForWx.jhtml", AccountApi::wxLogin);
        s.on("/m/appOneCheckLogin/sendCode.jhtml", req -> sendCode(req, "bind", false));
        s.on("/m/appOneCheckLogin/bangDingOrRegister.jhtml", AccountApi::bindOrRegister);
        s.on("/m/register/send_auth_code.jhtml", AccountApi::registerCode);
        s.on("/m/register/submit.jhtml", AccountApi::register);
        s.on("/m/password/send_auth_code.jhtml", req -> sendCode(req, "password", true));
        s.on("/m/password/submit.jhtml", AccountApi::resetPassword);
        s.on("/m/password/update_pwd_or_paypwd.jhtml", AccountApi::changePassword);
        s.on("/m/member/profile/getInfo.jhtml", AccountApi::profile);
        s.on("/m/member/profile/edit.jhtml", AccountApi::editProfile);
        s.on("/m/member/profile/send_code.jhtml", AccountApi::profileCode);
        s.on("/m/member/profile/code_check.jhtml", AccountApi::checkProfileCode);
        s.on("/m/member/profile/send_mobile_code.jhtml", AccountApi::newMobileCode);
        s.on("/m/member/profile/edit_mobile.jhtml", AccountApi::editMobile);
        s.on("/m/member/profile/edit_id_card.jhtml", AccountApi::editIdCard);
        s.on("/m/member/checkCancel.jhtml", AccountApi::checkCancel);
        s.on("/m/member/reGetCode.jhtml", AccountApi::cancelCode);
        s.on("/m/member/cancelAccount.jhtml", AccountApi::cancelAccount);
    }

    /** Sends a code to a phone; registered says whether the phone must belong to a user. */
    private static Object sendCode(Req req, String purpose, boolean registered) {
        String mobile = req.str("mobile").trim();
        if (mobile.isEmpty()) {
            return Reply.fail("手机号码不能为空");
        }
        if (registered && req.state.find("users", "mobile", mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        req.state.issueCode(purpose, mobile);
        return Reply.ok();
    }

    private static Object codeLogin(Req req) {
        String mobile = Rsa.decrypt(req.str("private_key"), req.str("mobile")).trim();
        JsonObject user = req.state.find("users", "mobile", mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!req.state.useCode("login", mobile, req.str("login_code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        return LoginApi.login(req, user);
    }

    /**
     * The WeChat authorisation code stands for the open id "wx_" + code and is good once, as
     * WeChat's are: a spent code answers "40030". A bound open id logs its user in; an unbound
     * one answers "101" with a token for binding a phone.
     */
    private static Object wxLogin(Req req) {
        String code = req.str("code").trim();
        if (code.isEmpty()) {
            return Reply.fail("缺少微信授权码");
        }
        JsonObject o = Reply.ok();
        if (req.state.find("wx_codes", "code", code) != null) {
            o.addProperty("code", "40030");
            return o;
        }
        JsonObject used = new JsonObject();
        used.addProperty("code", code);
        req.state.table("wx_codes").add(used);
        // WeChat gives a person one open id for an app across all authorisations, but here each
        // code makes its own open id, so a user is found only through the one code its openid was
        // built from, and that code works once.
        String openId = "wx_" + code;
        JsonObject user = req.state.find("users", "openid", openId);
        if (user == null) {
            o.addProperty("code", "101");
        } else {
            o = LoginApi.login(req, user);
            o.addProperty("code", "");
        }
        o.addProperty("openid", openId);
        o.addProperty("access_token", req.state.issueWxToken(openId));
        o.addProperty("refresh_token", req.state.issueWxToken(openId));
        return o;
    }

    /** Binds the WeChat open id to the phone's user, registering the phone first if it is new. */
    private static Object bindOrRegister(Req req) {
        String mobile = req.str("mobile").trim();
        String openId = req.str("open_id");
        if (openId.isEmpty() || !openId.equals(req.state.wxTokens.get(req.str("access_token")))) {
            return Reply.fail("微信授权失效，请重新授权");
        }
        if (!req.state.useCode("bind", mobile, req.str("verify_code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = req.state.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(req.state, mobile, "", req.str("is_protocol"));
        } else if (!text(user, "openid").isEmpty() && !text(user, "openid").equals(openId)) {
            return Reply.fail("该手机号已绑定其他微信");
        }
        user.addProperty("openid", openId);
        return Reply.ok();
    }

    private static Object registerCode(Req req) {
        String mobile = req.str("mobile").trim();
        if (mobile.isEmpty()) {
            return Reply.fail("手机号码不能为空");
        }
        if (req.state.userByLogin(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        req.state.issueCode("register", mobile);
        return Reply.ok();
    }

    private static Object register(Req req) {
        String key = req.str("private_key");
        String mobile = Rsa.decrypt(key, req.str("mobile")).trim();
        String password = Rsa.decrypt(key, req.str("password"));
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail("请输入手机号和密码");
        }
        if (req.state.userByLogin(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!req.state.useCode("register", mobile, req.str("verify_code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = newUser(req.state, mobile, password, req.str("is_protocol"));
        user.addProperty("sec_source", req.str("sec_source"));
        return Reply.ok();
    }

    /** A new user from the seed's new_user defaults; the phone is also the user name. */
    private static JsonObject newUser(State st, String mobile, String password, String protocol) {
        JsonObject user = st.seedObject("new_user").deepCopy();
        user.addProperty("id", st.nextId("users"));
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("password", password);
        user.addProperty("is_protocol", "1".equals(protocol) ? "1" : "0");
        st.table("users").add(user);
        return user;
    }

    private static Object resetPassword(Req req) {
        String key = req.str("private_key");
        String mobile = Rsa.decrypt(key, req.str("mobile")).trim();
        String password = Rsa.decrypt(key, req.str("password"));
        JsonObject user = req.state.find("users", "mobile", mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!req.state.useCode("password", mobile, req.str("auth_code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        user.addProperty("password", password);
        return Reply.ok();
    }

    /** opt_type 0 changes the log-in password, 1 the six-digit payment password. */
    private static Object changePassword(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String key = req.str("private_key");
        String mobile = Rsa.decrypt(key, req.str("mobile")).trim();
        String password = Rsa.decrypt(key, req.str("newpwd"));
        boolean pay = req.integer("opt_type", 0) == 1;
        if (!mobile.equals(text(user, "mobile"))) {
            return Reply.fail("请输入当前账号绑定的手机号");
        }
        if (pay ? !password.matches("\\d{6}") : password.isEmpty()) {
            return Reply.fail(pay ? "支付密码须为6位数字" : "请输入新密码");
        }
        if (!req.state.useCode("password", mobile, req.str("auth_code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        user.addProperty(pay ? "pay_password" : "password", password);
        return Reply.ok();
    }

    private static Object profile(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject o = Reply.ok();
        o.addProperty("name", text(user, "nickname"));
        o.addProperty("mobile", text(user, "mobile"));
        o.addProperty("gender", text(user, "gender"));
        o.addProperty("birth", text(user, "birth"));
        o.addProperty("imagename", req.server.abs(text(user, "image")));
        o.addProperty("id_name", text(user, "id_name"));
        o.addProperty("id_code", text(user, "id_code"));
        o.addProperty("id_url1", text(user, "id_url1"));
        o.addProperty("id_url2", text(user, "id_url2"));
        return o;
    }

    /** Saves the nickname (sent as name), gender (as shown: 男/女, or male/female), birth date and avatar. */
    private static Object editProfile(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入昵称");
        }
        String birth = req.str("birth").trim();
        if (!birth.isEmpty() && !birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return Reply.fail("出生日期格式不正确");
        }
        String gender = req.str("gender").trim();
        user.addProperty("nickname", name);
        user.addProperty("gender", gender.equals("男") || gender.equals("male") ? "male"
                : gender.equals("女") || gender.equals("female") ? "female" : "");
        user.addProperty("birth", birth);
        if (req.has("imagename")) {
            user.addProperty("image", req.str("imagename"));
        }
        return Reply.ok();
    }

    /** The code to the user's own phone that a phone or ID card change starts with. */
    private static Object profileCode(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String mobile = req.str("mobile").trim();
        if (!mobile.equals(text(user, "mobile"))) {
            return Reply.fail("请输入当前账号绑定的手机号");
        }
        req.state.issueCode("profile", mobile);
        return Reply.ok();
    }

    private static Object checkProfileCode(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!req.state.useCode("profile", text(user, "mobile"), req.str("code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        user.addProperty("checked_until", System.currentTimeMillis() + CHECK_VALID_MS);
        return Reply.ok();
    }

    /** The user, if the old phone's code was checked lately; else null. */
    private static JsonObject checkedUser(Req req) {
        JsonObject user = req.user();
        JsonElement until = user == null ? null : user.get("checked_until");
        return until != null && until.getAsLong() >= System.currentTimeMillis() ? user : null;
    }

    private static Object newMobileCode(Req req) {
        JsonObject user = checkedUser(req);
        if (user == null) {
            return Reply.fail("请先验证原手机号");
        }
        String mobile = req.str("mobile").trim();
        if (mobile.isEmpty()) {
            return Reply.fail("手机号码不能为空");
        }
        if (mobile.equals(text(user, "mobile"))) {
            return Reply.fail("新手机号不能与原手机号相同");
        }
        if (req.state.userByLogin(mobile) != null) {
            return Reply.fail("该手机号已被使用");
        }
        req.state.issueCode("new_mobile", mobile);
        return Reply.ok();
    }

    private static Object editMobile(Req req) {
        JsonObject user = checkedUser(req);
        if (user == null) {
            return Reply.fail("请先验证原手机号");
        }
        String mobile = req.str("mobile").trim();
        if (!req.state.useCode("new_mobile", mobile, req.str("code").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        user.addProperty("mobile", mobile);
        user.remove("checked_until");
        return Reply.ok();
    }

    private static Object editIdCard(Req req) {
        JsonObject user = checkedUser(req);
        if (user == null) {
            return Reply.fail("请先验证手机号");
        }
        String name = req.str("id_name").trim();
        String code = req.str("id_code").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (!code.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("身份证号码格式不正确");
        }
        if (!req.has("id_url1") || !req.has("id_url2")) {
            return Reply.fail("请上传身份证正反面照片");
        }
        for (String k : new String[]{"id_name", "id_code", "id_url1", "id_url2"}) {
            user.addProperty(k, req.str(k).trim());
        }
        user.remove("checked_until");
        return Reply.ok();
    }

    /**
     * Whether the account may be closed: not while an order is open (to pay, ship or receive),
     * money is left in the wallet, or an application is pending. If it may, a code goes to the
     * user's phone and the reply gives the phone's last four digits.
     */
    private static Object checkCancel(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!text(user, "cancel_applied").isEmpty()) {
            return Reply.fail("您的注销申请已提交，请等待商城客服联系");
        }
        if (LoginApi.countOrders(req.state, user, false, 5, 3, 4, 9) > 0) {
            return Reply.fail("您还有未完成的订单，暂时无法注销账号");
        }
        if (!isZero(text(user, "balance")) || !isZero(text(user, "income"))) {
            return Reply.fail("您的账户还有余额或收益未提现，暂时无法注销账号");
        }
        String mobile = text(user, "mobile");
        req.state.issueCode("cancel", mobile);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        return Reply.ok("data", data);
    }

    private static Object cancelCode(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        req.state.issueCode("cancel", text(user, "mobile"));
        return Reply.ok();
    }

    private static Object cancelAccount(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!req.state.useCode("cancel", text(user, "mobile"), req.str("captcha").trim())) {
            return Reply.fail("验证码错误或已失效");
        }
        user.addProperty("cancel_applied", System.currentTimeMillis());
        return Reply.ok();
    }

    private static boolean isZero(String amount) {
        try {
            return amount.isEmpty() || new java.math.BigDecimal(amount).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
