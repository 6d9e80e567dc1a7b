// Stand-in of the app's backend (test code, not the app): RSA key, password and silent login, agreement signing and the "my" page summary.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.KeyPair;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

final class LoginApi {

    /** The agreement flags a user signs once each ("0" unsigned, "1" signed, "" not asked). */
    static final String[] AGREEMENTS = {"is_partnership", "is_group_master", "is_protocol", "is_csgroup_master"};

    private LoginApi() {
    }

    static void register(StandInServer s) {
        // A fresh key pair each time; the app encrypts with the public half and sends the private
        // half back with the same request, which decrypts with it.
        s.on("/m/login/get_rsa_code.jhtml", req -> {
            KeyPair pair = Rsa.newPair();
            JsonObject o = Reply.ok();
            o.addProperty("public_key", Rsa.publicKey(pair));
            o.addProperty("private_key", Rsa.privateKey(pair));
            return o;
        });
        s.on("/m/login/submit.jhtml", LoginApi::passwordLogin);
        s.on("/m/appOneCheckLogin/silentLogin.jhtml", LoginApi::silentLogin);
        s.on("/m/login/signature.jhtml", LoginApi::signature);
        s.on("/m/login/index.jhtml", LoginApi::myPage);
    }

    private static Object passwordLogin(Req req) {
        String key = req.str("private_key");
        String name = Rsa.decrypt(key, req.str("username")).trim();
        String password = Rsa.decrypt(key, req.str("password"));
        if (name.isEmpty() || password.isEmpty()) {
            return Reply.fail("请输入账号和密码");
        }
        JsonObject user = req.state.userByLogin(name);
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        if (!text(user, "password").equals(password)) {
            return Reply.fail("密码错误");
        }
        return login(req, user);
    }

    /**
     * Log-in with a stored WeChat token: a live token for a bound open id logs its user in and is
     * replaced by a new one; a dead one answers code "40030", an unbound open id code "101".
     */
    private static Object silentLogin(Req req) {
        String openId = req.state.wxTokens.get(req.str("access_token"));
        JsonObject o = Reply.ok();
        if (openId == null || !openId.equals(req.str("open_id"))) {
            o.addProperty("code", "40030");
            return o;
        }
        JsonObject user = openId.isEmpty() ? null : req.state.find("users", "openid", openId);
        if (user == null) {
            o.addProperty("code", "101");
            o.addProperty("openid", openId);
            o.addProperty("access_token", req.str("access_token"));
            return o;
        }
        req.state.wxTokens.remove(req.str("access_token"));
        o = login(req, user);
        o.addProperty("openid", openId);
        o.addProperty("access_token", req.state.issueWxToken(openId));
        o.addProperty("code", "");
        return o;
    }

    /** Records the agreements the request sets to 1 for the calling user. */
    private static Object signature(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        boolean signed = false;
        for (String flag : AGREEMENTS) {
            if (req.integer(flag, 0) == 1) {
                user.addProperty(flag, "1");
                signed = true;
            }
        }
        return signed ? Reply.ok() : Reply.fail("没有要签署的协议");
    }

