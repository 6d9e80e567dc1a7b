// Stand-in of the app's backend (test code, not the app): daily sign-in and its share tasks, the W-coin mall and its exchanges, the W-coin ledger and the W-coin rules page.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.tw.lordevo.standin.State.created;
import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;
import static com.tw.lordevo.standin.State.time;

/**
 * The coins sit in users.w_count; the rules in the seed's "wcoin". Tables: signins {userid, date
 * (yyyy-MM-dd), or days_ago in the seed}; w_tasks {userid, type (1 partner share, 2 WeChat
 * share, 3 friend share), date ("" for a task done once), state (0 not taken, 1 taken, 2 done),
 * count (shares reported), receive (1 once the reward is paid)}; wmall (seeded gifts: id, name,
 * image, images, integral, stock, limit a user, virtual, coupon_id); wmall_exchanges {id (the
 * app's wmall_product_id), userid, gift_id, quantity, integral, consignee, phone, address,
 * content, delivery_corp, created}; w_records, the ledger {id, sn, userid, credit (signed), memo,
 * created (millis), or days_ago in the seed}. The coins an order spends (orders.w_count) are
 * ledger lines too, given back when the order closes unpaid or is cancelled.
 */
final class WcoinApi {

    private WcoinApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/sign_in/index.jhtml", WcoinApi::signInIndex);
        s.on("/m/member/sign_in/check_and_sign_in.jhtml", WcoinApi::signIn);
        s.on("/m/member/sign_in/task_change.jhtml", WcoinApi::taskChange);
        s.on("/m/wmall/list.jhtml", WcoinApi::mall);
        s.on("/m/wmall/exchange.jhtml", WcoinApi::exchange);
        s.on("/m/wmall/exchange_list.jhtml", WcoinApi::exchanges);
        s.on("/m/member/sign_in/getWBMonth.jhtml", WcoinApi::months);
        s.on("/m/member/sign_in/wdeposit.jhtml", WcoinApi::ledger);
        s.on("/m/wmall/getWBUseRule.jhtml", req -> Reply.html("W币规则说明", text(rules(req.state), "rule_html")));
    }

    private static JsonObject rules(State st) {
        return st.seedObject("wcoin");
    }

    private static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A row's time: created, or now less its seeded days_ago. */
    /** Adds (or with a negative number takes) coins and writes the ledger line. */
    static void credit(State st, JsonObject user, int coins, String memo) {
        user.addProperty("w_count", num(user, "w_count") + coins);
        JsonObject r = new JsonObject();
        long id = st.nextId("w_records");
        long now = System.currentTimeMillis();
        r.addProperty("id", id);
        r.addProperty("sn", "W" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%05d", id));
        r.addProperty("userid", text(user, "id"));
        r.addProperty("credit", (coins > 0 ? "+" : "") + coins);
        r.addProperty("memo", memo);
        r.addProperty("created", now);
        st.table("w_records").add(r);
    }

    // ------------------------------------------------------------------ sign-in and tasks

    private static boolean signedOn(State st, JsonObject user, String date) {
        for (JsonObject row : st.table("signins")) {
            String d = row.has("date") ? text(row, "date") : day(-num(row, "days_ago"));
            if (mine(row, user) && d.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row, up to today when signed today, else up to yesterday. */
    private static int streak(State st, JsonObject user) {
        int from = signedOn(st, user, day(0)) ? 0 : -1;
        int n = 0;
        while (signedOn(st, user, day(from - n))) {
            n++;
        }
        return n;
    }

    private static JsonArray signPoints(State st) {
        return rules(st).getAsJsonArray("sign_points");
    }

    /** Day n of a streak earns the n-th of the seven daily points; from day 7 on, the seventh. */
    private static int pointsOfDay(State st, int n) {
        JsonArray points = signPoints(st);
        return points.get(Math.min(n, points.size()) - 1).getAsInt();
    }

    private static Object signInIndex(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject o = Reply.ok();
        o.addProperty("w_count", num(user, "w_count"));
        o.addProperty("sign_type", signedOn(st, user, day(0)) ? 1 : 0);
        o.addProperty("serial_signin_times", streak(st, user));
        o.addProperty("sign_activity", text(rules(st), "sign_activity"));
        // the app appends "&userid=..." to it
        String apply = req.server.abs(text(st.seedObject("settings"), "partner_apply_page"));
        o.addProperty("partner_appply_url", apply + (apply.contains("?") ? "" : "?from=signin"));
        JsonArray list = new JsonArray();
        for (int i = 1; i <= signPoints(st).size(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("point", pointsOfDay(st, i));
            d.addProperty("signin_date", "第" + i + "天");
            list.add(d);
        }
        o.add("signin_list", list);
        String[] prefixes = {"partner_share", "wc_share", "hy_share"};
        for (int type = 1; type <= 3; type++) {
            JsonObject rule = taskRule(st, type);
            JsonObject t = task(st, user, type);
            String p = prefixes[type - 1];
            o.addProperty(p + "_name", text(rule, "name"));
            o.addProperty(p + "_memo", text(rule, "memo"));
            o.addProperty(p + "_state", t == null ? 0 : num(t, "state"));
            if (type == 1) {
                o.addProperty(p + "_receive", t == null ? 0 : num(t, "receive"));
            }
            if (num(rule, "times") > 1 && t != null && num(t, "state") == 1) {
                o.addProperty("hy_share_count", num(t, "count"));
            }
        }
        return Reply.flat(o);
    }

    /** Signs the user in for today, once a day; the streak's day decides the coins. */
    private static Object signIn(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        if (signedOn(st, user, day(0))) {
            return Reply.fail("今日已签到");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", text(user, "id"));
        row.addProperty("date", day(0));
        st.table("signins").add(row);
        int n = streak(st, user);
        int points = pointsOfDay(st, n);
        credit(st, user, points, "连续签到第" + n + "天");
        JsonObject o = Reply.ok();
        o.addProperty("point", points);
        return Reply.flat(o);
    }

    /** The seeded rule of a task type: name, memo, points, times (shares to finish), daily. */
    private static JsonObject taskRule(State st, int type) {
        for (JsonElement e : rules(st).getAsJsonArray("tasks")) {
            if (num(e.getAsJsonObject(), "type") == type) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The user's task of the type: today's for a daily task, the only one otherwise; null if not taken. */
    private static JsonObject task(State st, JsonObject user, int type) {
        String date = num(taskRule(st, type), "daily") == 1 ? day(0) : "";
        for (JsonObject t : st.table("w_tasks")) {
            if (mine(t, user) && num(t, "type") == type && text(t, "date").equals(date)) {
                return t;
            }
        }
        return null;
    }

    /**
     * state 0 takes the task; 1 reports a share of a taken task, which finishes it after the
     * rule's number of shares (a daily share task pays at once); 2 claims the reward of a
     * finished task that has not paid yet.
     */
    private static Object taskChange(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        int type = req.integer("type", 0);
        JsonObject rule = taskRule(st, type);
        if (rule.size() == 0) {
            return Reply.fail("任务不存在");
        }
        JsonObject t = task(st, user, type);
        int state = req.integer("state", -1);
        JsonObject o = Reply.ok();
        if (state == 0) {
            if (t != null) {
                return Reply.fail("任务已领取");
            }
            t = new JsonObject();
            t.addProperty("userid", text(user, "id"));
            t.addProperty("type", type);
            t.addProperty("date", num(rule, "daily") == 1 ? day(0) : "");
            t.addProperty("state", 1);
            t.addProperty("count", 0);
            t.addProperty("receive", 0);
            st.table("w_tasks").add(t);
        } else if (state == 1) {
            if (t == null || num(t, "state") != 1) {
                return Reply.fail(t == null ? "请先领取任务" : "任务已完成");
            }
            t.addProperty("count", num(t, "count") + 1);
            if (num(t, "count") >= Math.max(1, num(rule, "times"))) {
                t.addProperty("state", 2);
                if (num(rule, "daily") == 1) {
                    t.addProperty("receive", 1);
                    credit(st, user, num(rule, "points"), text(rule, "name"));
                    o.addProperty("point", num(rule, "points"));
                }
            }
        } else if (state == 2) {
            if (t == null || num(t, "state") != 2 || num(t, "receive") == 1) {
                return Reply.fail(t != null && num(t, "receive") == 1 ? "奖励已领取" : "任务未完成");
            }
            t.addProperty("receive", 1);
            credit(st, user, num(rule, "points"), text(rule, "name"));
            o.addProperty("point", num(rule, "points"));
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.flat(o);
    }

    // ------------------------------------------------------------------ the W-coin mall

    /** How many of the gift the user has exchanged. */
    private static int exchanged(State st, JsonObject user, JsonObject gift) {
        int n = 0;
        for (JsonObject x : st.table("wmall_exchanges")) {
            if (mine(x, user) && text(x, "gift_id").equals(text(gift, "id"))) {
                n += num(x, "quantity");
            }
        }
        return n;
    }

    /** The gifts (the app's wproduct_* rows) with the user's coins; is_exchange 0 once sold out. */
    private static Object mall(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonArray list = new JsonArray();
        for (JsonObject g : st.table("wmall")) {
            JsonObject i = new JsonObject();
            i.addProperty("wproduct_id", text(g, "id"));
            i.addProperty("wproduct_name", text(g, "name"));
            i.addProperty("wproduct_imge", req.server.abs(text(g, "image")));
            i.addProperty("integral", num(g, "integral"));
            i.addProperty("exchangeqty", num(g, "limit"));
            i.addProperty("convertibleqty", exchanged(st, user, g));
            i.addProperty("is_exchange", num(g, "stock") > 0 ? 1 : 0);
            i.addProperty("is_virtual_goods", num(g, "virtual"));
            JsonArray images = new JsonArray();
            JsonElement seeded = g.get("images");
            for (JsonElement e : seeded != null && seeded.isJsonArray() ? seeded.getAsJsonArray() : new JsonArray()) {
                JsonObject img = new JsonObject();
                img.addProperty("url", req.server.abs(e.getAsString()));
                images.add(img);
            }
            i.add("image_list", images);
            list.add(i);
        }
        JsonObject o = Reply.ok();
        o.addProperty("w_count", num(user, "w_count"));
        o.addProperty("image_name", req.server.abs(text(user, "image")));
        o.addProperty("member_rank", text(LoginApi.grade(st, user)[0], "name"));
        o.add("list", list);
        return Reply.flat(o);
    }

    /**
     * Exchanges quantity of a gift for its coins: a real gift needs the consignee, phone and
     * address and waits to be shipped; a virtual one is a coupon put in the user's coupons at once.
     */
    private static Object exchange(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject gift = st.byId("wmall", req.str("product_id"));
        if (gift == null) {
            return Reply.fail("礼品不存在或已下架");
        }
        int quantity = req.integer("quantity", 0);
        if (quantity <= 0) {
            return Reply.fail("兑换数量必须大于0");
        }
        boolean virtual = num(gift, "virtual") == 1;
        String consignee = req.str("consignee").trim();
        String phone = req.str("phone").trim();
        String address = req.str("address").trim();
        if (!virtual && (consignee.isEmpty() || phone.isEmpty() || address.isEmpty())) {
            return Reply.fail("请填写收货信息");
        }
        if (!virtual && !phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail("请填写正确的手机号");
        }
        if (num(gift, "stock") < quantity) {
            return Reply.fail(num(gift, "stock") <= 0 ? "已兑完，补货中" : "库存不足，仅剩" + num(gift, "stock") + "件");
        }
        int limit = num(gift, "limit");
        if (limit > 0 && exchanged(st, user, gift) + quantity > limit) {
            return Reply.fail("每人限兑" + limit + "件");
        }
        int cost = num(gift, "integral") * quantity;
        if (num(user, "w_count") < cost) {
            return Reply.fail("W币不足，还差" + (cost - num(user, "w_count")) + "W币");
        }
        gift.addProperty("stock", num(gift, "stock") - quantity);
        credit(st, user, -cost, "兑换" + text(gift, "name"));
        JsonObject x = new JsonObject();
        x.addProperty("id", st.nextId("wmall_exchanges"));
        x.addProperty("userid", text(user, "id"));
        x.addProperty("gift_id", text(gift, "id"));
        x.addProperty("quantity", quantity);
        x.addProperty("integral", cost);
        x.addProperty("consignee", consignee);
        x.addProperty("phone", phone);
        x.addProperty("address", address);
        x.addProperty("created", System.currentTimeMillis());
        if (virtual) {
            JsonObject coupon = st.byId("coupons", text(gift, "coupon_id"));
            StringBuilder sns = new StringBuilder();
            for (int i = 0; coupon != null && i < quantity; i++) {
                JsonObject c = new JsonObject();
                long id = st.nextId("coupon_codes");
                c.addProperty("id", id);
                c.addProperty("coupon_id", text(coupon, "id"));
                c.addProperty("sn", text(coupon, "prefix") + String.format("%06d", id));
                c.addProperty("userid", text(user, "id"));
                c.addProperty("used", 0);
                c.addProperty("createdate", time(System.currentTimeMillis()));
                st.table("coupon_codes").add(c);
                sns.append(sns.length() == 0 ? "" : "、").append(text(c, "sn"));
            }
            // a coupon is delivered at once: the record shows as sent, with its code
            x.addProperty("content", text(gift, "name") + "已放入您的优惠券，券码：" + sns);
            x.addProperty("sent", 1);
        }
        st.table("wmall_exchanges").add(x);
        return Reply.flat(Reply.ok());
    }

    /** The user's exchanges, is_exchange 2 waiting to be sent, 1 sent; newest first, a page at a time. */
    private static Object exchanges(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        boolean sent = req.integer("is_exchange", 2) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : st.table("wmall_exchanges")) {
            boolean isSent = num(x, "sent") == 1 || !text(x, "delivery_corp").isEmpty();
            if (mine(x, user) && isSent == sent) {
                rows.add(0, x);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : page(rows, req)) {
            JsonObject gift = st.byId("wmall", text(x, "gift_id"));
            JsonObject i = new JsonObject();
            i.addProperty("wmall_product_id", text(x, "id"));
            i.addProperty("product_name", text(gift, "name") + (num(x, "quantity") > 1 ? " x" + num(x, "quantity") : ""));
            i.addProperty("product_imge", req.server.abs(text(gift, "image")));
            i.addProperty("integral", num(x, "integral"));
            i.addProperty("create_date", time(created(x)));
            if (!text(x, "delivery_corp").isEmpty()) {
                i.addProperty("delivery_corp", text(x, "delivery_corp"));
            }
            if (!text(x, "content").isEmpty()) {
                i.addProperty("content", text(x, "content"));
            }
            list.add(i);
        }
        // the app shows its empty view only when "list" is missing, and the TW client drops an empty one
        return Reply.flat(Reply.ok("list", list));
    }

    private static List<JsonObject> page(List<JsonObject> rows, Req req) {
        int size = Math.max(1, req.integer("pagesize", req.integer("pageSize", 10)));
        int number = Math.max(1, req.integer("pagenumber", req.integer("pageNumber", 1)));
        int from = (number - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    // ------------------------------------------------------------------ the ledger

    /** The month filter: all, then the last 1, 3 and 6 months (month_eh is how many). */
    static Object months(Req req) {
        JsonArray months = new JsonArray();
        String[][] choices = {{"全部", "0"}, {"近一个月", "1"}, {"近三个月", "3"}, {"近六个月", "6"}};
        for (String[] c : choices) {
            JsonObject m = new JsonObject();
            m.addProperty("month_zh", c[0]);
            m.addProperty("month_eh", c[1]);
            months.add(m);
        }
        return Reply.ok("months", months);
    }

    /** The ledger lines of the user, newest first: type -1 all, 0 spent, 1 earned; month 0 all, else the last that many months. */
    private static Object ledger(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject r : st.table("w_records")) {
            if (mine(r, user)) {
                lines.add(line(r.get("id").getAsString(), text(r, "sn"), text(r, "credit"), text(r, "memo"), created(r)));
            }
        }
        for (JsonObject order : st.table("orders")) {
            int coins = num(order, "w_count");
            if (!mine(order, user) || coins == 0) {
                continue;
            }
            long at = order.has("created") ? order.get("created").getAsLong() : st.startedAt;
            lines.add(line("o" + text(order, "id"), text(order, "sn"), "-" + coins, "订单抵扣", at));
            int status = num(order, "orderstatus");
            if (status == 0 || status == 2) {
                lines.add(line("r" + text(order, "id"), text(order, "sn"), "+" + coins, "订单取消退回", at + 1));
            }
        }
        lines.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        int type = req.integer("type", -1);
        int months = req.integer("month", 0);
        Calendar since = Calendar.getInstance();
        since.add(Calendar.MONTH, -months);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject l : lines) {
            boolean spent = text(l, "credit").startsWith("-");
            if ((type == 0 && !spent) || (type == 1 && spent)
                    || (months > 0 && l.get("at").getAsLong() < since.getTimeInMillis())) {
                continue;
            }
            l.remove("at");
            chosen.add(l);
        }
        JsonArray list = new JsonArray();
        for (JsonObject l : page(chosen, req)) {
            list.add(l);
        }
        return Reply.ok("list", list);
    }

    private static JsonObject line(String id, String sn, String credit, String memo, long at) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("sn", sn);
        l.addProperty("memo", memo);
        l.addProperty("type", credit.startsWith("-") ? 0 : 1);
        l.addProperty("credit", credit);
        l.addProperty("create_date", time(at));
        l.addProperty("at", at);
        return l;
    }
}
