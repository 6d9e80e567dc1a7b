// Stand-in of the app's backend (test code, not the app): refund, return and exchange applications, the after-sale zone, its seckill and the old-for-new (scrap) orders.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.tw.lordevo.standin.State.created;
import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;
import static com.tw.lordevo.standin.State.time;

/**
 * Applications live in the table "return_applies": source "goods" (returnGoodsApply: a refund, or
 * a refund with goods back) or "part" (returnPartGoodsApply: kind 0 return, 1 exchange), with
 * return_status as AfterMarketGoodsAdapter reads it (0 return/exchange pending, 1 refund pending,
 * 5 closed). An order has at most one open application. Old-for-new submissions live in "scraps".
 * Orders are the orders table's rows (userid, orderstatus, amount, items).
 */
final class AfterSaleApi {

    static final String APPLIES = "return_applies";
    static final String SCRAPS = "scraps";

    private AfterSaleApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/returnGoodsApply/save.jhtml", AfterSaleApi::saveRefund);
        s.on("/m/member/returnPartGoodsApply/save.jhtml", AfterSaleApi::savePart);
        s.on("/m/member/returnGoodsApply/list.jhtml", req -> list(req, "goods"));
        s.on("/m/member/returnPartGoodsApply/list.jhtml", req -> list(req, "part"));
        s.on("/m/member/returnGoodsApply/cancel.jhtml", req -> cancel(req, "goods"));
        s.on("/m/member/returnPartGoodsApply/cancel.jhtml", req -> cancel(req, "part"));
        s.on("/m/member/aferSale/list.jhtml", AfterSaleApi::zone);
        s.on("/m/member/aferSale/getAllAfterSaleSecKillItems.jhtml", AfterSaleApi::seckill);
        s.on("/m/member/aferSale/getAll.jhtml", AfterSaleApi::scrapOrders);
        s.on("/m/member/aferSale/savescrap.jhtml", AfterSaleApi::saveScrap);
    }

    /** A refund (type "refunds", order paid and not shipped) or a refund with goods back ("returns", order shipped or done). */
    private static Object saveRefund(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = order(req.state, user, req.str("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        boolean refund = req.str("type").equals("refunds");
        if (refund ? num(order, "orderstatus") != 3 : !shippedOrDone(order)) {
            return Reply.fail(refund ? "该订单当前不能申请退款" : "该订单当前不能申请退货");
        }
        if (openApply(req.state, order) != null) {
            return Reply.fail("该订单已有售后申请正在处理");
        }
        BigDecimal amount = money(text(order, "amount"));
        if (refund) {
            if (req.integer("reson_type", -1) < 0) {
                return Reply.fail("请选择退款原因");
            }
            if (req.integer("reson_type", -1) == 10 && req.str("reason").trim().isEmpty()) {
                return Reply.fail("请输入退款原因");
            }
            BigDecimal asked = money(req.str("amount"));
            if (asked.signum() <= 0 || asked.compareTo(amount) > 0) {
                return Reply.fail("退款金额不能超过订单金额");
            }
            amount = asked;
        }
        JsonObject row = newApply(req, user, order, "goods", refund ? "refunds" : "returns");
        row.addProperty("return_status", 1);
        row.addProperty("return_status_desc", "退款中");
        row.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("reson_type", req.integer("reson_type", -1));
        row.addProperty("reason", req.str("reason"));
        row.add("items", orderItems(order));
        return Reply.ok();
    }

    /** A partial return (type 0) or exchange (type 1) of a shipped or completed order's items. */
    private static Object savePart(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = order(req.state, user, req.str("order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        boolean exchange = req.integer("type", 0) == 1;
        if (!shippedOrDone(order)) {
            return Reply.fail(exchange ? "该订单当前不能申请换货" : "该订单当前不能申请退货");
        }
        if (openApply(req.state, order) != null) {
            return Reply.fail("该订单已有售后申请正在处理");
        }
        if (req.str("reason").trim().isEmpty()) {
            return Reply.fail(exchange ? "请选择换货原因" : "请输入退货原因");
        }
        JsonArray items = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : req.array("items")) {
            JsonObject asked = e.getAsJsonObject();
            JsonObject bought = null;
            for (JsonElement o : orderItems(order)) {
                if (text(o.getAsJsonObject(), "productid").equals(productId(asked))) {
                    bought = o.getAsJsonObject();
                }
            }
            int quantity = num(asked, "quantity");
            if (bought == null || quantity < 1 || quantity > num(bought, "quantity")) {
                return Reply.fail("请选择商品");
            }
            JsonObject item = bought.deepCopy();
            item.addProperty("quantity", quantity);
            items.add(item);
            amount = amount.add(money(text(bought, "price")).multiply(BigDecimal.valueOf(quantity)));
        }
        if (items.size() == 0) {
            return Reply.fail("请选择商品");
        }
        JsonObject row = newApply(req, user, order, "part", exchange ? "exchange" : "return");
        row.addProperty("return_status", 0);
        row.addProperty("return_status_desc", exchange ? "换货中" : "退货中");
        row.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("type", exchange ? 1 : 0);
        row.addProperty("returns_type", req.integer("returns_type", -1));
        row.addProperty("is_receipt", req.integer("is_receipt", 0));
        row.addProperty("reason", req.str("reason"));
        row.addProperty("desc_reason", req.str("desc_reason"));
        row.add("items", items);
        return Reply.ok();
    }

    private static JsonObject newApply(Req req, JsonObject user, JsonObject order, String source, String kind) {
        State st = req.state;
        JsonObject row = new JsonObject();
        long id = st.nextId(APPLIES);
        row.addProperty("id", String.valueOf(id));
        row.addProperty("return_id", String.valueOf(id));
        row.addProperty("userid", text(user, "id"));
        row.addProperty("source", source);
        row.addProperty("kind", kind);
        row.addProperty("order_id", text(order, "id"));
        row.addProperty("order_sn", text(order, "sn"));
        row.addProperty("company_info_name", text(order, "company_info_name").isEmpty()
                ? text(st.seedObject("settings"), "channel_name") : text(order, "company_info_name"));
        row.addProperty("payername", text(user, "name"));
        row.addProperty("create_date", now());
        JsonArray images = new JsonArray();
        for (String k : new String[]{"image1", "image2", "image3"}) {
            if (req.has(k)) {
                images.add(req.str(k));
            }
        }
        row.add("images", images);
        st.table(APPLIES).add(row);
        return row;
    }

    /** The user's applications from one source, newest first; "datas" is left out when the page is empty. */
    private static Object list(Req req, String source) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int type = req.integer("type", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.state.table(APPLIES)) {
            if (mine(row, user) && text(row, "source").equals(source)
                    && (type < 0 || source.equals("goods") || num(row, "type") == type)) {
                rows.add(0, row);
            }
        }
        JsonArray datas = new JsonArray();
        for (JsonObject row : req.page(rows)) {
            JsonObject out = row.deepCopy();
            out.remove("userid");
            out.remove("images"); // the TW client takes no arrays of plain values
            for (JsonElement item : out.getAsJsonArray("items")) {
                JsonObject it = item.getAsJsonObject();
                it.addProperty("image", req.server.abs(text(it, "image")));
            }
            out.addProperty("items_size", out.getAsJsonArray("items").size());
            out.addProperty("back_amount", num(row, "return_status") == 3 ? text(row, "amount") : "0.00");
            datas.add(out);
        }
        return datas.size() == 0 ? Reply.ok() : Reply.ok("datas", datas);
    }

    /** Closes an open application of the user; the TW client sends the list row back, or just return_id. */
    private static Object cancel(Req req, String source) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String id = req.has("return_id") ? req.str("return_id") : req.str("id");
        JsonObject row = req.state.byId(APPLIES, id);
        if (row == null || !mine(row, user) || !text(row, "source").equals(source)) {
            return Reply.fail("售后申请不存在");
        }
        if (num(row, "return_status") > 1) {
            return Reply.fail("该申请已处理，不能撤销");
        }
        row.addProperty("return_status", 5);
        row.addProperty("return_status_desc", "已关闭");
        row.addProperty("back_details", "用户已撤销申请");
        row.addProperty("refuse_reason", "用户已撤销申请");
        return Reply.ok();
    }

    /** The after-sale zone: the service dot, the three product lists and the seckill strip (AfterSaleBean at the root). */
    private static Object zone(Req req) {
        JsonObject seed = req.state.seedObject("aftersale");
        JsonObject o = Reply.ok();
        JsonObject dot = seed.getAsJsonObject("dot");
        for (String k : new String[]{"dot_name", "dot_code", "dot_mobile", "dot_address", "lead_name"}) {
            o.addProperty(k, text(dot, k));
        }
        o.add("list", goods(req, seed.getAsJsonArray("old_for_new")));
        o.add("list2", goods(req, seed.getAsJsonArray("add_value")));
        o.add("list3", goods(req, seed.getAsJsonArray("sell_well")));
        JsonObject kill = seed.getAsJsonObject("seckill");
        JsonObject data = new JsonObject();
        data.addProperty("sec_kill_id", text(kill, "id"));
        data.addProperty("buy_flag", started(req.state, kill) ? 1 : 0);
        data.addProperty("time", millisLeft(req.state, kill));
        JsonArray items = new JsonArray();
        for (JsonElement e : kill.getAsJsonArray("items")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(k, "product_id"));
            JsonObject item = new JsonObject();
            item.addProperty("product_id", text(k, "product_id"));
            item.addProperty("product_name", text(p, "name"));
            item.addProperty("product_price", text(p, "price"));
            item.addProperty("secKill_price", text(k, "active_price"));
            item.addProperty("product_img", req.server.abs(text(p, "image")));
            items.add(item);
        }
        data.add("item_list", items);
        o.add("sec_kill_data", data);
        return o;
    }

    private static JsonArray goods(Req req, JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(entry, "product_id"));
            if (p == null) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", text(p, "id"));
            g.addProperty("name", text(p, "name"));
            g.addProperty("model", text(p, "model"));
            g.addProperty("image", req.server.abs(text(p, "image")));
            g.addProperty("price", text(p, "price"));
            g.addProperty("dot_commission", text(entry, "dot_commission"));
            JsonArray props = new JsonArray();
            for (JsonElement prop : entry.getAsJsonArray("properties")) {
                JsonObject a = new JsonObject();
                a.addProperty("add_propertity", prop.getAsString());
                props.add(a);
            }
            g.add("add_properties", props);
            out.add(g);
        }
        return out;
    }

    /** One after-sale seckill (data; NewSaleProductBean keys as its fields are named). */
    private static Object seckill(Req req) {
        JsonObject kill = req.state.seedObject("aftersale").getAsJsonObject("seckill");
        if (!text(kill, "id").equals(req.str("sec_kill_id"))) {
            return Reply.fail("活动不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("sec_kill_id", text(kill, "id"));
        data.addProperty("buy_flag", started(req.state, kill) ? 1 : 0);
        data.addProperty("time", millisLeft(req.state, kill));
        JsonArray list = new JsonArray();
        for (JsonElement e : kill.getAsJsonArray("items")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(k, "product_id"));
            JsonObject item = new JsonObject();
            item.addProperty("productId", text(k, "product_id"));
            item.addProperty("productName", text(p, "name"));
            item.addProperty("productImg", req.server.abs(text(p, "image")));
            item.addProperty("model", text(p, "model"));
            item.addProperty("price", text(p, "price"));
            item.addProperty("seckillPrice", text(k, "active_price"));
            item.addProperty("seckillQty", num(k, "qty"));
            item.addProperty("seckilledQty", num(k, "sold"));
            item.addProperty("spFlag", 0);
            item.addProperty("shortPeriod", 0);
            item.add("maiDian", new JsonArray());
            list.add(item);
        }
        data.add("product_list", list);
        return Reply.ok("data", data);
    }

    /**
     * The user's paid orders holding an old-for-new product (OrderScrapBean rows under "datas").
     * after_type 1 lists those not yet submitted for scrapping, 2 those submitted; keyword matches
     * the order number or a product name.
     */
    private static Object scrapOrders(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        OrderApi.tidy(st);
        int afterType = req.integer("after_type", 0);
        String keyword = req.str("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : st.table("orders")) {
            if (!mine(order, user) || !scrapEligible(st, order)) {
                continue;
            }
            JsonObject scrap = scrap(st, order);
            int isScrap = scrap == null || num(scrap, "scrap_status") == 2 ? 1 : 2;
            if (afterType != 0 && afterType != isScrap) {
                continue;
            }
            boolean hit = keyword.isEmpty() || text(order, "sn").contains(keyword);
            JsonArray items = new JsonArray();
            for (JsonElement e : orderItems(order)) {
                JsonObject it = e.getAsJsonObject();
                hit |= text(it, "fullname").contains(keyword);
                JsonObject item = new JsonObject();
                item.addProperty("image", req.server.abs(text(it, "image")));
                item.addProperty("fullname", text(it, "fullname"));
                item.addProperty("orig_price", text(it, "price"));
                items.add(item);
            }
            if (!hit) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(order, "id"));
            row.addProperty("sn", text(order, "sn"));
            row.addProperty("name", first(order, "consignee", "name"));
            row.addProperty("mobile", first(order, "phone", "mobile"));
            row.addProperty("address", (text(order, "area_name") + " " + text(order, "address")).trim());
            row.addProperty("amount", text(order, "amount"));
            // shown as the time it was paid
            row.addProperty("create_date", time(order.has("paid") ? order.get("paid").getAsLong() : created(order)));
            row.addProperty("payment_method_name", "balance".equals(text(order, "payment")) ? "余额支付" : "");
            row.addProperty("order_status_desc", OrderApi.statusText(num(order, "orderstatus")));
            row.addProperty("is_scrap", isScrap);
            row.addProperty("scrap_status", scrap == null ? -1 : num(scrap, "scrap_status"));
            row.addProperty("scrap_status_desc", scrap == null ? "" : text(scrap, "scrap_status_desc"));
            row.addProperty("reason", scrap == null ? "" : text(scrap, "reason"));
            row.addProperty("items_size", String.valueOf(items.size()));
            row.add("items", items);
            rows.add(0, row);
        }
        JsonArray datas = new JsonArray();
        req.page(rows).forEach(datas::add);
        return Reply.ok("datas", datas);
    }

    /** Old-for-new: the four photos of the old appliance for one eligible order (again after a refusal). */
    private static Object saveScrap(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject order = order(st, user, req.str("order_id"));
        if (order == null || !scrapEligible(st, order)) {
            return Reply.fail("该订单不能申请以旧换新");
        }
        JsonArray pictures = new JsonArray();
        for (String k : new String[]{"picture_url1", "picture_url2", "picture_url3", "picture_url4"}) {
            if (!req.has(k)) {
                return Reply.fail("请上传完整的商品照片");
            }
            pictures.add(req.str(k));
        }
        JsonObject scrap = scrap(st, order);
        if (scrap != null && num(scrap, "scrap_status") != 2) {
            return Reply.fail("该订单已提交报废");
        }
        if (scrap == null) {
            scrap = new JsonObject();
            scrap.addProperty("id", st.nextId(SCRAPS));
            scrap.addProperty("userid", text(user, "id"));
            scrap.addProperty("order_id", text(order, "id"));
            st.table(SCRAPS).add(scrap);
        }
        scrap.addProperty("scrap_status", 0);
        scrap.addProperty("scrap_status_desc", "审核中");
        scrap.addProperty("reason", "");
        scrap.addProperty("date", now());
        scrap.add("pictures", pictures);
        return Reply.ok();
    }

    /** The user's order with that id; null when none. */
    static JsonObject order(State st, JsonObject user, String id) {
        JsonObject order = st.byId("orders", id);
        return order != null && mine(order, user) ? order : null;
    }

    /** Shipped (4, 9) or completed (1, 11), see api.md §3.9. */
    private static boolean shippedOrDone(JsonObject order) {
        int s = num(order, "orderstatus");
        return s == 4 || s == 9 || s == 1 || s == 11;
    }

    private static JsonObject openApply(State st, JsonObject order) {
        for (JsonObject row : st.table(APPLIES)) {
            if (text(row, "order_id").equals(text(order, "id")) && num(row, "return_status") <= 1) {
                return row;
            }
        }
        return null;
    }

    /** A paid order (not awaiting payment, closed or cancelled) holding a product of the old-for-new list. */
    private static boolean scrapEligible(State st, JsonObject order) {
        int s = num(order, "orderstatus");
        if (s == 5 || s == 0 || s == 2 || s == 10) {
            return false;
        }
        for (JsonElement e : orderItems(order)) {
            for (JsonElement g : st.seedObject("aftersale").getAsJsonArray("old_for_new")) {
                if (text(g.getAsJsonObject(), "product_id").equals(text(e.getAsJsonObject(), "productid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject scrap(State st, JsonObject order) {
        return st.find(SCRAPS, "order_id", text(order, "id"));
    }

    /**
     * The order's items as {productid, fullname, image, model, price, quantity}, whichever of the
     * usual key spellings the order row uses.
     */
    static JsonArray orderItems(JsonObject order) {
        JsonArray out = new JsonArray();
        JsonElement items = order == null ? null : order.get("items");
        if (items == null || !items.isJsonArray()) {
            return out;
        }
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("productid", productId(it));
            item.addProperty("fullname", first(it, "fullname", "full_name", "name"));
            item.addProperty("image", first(it, "image", "product_image"));
            item.addProperty("model", text(it, "model"));
            item.addProperty("price", first(it, "price", "orig_price", "order_item_price"));
            item.addProperty("quantity", num(it, "quantity"));
            out.add(item);
        }
        return out;
    }

    static String productId(JsonObject item) {
        return first(item, "productid", "product_id", "productId");
    }

    static String first(JsonObject row, String... keys) {
        for (String k : keys) {
            if (!text(row, k).isEmpty()) {
                return text(row, k);
            }
        }
        return "";
    }

    /** One page of rows by the request's pagenumber and pagesize (10 when absent). */

    private static boolean started(State st, JsonObject kill) {
        return System.currentTimeMillis() >= st.startedAt + num(kill, "from_hours") * 3_600_000L;
    }

    /** Milliseconds until the seckill starts, or until it ends once started; 0 after the end. */
    private static long millisLeft(State st, JsonObject kill) {
        long now = System.currentTimeMillis();
        long at = st.startedAt + (started(st, kill) ? num(kill, "to_hours") : num(kill, "from_hours")) * 3_600_000L;
        return Math.max(0, at - now);
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim().replace("￥", "").replace("¥", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The order's creation time: create_date, or created_minutes counted from the server's start. */
    static String orderDate(State st, JsonObject order) {
        if (order == null || !text(order, "create_date").isEmpty() || text(order, "created_minutes").isEmpty()) {
            return text(order, "create_date");
        }
        return time(st.startedAt + num(order, "created_minutes") * 60_000L);
    }
}
