// Stand-in of the app's backend (test code, not the app): the cart (add, list, edit, delete, full-reduction summary) and the employee OA purchases that check out beside it.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Table "cart": one row a product line, {id (the app's itemid), userid, product_id, quantity,
 * delivery_type, pro_sto_id, channel, share_id, policy_id}. Table "oa_buys" (seeded): purchases an
 * employee's workstation placed for him, {id (oa_id), userid, product_id, oa_price, staff_price,
 * employee_name, employee_code, order_product_type, process_number, day, ordered (0/1)}; open ones
 * show in the cart beside the products and on the OA page until an order takes them.
 */
final class CartApi {

    private CartApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/cart/list.jhtml", CartApi::list);
        s.on("/m/cart/sy_add.jhtml", CartApi::add);
        s.on("/m/cart/sy_edit.jhtml", CartApi::edit);
        s.on("/m/cart/batchdelete.jhtml", CartApi::batchDelete);
        s.on("/m/cart/cart_full_reduction_desc.jhtml", CartApi::fullReduction);
        s.on("/m/member/order/oa_buy.jhtml", CartApi::oaBuy);
        s.on("/m/oa_buy/search.jhtml", CartApi::oaSearch);
    }

    /** The cart (CartBean at the top level): the user's lines, his open OA purchases and products he has not put in it. */
    private static Object list(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject settings = st.seedObject("settings");
        JsonArray products = new JsonArray();
        List<String> inCart = new ArrayList<>();
        for (JsonObject row : lines(st, user)) {
            JsonObject p = st.byId("products", text(row, "product_id"));
            if (p != null) {
                products.add(line(req, user, row, p));
                inCart.add(text(p, "id"));
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("company_info_id", num(settings, "company_info_id"));
        group.addProperty("company_info_name", text(st.seedObject("shop"), "name"));
        group.addProperty("company_info_code", text(settings, "company_info_id"));
        group.add("products", products);
        JsonArray datas = new JsonArray();
        datas.add(group);
        JsonArray oa = new JsonArray();
        for (JsonObject row : openOa(st, user)) {
            JsonObject p = st.byId("products", text(row, "product_id"));
            if (p != null) {
                oa.add(oaLine(req, user, row, p));
            }
        }
        JsonArray tuijian = new JsonArray();
        for (JsonObject p : st.table("products")) {
            if (!inCart.contains(text(p, "id")) && tuijian.size() < 4) {
                tuijian.add(recommend(req, p));
            }
        }
        JsonObject o = Reply.ok();
        o.addProperty("length", products.size() + oa.size());
        o.addProperty("tuijian_url", "");
        o.add("datas", datas);
        o.add("oa_data", oa);
        o.add("tuijian_product", tuijian);
        return req.isTw() ? Reply.flat(o) : o;
    }

    /**
     * Adds a product: the same product from the same channel and sharer adds to its line. The
     * quantity in the cart may not pass the stock.
     */
    private static Object add(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject p = st.byId("products", req.str("id"));
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        int quantity = req.integer("quantity", 1);
        if (quantity <= 0) {
            return Reply.fail("数量必须大于0");
        }
        String channel = channel(req.str("channel"));
        String shareId = req.str("share_id");
        JsonObject row = null;
        for (JsonObject r : lines(st, user)) {
            if (text(r, "product_id").equals(text(p, "id")) && text(r, "channel").equals(channel)
                    && text(r, "share_id").equals(shareId)) {
                row = r;
            }
        }
        int total = quantity + (row == null ? 0 : num(row, "quantity"));
        if (total > num(p, "stock")) {
            return Reply.fail("库存不足，最多可购买" + num(p, "stock") + "件");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", st.nextId("cart"));
            row.addProperty("userid", text(user, "id"));
            row.addProperty("product_id", text(p, "id"));
            row.addProperty("delivery_type", req.integer("delivery_type", 0));
            row.addProperty("pro_sto_id", req.str("pro_sto_id"));
            row.addProperty("channel", channel);
            row.addProperty("share_id", shareId);
            row.addProperty("policy_id", req.str("policy_id"));
            st.table("cart").add(row);
        }
        row.addProperty("quantity", total);
        JsonObject o = Reply.ok();
        o.addProperty("othermsg", "加入购物车成功");
        return o;
    }

    /** Sets a line's quantity (at least 1, at most the stock). */
    private static Object edit(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject row = ownLine(req.state, user, req.str("itemid"));
        if (row == null) {
            return Reply.fail("购物车中没有该商品");
        }
        int quantity = req.integer("quantity", 0);
        if (quantity <= 0) {
            return Reply.fail("数量必须大于0");
        }
        JsonObject p = req.state.byId("products", text(row, "product_id"));
        if (p == null || quantity > num(p, "stock")) {
            return Reply.fail("库存不足，最多可购买" + (p == null ? 0 : num(p, "stock")) + "件");
        }
        row.addProperty("quantity", quantity);
        return Reply.ok();
    }

    /** Deletes the lines whose ids the comma list itemid names ("5,9,"). */
    private static Object batchDelete(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int removed = 0;
        for (String id : req.str("itemid").split(",")) {
            JsonObject row = ownLine(req.state, user, id.trim());
            if (row != null) {
                req.state.table("cart").remove(row);
                removed++;
            }
        }
        return removed > 0 ? Reply.ok() : Reply.fail("请选择要删除的商品");
    }

    /**
     * The full-reduction summary of the selected lines (product_ids [{id, quantity}]) or, with
     * all_full_reduction_desc 1, the tiers of the activities the cart's products take part in.
     */
    private static Object fullReduction(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject activity = null;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : req.array("product_ids")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = st.byId("products", text(item, "id"));
            JsonObject fr = p == null ? null : fullReductionOf(st, text(p, "id"));
            if (fr != null && (activity == null || activity == fr)) {
                activity = fr;
                total = total.add(money(text(p, "price")).multiply(BigDecimal.valueOf(num(item, "quantity"))));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("is_preheat_reduction", 0);
        bean.addProperty("next_orders", 0);
        if (activity == null) {
            for (JsonObject row : lines(st, user)) {
                activity = activity != null ? activity : fullReductionOf(st, text(row, "product_id"));
            }
            bean.addProperty("is_full_reduction", 0);
            if (activity != null) {
                JsonArray descs = new JsonArray();
                for (JsonElement e : tiers(activity)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("full_reduction_desc", "满" + num(e.getAsJsonObject(), "parteka_amount")
                            + "减" + num(e.getAsJsonObject(), "discount_amount"));
                    descs.add(d);
                }
                bean.add("full_reduction_policy_list", descs);
            }
        } else {
            int[] t = tier(activity, total);
            bean.addProperty("is_full_reduction", 1);
            bean.addProperty("parteka_amount", t[0]);
            bean.addProperty("discount_amount", t[1]);
            // at the top tier the next tier is the one reached
            bean.addProperty("next_parteka_amount", t[2] == 0 ? t[0] : t[2]);
            bean.addProperty("next_discount_amount", t[2] == 0 ? t[1] : t[3]);
            bean.addProperty("subtract_amount", t[2] == 0 ? 0
                    : BigDecimal.valueOf(t[2]).subtract(total).setScale(0, java.math.RoundingMode.CEILING).intValue());
        }
        bean.addProperty("full_reduction_activity_id", activity == null ? "" : text(activity, "id"));
        return Reply.ok("data", bean);
    }

    /** The full-reduction activity (table "full_reductions", seeded) a product takes part in; null if none. */
    static JsonObject fullReductionOf(State st, String productId) {
        for (JsonObject fr : st.table("full_reductions")) {
            for (JsonElement id : tiers(fr, "product_ids")) {
                if (id.getAsString().equals(productId)) {
                    return fr;
                }
            }
        }
        return null;
    }

    /** {tier reached, its discount, next tier, its discount} for a total; 0 where there is none. */
    static int[] tier(JsonObject activity, BigDecimal total) {
        int[] t = new int[4];
        for (JsonElement e : tiers(activity)) {
            JsonObject policy = e.getAsJsonObject();
            int from = num(policy, "parteka_amount");
            if (total.compareTo(BigDecimal.valueOf(from)) >= 0) {
                t[0] = from;
                t[1] = num(policy, "discount_amount");
            } else if (t[2] == 0) {
                t[2] = from;
                t[3] = num(policy, "discount_amount");
            }
        }
        return t;
    }

    private static JsonArray tiers(JsonObject activity) {
        return tiers(activity, "policies");
    }

    private static JsonArray tiers(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The selected open OA purchases (oa_buys [{oa_id}]) as cart lines for the checkout. */
    private static Object oaBuy(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray datas = new JsonArray();
        for (JsonElement e : req.array("oa_buys")) {
            JsonObject row = req.state.byId("oa_buys", text(e.getAsJsonObject(), "oa_id"));
            if (row == null || !mine(row, user) || num(row, "ordered") == 1) {
                return Reply.fail("OA订单已失效，请刷新后重试");
            }
            JsonObject p = req.state.byId("products", text(row, "product_id"));
            if (p != null) {
                datas.add(oaLine(req, user, row, p));
            }
        }
        if (datas.size() == 0) {
            return Reply.fail("请选择OA订单");
        }
        JsonObject o = Reply.ok("datas", datas);
        return req.isTw() ? Reply.flat(o) : o;
    }

    /** The user's open OA purchases, a page at a time. */
    private static Object oaSearch(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> open = openOa(req.state, user);
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < open.size() && i < from + size; i++) {
            JsonObject row = open.get(i);
            JsonObject p = req.state.byId("products", text(row, "product_id"));
            if (p == null) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", text(p, "id"));
            d.addProperty("oa_id", num(row, "id"));
            d.addProperty("name", text(p, "name"));
            d.addProperty("model", text(p, "model"));
            d.addProperty("image", req.server.abs(text(p, "image")));
            d.addProperty("price", text(p, "price"));
            d.addProperty("oa_price", num(row, "oa_price"));
            for (String k : new String[]{"staff_price", "employee_name", "employee_code", "order_product_type",
                    "process_number", "day"}) {
                d.addProperty(k, text(row, k));
            }
            data.add(d);
        }
        return Reply.flat(Reply.ok("data", data));
    }

    static List<JsonObject> lines(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table("cart")) {
            if (mine(row, user)) {
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject ownLine(State st, JsonObject user, String id) {
        JsonObject row = id.isEmpty() ? null : st.byId("cart", id);
        return row != null && mine(row, user) ? row : null;
    }

    static List<JsonObject> openOa(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table("oa_buys")) {
            if (mine(row, user) && num(row, "ordered") == 0) {
                out.add(row);
            }
        }
        return out;
    }

    /** A cart line as the app's CartBean.ProductsDTO; the checkout sends these fields back. */
    static JsonObject line(Req req, JsonObject user, JsonObject row, JsonObject p) {
        JsonObject o = product(req, user, p);
        int quantity = num(row, "quantity");
        o.addProperty("itemid", text(row, "id"));
        o.addProperty("quantity", quantity);
        o.addProperty("subtotal", money(text(p, "price")).multiply(BigDecimal.valueOf(quantity)).toPlainString());
        o.addProperty("delivery_type", num(row, "delivery_type"));
        String channel = text(row, "channel");
        o.addProperty("channel", channel);
        o.addProperty("channel_zh", channel.isEmpty() ? "" : text(req.state.seedObject("settings"), "channel_name"));
        o.addProperty("share_id", text(row, "share_id"));
        o.addProperty("share_member_id", text(row, "share_id"));
        return o;
    }

    /** An open OA purchase as a cart line: one piece at the workstation's price. */
    static JsonObject oaLine(Req req, JsonObject user, JsonObject row, JsonObject p) {
        JsonObject o = product(req, user, p);
        o.addProperty("itemid", "");
        o.addProperty("quantity", 1);
        o.addProperty("subtotal", money(text(row, "oa_price")).toPlainString());
        o.addProperty("delivery_type", 0);
        o.addProperty("oa_id", text(row, "id"));
        o.addProperty("oa_price", text(row, "oa_price"));
        for (String k : new String[]{"staff_price", "order_product_type", "process_number", "day"}) {
            o.addProperty(k, text(row, k));
        }
        return o;
    }

    private static JsonObject product(Req req, JsonObject user, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", text(user, "id"));
        o.addProperty("id", text(p, "id"));
        o.addProperty("productid", text(p, "id"));
        o.addProperty("sn", text(p, "sn"));
        o.addProperty("fullname", text(p, "name"));
        o.addProperty("model", text(p, "model"));
        o.addProperty("image", req.server.abs(text(p, "image")));
        o.addProperty("price", text(p, "price"));
        o.addProperty("self_support", num(p, "self_support"));
        o.addProperty("partner_discount", "0.00");
        o.addProperty("member_discount", "0.00");
        o.addProperty("is_full_reduction", fullReductionOf(req.state, text(p, "id")) == null ? 0 : 1);
        o.addProperty("start_date", "");
        o.addProperty("end_date", "");
        o.add("add_properties", new JsonArray());
        o.add("gift_products", new JsonArray());
        return o;
    }

    private static JsonObject recommend(Req req, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(p, "id"));
        o.addProperty("name", text(p, "name"));
        o.addProperty("image", req.server.abs(text(p, "image")));
        o.addProperty("model", text(p, "model"));
        o.addProperty("price", text(p, "price"));
        o.addProperty("org_price", text(p, "marketprice"));
        o.addProperty("post_coupon_price", text(p, "price"));
        o.addProperty("quantity", num(p, "stock"));
        o.addProperty("sale_num", num(p, "sale_num"));
        o.addProperty("is_gift", 0);
        o.addProperty("is_full_reduction", fullReductionOf(req.state, text(p, "id")) == null ? 0 : 1);
        o.add("add_properties", new JsonArray());
        return o;
    }

    /** The channel a line was added from; "" for the ordinary shop (0, -1 or none). */
    private static String channel(String value) {
        return value.isEmpty() || value.equals("0") || value.equals("-1") ? "" : value;
    }

    static BigDecimal money(String value) {
        try {
            return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
