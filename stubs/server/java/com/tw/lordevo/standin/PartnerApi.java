// Stand-in of the app's backend (test code, not the app): the partner channel (recommendations, hot sellers, channel share), a partner's members and their orders, and the partner's rewards and their withdrawal.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import static com.tw.lordevo.standin.PromoApi.money;
import static com.tw.lordevo.standin.ShopApi.subtree;
import static com.tw.lordevo.standin.State.array;
import static com.tw.lordevo.standin.State.created;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;
import static com.tw.lordevo.standin.State.time;

/**
 * The seed's "partner" object: the channel's banner and recommended sections ({title,
 * category_id, product_ids}), the regional managers (user ids) and the share poster's page. Tables:
 * partner_members {id (the app's member_id), partner_id, and either userid (a user of the shop,
 * whose orders in the orders table count) or its own name, username, mobile, image and seeded
 * orders [{sn, status, amount, days_ago, items [{product_id, quantity}]}]; activated_days_ago
 * (absent: not activated), shipping_guide}; partner_rewards {id, userid (the partner), type (0 a
 * reward, 1 a withdrawal), amount, memo, lower_partner_id, state (of a reward: 0 to withdraw, 1
 * withdrawn), status (of a withdrawal: 0 under review), created (millis) or days_ago}.
 * Only a user with ispartner 1 gets the partner calls.
 */
final class PartnerApi {

