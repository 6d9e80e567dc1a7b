// Stand-in of the app's backend (test code, not the app): checkout, order payment, the order list and its actions, logistics and shared orders.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.tw.lordevo.standin.AddressApi.isDefault;
import static com.tw.lordevo.standin.CartApi.money;
import static com.tw.lordevo.standin.State.created;
import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;
import static com.tw.lordevo.standin.State.time;

/**
 * Table "orders" (seeded and placed), one row an order: {id, sn, userid, orderstatus, amount (to
 * pay), order_price, freight, coupondiscount, fullreductiondiscount, w_discount, w_count, code,
 * created, paid, received (millis; a seeded row may give created_minutes from the server's start
 * instead), receiverid, consignee, phone, area_name, address, memo, invoice_id,
 * delay_shipping_date, install_method, share_id, share_member_id, oa_ids [..], review_id,
 * items [{id, productid, fullname, model, image, price, quantity, received}]}.
 * orderstatus (api.md §3.9): 5 placed and unpaid, 3 paid, 4 shipped, 11 received (to review), 1
 * finished, 2 cancelled, 0 closed unpaid. An unpaid order closes after {@link #PAY_MINUTES}; the
 * warehouse ships paid orders ({@link #ship}), which adds a row to table "shipments" {id, sn,
 * kind (order, return, wmall), delivery_corp, tracking_no, telephone, item_ids, details
 * [{context, time}]}. Payments the plug-ins start are kept in "payments"; only the wallet really
 * pays here (its ledger is table "deposits"), the outside services never confirm.
 */
public final class OrderApi {

    static final int PAY_MINUTES = 30;
    /** How many days the shipment of an order may be put off. */
    static final int DELAY_DAYS = 30;
    /** W coins are worth a hundredth of a yuan; at least this many are used at once. */
    static final int MIN_COINS = 100;
    /** The purpose SMS codes from /m/login/send_code.jhtml are issued for (AccountApi sends them). */
    static final String SMS = "login";

    private OrderApi() {
    }

    static void register(StandInServer s) {
        CartApi.register(s);
        s.on("/m/member/order/split_info.jhtml", req -> preview(req, linesOfOrders(req)));
        s.on("/m/member/order/now_sy_info.jhtml", req -> preview(req, lineOfProduct(req)));
        s.on("/m/member/order/split_create.jhtml", req -> place(req, linesOfOrders(req)));
        s.on("/m/member/order/now_sy_create.jhtml", req -> place(req, lineOfProduct(req)));
        s.on("/m/member/order/create.jhtml", req -> place(req, linesOfItems(req)));
        s.on("/m/member/order/payment_plugins.jhtml", req -> req.has("plugin_id") ? payConfig(req) : plugins(req));
        s.on("/m/member/order/payment_plugin_config.jhtml", OrderApi::payConfig);
        s.on("/m/member/order/notify.jhtml", OrderApi::notifyPaid);
        s.on("/m/member/order/balance_payment.jhtml", OrderApi::balancePayment);
        s.on("/m/member/order/getAll.jhtml", req -> list(req, false));
        s.on("/m/member/order/search.jhtml", req -> list(req, true));
        s.on("/m/member/order/getOrderInfo.jhtml", OrderApi::info);
        s.on("/m/member/order/cancelOrder.jhtml", OrderApi::cancel);
        s.on("/m/member/order/confirmOrder.jhtml", OrderApi::confirm);
        s.on("/m/member/order/batchConfirmOrderList.jhtml", OrderApi::confirmList);
        s.on("/m/member/order/batchConfirmOrder.jhtml", OrderApi::confirmItems);
        s.on("/m/member/order/repurchase.jhtml", OrderApi::repurchase);
        s.on("/m/member/order/get_share_order.jhtml", OrderApi::shared);
        s.on("/m/member/shipping/get_info_new.jhtml", req -> tracking(req, "order", req.str("sn")));
        s.on("/m/member/shipping/return_info.jhtml", req -> tracking(req, "return", req.str("sn")));
        s.on("/m/wmall/shipping_info.jhtml", req -> tracking(req, "wmall", req.str("wmall_product_id")));
        s.on("/m/member/shipping/getlist.jhtml", OrderApi::packages);
    }

    // ------------------------------------------------------------------ checkout

    /** A line to order: a product, how many, at what price, and the cart line or OA purchase it comes from. */
    private static final class Line {
        JsonObject product;
        int quantity;
        BigDecimal price;
        JsonObject cartRow;
        JsonObject oaRow;
    }

    /** The lines of orders [{products [...]}] (cart and OA checkout); a product line names its cart line by itemid. */
    private static List<Line> linesOfOrders(Req req) {
        JsonObject user = req.user();
        List<Line> lines = new ArrayList<>();
        for (JsonElement o : req.array("orders")) {
            JsonElement products = o.getAsJsonObject().get("products");
            for (JsonElement e : products != null && products.isJsonArray() ? products.getAsJsonArray() : new JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Line line = new Line();
                line.product = req.state.byId("products", text(item, "productid"));
                line.quantity = num(item, "quantity");
                if (!text(item, "oa_id").isEmpty()) {
                    line.oaRow = req.state.byId("oa_buys", text(item, "oa_id"));
                    if (line.oaRow == null || user == null || !mine(line.oaRow, user)
                            || num(line.oaRow, "ordered") == 1) {
                        return null;
                    }
                    line.quantity = 1;
                } else if (!text(item, "itemid").isEmpty()) {
                    line.cartRow = user == null ? null : CartApi.ownLine(req.state, user, text(item, "itemid"));
                    if (line.cartRow == null) {
                        return null;
                    }
                }
                lines.add(line);
            }
        }
        return lines;
    }