    /**
     * A successful login's reply (the app's AppUserBean, at the top level): opens a session whose
     * app_sid ("userid#random") the app sends back, and gives the user's token key as sign_key.
     */
    static JsonObject login(Req req, JsonObject user) {
        State st = req.state;
        JsonObject settings = st.seedObject("settings");
        JsonObject o = Reply.ok();
        o.addProperty("userid", text(user, "id"));
        o.addProperty("app_sid", st.openSession(user));
        o.addProperty("sign_key", st.signKey(user));
        for (String k : new String[]{"username", "nickname", "name", "mobile", "gender", "birth", "balance", "openid"}) {
            o.addProperty(k, text(user, k));
        }
        o.addProperty("imageName", req.server.abs(text(user, "image")));
        o.addProperty("memberRank", text(user, "member_rank"));
        o.addProperty("company_info_id", text(settings, "company_info_id"));
        o.addProperty("saleorg_id", num(settings, "company_info_id"));
        o.addProperty("member_type", 1);
        o.addProperty("default_partner", "");
        o.addProperty("default_seller", "");
        o.addProperty("private", "");
        o.addProperty("app_file_upload_url", req.server.abs(text(settings, "upload_path")));
        o.addProperty("openfire_url", "");
        o.addProperty("url", req.server.abs(text(settings, "agreement_page")));
        o.addProperty("app_download_url", req.server.abs(text(settings, "app_download_page")));
        for (String k : new String[]{"ispartner", "is_neigou_member", "isqunzhu", "issalesman", "isdav", "iskol"}) {
            o.addProperty(k, num(user, k));
        }
        o.addProperty("is_single", 0);
        o.addProperty("is_network", 0);
        o.addProperty("news_count", unreadMessages(st, user));
        o.addProperty("is_install_type", text(user, "is_install_type"));
        for (String k : AGREEMENTS) {
            o.addProperty(k, text(user, k));
        }
        o.addProperty("partner_channel_is_change_price", "2");
        o.addProperty("partner_channel_list_add_cart_member_price", "1");
        return o;
    }

    /** The "my" page (the app's MyMsgBean; the TW client also reads is_qunzhu_partner, balance, return_image). */
    private static Object myPage(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject settings = st.seedObject("settings");
        JsonObject[] grade = grade(st, user);
        JsonObject o = Reply.ok();
        o.addProperty("username", text(user, "username"));
        o.addProperty("name", text(user, "nickname"));
        o.addProperty("imagename", req.server.abs(text(user, "image")));
        o.addProperty("grade", num(grade[0], "grade"));
        o.addProperty("grade_name", text(grade[0], "name"));
        o.addProperty("memberRank", text(grade[0], "name"));
        o.addProperty("member_sales_volume", salesVolume(st, user).toPlainString());
        o.addProperty("next_grade_name", text(grade[1], "name"));
        o.addProperty("next_sales_volume", text(grade[1], "from"));
        o.addProperty("waitingPaymentOrderCount", countOrders(st, user, false, 5));
        o.addProperty("waitingShippingOrderCount", countOrders(st, user, false, 3));
        o.addProperty("waitingGetOrderCount", String.valueOf(countOrders(st, user, false, 4, 9)));
        o.addProperty("reviewCount", countOrders(st, user, true, 1, 11));
        o.addProperty("favorite_product_count", String.valueOf(countRows(st, "favorites", user)));
        o.addProperty("coupon_code_count", String.valueOf(unusedCoupons(st, user)));
        o.addProperty("is_bubble", claimableCoupons(st, user) > 0 ? 1 : 0);
        o.addProperty("news_count", unreadMessages(st, user));
        o.addProperty("ispartner", num(user, "ispartner"));
        o.addProperty("is_qunzhu_partner", num(user, "isqunzhu") == 1 && num(user, "ispartner") == 1 ? 1 : 0);
        o.addProperty("has_apl_url", num(user, "ispartner") == 1 ? 0 : 1);
        o.addProperty("part_apl_url", req.server.abs(text(settings, "partner_apply_page")));
        o.addProperty("partner_wx", text(user, "partner_wx"));
        o.addProperty("xiaohui_url", "");
        o.addProperty("app_download_url", req.server.abs(text(settings, "app_download_page")));
        o.addProperty("balance", text(user, "balance"));
        o.addProperty("amount", text(user, "balance"));
        o.addProperty("income", text(user, "income"));
        o.addProperty("incomed", text(user, "incomed"));
        o.addProperty("credit_amount", "0.00");
        o.addProperty("fw_balance", "0.00");
        o.addProperty("total_policyamt", "0.00");
        o.addProperty("w_count", text(user, "w_count"));
        o.addProperty("point", text(user, "w_count"));
        o.addProperty("receipt_notice", text(settings, "receipt_notice"));
        o.addProperty("return_image", req.server.abs(text(settings, "return_image")));
        o.add("app_menu", menus(req, user));
        return o;
    }

