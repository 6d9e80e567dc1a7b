// Stand-in of the app's backend (test code, not the app): the wallet (balance, ledger and income), recharge, withdrawals and bank cards.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * A user's balance is users.balance; every change to it is a row of deposits (userid,
 * deposit_type 3 withdrawal, 4 recharge, 5 payment, 6 refund; credit, debit, memo, createdate,
 * sn). Income is kept apart in incomes (state pending, transferred or refunded; amount, sn,
 * product_id). Also bank_cards, cash_applies (withdrawals: status 0 applied, 1 checking,
 * 2 approved, 3 refused, 4 cancelled, 5 paid) and recharges (status 0 unpaid, 1 paid).
 */
final class WalletApi {

    static final int CASH = 3;
    static final int RECHARGE = 4;
    static final int REFUND = 6;

    private WalletApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/deposit/wallet_list.jhtml", WalletApi::walletTotals);
        s.on("/m/member/deposit/getProfit.jhtml", WalletApi::profit);
        s.on("/m/member/deposit/list.jhtml", WalletApi::ledger);
        s.on("/m/member/deposit/incomeToBeDrawn.jhtml", req -> incomes(req, false));
        s.on("/m/member/deposit/incomeToWithdrawable.jhtml", req -> incomes(req, true));
        s.on("/m/member/deposit/order_list.jhtml", WalletApi::incomeOrder);
        s.on("/m/member/payment/payment_plugins.jhtml", WalletApi::rechargePlugins);
        s.on("/m/member/payment/recharge/payment_plugin_config.jhtml", WalletApi::rechargeParams);
        s.on("/m/member/payment/notify.jhtml", WalletApi::rechargeNotify);
        s.on("/m/kh_pay/UnionAPI_Opened.jhtml", WalletApi::quickPayCards);
        s.on("/m/bind/list2.jhtml", WalletApi::withdrawForm);
        s.on("/m/member/cash_apply/save.jhtml", WalletApi::withdraw);
        s.on("/m/member/cash_apply/list.jhtml", WalletApi::withdrawals);
        s.on("/m/member/cash_apply/cancel.jhtml", WalletApi::cancelWithdrawal);
        s.on("/m/member/cash_apply/get_info.jhtml", WalletApi::withdrawal);
        s.on("/m/member/bankCard/list.jhtml", WalletApi::bankCards);
        s.on("/m/member/bankCard/save.jhtml", WalletApi::addBankCard);
        s.on("/m/member/bankCard/defaultClick.jhtml", WalletApi::defaultBankCard);
        s.on("/m/member/bankCard/disabled.jhtml", WalletApi::removeBankCard);
    }

    static BigDecimal money(String s) {
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String plain(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal balance(JsonObject user) {
        BigDecimal b = money(text(user, "balance"));
        return b == null ? BigDecimal.ZERO : b;
    }

    /**
     * Moves amount into (positive) or out of (negative) the user's balance and writes the ledger
     * row for it. Callers check the balance first.
     */
    static void move(State st, JsonObject user, BigDecimal amount, int type, String memo, String sn) {
        user.addProperty("balance", plain(balance(user).add(amount)));
        JsonObject row = new JsonObject();
        row.addProperty("id", st.nextId("deposits"));
        row.addProperty("userid", text(user, "id"));
        row.addProperty("deposit_type", type);
        row.addProperty("credit", plain(amount.signum() > 0 ? amount : BigDecimal.ZERO));
        row.addProperty("debit", plain(amount.signum() < 0 ? amount.negate() : BigDecimal.ZERO));
        row.addProperty("memo", memo);
        row.addProperty("createdate", now());
        row.addProperty("sn", sn);
        st.table("deposits").add(row);
    }

    /** The rows of a table that are the user's, newest (highest id) first. */
    static List<JsonObject> rows(State st, String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table(table)) {
            if (mine(row, user)) {
                out.add(0, row);
            }
        }
        return out;
    }

    /** One page (pagenumber, pagesize) of rows. */

    static BigDecimal incomeSum(State st, JsonObject user, String state) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject i : rows(st, "incomes", user)) {
            if (text(i, "state").equals(state)) {
                sum = sum.add(money(text(i, "amount")));
            }
        }
        return sum;
    }

    // ---- balance, ledger and income ----------------------------------------------------------

    /** The wallet page: balance, pending and withdrawable income, withdrawn and recharged in all. */
    private static Object walletTotals(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        BigDecimal cash = BigDecimal.ZERO;
        for (JsonObject c : rows(st, "cash_applies", user)) {
            if (num(c, "status") != 4 && num(c, "status") != 3) {
                cash = cash.add(money(text(c, "amount")));
            }
        }
        BigDecimal recharged = BigDecimal.ZERO;
        for (JsonObject d : rows(st, "deposits", user)) {
            if (num(d, "deposit_type") == RECHARGE) {
                recharged = recharged.add(money(text(d, "credit")));
            }
        }
        JsonObject o = Reply.ok();
        o.addProperty("total_profit", plain(balance(user)));
        o.addProperty("total_incomed", plain(incomeSum(st, user, "pending")));
        o.addProperty("total_income", plain(incomeSum(st, user, "transferred")));
        o.addProperty("total_cash", plain(cash));
        o.addProperty("total_recharge", plain(recharged));
        return o;
    }

    private static Object profit(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject o = Reply.ok();
        o.addProperty("profit", plain(incomeSum(req.state, user, "pending").add(incomeSum(req.state, user, "transferred"))));
        return o;
    }

    private static String companyName(State st) {
        return text(st.seedObject("wallet"), "company_info_name");
    }

    /** The balance ledger: deposit_type 0 every row, otherwise the rows of that type (3 withdrawals, 4 recharges). */
    private static Object ledger(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int type = req.integer("deposit_type", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : rows(req.state, "deposits", user)) {
            if (type == 0 || num(d, "deposit_type") == type) {
                all.add(d);
            }
        }
        JsonArray datas = new JsonArray();
        for (JsonObject d : req.page(all)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"memo", "createdate", "credit", "debit", "sn"}) {
                row.addProperty(k, text(d, k));
            }
            row.addProperty("view_order", 0);
            datas.add(row);
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("company_info_name", companyName(req.state));
        return o;
    }

    /**
     * Income: to be drawn (deposit_type 1) is the pending income; deposit_type 2 there is the
     * income already moved on (to withdrawable, is_refund 0, or back with a returned order,
     * is_refund 1); withdrawable lists what was moved to withdrawable.
     */
    private static Object incomes(Req req, boolean withdrawable) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        boolean moved = withdrawable || req.integer("deposit_type", 1) == 2;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject i : rows(st, "incomes", user)) {
            String state = text(i, "state");
            if (moved ? state.equals("transferred") || (!withdrawable && state.equals("refunded")) : state.equals("pending")) {
                all.add(i);
            }
        }
        JsonArray datas = new JsonArray();
        for (JsonObject i : req.page(all)) {
            JsonObject p = st.byId("products", text(i, "product_id"));
            JsonObject row = new JsonObject();
            row.addProperty("memo", text(i, "memo"));
            row.addProperty("createdate", text(i, "createdate"));
            row.addProperty("credit", text(i, "amount"));
            row.addProperty("debit", "0.00");
            row.addProperty("sn", text(i, "sn"));
            row.addProperty("view_order", p == null ? 0 : 1);
            row.addProperty("full_name", text(p, "name"));
            row.addProperty("is_refund", text(i, "state").equals("refunded") ? 1 : 0);
            if (!moved) {
                row.addProperty("profit_desc", "订单完成后转入可提收益");
            }
            datas.add(row);
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("total_incomed", plain(incomeSum(st, user, "pending")));
        o.addProperty("company_info_name", companyName(st));
        return o;
    }

    /** The order an income came from (by sn): its products, date and status. */
    private static Object incomeOrder(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        String sn = req.str("sn");
        JsonObject order = st.find("orders", "sn", sn);
        JsonArray datas = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : rows(st, "incomes", user)) {
            JsonObject p = st.byId("products", text(i, "product_id"));
            if (!text(i, "sn").equals(sn) || p == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("image", req.server.abs(text(p, "image")));
            row.addProperty("quantity", Math.max(1, num(i, "quantity")));
            row.addProperty("orig_price", text(p, "price"));
            row.addProperty("product_name", text(p, "name"));
            row.addProperty("create_date", text(i, "createdate"));
            row.addProperty("orderstatus", order == null ? 1 : num(order, "orderstatus"));
            datas.add(row);
            total = total.add(money(text(p, "price")).multiply(BigDecimal.valueOf(Math.max(1, num(i, "quantity")))));
        }
        if (datas.size() == 0) {
            return Reply.fail("订单不存在");
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("name", companyName(st));
        o.addProperty("order_no", sn);
        o.addProperty("discountprice", "0.00");
        o.addProperty("totalprice", plain(total));
        return o;
    }

    // ---- recharge ----------------------------------------------------------------------------

    private static Object rechargePlugins(Req req) {
        JsonArray data = new JsonArray();
        for (JsonObject p : req.state.table("recharge_plugins")) {
            JsonObject row = new JsonObject();
            row.addProperty("plugin_id", text(p, "plugin_id"));
            row.addProperty("config_id", text(p, "config_id"));
            row.addProperty("name", text(p, "name"));
            row.addProperty("logo", req.server.abs(text(p, "logo")));
            data.add(row);
        }
        return Reply.ok("data", data);
    }

    /**
     * Opens an unpaid recharge and answers what the chosen payment app needs to pay it. No payment
     * app can pay here, so none ever tells the server that a recharge was paid.
     */
    private static Object rechargeParams(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject plugin = null;
        for (JsonObject p : st.table("recharge_plugins")) {
            if (text(p, "plugin_id").equals(req.str("plugin_id")) && text(p, "config_id").equals(req.str("config_id"))) {
                plugin = p;
            }
        }
        if (plugin == null) {
            return Reply.fail("请选择充值方式");
        }
        BigDecimal amount = money(req.str("amount"));
        if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) {
            return Reply.fail("充值金额不能少于1元");
        }
        long id = st.nextId("recharges");
        String sn = "R" + System.currentTimeMillis() + id;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("payment_sn", sn);
        r.addProperty("userid", text(user, "id"));
        r.addProperty("amount", plain(amount));
        r.addProperty("plugin_id", text(plugin, "plugin_id"));
        r.addProperty("status", 0);
        r.addProperty("createdate", now());
        st.table("recharges").add(r);
        JsonObject o = Reply.ok();
        o.addProperty("amount", plain(amount));
        o.addProperty("payment_sn", sn);
        switch (text(plugin, "kind")) {
            case "alipay":
                // the merchant key the app signs the order string with
                KeyPair pair = Rsa.newPair();
                o.addProperty("partner", text(plugin, "partner"));
                o.addProperty("key", Rsa.privateKey(pair));
                o.addProperty("back_notify_url", req.server.abs("/m/member/payment/notify.jhtml"));
                o.addProperty("sn", sn);
                o.addProperty("extra_param", "");
                o.addProperty("payment_status", "0");
                break;
            case "unionpay":
                o.addProperty("tn", sn);
                o.addProperty("payment_status", "0");
                break;
            case "wechat":
                String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                o.addProperty("appid", text(plugin, "partner"));
                o.addProperty("mch_id", text(plugin, "partner"));
                // prepay_id is the recharge sn with "wx" in front, and sign is the upper-case MD5
                // of sn, nonce and timestamp. WeChat Pay instead issues prepay_id from its own
                // order call and checks a sign taken over the payment fields with the merchant
                // key, so WeChat cannot pay with these values.
                o.addProperty("prepay_id", "wx" + sn);
                o.addProperty("nonce_str", nonce);
                o.addProperty("timestamp", timestamp);
                o.addProperty("sign", FileApi.md5((sn + nonce + timestamp).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase());
                break;
            default:
                return Reply.fail("该方式需先选择已开通的银行卡");
        }
        return o;
    }

    /** The app reports a payment done; only a recharge the server knows as paid is confirmed. */
    private static Object rechargeNotify(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject r = req.state.find("recharges", "payment_sn", req.str("payment_sn"));
        if (r == null || !mine(r, user)) {
            return Reply.fail("支付单不存在");
        }
        if (num(r, "status") != 1) {
            return Reply.fail("未收到支付结果，充值未到账");
        }
        return Reply.ok();
    }

    /** The cards the user has opened for bank quick pay: the bound bank cards. */
    private static Object quickPayCards(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : cards(req.state, user)) {
            String no = text(c, "bank_cardno");
            JsonObject row = new JsonObject();
            row.addProperty("id", num(c, "id"));
            row.addProperty("plant_bank_name", text(c, "bank_name"));
            row.addProperty("acc_no", no.substring(Math.max(0, no.length() - 4)));
            data.add(row);
        }
        return Reply.ok("data", data);
    }

    // ---- withdrawals -------------------------------------------------------------------------

    /** The withdrawal form: the user's cards (the default first) and the balance. */
    private static Object withdrawForm(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray cards = new JsonArray();
        for (JsonObject c : cards(req.state, user)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(c, "id"));
            row.addProperty("bank_cardno", text(c, "bank_cardno"));
            row.addProperty("bank_name", text(c, "bank_name"));
            cards.add(row);
        }
        JsonObject company = new JsonObject();
        company.addProperty("balance", plain(balance(user)));
        company.addProperty("company_info_id", num(req.state.seedObject("settings"), "company_info_id"));
        JsonArray datas = new JsonArray();
        datas.add(company);
        JsonObject o = Reply.ok("cards", cards);
        o.add("datas", datas);
        return o;
    }

    /**
     * Applies to withdraw amount to one of the user's cards: the user must have set a pay
     * password, and the amount must be positive, in cents at most, and not above the balance,
     * which it leaves at once (it comes back if the application is cancelled).
     */
    private static Object withdraw(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        if (text(user, "pay_password").isEmpty()) {
            return Reply.fail("请先完善个人信息，设置支付密码后再提现");
        }
        JsonObject card = st.byId("bank_cards", req.str("bank_card_id"));
        if (card == null || !mine(card, user)) {
            return Reply.fail("请选择提现银行卡");
        }
        BigDecimal amount = money(req.str("amount"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.fail("请输入提现金额");
        }
        if (amount.scale() > 2) {
            return Reply.fail("提现金额最多两位小数");
        }
        if (amount.compareTo(balance(user)) > 0) {
            return Reply.fail("提现金额不能大于可提现余额");
        }
        String no = text(card, "bank_cardno");
        JsonObject c = new JsonObject();
        long id = st.nextId("cash_applies");
        c.addProperty("id", id);
        c.addProperty("userid", text(user, "id"));
        c.addProperty("bank_card_id", text(card, "id"));
        c.addProperty("bankcard_no", no);
        c.addProperty("bank_name", text(card, "bank_name"));
        c.addProperty("type", 0);
        c.addProperty("amount", plain(amount));
        c.addProperty("createdate", now());
        c.addProperty("status", 0);
        c.addProperty("memo", "");
        st.table("cash_applies").add(c);
        move(st, user, amount.negate(), CASH, "提现到" + text(card, "bank_name") + "(" + no.substring(no.length() - 4) + ")", "");
        JsonObject o = Reply.ok();
        o.addProperty("cash_apply_id", id);
        return o;
    }

    private static JsonObject withdrawalRow(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("cash_apply_id", text(c, "id"));
        for (String k : new String[]{"bankcard_no", "bank_name", "amount", "createdate", "memo"}) {
            row.addProperty(k, text(c, k));
        }
        row.addProperty("type", num(c, "type"));
        row.addProperty("status", num(c, "status"));
        return row;
    }

    private static Object withdrawals(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray datas = new JsonArray();
        for (JsonObject c : req.page(rows(req.state, "cash_applies", user))) {
            datas.add(withdrawalRow(c));
        }
        return Reply.ok("datas", datas);
    }

    private static JsonObject withdrawalOf(Req req, JsonObject user) {
        JsonObject c = req.state.byId("cash_applies", req.str("cash_apply_id"));
        return c != null && mine(c, user) ? c : null;
    }

    /** Only an application not yet approved (status 0 or 1) can be cancelled; its amount goes back. */
    private static Object cancelWithdrawal(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject c = withdrawalOf(req, user);
        if (c == null) {
            return Reply.fail("提现申请不存在");
        }
        if (num(c, "status") != 0 && num(c, "status") != 1) {
            return Reply.fail("该提现申请已处理，不能取消");
        }
        c.addProperty("status", 4);
        move(req.state, user, money(text(c, "amount")), REFUND, "取消提现，退回余额", "");
        return Reply.ok();
    }

    private static Object withdrawal(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject c = withdrawalOf(req, user);
        if (c == null) {
            return Reply.fail("提现申请不存在");
        }
        JsonObject o = withdrawalRow(c);
        if (!text(c, "payment_date").isEmpty()) {
            o.addProperty("payment_date", text(c, "payment_date"));
        }
        o.addProperty("success", 2);
        return o;
    }

    // ---- bank cards --------------------------------------------------------------------------

    /** The user's cards, the default one first. */
    static List<JsonObject> cards(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("bank_cards")) {
            if (mine(c, user)) {
                if (num(c, "default_card") == 1) {
                    out.add(0, c);
                } else {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** Page 1 under datas, later pages under data (each screen reads one of them); both are sent. */
    private static Object bankCards(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : req.page(cards(req.state, user))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(c, "id"));
            for (String k : new String[]{"bank_name", "cart_type", "bank_cardno"}) {
                row.addProperty(k, text(c, k));
            }
            row.addProperty("default_card", num(c, "default_card"));
            row.addProperty("type", num(c, "type"));
            list.add(row);
        }
        JsonObject o = Reply.ok("datas", list);
        o.add("data", list);
        return o;
    }

    /** Binds a card: holder, a mobile number, 16 to 19 digits not bound yet, the bank; the first card is the default. */
    private static Object addBankCard(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        String no = req.str("bank_cardno").replace(" ", "");
        if (!req.str("mobile").trim().matches("1[3-9]\\d{9}")) {
            return Reply.fail("请填写正确的预留手机号");
        }
        if (req.str("create_by").trim().isEmpty()) {
            return Reply.fail("请填写持卡人姓名");
        }
        if (!no.matches("\\d{16,19}")) {
            return Reply.fail("银行卡号应为16到19位数字");
        }
        if (req.str("bank_account").trim().isEmpty()) {
            return Reply.fail("请填写开户银行");
        }
        for (JsonObject c : cards(st, user)) {
            if (text(c, "bank_cardno").equals(no)) {
                return Reply.fail("该银行卡已绑定");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("bank_cards"));
        c.addProperty("userid", text(user, "id"));
        c.addProperty("bank_cardno", no);
        c.addProperty("bank_name", req.str("bank_account").trim());
        c.addProperty("cart_type", "储蓄卡");
        c.addProperty("type", 0);
        c.addProperty("default_card", cards(st, user).isEmpty() ? 1 : 0);
        c.addProperty("mobile", req.str("mobile").trim());
        c.addProperty("create_by", req.str("create_by").trim());
        st.table("bank_cards").add(c);
        JsonObject o = Reply.ok();
        o.addProperty("id", num(c, "id"));
        o.addProperty("bank_cardno", no);
        o.addProperty("bank_name", text(c, "bank_name"));
        return o;
    }

    /** default_card 1 makes the card (by number) the user's only default; 0 clears its flag. */
    private static Object defaultBankCard(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject card = null;
        for (JsonObject c : cards(req.state, user)) {
            if (text(c, "bank_cardno").equals(req.str("bank_cardno"))) {
                card = c;
            }
        }
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        boolean on = req.integer("default_card", 0) == 1;
        if (on) {
            for (JsonObject c : cards(req.state, user)) {
                c.addProperty("default_card", 0);
            }
        }
        card.addProperty("default_card", on ? 1 : 0);
        return Reply.ok();
    }

    /** Unbinds a card; when it was the default, the next card becomes it. */
    private static Object removeBankCard(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject card = req.state.byId("bank_cards", req.str("id"));
        if (card == null || !mine(card, user)) {
            return Reply.fail("银行卡不存在");
        }
        req.state.table("bank_cards").remove(card);
        List<JsonObject> left = cards(req.state, user);
        if (num(card, "default_card") == 1 && !left.isEmpty()) {
            left.get(0).addProperty("default_card", 1);
        }
        return Reply.ok();
    }
}