    /** The one product of a buy-now checkout (productid, quantity). */
    private static List<Line> lineOfProduct(Req req) {
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        line.product = req.state.byId("products", req.str("productid"));
        line.quantity = req.integer("quantity", 1);
        lines.add(line);
        return lines;
    }

    /** The cart lines named by itemids ("5,9,"). */
    private static List<Line> linesOfItems(Req req) {
        JsonObject user = req.user();
        List<Line> lines = new ArrayList<>();
        for (String id : req.str("itemids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Line line = new Line();
            line.cartRow = user == null ? null : CartApi.ownLine(req.state, user, id.trim());
            if (line.cartRow == null) {
                return null;
            }
            line.product = req.state.byId("products", text(line.cartRow, "product_id"));
            line.quantity = num(line.cartRow, "quantity");
            lines.add(line);
        }
        return lines;
    }

    /** What an order of the lines costs the user, worked out from the request's address and coupon code. */
    private static final class Quote {
        List<Line> lines;
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal fullReduction = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        JsonObject couponRow;
        JsonArray coupons = new JsonArray();
        JsonObject receiver;

        BigDecimal payable() {
            return goods.add(freight).subtract(fullReduction).subtract(coupon).max(BigDecimal.ZERO);
        }
    }

    /** Null with the reason in error[0] when the lines can't be ordered. */
    private static Quote quote(Req req, JsonObject user, List<Line> lines, String[] error) {
        if (lines == null) {
            error[0] = "购物车已变化，请返回购物车重新结算";
            return null;
        }
        if (lines.isEmpty()) {
            error[0] = "请选择要结算的商品";
            return null;
        }
        Quote q = new Quote();
        q.lines = lines;
        for (Line line : lines) {
            if (line.product == null) {
                error[0] = "商品不存在或已下架";
                return null;
            }
            if (line.quantity <= 0) {
                error[0] = "数量必须大于0";
                return null;
            }
            if (line.quantity > num(line.product, "stock")) {
                error[0] = text(line.product, "name") + " 库存不足";
                return null;
            }
            // an OA purchase costs what the workstation agreed, a group purchase's product (seckill_id) its group price
            BigDecimal group = PromoApi.groupBuyPrice(req.state, req.str("seckill_id"), text(line.product, "id"));
            line.price = line.oaRow != null ? money(text(line.oaRow, "oa_price")) : group != null ? group : money(text(line.product, "price"));
            q.goods = q.goods.add(line.price.multiply(BigDecimal.valueOf(line.quantity)));
            q.freight = q.freight.add(money(text(line.product, "freight")).multiply(BigDecimal.valueOf(line.quantity)));
        }
        // full reduction: each activity's tier reached by the total of its products
        List<JsonObject> activities = new ArrayList<>();
        for (Line line : lines) {
            JsonObject fr = CartApi.fullReductionOf(req.state, text(line.product, "id"));
            if (fr != null && line.oaRow == null && !activities.contains(fr)) {
                activities.add(fr);
                BigDecimal sum = BigDecimal.ZERO;
                for (Line other : lines) {
                    if (other.oaRow == null && CartApi.fullReductionOf(req.state, text(other.product, "id")) == fr) {
                        sum = sum.add(other.price.multiply(BigDecimal.valueOf(other.quantity)));
                    }
                }
                q.fullReduction = q.fullReduction.add(BigDecimal.valueOf(CartApi.tier(fr, sum)[1]));
            }
        }
        q.receiver = receiver(req.state, user, req.str("receiverid"));
        // coupons: "" takes the best one the goods reach, "-1" none, a code that one
        String code = req.str("code");
        BigDecimal after = q.goods.subtract(q.fullReduction);
        for (JsonObject held : req.state.table("coupon_codes")) {
            JsonObject coupon = req.state.byId("coupons", text(held, "coupon_id"));
            if (coupon == null || !mine(held, user) || num(held, "used") == 1
                    || after.compareTo(money(text(coupon, "min_price"))) < 0) {
                continue;
            }
            BigDecimal off = money(text(coupon, "discount_price"));
            boolean pick = code.isEmpty() ? q.couponRow == null || off.compareTo(q.coupon) > 0 : code.equals(couponCode(held));
            if (pick) {
                q.couponRow = held;
                q.coupon = off;
            }
        }
        for (JsonObject held : req.state.table("coupon_codes")) {
            JsonObject coupon = req.state.byId("coupons", text(held, "coupon_id"));
            if (coupon == null || !mine(held, user) || num(held, "used") == 1
                    || after.compareTo(money(text(coupon, "min_price"))) < 0) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("code", couponCode(held));
            c.addProperty("selected", held == q.couponRow ? "1" : "0");
            c.addProperty("coupon_name", text(coupon, "name"));
            c.addProperty("coupon_discount_price", text(coupon, "discount_price"));
            c.addProperty("coupon_begin_date", text(coupon, "begin_date"));
            c.addProperty("coupon_end_date", text(coupon, "end_date"));
            q.coupons.add(c);
        }
        return q;
    }

    /** The preview of split_info / now_sy_info: one order of the lines with its address, coupons, W coins and totals. */
    private static Object preview(Req req, List<Line> lines) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String[] error = new String[1];
        Quote q = quote(req, user, lines, error);
        if (q == null) {
            return Reply.fail(error[0]);
        }
        JsonArray products = new JsonArray();
        int installNeed = 0;
        for (Line line : q.lines) {
            JsonObject p = line.product;
            JsonObject o = new JsonObject();
            o.addProperty("productid", text(p, "id"));
            o.addProperty("itemid", line.cartRow == null ? "" : text(line.cartRow, "id"));
            if (line.oaRow != null) {
                o.addProperty("oa_id", text(line.oaRow, "id"));
            }
            o.addProperty("fullname", text(p, "name"));
            o.addProperty("model", text(p, "model"));
            o.addProperty("image", req.server.abs(text(p, "image")));
            o.addProperty("self_support", num(p, "self_support"));
            o.addProperty("price", line.price.toPlainString());
            o.addProperty("orig_price", line.price.toPlainString());
            o.addProperty("quantity", line.quantity);
            products.add(o);
            installNeed |= num(p, "install_method_need");
        }
        JsonArray payment = new JsonArray();
        payment.add(idName(1, "在线支付"));
        JsonArray shipping = new JsonArray();
        shipping.add(idName(1, "快递配送"));
        String payable = q.payable().setScale(2, RoundingMode.HALF_UP).toPlainString();

        JsonObject order = new JsonObject();
        order.addProperty("istaogou", 0);
        order.addProperty("paymentmethodid", 1);
        order.addProperty("shippingmethodid", 1);
        order.addProperty("freight", q.freight.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("honor_discount", "0.00");
        order.addProperty("partner_discount", "0.00");
        order.addProperty("coupondiscount", q.coupon.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("fullreductiondiscount", q.fullReduction.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("is_afersale", 0);
        order.addProperty("profit", "0");
        order.add("paymentmethods", payment);
        order.add("shippingmethods", shipping);
        order.add("coupons", q.coupons);
        order.add("products", products);

        // split_info answers with its orders, now_sy_info with the order's keys at the top
        JsonObject o = Reply.ok();
        if (req.path.endsWith("now_sy_info.jhtml")) {
            for (String k : order.keySet()) {
                o.add(k, order.get(k));
            }
            o.addProperty("amountpayable", payable);
            o.addProperty("self_support", num(q.lines.get(0).product, "self_support"));
            o.addProperty("is_neigou", 0);
        } else {
            JsonArray orders = new JsonArray();
            orders.add(order);
            o.add("orders", orders);
            o.addProperty("orderid", "");
            o.addProperty("amountpayable", payable);
            o.addProperty("profit", "0");
        }
        o.addProperty("install_method_need", installNeed);
        o.addProperty("delay_shipping_day", DELAY_DAYS);
        o.addProperty("nondeferred", 0);
        JsonObject wdata = new JsonObject();
        wdata.addProperty("minBeansCount", String.valueOf(MIN_COINS));
        wdata.addProperty("memberBeansCount", String.valueOf(num(user, "w_count")));
        wdata.addProperty("maxBeansCount", String.valueOf(maxCoins(user, q.payable())));
        o.add("wdata", wdata);
        if (q.receiver != null) {
            JsonArray receivers = new JsonArray();
            receivers.add(receiverOut(q.receiver));
            o.add("receivers", receivers);
        }
        return Reply.flat(o);
    }

    /**
     * Places the order of the lines: checks the address, the W coins and the stock, takes the
     * stock, the cart lines, the OA purchases, the coupon and the coins, and leaves the order
     * waiting for payment (paid at once when nothing is left to pay).
     */
    private static Object place(Req req, List<Line> lines) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        String[] error = new String[1];
        Quote q = quote(req, user, lines, error);
        if (q == null) {
            return Reply.fail(error[0]);
        }
        if (q.receiver == null || !text(q.receiver, "id").equals(req.str("receiverid"))) {
            return Reply.fail("请选择收货地址");
        }
        int coins = req.integer("w_count", 0);
        BigDecimal coinMoney = BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        if (coins != 0 && (coins < MIN_COINS || coins > maxCoins(user, q.payable()))) {
            return Reply.fail("W币使用数量不正确");
        }
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        long id = st.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("sn", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", id));
        order.addProperty("userid", text(user, "id"));
        BigDecimal payable = q.payable().subtract(coinMoney).setScale(2, RoundingMode.HALF_UP);
        order.addProperty("orderstatus", payable.signum() > 0 ? 5 : 3);
        order.addProperty("amount", payable.toPlainString());
        order.addProperty("order_price", q.goods.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("freight", q.freight.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("coupondiscount", q.coupon.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("fullreductiondiscount", q.fullReduction.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("w_discount", coinMoney.toPlainString());
        order.addProperty("w_count", coins);
        order.addProperty("code", q.couponRow == null ? "" : couponCode(q.couponRow));
        order.addProperty("created", now);
        if (payable.signum() <= 0) {
            order.addProperty("paid", now);
        }
        order.addProperty("receiverid", text(q.receiver, "id"));
        for (String k : new String[]{"consignee", "phone", "address"}) {
            order.addProperty(k, text(q.receiver, k));
        }
        order.addProperty("area_name", text(q.receiver, "areaname"));
        // the invoice travels on the first order of a cart checkout, at the top for buy-now
        JsonArray orders = req.array("orders");
        JsonObject first = orders.size() > 0 ? orders.get(0).getAsJsonObject() : req.body;
        order.addProperty("invoice_id", text(first, "invoice_id").isEmpty() ? req.str("invoice_id") : text(first, "invoice_id"));
        for (String k : new String[]{"memo", "delay_shipping_date", "install_method", "share_id"}) {
            order.addProperty(k, req.str(k));
        }
        order.addProperty("share_member_id", req.str("share_id"));
        order.addProperty("review_id", "");
        JsonArray items = new JsonArray();
        JsonArray oaIds = new JsonArray();
        for (Line line : q.lines) {
            JsonObject p = line.product;
            JsonObject item = new JsonObject();
            item.addProperty("id", id * 100 + items.size() + 1);
            item.addProperty("productid", text(p, "id"));
            item.addProperty("fullname", text(p, "name"));
            item.addProperty("model", text(p, "model"));
            item.addProperty("image", text(p, "image"));
            item.addProperty("price", line.price.toPlainString());
            item.addProperty("quantity", line.quantity);
            item.addProperty("received", 0);
            items.add(item);
            p.addProperty("stock", num(p, "stock") - line.quantity);
            if (line.cartRow != null) {
                if (line.cartRow.has("share_id") && !text(line.cartRow, "share_id").isEmpty()) {
                    order.addProperty("share_id", text(line.cartRow, "share_id"));
                    order.addProperty("share_member_id", text(line.cartRow, "share_id"));
                }
                st.table("cart").remove(line.cartRow);
            }
            if (line.oaRow != null) {
                line.oaRow.addProperty("ordered", 1);
                oaIds.add(text(line.oaRow, "id"));
            }
        }
        order.add("items", items);
        order.add("oa_ids", oaIds);
        if (q.couponRow != null) {
            q.couponRow.addProperty("used", 1);
        }
        user.addProperty("w_count", num(user, "w_count") - coins);
        st.table("orders").add(order);

        JsonObject o = Reply.ok();
        o.addProperty("sn", text(order, "sn"));
        o.addProperty("orderid", text(order, "id"));
        o.addProperty("order_sns", text(order, "sn"));
        o.addProperty("order_ids", text(order, "id"));
        o.addProperty("amountpayable", text(order, "amount"));
        return Reply.flat(o);
    }

    /** The receiver asked for, else the default one, else the first; null when the user has none. */
    private static JsonObject receiver(State st, JsonObject user, String id) {
        JsonObject chosen = null;
        for (JsonObject r : st.table("receivers")) {
            if (!mine(r, user)) {
                continue;
            }
            if (text(r, "id").equals(id)) {
                return r;
            }
            if (chosen == null || (isDefault(r) && !isDefault(chosen))) {
                chosen = r;
            }
        }
        return chosen;
    }

    private static JsonObject receiverOut(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(r, "id"));
        o.addProperty("consignee", text(r, "consignee"));
        o.addProperty("phone", text(r, "phone"));
        o.addProperty("area_name", text(r, "areaname"));
        o.addProperty("address", text(r, "address"));
        return o;
    }

    /** A tenth of what is left to pay may be paid in W coins, as far as the user holds them. */
    private static int maxCoins(JsonObject user, BigDecimal payable) {
        return Math.min(num(user, "w_count"), payable.multiply(BigDecimal.TEN).intValue());
    }

    private static String couponCode(JsonObject held) {
        return text(held, "code").isEmpty() ? text(held, "id") : text(held, "code");
    }

    private static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    // ------------------------------------------------------------------ payment

    /** The user's unpaid orders named by orderid / order_ids, or else by sn / order_sns; null if one isn't. */
    private static List<JsonObject> unpaid(Req req, JsonObject user) {
        tidy(req.state);
        String ids = req.has("orderid") ? req.str("orderid") : req.str("order_ids");
        String sns = req.has("sn") ? req.str("sn") : req.str("order_sns");
        List<JsonObject> out = new ArrayList<>();
        for (String key : (ids.isEmpty() ? sns : ids).split(",")) {
            JsonObject order = req.state.find("orders", ids.isEmpty() ? "sn" : "id", key.trim());
            if (order == null || !mine(order, user) || num(order, "orderstatus") != 5) {
                return null;
            }
            out.add(order);
        }
        return out;
    }

    private static BigDecimal total(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(money(text(o, "amount")));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** The payment plug-ins (table "payment_plugins", seeded) offered for unpaid orders. */
    private static Object plugins(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (unpaid(req, user) == null) {
            return Reply.fail("订单已支付或已关闭");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : req.state.table("payment_plugins")) {
            JsonObject o = new JsonObject();
            o.addProperty("plugin_id", text(p, "plugin_id"));
            o.addProperty("config_id", text(p, "config_id"));
            o.addProperty("name", text(p, "name"));
            o.addProperty("logo", req.server.abs(text(p, "logo")));
            data.add(o);
        }
        return Reply.flat(Reply.ok("data", data));
    }

    /**
     * Starts paying unpaid orders with a plug-in: records a payment and answers what the plug-in's
     * SDK needs (Alipay, UnionPay or WeChat Pay by the plug-in's type). None of these services can
     * take money here, so the payment stays open and the orders unpaid.
     */
    private static Object payConfig(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject plugin = req.state.find("payment_plugins", "plugin_id", req.str("plugin_id"));
        if (plugin == null) {
            return Reply.fail("请选择支付方式");
        }
        List<JsonObject> orders = unpaid(req, user);
        if (orders == null) {
            return Reply.fail("订单已支付或已关闭");
        }
        State st = req.state;
        JsonObject pay = new JsonObject();
        long id = st.nextId("payments");
        String paymentSn = "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id);
        pay.addProperty("id", id);
        pay.addProperty("payment_sn", paymentSn);
        pay.addProperty("userid", text(user, "id"));
        pay.addProperty("plugin_id", text(plugin, "plugin_id"));
        JsonArray sns = new JsonArray();
        for (JsonObject o : orders) {
            sns.add(text(o, "sn"));
        }
        pay.add("order_sns", sns);
        pay.addProperty("amount", total(orders).toPlainString());
        pay.addProperty("status", 0);
        st.table("payments").add(pay);

        JsonObject o = Reply.ok();
        String type = text(plugin, "type");
        if (type.equals("alipay")) {
            KeyPair keys = Rsa.newPair();
            o.addProperty("partner", text(plugin, "partner"));
            o.addProperty("key", Rsa.privateKey(keys));
            o.addProperty("sn", String.join(",", orderSns(orders)));
            o.addProperty("extra_param", "");
            o.addProperty("back_notify_url", req.server.abs("/m/member/order/notify.jhtml"));
        } else if (type.equals("unionpay")) {
            // UnionPay issues the transaction number (tn) from its own gateway, but this stub
            // makes it from the payment sn without its leading "P", so the same payment always
            // gets the same tn.
            o.addProperty("tn", paymentSn.substring(1));
        } else {
            // In WeChat Pay the merchant server gets prepay_id from WeChat's unified order call
            // and signs the fields with its API key. This stub builds prepay_id as "wx" plus the
            // payment sn and sets sign to the upper-case hex of the sn's Java hash code.
            o.addProperty("appid", text(plugin, "appid"));
            o.addProperty("mch_id", text(plugin, "partner"));
            o.addProperty("prepay_id", "wx" + paymentSn);
            o.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
            o.addProperty("sign", Integer.toHexString(paymentSn.hashCode()).toUpperCase());
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        o.addProperty("amount", text(pay, "amount"));
        o.addProperty("payment_sn", paymentSn);
        o.addProperty("payment_status", "0");
        return Reply.flat(o);
    }

    private static List<String> orderSns(List<JsonObject> orders) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : orders) {
            out.add(text(o, "sn"));
        }
        return out;
    }

    /** The app's word that a plug-in paid: the payment service has not confirmed it, so nothing is paid. */
    private static Object notifyPaid(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject pay = req.state.find("payments", "payment_sn", req.str("payment_sn"));
        if (pay == null || !mine(pay, user)) {
            return Reply.fail("支付单不存在");
        }
        return num(pay, "status") == 1 ? Reply.flat(Reply.ok()) : Reply.fail("未收到支付结果，订单尚未支付");
    }

    /**
     * Pays unpaid orders from the wallet: the pay password (RSA, decrypted with the private_key the
     * request carries), the SMS code sent to the user's mobile and a balance that covers the total;
     * the balance goes down, the orders are paid.
     */
    private static Object balancePayment(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> orders = unpaid(req, user);
        if (orders == null) {
            return Reply.fail("订单已支付或已关闭");
        }
        String password = Rsa.decrypt(req.str("private_key"), req.str("pay_password"));
        if (text(user, "pay_password").isEmpty() || !text(user, "pay_password").equals(password)) {
            return Reply.fail("支付密码错误");
        }
        if (!req.state.useCode(SMS, text(user, "mobile"), req.str("auth_code"))) {
            return Reply.fail("验证码错误或已过期");
        }
        BigDecimal total = total(orders);
        BigDecimal balance = money(text(user, "balance"));
        if (balance.compareTo(total) < 0) {
            return Reply.fail("余额不足");
        }
        user.addProperty("balance", balance.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
        long now = System.currentTimeMillis();
        // the wallet's ledger (table "deposits"): an order payment, type 5
        JsonObject entry = new JsonObject();
        entry.addProperty("id", req.state.nextId("deposits"));
        entry.addProperty("userid", text(user, "id"));
        entry.addProperty("deposit_type", 5);
        entry.addProperty("credit", "0.00");
        entry.addProperty("debit", total.toPlainString());
        entry.addProperty("memo", "订单支付");
        entry.addProperty("createdate", time(now));
        entry.addProperty("sn", String.join(",", orderSns(orders)));
        req.state.table("deposits").add(entry);
        for (JsonObject o : orders) {
            o.addProperty("orderstatus", 3);
            o.addProperty("paid", now);
            o.addProperty("payment", "balance");
        }
        return Reply.flat(Reply.ok());
    }

    // ------------------------------------------------------------------ orders

    /** Closes unpaid orders whose time to pay ran out (their stock, OA purchases, coupon and coins go back). */
    static void tidy(State st) {
        long now = System.currentTimeMillis();
        for (JsonObject o : st.table("orders")) {
            // seeded orders give their times in minutes from the server's start
            for (String k : new String[]{"created", "paid", "received"}) {
                if (!o.has(k) && (o.has(k + "_minutes") || k.equals("created"))) {
                    o.addProperty(k, st.startedAt + num(o, k + "_minutes") * 60_000L);
                }
            }
            if (num(o, "orderstatus") == 5 && now > created(o) + PAY_MINUTES * 60_000L) {
                release(st, o);
                o.addProperty("orderstatus", 0);
            }
        }
    }

    /** Gives back what an unpaid order took. */
    private static void release(State st, JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject p = st.byId("products", text(e.getAsJsonObject(), "productid"));
            if (p != null) {
                p.addProperty("stock", num(p, "stock") + num(e.getAsJsonObject(), "quantity"));
            }
        }
        JsonElement oa = order.get("oa_ids");
        for (JsonElement e : oa != null && oa.isJsonArray() ? oa.getAsJsonArray() : new JsonArray()) {
            JsonObject row = st.byId("oa_buys", e.getAsString());
            if (row != null) {
                row.addProperty("ordered", 0);
            }
        }
        for (JsonObject held : st.table("coupon_codes")) {
            if (!text(order, "code").isEmpty() && couponCode(held).equals(text(order, "code"))
                    && text(held, "userid").equals(text(order, "userid"))) {
                held.addProperty("used", 0);
            }
        }
        JsonObject user = st.byId("users", text(order, "userid"));
        if (user != null) {
            user.addProperty("w_count", num(user, "w_count") + num(order, "w_count"));
        }
    }

    private static final int[][] FLAGS = {{}, {}, {5}, {3}, {4, 9}, {1, 11}};

    /** getAll by flag (1 all, 2 unpaid, 3 to ship, 4 to receive, 5 finished) or search by keyword, newest first, a page at a time. */
    private static Object list(Req req, boolean search) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        tidy(req.state);
        int flag = req.integer("flag", 1);
        String keyword = req.str("keyword").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : req.state.table("orders")) {
            if (!mine(o, user)) {
                continue;
            }
            boolean match = true;
            if (search) {
                match = !keyword.isEmpty() && text(o, "sn").contains(keyword);
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    match |= !keyword.isEmpty() && (text(item, "fullname").toLowerCase().contains(keyword)
                            || text(item, "model").toLowerCase().contains(keyword));
                }
            } else if (flag > 1 && flag < FLAGS.length) {
                match = false;
                for (int s : FLAGS[flag]) {
                    match |= num(o, "orderstatus") == s;
                }
            }
            if (match) {
                found.add(0, o);
            }
        }
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray datas = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            datas.add(row(req, found.get(i)));
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("totalpages", (found.size() + size - 1) / size);
        return Reply.flat(o);
    }

    static String statusText(int status) {
        switch (status) {
            case 5:
                return "待付款";
            case 3:
                return "待发货";
            case 4:
            case 9:
                return "待收货";
            case 11:
                return "待评价";
            case 1:
                return "已完成";
            case 2:
                return "已取消";
            case 0:
                return "已关闭";
            default:
                return "售后中";
        }
    }

    /** An order as a row of the order list. */
    private static JsonObject row(Req req, JsonObject order) {
        int status = num(order, "orderstatus");
        JsonObject o = new JsonObject();
        o.addProperty("id", text(order, "id"));
        o.addProperty("sn", text(order, "sn"));
        o.addProperty("orderstatus", status);
        o.addProperty("order_status_desc", statusText(status));
        o.addProperty("amount", text(order, "amount"));
        if (status == 5) {
            o.addProperty("expire_time", Math.max(0, created(order) + PAY_MINUTES * 60_000L - System.currentTimeMillis()));
        }
        o.addProperty("consignee", text(order, "consignee"));
        o.addProperty("company_info_name", text(req.state.seedObject("shop"), "name"));
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("id", text(item, "id"));
            i.addProperty("productid", text(item, "productid"));
            i.addProperty("image", req.server.abs(text(item, "image")));
            i.addProperty("model", text(item, "model"));
            i.addProperty("fullname", text(item, "fullname"));
            i.addProperty("orig_price", text(item, "price"));
            i.addProperty("quantity", num(item, "quantity"));
            items.add(i);
        }
        o.addProperty("items_size", items.size());
        o.add("items", items);
        o.addProperty("has_gift", 0);
        o.addProperty("istaogou", 0);
        boolean done = status == 1 || status == 11;
        boolean reviewed = !text(order, "review_id").isEmpty();
        o.addProperty("close_review_btn", done && !reviewed ? "0" : "1");
        o.addProperty("close_add_review_btn", reviewed ? 0 : 1);
        o.addProperty("review_id", text(order, "review_id"));
        o.addProperty("is_jump_list", 0);
        // after receipt: return within 7 days, exchange within 15
        long since = done && order.has("received") ? System.currentTimeMillis() - order.get("received").getAsLong() : Long.MAX_VALUE;
        o.addProperty("is_deliverable", since <= 7 * 86_400_000L ? 1 : 0);
        o.addProperty("is_exchange", since <= 15 * 86_400_000L ? 1 : 0);
        o.addProperty("is_kaipiao", done && !text(order, "invoice_id").isEmpty() ? 1 : 0);
        return o;
    }

    /** The user's own order by sn, or one placed through his share; null if neither. */
    private static JsonObject own(Req req, JsonObject user, String key, String value, boolean shared) {
        tidy(req.state);
        JsonObject o = value.isEmpty() ? null : req.state.find("orders", key, value);
        if (o == null) {
            return null;
        }
        boolean mine = mine(o, user);
        return mine || shared && text(o, "share_member_id").equals(text(user, "id")) ? o : null;
    }

    /** The order's detail page. */
    private static Object info(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), true);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = num(order, "orderstatus");
        JsonObject o = Reply.ok();
        o.addProperty("order_id", text(order, "id"));
        o.addProperty("sn", text(order, "sn"));
        o.addProperty("orderstatus", status);
        o.addProperty("modifydate", time(created(order)));
        for (String k : new String[]{"install_method", "freight", "coupondiscount", "fullreductiondiscount",
                "w_discount", "consignee", "phone", "area_name", "address", "delay_shipping_date"}) {
            o.addProperty(k, text(order, k));
        }
        o.addProperty("close_review_btn", (status == 1 || status == 11) && text(order, "review_id").isEmpty() ? "0" : "1");
        o.addProperty("is_group_buy", 0);
        o.addProperty("self_support", 0);
        o.addProperty("order_price", text(order, "order_price"));
        o.addProperty("honor_discount", "0.00");
        o.addProperty("partner_discount", "0.00");
        o.addProperty("zuhecoupondiscount", "0.00");
        o.addProperty("promotiondiscount", "0.00");
        o.addProperty("is_afersale", 0);
        o.addProperty("shippingmethodname", "快递配送");
        o.addProperty("invoice_title", text(order, "invoice_id").isEmpty() ? "不开发票" : "电子发票");
        o.addProperty("amountpayable", text(order, "amount"));
        o.addProperty("amountpaid", order.has("paid") ? text(order, "amount") : "0.00");
        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(item, "productid"));
            JsonObject category = p == null ? null : req.state.byId("categories", text(p, "category_id"));
            JsonObject i = new JsonObject();
            i.addProperty("id", text(item, "productid"));
            i.addProperty("image", req.server.abs(text(item, "image")));
            i.addProperty("model", text(item, "model"));
            i.addProperty("fullname", text(item, "fullname"));
            i.addProperty("order_item_price", text(item, "price"));
            i.addProperty("quantity", num(item, "quantity"));
            String shipping = status == 3 ? "待发货" : status == 4 || status == 9
                    ? (num(item, "received") == 1 ? "已收货" : "已发货") : "";
            i.addProperty("item_shipping_status", shipping);
            i.addProperty("item_shipping_type", num(item, "received"));
            i.addProperty("is_baozhuang", 0);
            i.addProperty("product_cateaory_name", text(category, "name"));
            products.add(i);
        }
        o.add("products", products);
        return Reply.flat(o);
    }

    /** type 0 cancels an unpaid order (what it took goes back); type 1 deletes a cancelled or closed one. */
    private static Object cancel(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), false);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = num(order, "orderstatus");
        if (req.integer("type", 0) == 1) {
            if (status != 0 && status != 2) {
                return Reply.fail("只能删除已取消或已关闭的订单");
            }
            req.state.table("orders").remove(order);
            return Reply.flat(Reply.ok());
        }
        if (status != 5) {
            return Reply.fail("订单已支付，不能取消");
        }
        release(req.state, order);
        order.addProperty("orderstatus", 2);
        JsonObject o = Reply.ok();
        JsonElement oa = order.get("oa_ids");
        o.addProperty("return_oa_buy", oa != null && oa.isJsonArray() && oa.getAsJsonArray().size() > 0 ? "1" : "0");
        return Reply.flat(o);
    }

    /** Receipt of the whole order (or of what is left of it). */
    private static Object confirm(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), false);
        if (order == null || (num(order, "orderstatus") != 4 && num(order, "orderstatus") != 9)) {
            return Reply.fail("订单当前不能确认收货");
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            e.getAsJsonObject().addProperty("received", 1);
        }
        received(order);
        return Reply.flat(Reply.ok());
    }

    private static void received(JsonObject order) {
        order.addProperty("orderstatus", 11);
        order.addProperty("received", System.currentTimeMillis());
    }

    /** The shipped items of an order not yet received (ConfirmOrderBean). */
    private static Object confirmList(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), false);
        if (order == null || (num(order, "orderstatus") != 4 && num(order, "orderstatus") != 9)) {
            return Reply.fail("订单当前不能确认收货");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "received") == 1) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("item_id", text(item, "id"));
            i.addProperty("productid", text(item, "productid"));
            i.addProperty("image", req.server.abs(text(item, "image")));
            i.addProperty("fullname", text(item, "fullname"));
            i.addProperty("model", text(item, "model"));
            i.addProperty("price", text(item, "price"));
            i.addProperty("quantity", text(item, "quantity"));
            i.addProperty("total_quantity", text(item, "quantity"));
            i.addProperty("self_support", 0);
            data.add(i);
        }
        return Reply.ok("data", data);
    }

    /** Receipt of the chosen items (item_ids [{id, quantity}]); with the last one the order is received. */
    private static Object confirmItems(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), false);
        if (order == null || (num(order, "orderstatus") != 4 && num(order, "orderstatus") != 9)) {
            return Reply.fail("订单当前不能确认收货");
        }
        JsonArray chosen = req.array("item_ids");
        if (chosen.size() == 0) {
            return Reply.fail("请先选择需要确认收货的商品");
        }
        for (JsonElement c : chosen) {
            boolean known = false;
            for (JsonElement e : order.getAsJsonArray("items")) {
                known |= text(e.getAsJsonObject(), "id").equals(text(c.getAsJsonObject(), "id"));
            }
            if (!known) {
                return Reply.fail("订单中没有该商品");
            }
        }
        boolean all = true;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement c : chosen) {
                if (text(item, "id").equals(text(c.getAsJsonObject(), "id"))) {
                    item.addProperty("received", 1);
                }
            }
            all &= num(item, "received") == 1;
        }
        if (all) {
            received(order);
        }
        return Reply.ok();
    }

    /** Buy again: the order's products go back into the cart, as far as there is stock. */
    private static Object repurchase(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "id", req.str("order_id"), false);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int added = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = req.state.byId("products", text(item, "productid"));
            if (p == null || num(p, "stock") <= 0) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject r : CartApi.lines(req.state, user)) {
                row = text(r, "product_id").equals(text(p, "id")) && text(r, "channel").isEmpty() && text(r, "share_id").isEmpty() ? r : row;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", req.state.nextId("cart"));
                row.addProperty("userid", text(user, "id"));
                row.addProperty("product_id", text(p, "id"));
                row.addProperty("quantity", 0);
                row.addProperty("channel", "");
                row.addProperty("share_id", "");
                req.state.table("cart").add(row);
            }
            row.addProperty("quantity", Math.min(num(p, "stock"), num(row, "quantity") + num(item, "quantity")));
            added++;
        }
        return added > 0 ? Reply.flat(Reply.ok()) : Reply.fail("商品已售罄");
    }

    /** Orders others placed through the user's shares. */
    private static Object shared(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        tidy(req.state);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : req.state.table("orders")) {
            if (text(o, "share_member_id").equals(text(user, "id")) && !mine(o, user)) {
                found.add(0, o);
            }
        }
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray datas = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject order = found.get(i);
            JsonObject buyer = req.state.byId("users", text(order, "userid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", text(order, "id"));
            o.addProperty("sn", text(order, "sn"));
            o.addProperty("orderstatus", num(order, "orderstatus"));
            o.addProperty("order_status_desc", statusText(num(order, "orderstatus")));
            o.addProperty("registre_type", "商品分享");
            o.addProperty("share_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(created(order))));
            o.addProperty("amount", text(order, "amount"));
            o.addProperty("payername", text(buyer, "nickname"));
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject it = new JsonObject();
                it.addProperty("image", req.server.abs(text(item, "image")));
                it.addProperty("fullname", text(item, "fullname"));
                it.addProperty("price", text(item, "price"));
                it.addProperty("quantity", text(item, "quantity"));
                it.addProperty("total_quantity", text(item, "quantity"));
                items.add(it);
            }
            o.add("items", items);
            datas.add(o);
        }
        return Reply.flat(Reply.ok("datas", datas));
    }

    // ------------------------------------------------------------------ logistics

    /**
     * The warehouse ships a paid order: one parcel with all its items, handed to the carrier.
     * Returns false when the order is not paid and waiting.
     */
    public static boolean ship(String sn) {
        StandInServer server = StandInServer.get();
        synchronized (server) {
            State st = StandInServer.state();
            JsonObject order = st.find("orders", "sn", sn);
            if (order == null || num(order, "orderstatus") != 3) {
                return false;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                ids.add(text(e.getAsJsonObject(), "id"));
            }
            addShipment(st, "order", sn, ids);
            order.addProperty("orderstatus", 4);
            order.addProperty("shipped", System.currentTimeMillis());
            return true;
        }
    }

    static JsonObject addShipment(State st, String kind, String sn, JsonArray itemIds) {
        long id = st.nextId("shipments");
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("kind", kind);
        s.addProperty("sn", sn);
        s.addProperty("delivery_corp", "顺丰速运");
        s.addProperty("tracking_no", "SF" + String.format("%010d", 1_000_000_000L + id));
        s.addProperty("telephone", "95338");
        s.add("item_ids", itemIds);
        JsonArray details = new JsonArray();
        details.add(step("快件已由顺丰速运揽收", fmt.format(new Date(now))));
        details.add(step("商品已出库，等待揽收", fmt.format(new Date(now - 3_600_000L))));
        s.add("details", details);
        st.table("shipments").add(s);
        return s;
    }

    private static JsonObject step(String context, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("context", context);
        o.addProperty("time", time);
        return o;
    }

    /** The tracking of the first parcel sent for an order, a return or a W-mall exchange. */
    private static Object tracking(Req req, String kind, String sn) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = kind.equals("order") ? own(req, user, "sn", sn, false) : null;
        if (kind.equals("order") && order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject parcel = null;
        for (JsonObject s : req.state.table("shipments")) {
            if (parcel == null && text(s, "kind").equals(kind) && text(s, "sn").equals(sn)) {
                parcel = s;
            }
        }
        if (parcel == null) {
            return Reply.fail("暂无物流信息");
        }
        JsonObject o = Reply.ok();
        int quantity = 0;
        for (JsonElement id : parcel.getAsJsonArray("item_ids")) {
            for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (text(item, "id").equals(id.getAsString())) {
                    quantity += num(item, "quantity");
                    if (!o.has("product_img")) {
                        o.addProperty("product_img", req.server.abs(text(item, "image")));
                    }
                }
            }
        }
        o.addProperty("quantity", quantity);
        o.addProperty("delivery_corp", text(parcel, "delivery_corp"));
        o.addProperty("tracking_no", text(parcel, "tracking_no"));
        o.addProperty("telephone", text(parcel, "telephone"));
        o.add("details", parcel.get("details"));
        return Reply.flat(o);
    }

    /** The parcels of an order (ShippingBean). */
    private static Object packages(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = own(req, user, "sn", req.str("sn"), false);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : req.state.table("shipments")) {
            if (!text(s, "kind").equals("order") || !text(s, "sn").equals(text(order, "sn"))) {
                continue;
            }
            JsonArray products = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("item_ids")) {
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (text(item, "id").equals(id.getAsString())) {
                        JsonObject p = new JsonObject();
                        p.addProperty("product_image", req.server.abs(text(item, "image")));
                        p.addProperty("product_name", text(item, "fullname"));
                        p.addProperty("sn", text(order, "sn"));
                        products.add(p);
                    }
                }
            }
            JsonObject parcel = new JsonObject();
            parcel.addProperty("delivery_corp", text(s, "delivery_corp"));
            parcel.addProperty("tracking_no", text(s, "tracking_no"));
            parcel.add("product_List", products);
            list.add(parcel);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("memo", list.size() == 0 ? "订单尚未发货" : "该订单已拆成" + list.size() + "个包裹发出");
        bean.add("list", list);
        return Reply.ok("data", bean);
    }
}
