// Stand-in of the app's backend (test code, not the app): the service hall's installation and repair bookings (work orders), its recommended products, and the product guides.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;
import static com.tw.lordevo.standin.State.time;

/**
 * Tables: work_orders (userid, bas_type_setid "安装"/"维修", order_no, category, buy_date,
 * wish_book_date, the service address and contact, fault, fault_description, has_img,
 * out_remark, stat, engineer), guide_entries (category_id, section, kind "problem" with
 * title/reason/resolvent or "explain" with title/image/video/content/hits/date). The guide's
 * sections come from the seed object "guide".
 */
final class ServiceApi {

    static final String INSTALL = "安装";
    static final String REPAIR = "维修";

    private ServiceApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/aferSale/category.jhtml", ServiceApi::categories);
        s.on("/m/member/aferSale/work_order_access.jhtml", ServiceApi::book);
        s.on("/m/member/aferSale/documentStatus.jhtml", ServiceApi::workOrders);
        s.on("/m/product/tuijian_product.jhtml", ServiceApi::recommended);
        s.on("/m/product/explain/get_root.jhtml", ServiceApi::guideProducts);
        s.on("/m/product/explain/get_content.jhtml", ServiceApi::guideContent);
        s.on("/m/product/explain/get_explain_info.jhtml", ServiceApi::guideExplain);
    }

    // ---------------------------------------------------------------- bookings

    /** TW: the product categories a booking names, grouped under their top category. */
    private static Object categories(Req req) {
        State st = req.state;
        JsonArray groups = new JsonArray();
        for (JsonObject top : st.table("categories")) {
            if (num(top, "parent_id") != 0) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonObject c : st.table("categories")) {
                if (num(c, "parent_id") == num(top, "id")) {
                    JsonObject i = new JsonObject();
                    i.addProperty("id", text(c, "id"));
                    i.addProperty("name", text(c, "name"));
                    i.addProperty("image", req.server.abs(text(c, "image")));
                    children.add(i);
                }
            }
            if (children.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("parent_name", text(top, "name"));
                g.add("category_list", children);
                groups.add(g);
            }
        }
        return Reply.flat(Reply.ok("list", groups));
    }

    /**
     * Books an installation or a repair for the user: a new work order, "已预约" until an engineer
     * takes it.
     */
    private static Object book(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("bas_type_setid");
        if (!type.equals(INSTALL) && !type.equals(REPAIR)) {
            return Reply.fail("服务类型有误");
        }
        if (!req.has("category")) {
            return Reply.fail("请选择产品类型");
        }
        if (!req.has("buy_date")) {
            return Reply.fail("请选择购机时间");
        }
        if (type.equals(REPAIR) && !req.has("fault")) {
            return Reply.fail("请选择故障类型");
        }
        if (!req.has("wish_book_date")) {
            return Reply.fail("请选择期望服务时间");
        }
        if (!req.has("user_address") || !req.has("user_name") || !req.has("phone")) {
            return Reply.fail("请选择服务地址");
        }
        long id = req.state.nextId("work_orders");
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("order_no", "WO" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id));
        row.addProperty("userid", text(user, "id"));
        row.addProperty("bas_type_setid", type);
        row.addProperty("stat", "已预约");
        row.addProperty("engineer", "");
        for (String k : new String[]{"category", "buy_date", "wish_book_date", "user_province", "user_city",
                "user_county", "user_address", "areaid", "user_name", "phone", "fault", "fault_description",
                "out_remark"}) {
            row.addProperty(k, req.str(k));
        }
        row.addProperty("has_img", req.has("service_img") ? 1 : 0);
        row.addProperty("create_date", time(now.getTime()));
        req.state.table("work_orders").add(row);
        return Reply.ok();
    }

    /** OrderResponse: the user's work orders of one type (bas_type_setid), the newest first. */
    private static Object workOrders(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("bas_type_setid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : req.state.table("work_orders")) {
            if (mine(w, user) && (type.isEmpty() || text(w, "bas_type_setid").equals(type))) {
                rows.add(w);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject w) -> num(w, "id")).reversed());
        JsonArray datas = new JsonArray();
        for (JsonObject w : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", text(w, "order_no"));
            o.addProperty("serviceTypeName", text(w, "bas_type_setid") + "工单");
            o.addProperty("itemCatName", text(w, "category"));
            o.addProperty("wishBookDate", text(w, "wish_book_date"));
            o.addProperty("stat", text(w, "stat"));
            o.addProperty("engineerName", text(w, "engineer"));
            datas.add(o);
        }
        return Reply.ok("datas", datas);
    }

    /** TuijianBean: the best-selling products. */
    private static Object recommended(Req req) {
        List<JsonObject> products = new ArrayList<>(req.state.table("products"));
        products.sort(Comparator.comparingInt((JsonObject p) -> num(p, "sale_num")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : products) {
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
            o.addProperty("is_full_reduction", 0);
            o.add("add_properties", new JsonArray());
            o.add("member_coupons", new JsonArray());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("tuijian_product", list);
        return Reply.ok("data", d);
    }

    // ---------------------------------------------------------------- guides

    private static List<JsonObject> entries(State st, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.table("guide_entries")) {
            if (text(e, "category_id").equals(categoryId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** GuideTypeParentBean: the products (sub-categories) that have a guide, under their top category. */
    private static Object guideProducts(Req req) {
        State st = req.state;
        JsonArray parents = new JsonArray();
        for (JsonObject top : st.table("categories")) {
            if (num(top, "parent_id") != 0) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonObject c : st.table("categories")) {
                if (num(c, "parent_id") == num(top, "id") && !entries(st, text(c, "id")).isEmpty()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("children_id", text(c, "id"));
                    i.addProperty("children_name", text(c, "name"));
                    i.addProperty("children_image", req.server.abs(text(c, "image")));
                    children.add(i);
                }
            }
            if (children.size() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("parent_name", text(top, "name"));
                p.add("childrens", children);
                parents.add(p);
            }
        }
        JsonObject d = new JsonObject();
        d.add("parents", parents);
        return Reply.ok("data", d);
    }

    /**
     * GuideContentBean for one product: a section per guide section, each with its questions
     * (under one "常见问题" heading, every question with its cause and remedy) and its illustrated
     * explanations.
     */
    private static Object guideContent(Req req) {
        State st = req.state;
        JsonObject category = st.byId("categories", req.str("id"));
        if (category == null) {
            return Reply.fail("产品不存在");
        }
        List<JsonObject> entries = entries(st, text(category, "id"));
        JsonArray sections = new JsonArray();
        JsonArray names = st.seedObject("guide").getAsJsonArray("sections");
        for (int s = 0; names != null && s < names.size(); s++) {
            String section = names.get(s).getAsString();
            JsonArray questions = new JsonArray();
            JsonArray explains = new JsonArray();
            for (JsonObject e : entries) {
                if (!text(e, "section").equals(section)) {
                    continue;
                }
                if (text(e, "kind").equals("problem")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("reason", text(e, "reason"));
                    answer.addProperty("resolvent", text(e, "resolvent"));
                    JsonArray answers = new JsonArray();
                    answers.add(answer);
                    JsonObject q = new JsonObject();
                    q.addProperty("content_id", text(e, "id"));
                    q.addProperty("content_name", text(e, "title"));
                    q.addProperty("content_title", section);
                    q.add("txt_content_list", answers);
                    q.add("common_problem", new JsonArray());
                    questions.add(q);
                } else {
                    JsonObject i = new JsonObject();
                    i.addProperty("content_id", text(e, "id"));
                    i.addProperty("content_name", text(e, "title"));
                    i.addProperty("content_image", req.server.abs(text(e, "image")));
                    i.addProperty("content_hits", num(e, "hits"));
                    // 0 marks a video
                    i.addProperty("image_type", text(e, "video").isEmpty() ? 1 : 0);
                    explains.add(i);
                }
            }
            JsonArray problems = new JsonArray();
            if (questions.size() > 0) {
                JsonObject heading = new JsonObject();
                heading.addProperty("content_id", text(category, "id") + "-" + s);
                heading.addProperty("content_name", "常见问题");
                heading.add("common_problem", questions);
                heading.add("txt_content_list", new JsonArray());
                problems.add(heading);
            }
            JsonObject m = new JsonObject();
            m.addProperty("middle_id", String.valueOf(s + 1));
            m.addProperty("middle_name", section);
            m.add("common_problem", problems);
            m.add("product_explain_info_list", explains);
            sections.add(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("top_image", req.server.abs(text(category, "image")));
        d.addProperty("top_name", text(category, "name"));
        d.add("middle_list", sections);
        return Reply.ok("data", d);
    }

    /** GuideGoodsAnswerBean: one explanation; each reading counts a view. */
    private static Object guideExplain(Req req) {
        JsonObject e = req.state.byId("guide_entries", req.str("id"));
        if (e == null || !text(e, "kind").equals("explain")) {
            return Reply.fail("内容不存在");
        }
        e.addProperty("hits", num(e, "hits") + 1);
        JsonObject d = new JsonObject();
        d.addProperty("title", text(e, "title"));
        d.addProperty("content", text(e, "content"));
        d.addProperty("page", "pages/guide/detail");
        d.addProperty("web_scene", "id=" + text(e, "id"));
        d.addProperty("image_url", req.server.abs(text(e, "image")));
        d.addProperty("video_url", req.server.abs(text(e, "video")));
        d.addProperty("content_hits", String.valueOf(num(e, "hits")));
        d.addProperty("create_date", text(e, "date"));
        d.addProperty("image_type", text(e, "video").isEmpty() ? 1 : 0);
        return Reply.ok("data", d);
    }
}
