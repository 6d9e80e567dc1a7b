// Stand-in of the app's backend (test code, not the app): delivery and service addresses, the region lists of the address picker, address recognition, coupons, invoice titles and order invoices.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Tables: receivers (the addresses: userid, type "2" service or else delivery, consignee, phone,
 * areaid, areaname, address, isdefault 1 or 0), areas (seeded region tree: id, parent_id, name, support 0 for a region not
 * delivered to), coupons (seeded) and coupon_codes (coupon_id, code, used, userid), invoice_infos
 * (the invoice titles) and the orders of the order calls (their invoice_id).
 */
final class AddressApi {

    static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /** Labels people paste with an address ("收货人：", "手机号码:" ...), dropped before splitting. */
    private static final Pattern LABELS = Pattern.compile("(收货人|收件人|联系人|姓名|手机号码|手机号|手机|联系电话|电话|所在地区|详细地址|地址)[:：]?");
    /** Region names may come without their last word, e.g. "安徽合肥蜀山区". */
    private static final Pattern SUFFIX = Pattern.compile("(特别行政区|自治区|自治州|街道|地区|省|市|区|县|镇|乡|旗|盟)$");
    private static final Pattern TAX_ID = Pattern.compile("[0-9A-Za-z]{15,20}");

    private AddressApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/receiver/list.jhtml", AddressApi::addressList);
        s.on("/m/member/receiver/save.jhtml", req -> saveAddress(req, false));
        s.on("/m/member/receiver/edit.jhtml", req -> saveAddress(req, true));
        s.on("/m/member/receiver/delete.jhtml", AddressApi::deleteAddress);
        s.on("/m/area/select.jhtml", AddressApi::areas);
        s.on("/m/addressAi/addressAiDistinguish.jhtml", AddressApi::distinguish);
        s.on("/m/addressAi/giftAddressAiDistinguish.jhtml", AddressApi::giftDistinguish);
        s.on("/m/member/coupon/list.jhtml", AddressApi::claimableCoupons);
        s.on("/m/member/coupon_code/get.jhtml", AddressApi::claimCoupon);
        s.on("/m/member/coupon_code/scan_code.jhtml", AddressApi::redeemCoupon);
        s.on("/m/member/coupon_code/findList.jhtml", AddressApi::myCoupons);
        s.on("/m/member/invoice_info/detail.jhtml", AddressApi::invoiceTitles);
        s.on("/m/member/invoice_info/save.jhtml", AddressApi::saveInvoiceTitle);
        s.on("/m/member/invoice_info/disabled.jhtml", AddressApi::deleteInvoiceTitle);
        s.on("/m/member/order/invoice.jhtml", AddressApi::orderInvoices);
        s.onPrefix("/invoice/", AddressApi::invoicePage);
    }

    // ---- addresses -------------------------------------------------------------------------

    /** The user's addresses of one type ("1" when not given), the default first. */
    private static Object addressList(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String type = req.has("type") ? req.str("type") : "1";
        JsonArray datas = new JsonArray();
        for (JsonObject a : req.state.table("receivers")) {
            if (mine(a, user) && type(a).equals(type)) {
                JsonObject row = addressRow(req.state, a);
                if (isDefault(a)) {
                    JsonArray first = new JsonArray();
                    first.add(row);
                    first.addAll(datas);
                    datas = first;
                } else {
                    datas.add(row);
                }
            }
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("is_towns", 0);
        return o;
    }

    static boolean isDefault(JsonObject a) {
        return text(a, "isdefault").equals("true") || num(a, "isdefault") == 1;
    }

    /** "2" a service address, "1" a delivery address (rows written without a type included). */
    static String type(JsonObject a) {
        return text(a, "type").equals("2") ? "2" : "1";
    }

    /** An address as the list sends it: the region names of its area and whether it is delivered to. */
    static JsonObject addressRow(State st, JsonObject a) {
        List<JsonObject> path = areaPath(st, text(a, "areaid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", text(a, "id"));
        o.addProperty("type", Integer.parseInt(type(a)));
        o.addProperty("consignee", text(a, "consignee"));
        o.addProperty("phone", text(a, "phone"));
        o.addProperty("province", path.size() > 0 ? text(path.get(0), "name") : "");
        o.addProperty("city", path.size() > 1 ? text(path.get(1), "name") : "");
        o.addProperty("district", path.size() > 2 ? text(path.get(2), "name") : "");
        o.addProperty("areaid", text(a, "areaid"));
        o.addProperty("areaname", text(a, "areaname"));
        o.addProperty("address", text(a, "address"));
        o.addProperty("house_number", "");
        o.addProperty("building", "");
        o.addProperty("isdefault", isDefault(a));
        o.addProperty("support", supported(path) ? 1 : 0);
        return o;
    }

    /**
     * Adds an address, or (edit) changes the user's address with the request's id; the edit call
     * also sets or clears the default flag of a list row sent back as it was received. One default
     * per user and type: setting it clears the others.
     */
    private static Object saveAddress(Req req, boolean edit) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject a;
        if (edit) {
            a = st.byId("receivers", req.str("id"));
            if (a == null || !mine(a, user)) {
                return Reply.fail("地址不存在");
            }
        } else {
            a = new JsonObject();
        }
        String consignee = req.str("consignee").trim();
        String phone = req.str("phone").trim();
        String address = req.str("address").trim();
        List<JsonObject> path = areaPath(st, req.str("areaid"));
        if (consignee.isEmpty()) {
            return Reply.fail("请填写收货人姓名");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail("请填写正确的手机号码");
        }
        if (path.isEmpty()) {
            return Reply.fail("请选择所在地区");
        }
        if (address.isEmpty()) {
            return Reply.fail("请填写详细地址");
        }
        String type = edit ? type(a) : req.str("type").equals("2") ? "2" : "1";
        boolean makeDefault = "true".equals(req.str("isdefault"));
        if (makeDefault) {
            for (JsonObject other : st.table("receivers")) {
                if (mine(other, user) && type(other).equals(type)) {
                    other.addProperty("isdefault", 0);
                }
            }
        }
        StringBuilder areaname = new StringBuilder();
        for (JsonObject area : path) {
            areaname.append(text(area, "name"));
        }
        if (!edit) {
            a.addProperty("id", st.nextId("receivers"));
            a.addProperty("userid", text(user, "id"));
            a.addProperty("type", type);
            st.table("receivers").add(a);
        }
        a.addProperty("consignee", consignee);
        a.addProperty("phone", phone);
        a.addProperty("areaid", text(path.get(path.size() - 1), "id"));
        a.addProperty("areaname", areaname.toString());
        a.addProperty("address", address);
        a.addProperty("isdefault", makeDefault ? 1 : 0);
        JsonObject o = Reply.ok();
        o.addProperty("id", text(a, "id"));
        return o;
    }

    private static Object deleteAddress(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject a = req.state.byId("receivers", req.str("id"));
        if (a == null || !mine(a, user)) {
            return Reply.fail("地址不存在");
        }
        req.state.table("receivers").remove(a);
        return Reply.ok();
    }

    // ---- regions ---------------------------------------------------------------------------

    /** The region and its parents, province first; empty for an unknown id. */
    static List<JsonObject> areaPath(State st, String id) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject area = id.isEmpty() ? null : st.byId("areas", id);
        while (area != null) {
            path.add(0, area);
            area = num(area, "parent_id") == 0 ? null : st.byId("areas", text(area, "parent_id"));
        }
        return path;
    }

    /** Delivered to unless the region or one of its parents says support 0. */
    static boolean supported(List<JsonObject> path) {
        for (JsonObject area : path) {
            if (area.has("support") && num(area, "support") == 0) {
                return false;
            }
        }
        return !path.isEmpty();
    }

    private static List<JsonObject> children(State st, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject area : st.table("areas")) {
            if (text(area, "parent_id").equals(parentId)) {
                out.add(area);
            }
        }
        return out;
    }

    /** One page of the regions under area_id (the provinces without one); an empty page ends the picker. */
    private static Object areas(Req req) {
        String parent = req.has("area_id") ? req.str("area_id") : "0";
        List<JsonObject> all = children(req.state, parent);
        int size = Math.max(1, req.integer("pagesize", 10));
        int page = Math.max(1, req.integer("pageno", 1));
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("area_id", text(all.get(i), "id"));
            row.addProperty("area_name", text(all.get(i), "name"));
            datas.add(row);
        }
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("is_towns", 0);
        o.addProperty("totalpages", (all.size() + size - 1) / size);
        return o;
    }

    // ---- address recognition ---------------------------------------------------------------

    /** What {@link #recognise} found in a pasted address. */
    static final class Parsed {
        String person = "";
        String phone = "";
        String detail = "";
        final List<JsonObject> regions = new ArrayList<>();
    }

    /**
     * Splits pasted text: the first mobile number is the phone; the region names found in order
     * (province, city, district, town, each under the one before; a missing province or city is
     * taken from the region found) are the area; of what is left, split at spaces and punctuation,
     * the first short part without digits is the name and the rest is the street address.
     */
    static Parsed recognise(State st, String input) {
        Parsed p = new Parsed();
        String text = LABELS.matcher(input).replaceAll(" ");
        Matcher m = MOBILE.matcher(text);
        if (m.find()) {
            p.phone = m.group();
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        List<JsonObject> candidates = children(st, "0");
        int from = -1;
        int to = -1;
        for (int level = 1; level <= 4 && !candidates.isEmpty(); level++) {
            int best = -1;
            int bestEnd = -1;
            JsonObject found = null;
            for (JsonObject area : candidates) {
                String name = text(area, "name");
                for (String n : new String[]{name, SUFFIX.matcher(name).replaceAll("")}) {
                    int at = n.length() < 2 ? -1 : text.indexOf(n, Math.max(to, 0));
                    if (at >= 0 && (best < 0 || at < best)) {
                        best = at;
                        bestEnd = at + n.length();
                        found = area;
                    }
                }
            }
            if (found != null && (to < 0 || best - to <= 1)) {
                p.regions.add(found);
                from = from < 0 ? best : from;
                to = bestEnd;
                candidates = children(st, text(found, "id"));
            } else if (p.regions.isEmpty()) {
                // no province named: look one level down in every region
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject area : candidates) {
                    next.addAll(children(st, text(area, "id")));
                }
                candidates = next;
            } else {
                break;
            }
        }
        if (p.regions.isEmpty()) {
            return p;
        }
        List<JsonObject> path = areaPath(st, text(p.regions.get(p.regions.size() - 1), "id"));
        p.regions.clear();
        p.regions.addAll(path);
        text = text.substring(0, from) + " " + text.substring(to);
        StringBuilder detail = new StringBuilder();
        for (String part : text.split("[\\s,，;；、]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (p.person.isEmpty() && part.length() <= 6 && !part.matches(".*\\d.*")) {
                p.person = part;
            } else {
                detail.append(part);
            }
        }
        p.detail = detail.toString();
        return p;
    }

    private static String region(Parsed p, int level) {
        return p.regions.size() > level ? text(p.regions.get(level), "name") : "";
    }

    private static Object distinguish(Req req) {
        Parsed p = recognise(req.state, req.str("area_name"));
        if (p.regions.isEmpty()) {
            return Reply.fail("未能识别出省市区，请手动选择所在地区");
        }
        JsonObject o = Reply.ok();
        o.addProperty("province", region(p, 0));
        o.addProperty("city", region(p, 1));
        o.addProperty("county", region(p, 2));
        o.addProperty("town", region(p, 3));
        o.addProperty("detail", p.detail);
        o.addProperty("person", p.person);
        o.addProperty("phonenum", p.phone);
        o.addProperty("area_id", text(p.regions.get(p.regions.size() - 1), "id"));
        return o;
    }

    /** The gift form has one address field: the regions and the street together. */
    private static Object giftDistinguish(Req req) {
        Parsed p = recognise(req.state, req.str("address_text"));
        if (p.regions.isEmpty() && p.phone.isEmpty()) {
            return Reply.fail("未能识别地址信息");
        }
        StringBuilder detail = new StringBuilder();
        for (JsonObject area : p.regions) {
            detail.append(text(area, "name"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", p.person);
        data.addProperty("phone_num", p.phone);
        data.addProperty("detail", detail.append(p.detail).toString());
        return Reply.ok("data", data);
    }

    // ---- coupons ---------------------------------------------------------------------------

    static boolean expired(JsonObject coupon) {
        String end = text(coupon, "end_date");
        return !end.isEmpty() && end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    static JsonObject code(State st, JsonObject user, String couponId) {
        for (JsonObject c : st.table("coupon_codes")) {
            if (mine(c, user) && text(c, "coupon_id").equals(couponId)) {
                return c;
            }
        }
        return null;
    }

    /** Coupons on offer that the user has not claimed and that have not ended. */
    private static Object claimableCoupons(Req req) {
        JsonObject user = req.user();
        JsonArray coupons = new JsonArray();
        for (JsonObject c : req.state.table("coupons")) {
            if (expired(c) || (user != null && code(req.state, user, text(c, "id")) != null)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "name", "prefix", "discount_price", "min_price", "begin_date", "end_date"}) {
                row.addProperty(k, text(c, k));
            }
            coupons.add(row);
        }
        return Reply.ok("coupons", coupons);
    }

    /** Gives the user one code of the coupon: once a user, while the coupon runs. */
    static Object claim(State st, JsonObject user, JsonObject coupon) {
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        if (expired(coupon)) {
            return Reply.fail("优惠券已过期");
        }
        if (code(st, user, text(coupon, "id")) != null) {
            return Reply.fail("您已领取过该优惠券");
        }
        JsonObject c = new JsonObject();
        long id = st.nextId("coupon_codes");
        c.addProperty("id", id);
        c.addProperty("coupon_id", text(coupon, "id"));
        c.addProperty("code", text(coupon, "prefix") + String.format("%06d", id));
        c.addProperty("userid", text(user, "id"));
        c.addProperty("used", 0);
        c.addProperty("createdate", now());
        st.table("coupon_codes").add(c);
        JsonObject o = Reply.ok();
        o.addProperty("sn", text(c, "code"));
        return o;
    }

    private static Object claimCoupon(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        return claim(req.state, user, req.state.byId("coupons", req.str("coupon_id")));
    }

    /** A redemption code starts with a coupon's prefix, e.g. "MJ200-2024" claims the coupon of prefix MJ200. */
    private static Object redeemCoupon(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String sn = req.str("sn").trim().toUpperCase();
        for (JsonObject c : req.state.table("coupons")) {
            String prefix = text(c, "prefix").toUpperCase();
            if (!prefix.isEmpty() && sn.startsWith(prefix)) {
                return claim(req.state, user, c);
            }
        }
        return Reply.fail("兑换码无效");
    }

    /**
     * The user's coupon codes by tab flag: "2" unused, "3" used, "4" expired, any other all of
     * them; one page of them under datas[0].coupons, with the count of each tab.
     */
    private static Object myCoupons(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String flag = req.str("flag");
        int notUsed = 0;
        int used = 0;
        int expiredCount = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.state.table("coupon_codes")) {
            JsonObject coupon = req.state.byId("coupons", text(c, "coupon_id"));
            if (!mine(c, user) || coupon == null) {
                continue;
            }
            boolean isUsed = num(c, "used") == 1;
            boolean isExpired = !isUsed && expired(coupon);
            String tab = isUsed ? "3" : isExpired ? "4" : "2";
            notUsed += tab.equals("2") ? 1 : 0;
            used += tab.equals("3") ? 1 : 0;
            expiredCount += tab.equals("4") ? 1 : 0;
            if ((!flag.equals("2") && !flag.equals("3") && !flag.equals("4")) || flag.equals(tab)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(c, "id"));
                row.addProperty("sn", text(c, "code"));
                row.addProperty("coupon_id", text(coupon, "id"));
                row.addProperty("coupon_isused", isUsed ? 1 : 0);
                row.addProperty("coupon_hasexpired", isExpired ? 1 : 0);
                row.addProperty("coupon_name", text(coupon, "name"));
                row.addProperty("coupon_discount_price", text(coupon, "discount_price"));
                row.addProperty("coupon_begin_date", text(coupon, "begin_date"));
                row.addProperty("coupon_end_date", text(coupon, "end_date"));
                rows.add(row);
            }
        }
        int size = Math.max(1, req.integer("pagesize", 10));
        int page = Math.max(1, req.integer("pagenumber", 1));
        JsonArray coupons = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            coupons.add(rows.get(i));
        }
        JsonObject group = new JsonObject();
        group.add("coupons", coupons);
        JsonArray datas = new JsonArray();
        datas.add(group);
        JsonObject o = Reply.ok("datas", datas);
        o.addProperty("totalpages", (rows.size() + size - 1) / size);
        o.addProperty("not_use_count", notUsed);
        o.addProperty("use_count", used);
        o.addProperty("expire_count", expiredCount);
        return o;
    }

    // ---- invoice titles --------------------------------------------------------------------

    private static final String[] INVOICE_FIELDS = {"invoice_info_type", "common_type", "dangweimingchen",
            "nashuishibiehao", "zhucedizhi", "zhucedianhua", "kaihuyh", "zengzhishuiyhzh",
            "ticket_name", "ticket_phone", "ticket_address"};

    private static Object invoiceTitles(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonArray datas = new JsonArray();
        for (JsonObject t : req.state.table("invoice_infos")) {
            if (mine(t, user)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(t, "id"));
                for (String k : INVOICE_FIELDS) {
                    row.addProperty(k, text(t, k));
                }
                row.addProperty("isdefault", text(t, "isdefault").equals("true") ? "true" : "false");
                datas.add(row);
            }
        }
        return Reply.ok("datas", datas);
    }

    /**
     * Adds a title, or changes the one named by invoiceinfoid. Type 0 ordinary, 1 VAT special
     * (company, tax id, registered address and phone, bank and account, and where to send it),
     * 2 electronic (common_type 0 a person, 1 a company with its tax id).
     */
    private static Object saveInvoiceTitle(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject t;
        if (req.has("invoiceinfoid")) {
            t = st.byId("invoice_infos", req.str("invoiceinfoid"));
            if (t == null || !mine(t, user)) {
                return Reply.fail("发票信息不存在");
            }
        } else {
            t = null;
        }
        int type = req.integer("invoice_info_type", -1);
        if (type < 0 || type > 2) {
            return Reply.fail("请选择发票类型");
        }
        if (req.str("dangweimingchen").trim().isEmpty()) {
            return Reply.fail("请填写发票抬头");
        }
        boolean company = type == 1 || type == 2 && req.integer("common_type", 0) == 1;
        if (company && !TAX_ID.matcher(req.str("nashuishibiehao").trim()).matches()) {
            return Reply.fail("纳税人识别号应为15到20位字母或数字");
        }
        if (type == 1) {
            for (String k : new String[]{"zhucedizhi", "zhucedianhua", "kaihuyh", "zengzhishuiyhzh", "ticket_address"}) {
                if (req.str(k).trim().isEmpty()) {
                    return Reply.fail("请完整填写增值税专用发票信息");
                }
            }
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", st.nextId("invoice_infos"));
            t.addProperty("userid", text(user, "id"));
            t.addProperty("isdefault", "false");
            st.table("invoice_infos").add(t);
        }
        for (String k : INVOICE_FIELDS) {
            t.addProperty(k, k.equals("invoice_info_type") ? String.valueOf(type) : req.str(k).trim());
        }
        JsonObject o = Reply.ok();
        o.addProperty("id", text(t, "id"));
        return o;
    }

    private static Object deleteInvoiceTitle(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject t = req.state.byId("invoice_infos", req.str("invoice_info_id"));
        if (t == null || !mine(t, user)) {
            return Reply.fail("发票信息不存在");
        }
        req.state.table("invoice_infos").remove(t);
        return Reply.ok();
    }

    // ---- order invoices --------------------------------------------------------------------

    /** An order asked for an invoice (invoice_id) gets it once paid: statuses 3, 4, 9, 1 and 11 (api.md §3.9). */
    static boolean invoiced(JsonObject order) {
        int status = num(order, "orderstatus");
        return !text(order, "invoice_id").isEmpty() && (status == 3 || status == 4 || status == 9 || status == 1 || status == 11);
    }

    private static Object orderInvoices(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = req.state.byId("orders", req.str("orderid"));
        if (order == null || !mine(order, user)) {
            return Reply.fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        if (invoiced(order)) {
            JsonObject row = new JsonObject();
            row.addProperty("sn", text(order, "sn"));
            row.addProperty("url", req.server.abs("/invoice/" + text(order, "id") + ".html"));
            list.add(row);
        }
        return Reply.ok("rullist", list);
    }

    /** The invoice of a paid order as a page: its title, tax id, order number and amount. */
    private static Object invoicePage(Req req) {
        String id = req.path.substring(9).replaceAll("\\.html?$", "");
        JsonObject order = req.state.byId("orders", id);
        if (order == null || !invoiced(order)) {
            return Reply.notFound(req.path);
        }
        JsonObject title = req.state.byId("invoice_infos", text(order, "invoice_id"));
        String body = "<p>发票抬头：" + Reply.esc(text(title, "dangweimingchen")) + "</p>"
                + "<p>纳税人识别号：" + Reply.esc(text(title, "nashuishibiehao")) + "</p>"
                + "<p>订单编号：" + Reply.esc(text(order, "sn")) + "</p>"
                + "<p>金额：" + Reply.esc(text(order, "amount")) + "</p>";
        return Reply.html("电子发票", body);
    }
}
