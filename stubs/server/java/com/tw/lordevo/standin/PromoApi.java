// Stand-in of the app's backend (test code, not the app): flash sales (activity page, product, order in two steps), group purchases (tao-gou) and their H5 entry page, full-reduction areas, and the share payloads of these pages.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.tw.lordevo.standin.State.array;
import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Flash sales are the seeded activities with a seckill_id (table activities: from_hours,
 * to_hours from the server's start, items [{product_id, active_price, qty, sold}]): an item sells
 * while the activity runs and sold is under qty. A flash-sale order goes into the orders table as
 * the order calls keep it, unpaid; table seckill_orders {time_id, order_id, userid} answers the
 * app's second step. Group purchases: table group_buys (seeded: id, the app's seckill_id, name,
 * image, from_hours, to_hours, products [{product_id, quantity, price (the group price)}], gifts,
 * coupon_ids, introduction, commission, beans_count); {@link #groupBuyPrice} gives the checkout its
 * price. Full reductions: table full_reductions {id, name, image, product_ids, policies
 * [{parteka_amount, discount_amount}]}, which the cart and checkout calls apply.
 */
public final class PromoApi {

    private PromoApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/secKill/getSecKillInfo", PromoApi::seckillPage);
        s.on("/m/secKill/getSecKillProduct", PromoApi::seckillProduct);
        s.on("/m/secKill/secKillTempOrder", req -> seckillOrder(req, false));
        s.on("/m/secKill/secKillOrder", req -> seckillOrder(req, true));
        s.on("/m/secKill/getOrderId", PromoApi::seckillOrderId);
        s.on("/m/activity/share_seckill.jhtml", PromoApi::shareSeckill);
        s.on("/m/activity/share_special_area.jhtml", PromoApi::shareSeckill);
        s.on("/activity/taogou_buy2.jhtml", PromoApi::groupBuy);
        s.on("/m/app_share/share_taogou_product.jhtml", PromoApi::shareGroupBuy);
        s.on("/h5/group-buy.html", PromoApi::groupBuyPage);
        s.on("/m/product/get_full_reduction_product.jhtml", PromoApi::fullReductionArea);
        s.on("/m/app_share/share_fullreduction_channel.jhtml", PromoApi::shareFullReduction);
    }

    static BigDecimal money(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String price(String s) {
        return money(s).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long from(State st, JsonObject activity) {
        return st.startedAt + num(activity, "from_hours") * 3_600_000L;
    }

    private static long to(State st, JsonObject activity) {
        return st.startedAt + num(activity, "to_hours") * 3_600_000L;
    }

    // ------------------------------------------------------------------ flash sales

    private static JsonObject seckill(State st, String seckillId) {
        return seckillId.isEmpty() ? null : st.find("activities", "seckill_id", seckillId);
    }

    private static JsonObject item(JsonObject activity, String productId) {
        for (JsonElement e : array(activity, "items")) {
            if (text(e.getAsJsonObject(), "product_id").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why the item can't be bought now ("" when it can). */
    private static String closed(State st, JsonObject activity, JsonObject item) {
        long now = System.currentTimeMillis();
        if (now < from(st, activity)) {
            return "活动未开始";
        }
        if (now >= to(st, activity)) {
            return "活动已结束";
        }
        return num(item, "sold") >= num(item, "qty") ? "已抢光" : "";
    }

    /** The flash sales not yet ended, as the partner channel's activity rows. */
    static JsonArray runningSeckills(Req req) {
        State st = req.state;
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject a : st.table("activities")) {
            if (text(a, "seckill_id").isEmpty() || now >= to(st, a)) {
                continue;
            }
            boolean started = now >= from(st, a);
            JsonObject o = new JsonObject();
            o.addProperty("active_id", text(a, "id"));
            o.addProperty("active_name", text(a, "name"));
            o.addProperty("seckill_id", text(a, "seckill_id"));
            o.addProperty("time_tilte", started ? 1 : 0);
            o.addProperty("time_distance", started ? to(st, a) - now : from(st, a) - now);
            JsonArray products = new JsonArray();
            for (JsonElement e : array(a, "items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = st.byId("products", text(it, "product_id"));
                if (p != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("product_id", text(p, "id"));
                    d.addProperty("product_name", text(p, "name"));
                    d.addProperty("product_image", req.server.abs(text(p, "image")));
                    d.addProperty("product_model", text(p, "model"));
                    d.addProperty("price", text(p, "price"));
                    d.addProperty("active_price", text(it, "active_price"));
                    products.add(d);
                }
            }
            o.add("products", products);
            out.add(o);
        }
        return out;
    }

    /**
     * A flash sale's page (the app's NewSaleBean): buyFlag 1 while it runs, time the
     * milliseconds to its end, else to its start; the categories of its products and the items of
     * the one asked for ("0" all).
     */
    private static Object seckillPage(Req req) {
        State st = req.state;
        JsonObject a = seckill(st, req.str("secKillId"));
        long now = System.currentTimeMillis();
        if (a == null || now >= to(st, a)) {
            return Reply.fail("活动已结束");
        }
        boolean running = now >= from(st, a);
        String category = req.str("categoryId");
        JsonArray categories = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("categoryName", "全部");
        all.addProperty("categoryId", "0");
        categories.add(all);
        List<String> seen = new ArrayList<>();
        JsonArray items = new JsonArray();
        for (JsonElement e : array(a, "items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = st.byId("products", text(it, "product_id"));
            if (p == null) {
                continue;
            }
            JsonObject top = topCategory(st, text(p, "category_id"));
            if (top != null && !seen.contains(text(top, "id"))) {
                seen.add(text(top, "id"));
                JsonObject c = new JsonObject();
                c.addProperty("categoryName", text(top, "name"));
                c.addProperty("categoryId", text(top, "id"));
                categories.add(c);
            }
            if (!category.isEmpty() && !category.equals("0") && (top == null || !text(top, "id").equals(category))) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("productId", text(p, "id"));
            i.addProperty("productName", text(p, "name"));
            i.addProperty("productImg", req.server.abs(text(p, "image")));
            i.addProperty("model", text(p, "model"));
            i.addProperty("price", text(p, "price"));
            i.addProperty("seckillPrice", text(it, "active_price"));
            i.addProperty("seckillQty", num(it, "qty"));
            i.addProperty("seckilledQty", num(it, "sold"));
            i.addProperty("spFlag", num(it, "sold") >= num(it, "qty") ? 0 : 1);
            i.addProperty("shortPeriod", 1);
            i.add("maiDian", new JsonArray());
            items.add(i);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("banner", req.server.abs(text(a, "image")));
        bean.addProperty("buyFlag", running ? 1 : 0);
        bean.addProperty("time", running ? to(st, a) - now : from(st, a) - now);
        bean.addProperty("nextSeckillId", "");
        bean.add("categorys", categories);
        bean.add("items", items);
        return Reply.ok("data", bean);
    }

    private static JsonObject topCategory(State st, String id) {
        JsonObject c = st.byId("categories", id);
        while (c != null && num(c, "parent_id") != 0) {
            c = st.byId("categories", text(c, "parent_id"));
        }
        return c;
    }

    /** A product of a flash sale (the app's SecKillGoodsBean); buyFlag 0 with the reason in memo when it can't be bought. */
    private static Object seckillProduct(Req req) {
        State st = req.state;
        JsonObject a = seckill(st, req.str("secKillId"));
        JsonObject it = item(a, req.str("productId"));
        JsonObject p = it == null ? null : st.byId("products", text(it, "product_id"));
        if (p == null) {
            return Reply.fail("该商品不在秒杀活动中");
        }
        String closed = closed(st, a, it);
        JsonObject o = new JsonObject();
        o.addProperty("productId", text(p, "id"));
        o.addProperty("productName", text(p, "name"));
        o.addProperty("model", text(p, "model"));
        o.addProperty("price", text(p, "price"));
        o.addProperty("secKillPrice", text(it, "active_price"));
        o.addProperty("saleNum", num(it, "sold"));
        o.addProperty("stock", num(it, "qty") - num(it, "sold"));
        o.addProperty("inventory", 0);
        o.addProperty("inventoryContent", "");
        o.addProperty("startTime", from(st, a));
        o.addProperty("endTime", to(st, a));
        o.addProperty("buyTime", System.currentTimeMillis());
        o.addProperty("buyFlag", closed.isEmpty() ? 1 : 0);
        o.addProperty("memo", closed);
        o.addProperty("applauseRate", "100%");
        o.addProperty("beansCount", "0");
        o.addProperty("activityCommission", "0");
        o.addProperty("productDetail", "<p>" + text(p, "name") + "</p>");
        o.addProperty("h5Url", req.server.abs("/h5/seckill.html?id=" + text(a, "seckill_id")));
        o.addProperty("reviewSize", 0);
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("source", req.server.abs(text(p, "image")));
        images.add(img);
        o.add("productImages", images);
        return Reply.ok("data", o);
    }

    /** The address the order goes to: the one named, else the user's default one, else his first. */
    private static JsonObject address(State st, JsonObject user, String id) {
        // the address calls keep them in one of these tables (in "addresses" type 2 are service addresses)
        for (String table : new String[]{"addresses", "receivers"}) {
            JsonObject chosen = null;
            for (JsonObject a : st.table(table)) {
                if (!mine(a, user) || (table.equals("addresses") && text(a, "type").equals("2"))) {
                    continue;
                }
                boolean isDefault = text(a, "isdefault").equals("true") || text(a, "isdefault").equals("1");
                if (id.isEmpty() ? chosen == null || isDefault : text(a, "id").equals(id)) {
                    chosen = a;
                }
            }
            if (chosen != null) {
                return chosen;
            }
        }
        return null;
    }

    /**
     * Both steps of a flash-sale order: the preview (address, total) and, with place, the order
     * itself: checked against the sale's window and what is left, it takes the units and the
     * stock and waits unpaid; the reply's key finds it in the second step.
     */
    private static Object seckillOrder(Req req, boolean place) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject a = seckill(st, req.str("secKillId"));
        JsonObject it = item(a, req.str("productId"));
        JsonObject p = it == null ? null : st.byId("products", text(it, "product_id"));
        if (p == null) {
            return Reply.fail("该商品不在秒杀活动中");
        }
        int num = req.integer("num", 1);
        if (num <= 0) {
            return Reply.fail("数量必须大于0");
        }
        String closed = closed(st, a, it);
        if (!closed.isEmpty()) {
            return Reply.fail(closed);
        }
        int left = num(it, "qty") - num(it, "sold");
        if (num > left) {
            return Reply.fail("秒杀库存不足，仅剩" + left + "件");
        }
        JsonObject to = address(st, user, req.str("receiverId"));
        BigDecimal total = money(text(it, "active_price")).multiply(BigDecimal.valueOf(num));
        if (!place) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", text(p, "id"));
            o.addProperty("productName", text(p, "name"));
            o.addProperty("productImg", req.server.abs(text(p, "image")));
            o.addProperty("price", text(it, "active_price"));
            o.addProperty("num", num);
            o.addProperty("allPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("nonDeferred", 1);
            o.addProperty("delayShippingDay", 0);
            o.addProperty("addressId", to == null ? "" : text(to, "id"));
            o.addProperty("receiverName", text(to, "consignee"));
            o.addProperty("receiverPhone", text(to, "phone"));
            o.addProperty("address", to == null ? "" : text(to, "areaname") + text(to, "address"));
            return Reply.ok("data", o);
        }
        if (to == null || !text(to, "id").equals(req.str("receiverId"))) {
            return Reply.fail("请选择收货地址");
        }
        if (num > num(p, "stock")) {
            return Reply.fail(text(p, "name") + " 库存不足");
        }
        it.addProperty("sold", num(it, "sold") + num);
        p.addProperty("stock", num(p, "stock") - num);
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        long id = st.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("sn", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", id));
        order.addProperty("userid", text(user, "id"));
        order.addProperty("orderstatus", 5);
        order.addProperty("amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("order_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("freight", "0.00");
        order.addProperty("coupondiscount", "0.00");
        order.addProperty("fullreductiondiscount", "0.00");
        order.addProperty("w_discount", "0.00");
        order.addProperty("w_count", 0);
        order.addProperty("code", "");
        order.addProperty("created", now);
        order.addProperty("receiverid", text(to, "id"));
        order.addProperty("consignee", text(to, "consignee"));
        order.addProperty("phone", text(to, "phone"));
        order.addProperty("area_name", text(to, "areaname"));
        order.addProperty("address", text(to, "address"));
        order.addProperty("invoice_id", req.str("invoiceId"));
        order.addProperty("delay_shipping_date", req.str("delayShippingDate"));
        order.addProperty("share_id", req.str("shareId"));
        order.addProperty("share_member_id", req.str("shareId"));
        order.addProperty("review_id", "");
        order.addProperty("seckill_id", text(a, "seckill_id"));
        order.add("oa_ids", new JsonArray());
        JsonArray items = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("id", id * 100 + 1);
        line.addProperty("productid", text(p, "id"));
        line.addProperty("fullname", text(p, "name"));
        line.addProperty("model", text(p, "model"));
        line.addProperty("image", text(p, "image"));
        line.addProperty("price", price(text(it, "active_price")));
        line.addProperty("quantity", num);
        line.addProperty("received", 0);
        items.add(line);
        order.add("items", items);
        st.table("orders").add(order);
        JsonObject queued = new JsonObject();
        String timeId = "SK" + now + id;
        queued.addProperty("time_id", timeId);
        queued.addProperty("order_id", id);
        queued.addProperty("userid", text(user, "id"));
        st.table("seckill_orders").add(queued);
        JsonObject o = Reply.ok();
        o.addProperty("data", timeId);
        return o;
    }

    /** The order a flash-sale order key stands for. */
    private static Object seckillOrderId(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject queued = req.state.find("seckill_orders", "time_id", req.str("timeId"));
        JsonObject order = queued == null || !mine(queued, user) ? null
                : req.state.byId("orders", text(queued, "order_id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", text(order, "id"));
        o.addProperty("orderSn", text(order, "sn"));
        return Reply.ok("data", o);
    }

    /** A share poster's data: the sharer and the mini-program page of the sale or area. */
    private static Object shareSeckill(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject o = new JsonObject();
        String id = req.str("seckill_id");
        JsonObject a = seckill(req.state, id);
        o.addProperty("image_name", req.server.abs(a == null ? text(user, "image") : text(a, "image")));
        o.addProperty("ad_image", req.server.abs(a == null ? "" : text(a, "image")));
        o.addProperty("page", "pages/activity/seckill");
        o.addProperty("scene", "id=" + id + "&sid=" + text(user, "id"));
        o.addProperty("web_scene", "id=" + id + "&sid=" + text(user, "id") + "&type=" + req.str("type"));
        o.addProperty("share_member", text(user, "nickname"));
        return Reply.ok("data", o);
    }

    // ------------------------------------------------------------------ group purchases

    /** The group price of a product in a running group purchase (the app's seckill_id); null if none. */
    public static BigDecimal groupBuyPrice(State st, String groupBuyId, String productId) {
        JsonObject g = st.byId("group_buys", groupBuyId);
        long now = System.currentTimeMillis();
        if (g == null || now < from(st, g) || now >= to(st, g)) {
            return null;
        }
        for (JsonElement e : array(g, "products")) {
            if (text(e.getAsJsonObject(), "product_id").equals(productId)) {
                return money(text(e.getAsJsonObject(), "price"));
            }
        }
        return null;
    }

    /**
     * A group purchase (tao-gou): its products at the group price, the sum before and after, its
     * gifts and the coupons that go with it, whether the user has claimed them.
     */
    private static Object groupBuy(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject g = st.byId("group_buys", req.str("seckill_id"));
        long now = System.currentTimeMillis();
        if (g == null || now >= to(st, g)) {
            return Reply.fail("拼团活动已结束");
        }
        if (now < from(st, g)) {
            return Reply.fail("拼团活动未开始");
        }
        BigDecimal orig = BigDecimal.ZERO;
        BigDecimal group = BigDecimal.ZERO;
        JsonArray datas = new JsonArray();
        for (JsonElement e : array(g, "products")) {
            JsonObject gp = e.getAsJsonObject();
            JsonObject p = st.byId("products", text(gp, "product_id"));
            if (p == null) {
                continue;
            }
            int quantity = Math.max(1, num(gp, "quantity"));
            orig = orig.add(money(text(p, "price")).multiply(BigDecimal.valueOf(quantity)));
            group = group.add(money(text(gp, "price")).multiply(BigDecimal.valueOf(quantity)));
            JsonObject d = new JsonObject();
            d.addProperty("id", text(p, "id"));
            d.addProperty("productid", text(p, "id"));
            d.addProperty("fullname", text(p, "name"));
            d.addProperty("image", req.server.abs(text(p, "image")));
            d.addProperty("model", text(p, "model"));
            d.addProperty("org_price", text(p, "price"));
            d.addProperty("price", price(text(gp, "price")));
            d.addProperty("quantity", quantity);
            d.addProperty("sale_num", num(p, "sale_num"));
            datas.add(d);
        }
        JsonObject o = Reply.ok();
        o.addProperty("is_preheat_reduction", 0);
        o.addProperty("beans_count", text(g, "beans_count"));
        o.addProperty("introduction", text(g, "introduction"));
        o.addProperty("gift_memo", text(g, "gift_memo"));
        o.addProperty("taogou_image", req.server.abs(text(g, "image")));
        o.addProperty("taogou_name", text(g, "name"));
        o.addProperty("taogou_share_url", req.server.abs("/h5/group-buy.html?id=" + text(g, "id")));
        o.addProperty("price", orig.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("taogou_price", group.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("taogou_activitycommission", text(g, "commission"));
        o.add("datas", datas);
        JsonArray coupons = new JsonArray();
        for (JsonElement id : array(g, "coupon_ids")) {
            JsonObject c = st.byId("coupons", id.getAsString());
            if (c == null) {
                continue;
            }
            boolean held = false;
            for (JsonObject code : st.table("coupon_codes")) {
                held |= mine(code, user) && text(code, "coupon_id").equals(text(c, "id"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("coupon_id", text(c, "id"));
            d.addProperty("coupon_name", text(c, "name"));
            d.addProperty("coupon_discount_price", money(text(c, "discount_price")).intValue());
            d.addProperty("coupon_begin_date", text(c, "begin_date"));
            d.addProperty("coupon_end_date", text(c, "end_date"));
            d.addProperty("is_used", held ? 1 : 0);
            coupons.add(d);
        }
        o.add("couponlist", coupons);
        JsonArray gifts = new JsonArray();
        for (JsonElement e : array(g, "gifts")) {
            JsonObject gift = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("g_name", text(gift, "name"));
            d.addProperty("g_price", text(gift, "price"));
            d.addProperty("g_image", req.server.abs(text(gift, "image")));
            gifts.add(d);
        }
        o.add("gift_products", gifts);
        return Reply.flat(o);
    }

    /** The share payload of a group purchase, under data. */
    private static Object shareGroupBuy(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject g = req.state.byId("group_buys", req.str("seckill_id"));
        JsonObject d = new JsonObject();
        d.addProperty("scene", "id=" + text(g, "id") + "&sid=" + text(user, "id"));
        d.addProperty("web_scene", "id=" + text(g, "id") + "&sid=" + text(user, "id") + "&w=1");
        d.addProperty("page", "pages/activity/taogou");
        d.addProperty("recommend_type", text(LoginApi.grade(req.state, user)[0], "name"));
        d.addProperty("share_member", text(user, "nickname"));
        d.addProperty("image_name", req.server.abs(text(user, "image")));
        d.addProperty("ad_image", req.server.abs(g == null ? "" : text(g, "image")));
        return Reply.ok("data", d);
    }

    /** The H5 page of the running group purchases; its buttons call the app's group_buy_up bridge. */
    private static Object groupBuyPage(Req req) {
        State st = req.state;
        long now = System.currentTimeMillis();
        StringBuilder body = new StringBuilder();
        for (JsonObject g : st.table("group_buys")) {
            if (now < from(st, g) || now >= to(st, g)) {
                continue;
            }
            String call = "{&quot;seckill_id&quot;:&quot;" + text(g, "id") + "&quot;}";
            body.append("<div><img src=\"").append(Reply.esc(req.server.abs(text(g, "image")))).append("\" width=\"120\"><p>")
                    .append(Reply.esc(text(g, "name"))).append("</p><button onclick=\"group_buy_up.buy('")
                    .append(call).append("')\">立即拼团</button></div>");
        }
        return Reply.html("拼团专区", body.length() == 0 ? "<p>暂无拼团活动</p>" : body.toString());
    }

    // ------------------------------------------------------------------ full reductions

    static JsonArray policies(JsonObject fr) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : array(fr, "policies")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("discount_amount", num(p, "discount_amount"));
            o.addProperty("parteka_amount", num(p, "parteka_amount"));
            o.addProperty("full_reduction_activity_id", num(fr, "id"));
            o.addProperty("memo", "满" + num(p, "parteka_amount") + "减" + num(p, "discount_amount"));
            o.addProperty("orders", ++order);
            out.add(o);
        }
        return out;
    }

    /** A full-reduction area (the app's FullReductionModel): its tiers and its products by top category. */
    private static Object fullReductionArea(Req req) {
        State st = req.state;
        JsonObject fr = st.byId("full_reductions", req.str("full_reduction_activity_id"));
        if (fr == null) {
            return Reply.fail("满减活动已结束");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement id : array(fr, "product_ids")) {
            JsonObject p = st.byId("products", id.getAsString());
            if (p == null) {
                continue;
            }
            JsonObject top = topCategory(st, text(p, "category_id"));
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (text(g.getAsJsonObject(), "pc_id").equals(text(top, "id"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("pc_id", num(top, "id"));
                group.addProperty("pc_name", text(top, "name"));
                group.add("full_reduction_policy_list", new JsonArray());
                groups.add(group);
            }
            JsonObject i = new JsonObject();
            i.addProperty("id", num(p, "id"));
            i.addProperty("name", text(p, "name"));
            i.addProperty("image", req.server.abs(text(p, "image")));
            i.addProperty("model", text(p, "model"));
            i.addProperty("sn", text(p, "sn"));
            i.addProperty("price", money(text(p, "price")).doubleValue());
            i.addProperty("marketprice", money(text(p, "marketprice")).doubleValue());
            i.addProperty("post_coupon_price", money(text(p, "price")).doubleValue());
            i.addProperty("quantity", num(p, "stock"));
            i.addProperty("sale_num", num(p, "sale_num"));
            i.addProperty("pro_sto_id", num(p, "id"));
            i.addProperty("is_gift", 0);
            i.addProperty("is_temai", 0);
            i.addProperty("is_prototype", 0);
            i.addProperty("parameter_group_id", 0);
            i.addProperty("delivery_type", 0);
            i.add("add_properties", new JsonArray());
            i.add("member_coupons", new JsonArray());
            i.addProperty("neigou_price", "");
            i.addProperty("orders", 0);
            i.addProperty("seo_title", text(p, "name"));
            group.getAsJsonArray("full_reduction_policy_list").add(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("full_reduction_img", req.server.abs(fr.has("image") ? text(fr, "image") : "/img/full-reduction-750x300.png"));
        o.add("full_reduction_policy_list", policies(fr));
        o.add("product_list", groups);
        return Reply.ok("data", o);
    }

    /** The share poster of a full-reduction area: the sharer, its tiers and its products. */
    private static Object shareFullReduction(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject fr = st.byId("full_reductions", req.str("full_reduction_activity_id"));
        if (fr == null) {
            return Reply.fail("满减活动已结束");
        }
        JsonObject o = new JsonObject();
        o.addProperty("recommend_type", text(LoginApi.grade(st, user)[0], "name"));
        o.addProperty("web_scene", "fr=" + text(fr, "id") + "&sid=" + text(user, "id"));
        o.addProperty("scene", "fr=" + text(fr, "id") + "&sid=" + text(user, "id"));
        o.addProperty("page", "pages/activity/fullreduction");
        o.addProperty("channel_content", text(fr, "name"));
        o.addProperty("maintitle", text(fr, "name"));
        o.addProperty("subtitle", "满减专区");
        o.addProperty("thumbnail", req.server.abs(fr.has("image") ? text(fr, "image") : "/img/full-reduction-750x300.png"));
        o.addProperty("member_image", req.server.abs(text(user, "image")));
        o.addProperty("membername", text(user, "nickname"));
        o.addProperty("share_channel_id", num(fr, "id"));
        o.add("full_reduction_policy_list", policies(fr));
        JsonArray products = new JsonArray();
        for (JsonElement id : array(fr, "product_ids")) {
            JsonObject p = st.byId("products", id.getAsString());
            if (p == null) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("id", num(p, "id"));
            i.addProperty("name", text(p, "name"));
            i.addProperty("image", req.server.abs(text(p, "image")));
            i.addProperty("price", money(text(p, "price")).doubleValue());
            i.addProperty("marketprice", money(text(p, "marketprice")).doubleValue());
            i.addProperty("sale_num", num(p, "sale_num"));
            i.addProperty("seo_title", text(p, "name"));
            i.addProperty("seo_description", text(p, "model"));
            i.addProperty("post_coupon_price", price(text(p, "price")));
            i.add("member_coupons", new JsonArray());
            products.add(i);
        }
        o.add("product", products);
        return Reply.ok("data", o);
    }
}