    /** The three menus of the "my" page; neigou001 only for members of the employee channel, the partner grid only for partners. */
    private static JsonObject menus(Req req, JsonObject user) {
        JsonObject seedMenus = req.state.seedObject("menus");
        JsonObject out = new JsonObject();
        for (String list : new String[]{"mall_benefits", "service_tool", "partner"}) {
            JsonArray items = new JsonArray();
            JsonElement seeded = seedMenus.get(list);
            boolean shown = !list.equals("partner") || num(user, "ispartner") == 1;
            for (JsonElement e : shown && seeded != null ? seeded.getAsJsonArray() : new JsonArray()) {
                JsonObject m = e.getAsJsonObject();
                String only = text(m, "only");
                if (!only.isEmpty() && num(user, only) != 1) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("menu_name", text(m, "menu_name"));
                item.addProperty("menu_code", text(m, "menu_code"));
                item.addProperty("menu_img", req.server.abs(text(m, "menu_img")));
                item.addProperty("is_bubble", text(m, "menu_code").equals("lingjuan001")
                        && claimableCoupons(req.state, user) > 0 ? 1 : 0);
                item.addProperty("memo", text(m, "memo"));
                items.add(item);
            }
            out.add(list, items);
        }
        return out;
    }

    /** The user's grade and the next one (an empty object at the top grade), by sales volume. */
    static JsonObject[] grade(State st, JsonObject user) {
        BigDecimal volume = salesVolume(st, user);
        JsonObject current = new JsonObject();
        JsonObject next = new JsonObject();
        for (JsonObject g : st.table("grades")) {
            if (volume.compareTo(new BigDecimal(text(g, "from"))) >= 0) {
                current = g;
            } else {
                next = g;
                break;
            }
        }
        return new JsonObject[]{current, next};
    }

    /** The seeded volume plus the amounts of the user's completed orders. */
    static BigDecimal salesVolume(State st, JsonObject user) {
        String base = text(user, "sales_volume");
        BigDecimal sum = base.isEmpty() ? BigDecimal.ZERO : new BigDecimal(base);
        for (JsonObject order : st.table("orders")) {
            int status = num(order, "orderstatus");
            if (mine(order, user) && (status == 1 || status == 11)) {
                sum = sum.add(new BigDecimal(text(order, "amount").isEmpty() ? "0" : text(order, "amount")));
            }
        }
        return sum;
    }

    /** The user's orders in any of the statuses (see api.md §3.9); unreviewed ones only if asked. */
    static int countOrders(State st, JsonObject user, boolean unreviewed, int... statuses) {
        int n = 0;
        for (JsonObject order : st.table("orders")) {
            if (!mine(order, user) || (unreviewed && !text(order, "review_id").isEmpty())) {
                continue;
            }
            for (int s : statuses) {
                if (num(order, "orderstatus") == s) {
                    n++;
                }
            }
        }
        return n;
    }

    static int countRows(State st, String table, JsonObject user) {
        int n = 0;
        for (JsonObject row : st.table(table)) {
            if (mine(row, user)) {
                n++;
            }
        }
        return n;
    }

    static int unreadMessages(State st, JsonObject user) {
        if (user == null) {
            return 0;
        }
        int n = 0;
        for (JsonObject m : st.table("messages")) {
            if (mine(m, user) && num(m, "read") == 0) {
                n++;
            }
        }
        return n;
    }

    /** Coupon codes the user holds and has not used. */
    static int unusedCoupons(State st, JsonObject user) {
        int n = 0;
        for (JsonObject c : st.table("coupon_codes")) {
            if (mine(c, user) && num(c, "used") == 0) {
                n++;
            }
        }
        return n;
    }

    /** Coupons on offer that the user has not claimed yet. */
    static int claimableCoupons(State st, JsonObject user) {
        int n = 0;
        for (JsonObject coupon : st.table("coupons")) {
            boolean claimed = false;
            for (JsonObject c : st.table("coupon_codes")) {
                claimed |= mine(c, user) && text(c, "coupon_id").equals(text(coupon, "id"));
            }
            if (!claimed) {
                n++;
            }
        }
        return n;
    }
}