    private PartnerApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/product_category/partner_list.jhtml", PartnerApi::channel);
        s.on("/m/product_category/find_product.jhtml", PartnerApi::hotSellers);
        s.on("/m/app_share/share_channel.jhtml", PartnerApi::shareChannel);
        s.on("/m/member/list.jhtml", PartnerApi::members);
        s.on("/m/member/partnerOrder/listNew.jhtml", PartnerApi::memberOrders);
        s.on("/m/shippingGuideInfo/getShippingGuideMonth.jhtml", WcoinApi::months);
        s.on("/m/shippingGuideInfo/infoList.jhtml", PartnerApi::rewards);
        s.on("/m/shippingGuideInfo/infoApply.jhtml", PartnerApi::applyReward);
    }

    private static JsonObject settings(State st) {
        return st.seedObject("partner");
    }

    /** The calling user when a partner; null otherwise. */
    private static JsonObject partner(Req req) {
        JsonObject user = req.user();
        return user != null && num(user, "ispartner") == 1 ? user : null;
    }

    private static Object notPartner(Req req) {
        return req.user() == null ? Reply.notLoggedIn() : Reply.fail("您还不是合伙人");
    }


    // ------------------------------------------------------------------ the channel

    /** A product as the channel's grids show it: the shop price struck out, the partner's below it. */
    private static JsonObject product(Req req, JsonObject p) {
        JsonObject i = new JsonObject();
        i.addProperty("product_id", text(p, "id"));
        i.addProperty("product_name", text(p, "name"));
        i.addProperty("product_image", req.server.abs(text(p, "image")));
        i.addProperty("product_model", text(p, "model"));
        i.addProperty("price", text(p, "marketprice"));
        i.addProperty("post_coupon_price", text(p, "price"));
        i.addProperty("is_full_reduction", fullReduction(req.state, text(p, "id")) ? 1 : 0);
        return i;
    }

    /** Whether the product takes part in a full-reduction activity (table full_reductions). */
    static boolean fullReduction(State st, String productId) {
        for (JsonObject fr : st.table("full_reductions")) {
            for (JsonElement id : array(fr, "product_ids")) {
                if (id.getAsString().equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The channel's "精选" page: its banner (an ad: path, click_type, click_param ...), the
     * seeded sections of products and the running flash sales above them.
     */
    private static Object channel(Req req) {
        State st = req.state;
        JsonObject cfg = settings(st);
        JsonObject o = Reply.ok();
        JsonObject banner = cfg.getAsJsonObject("banner");
        if (banner != null) {
            JsonObject b = StartApi.banner(req, banner);
            for (String k : new String[]{"path", "click_type", "click_param", "title", "url"}) {
                o.add(k, b.get(k));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : array(cfg, "sections")) {
            JsonObject sec = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("title", text(sec, "title"));
            i.addProperty("app_hp_product_id", text(sec, "category_id"));
            JsonArray items = new JsonArray();
            for (JsonElement id : array(sec, "product_ids")) {
                JsonObject p = st.byId("products", id.getAsString());
                if (p != null) {
                    items.add(product(req, p));
                }
            }
            i.add("items", items);
            list.add(i);
        }
        o.add("list", list);
        o.add("active_list", PromoApi.runningSeckills(req));
        return Reply.flat(o);
    }

    /** The best sellers of a category (and those under it), most sold first, a page at a time. */
    private static Object hotSellers(Req req) {
        State st = req.state;
        Set<String> cats = subtree(st, req.str("id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.table("products")) {
            if (cats.contains(text(p, "category_id"))) {
                found.add(p);
            }
        }
        found.sort((a, b) -> num(b, "sale_num") - num(a, "sale_num"));
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject p = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", text(p, "id"));
            item.addProperty("name", text(p, "name"));
            item.addProperty("image", req.server.abs(text(p, "image")));
            item.addProperty("product_model", text(p, "model"));
            item.addProperty("price", text(p, "marketprice"));
            item.addProperty("post_coupon_price", text(p, "price"));
            item.addProperty("is_full_reduction", fullReduction(st, text(p, "id")) ? 1 : 0);
            item.addProperty("activity_type", 0);
            list.add(item);
        }
        return Reply.flat(Reply.ok("list", list));
    }

    /** The channel's share poster: the sharer, the mini-program page and the channel's products. */
    private static Object shareChannel(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject cfg = settings(st);
        JsonObject o = Reply.ok();
        o.addProperty("page", text(cfg, "share_page"));
        o.addProperty("scene", "sid=" + text(user, "id") + "&ct=" + req.integer("channel_type", 1));
        o.addProperty("channel_title", text(st.seedObject("settings"), "channel_name"));
        o.addProperty("membername", text(user, "nickname"));
        o.addProperty("share_url", req.server.abs(text(st.seedObject("settings"), "app_download_page")) + "?sid=" + text(user, "id"));
        o.addProperty("image", req.server.abs(text(user, "image")));
        o.addProperty("rank_name", text(LoginApi.grade(st, user)[0], "name"));
        JsonArray data = new JsonArray();
        for (JsonElement e : array(cfg, "sections")) {
            for (JsonElement id : array(e.getAsJsonObject(), "product_ids")) {
                JsonObject p = st.byId("products", id.getAsString());
                if (p != null && data.size() < 6) {
                    JsonObject i = new JsonObject();
                    i.addProperty("id", text(p, "id"));
                    i.addProperty("name", text(p, "name"));
                    i.addProperty("image", req.server.abs(text(p, "image")));
                    i.addProperty("price", text(p, "price"));
                    i.addProperty("sale_num", num(p, "sale_num"));
                    data.add(i);
                }
            }
        }
        o.add("data", data);
        return Reply.flat(o);
    }

    // ------------------------------------------------------------------ members and their orders

    private static List<JsonObject> membersOf(State st, JsonObject partner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("partner_members")) {
            if (text(m, "partner_id").equals(text(partner, "id"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** A member's own field, or the shop user's when the member is one. */
    private static String memberField(State st, JsonObject m, String key) {
        JsonObject user = text(m, "userid").isEmpty() ? null : st.byId("users", text(m, "userid"));
        return user != null ? text(user, key) : text(m, key);
    }

    /**
     * The partner's members whose name, user name or mobile holds the search_key, with the reward
     * summary: not yet withdrawn, withdrawn, and earned in the last 30 days.
     */
    private static Object members(Req req) {
        JsonObject partner = partner(req);
        if (partner == null) {
            return notPartner(req);
        }
        State st = req.state;
        String key = req.str("search_key").trim();
        JsonArray datas = new JsonArray();
        for (JsonObject m : membersOf(st, partner)) {
            String name = memberField(st, m, "name");
            String username = memberField(st, m, "username");
            String mobile = memberField(st, m, "mobile");
            if (!key.isEmpty() && !name.contains(key) && !username.contains(key) && !mobile.contains(key)) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("member_id", text(m, "id"));
            d.addProperty("name", name);
            d.addProperty("username", username);
            d.addProperty("mobile", mobile);
            boolean active = m.has("activated_days_ago");
            d.addProperty("is_jihuo", active ? 1 : 0);
            d.addProperty("jihuo_date", active ? time(System.currentTimeMillis()
                    - num(m, "activated_days_ago") * 86_400_000L).substring(0, 10) : "");
            d.addProperty("is_shipping_guide", num(m, "shipping_guide"));
            d.addProperty("image_name", req.server.abs(memberField(st, m, "image")));
            datas.add(d);
        }
        JsonObject o = Reply.ok();
        o.add("reward", summary(st, partner));
        o.add("datas", datas);
        return o;
    }

    private static final String[] ORDER_STATUS = {"已关闭", "已完成", "已取消", "待发货", "待收货", "待付款"};

    private static String statusText(int status) {
        if (status == 9) {
            return "待收货";
        }
        if (status == 11) {
            return "已完成";
        }
        return status >= 0 && status < ORDER_STATUS.length ? ORDER_STATUS[status] : "";
    }

    /** One member's orders (member_id), or all the partner's members' orders, newest first, a page at a time. */
    private static Object memberOrders(Req req) {
        JsonObject partner = partner(req);
        if (partner == null) {
            return notPartner(req);
        }
        State st = req.state;
        String only = req.str("member_id");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject m : membersOf(st, partner)) {
            if (!only.isEmpty() && !only.equals(text(m, "id"))) {
                continue;
            }
            String name = memberField(st, m, "name");
            String username = memberField(st, m, "username");
            for (JsonElement e : array(m, "orders")) {
                JsonObject o = e.getAsJsonObject();
                orders.add(order(req, text(o, "sn"), num(o, "status"), text(o, "amount"), created(o),
                        name, username, array(o, "items"), "product_id"));
            }
            String userId = text(m, "userid");
            for (JsonObject o : userId.isEmpty() ? new ArrayList<JsonObject>() : st.table("orders")) {
                if (text(o, "userid").equals(userId)) {
                    long at = o.has("created") ? o.get("created").getAsLong() : st.startedAt + num(o, "created_minutes") * 60_000L;
                    orders.add(order(req, text(o, "sn"), num(o, "orderstatus"), text(o, "amount"), at,
                            name, username, array(o, "items"), "productid"));
                }
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < orders.size() && i < from + size; i++) {
            JsonObject o = orders.get(i);
            o.remove("at");
            data.add(o);
        }
        return Reply.ok("data", data);
    }

    private static JsonObject order(Req req, String sn, int status, String amount, long at, String name,
                                    String username, JsonArray items, String productKey) {
        JsonObject o = new JsonObject();
        o.addProperty("order_no", sn);
        o.addProperty("order_status", status);
        o.addProperty("order_status_desc", statusText(status));
        o.addProperty("price", amount);
        o.addProperty("name", name);
        o.addProperty("username", username);
        o.addProperty("create_date", time(at));
        o.addProperty("at", at);
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(it, productKey));
            if (p == null) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("image", req.server.abs(text(p, "image")));
            i.addProperty("product_sn", text(p, "sn"));
            i.addProperty("quantity", num(it, "quantity"));
            i.addProperty("orig_price", text(p, "price"));
            i.addProperty("model", text(p, "model"));
            i.addProperty("product_name", text(p, "name"));
            out.add(i);
        }
        o.add("item", out);
        return o;
    }

    // ------------------------------------------------------------------ rewards

    private static List<JsonObject> rewardsOf(State st, JsonObject partner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table("partner_rewards")) {
            if (text(r, "userid").equals(text(partner, "id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject summary(State st, JsonObject partner) {
        BigDecimal open = BigDecimal.ZERO;
        BigDecimal taken = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        long since = System.currentTimeMillis() - 30 * 86_400_000L;
        for (JsonObject r : rewardsOf(st, partner)) {
            if (num(r, "type") != 0) {
                continue;
            }
            BigDecimal amount = money(text(r, "amount"));
            if (num(r, "state") == 0) {
                open = open.add(amount);
            } else {
                taken = taken.add(amount);
            }
            if (created(r) >= since) {
                month = month.add(amount);
            }
        }
        boolean manager = false;
        for (JsonElement id : array(settings(st), "regional_managers")) {
            manager |= id.getAsString().equals(text(partner, "id"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_regional_manager", manager ? 1 : 0);
        o.addProperty("not_extracted_reward", open.setScale(2).toPlainString());
        o.addProperty("extracted_reward", taken.setScale(2).toPlainString());
        o.addProperty("month_reward", month.setScale(2).toPlainString());
        return o;
    }

    /** The partner's rewards and withdrawals, newest first; month 0 all, else the last that many months. */
    private static Object rewards(Req req) {
        JsonObject partner = partner(req);
        if (partner == null) {
            return notPartner(req);
        }
        int months = req.integer("month", 0);
        Calendar since = Calendar.getInstance();
        since.add(Calendar.MONTH, -months);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : rewardsOf(req.state, partner)) {
            if (months <= 0 || created(r) >= since.getTimeInMillis()) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Long.compare(created(b), created(a)));
        int size = Math.max(1, req.integer("pageSize", req.integer("pagesize", 10)));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            JsonObject r = rows.get(i);
            JsonObject d = new JsonObject();
            int type = num(r, "type");
            d.addProperty("amount", (type == 0 ? "+" : "-") + text(r, "amount"));
            d.addProperty("create_date", time(created(r)));
            d.addProperty("memo", text(r, "memo"));
            d.addProperty("type", type);
            d.addProperty("lower_partner_id", text(r, "lower_partner_id"));
            if (type == 0) {
                d.addProperty("state", num(r, "state"));
                d.addProperty("state_cn", num(r, "state") == 0 ? "未提现" : "已提现");
            } else {
                d.addProperty("status", num(r, "status"));
                d.addProperty("status_cn", num(r, "status") == 0 ? "审核中" : "已到账");
            }
            data.add(d);
        }
        return Reply.ok("data", data);
    }

    /**
     * A regional manager withdraws all his rewards not yet withdrawn: reward must be that total.
     * The rewards turn withdrawn and a withdrawal under review is recorded.
     */
    private static Object applyReward(Req req) {
        JsonObject partner = partner(req);
        if (partner == null) {
            return notPartner(req);
        }
        State st = req.state;
        JsonObject sum = summary(st, partner);
        if (num(sum, "is_regional_manager") != 1) {
            return Reply.fail("仅区域经理可申请提现");
        }
        BigDecimal open = money(text(sum, "not_extracted_reward"));
        BigDecimal asked;
        try {
            asked = money(req.str("reward").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("提现金额不正确");
        }
        if (asked.signum() <= 0 || open.signum() <= 0) {
            return Reply.fail("可提现奖励必须大于0元");
        }
        if (asked.compareTo(open) != 0) {
            return Reply.fail("提现金额与可提现奖励不符，请刷新后重试");
        }
        for (JsonObject r : rewardsOf(st, partner)) {
            if (num(r, "type") == 0 && num(r, "state") == 0) {
                r.addProperty("state", 1);
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", st.nextId("partner_rewards"));
        w.addProperty("userid", text(partner, "id"));
        w.addProperty("type", 1);
        w.addProperty("amount", open.setScale(2).toPlainString());
        w.addProperty("memo", "奖励提现");
        w.addProperty("status", 0);
        w.addProperty("created", System.currentTimeMillis());
        st.table("partner_rewards").add(w);
        return Reply.ok();
    }
}
