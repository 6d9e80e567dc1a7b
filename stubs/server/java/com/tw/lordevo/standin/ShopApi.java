// Stand-in of the app's backend (test code, not the app): home recommendations, categories, product search and filters, product detail, stock, stores, coupon claiming, favourites and reviews.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * The catalogue is the seed's categories (a three-level tree by parent_id), brands, products and
 * filter parameters; per-user rows go to the tables favorites and coupon_codes (userid), and the
 * screens read receivers and reviews rows that other calls write (reviews as ReviewApi keeps them).
 */
final class ShopApi {

    /** Hot products shown in the home page's top list. */
    private static final int HOT_COUNT = 3;

    private ShopApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/searchRecommended.jhtml", ShopApi::homeRecommend);
        s.on("/m/product_category/findList.jhtml", ShopApi::categories);
        s.on("/m/product/search.jhtml", ShopApi::search);
        // the role channels' search: the same catalogue and rules
        s.on("/m/product/partnerbyMemberRank.jhtml", ShopApi::search);
        s.on("/m/member/coupon/searchProducts.jhtml", ShopApi::couponProducts);
        s.on("/m/product/get_keyword.jhtml", ShopApi::hotWords);
        s.on("/m/parameter/list.jhtml", ShopApi::filters);
        s.on("/m/new/product/getBasicInfo.jhtml", ShopApi::basicInfo);
        s.on("/m/new/product/get_pirce_info.jhtml", ShopApi::priceInfo);
        s.on("/m/new/product/get_review_info.jhtml", ShopApi::reviewInfo);
        s.on("/m/new/product/getInfoXiangxi.jhtml", ShopApi::introduction);
        s.on("/m/new/product/getInfoCanshu.jhtml", ShopApi::specs);
        s.on("/m/new/product/get_info_recommend.jhtml", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("tuijian_url", req.server.abs(text(req.state.seedObject("recommend"), "page")));
            o.add("result_list", items(req, bySales(req.state), false));
            return Reply.ok("data", o);
        });
        s.on("/m/member/stock/query_stock.jhtml", ShopApi::stock);
        s.on("/m/offline/getOfflineStores.jhtml", ShopApi::stores);
        s.on("/m/member/favorite/add.jhtml", ShopApi::addFavorite);
        s.on("/m/member/favorite/delete.jhtml", ShopApi::deleteFavorites);
        s.on("/m/member/favorite/list.jhtml", ShopApi::favorites);
        // the mini-program's access token (OkGo GET, userid as query parameter)
        s.on("/m/appletsMember/getAccessToken.jhtml", req -> {
            JsonObject o = Reply.ok();
            o.addProperty("access_token", Long.toHexString(Double.doubleToLongBits(Math.random())));
            return o;
        });
    }

    // ---------------------------------------------------------------- home

    /** HomeRecommendBean: the best sellers on top, the bottom ads, then every product by sales. */
    private static Object homeRecommend(Req req) {
        JsonObject cfg = req.state.seedObject("recommend");
        List<JsonObject> sales = bySales(req.state);
        JsonObject map = new JsonObject();
        map.addProperty("act_top_count", String.valueOf(Math.min(HOT_COUNT, sales.size())));
        map.addProperty("index_baokuan_url", req.server.abs(text(cfg, "page")));
        map.addProperty("main_title", text(cfg, "main_title"));
        map.addProperty("sub_title", text(cfg, "sub_title"));
        JsonArray hot = new JsonArray();
        for (JsonObject p : sales.subList(0, Math.min(HOT_COUNT, sales.size()))) {
            JsonObject i = new JsonObject();
            i.addProperty("id", text(p, "id"));
            i.addProperty("name", text(p, "name"));
            i.addProperty("image", req.server.abs(text(p, "image")));
            i.addProperty("price", text(p, "price"));
            i.addProperty("marketprice", text(p, "marketprice"));
            i.addProperty("seo_title", text(p, "name"));
            i.addProperty("seo_description", String.join(" | ", strings(p, "properties")));
            i.add("member_coupons", new JsonArray());
            hot.add(i);
        }
        map.add("index_baokuan", hot);
        JsonObject o = Reply.ok();
        o.add("baokuan_map", map);
        o.add("index_banner_bottom", StartApi.banners(req, "bottom"));
        o.add("index_tuijian1", items(req, sales, false));
        o.add("index_tuijian2", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- categories

    /**
     * Without an id: the top categories, each with its children. With an id: the children of that
     * category, each with its own children (is_three_level), and the ads placed on the category
     * page. The list sits in datas[0].pcs.
     */
    private static Object categories(Req req) {
        State st = req.state;
        String id = req.str("id");
        JsonArray pcs = new JsonArray();
        for (JsonObject c : children(st, id.isEmpty() ? "0" : id)) {
            JsonObject pc = category(req, c);
            JsonArray kids = new JsonArray();
            for (JsonObject k : children(st, text(c, "id"))) {
                kids.add(category(req, k));
            }
            pc.add("children", kids);
            pcs.add(pc);
        }
        JsonObject group = new JsonObject();
        group.add("pcs", pcs);
        JsonArray datas = new JsonArray();
        datas.add(group);
        JsonObject o = Reply.ok("datas", datas);
        if (!id.isEmpty()) {
            o.add("index-banner-category", StartApi.banners(req, "category"));
        }
        return o;
    }

    private static JsonObject category(Req req, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(c, "id"));
        o.addProperty("name", text(c, "name"));
        o.addProperty("image", req.server.abs(text(c, "image")));
        o.addProperty("category_labels", text(c, "labels"));
        return o;
    }

    private static List<JsonObject> children(State st, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("categories")) {
            if (text(c, "parent_id").equals(parentId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The category and every category under it. */
    static Set<String> subtree(State st, String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : st.table("categories")) {
                if (ids.contains(text(c, "parent_id")) && ids.add(text(c, "id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- search

    /**
     * Products matching keyword (every word in the name, model, sn, brand or a category above it),
     * productcategoryid (that category and those under it), brand_id, start_price/end_price and
     * parameter_values (comma-separated value ids: any value within a parameter, every parameter);
     * sorted by order_type (1 price up, 2 price down, 3 newest, 4 sales down, 5 sales up, else the
     * catalogue's order) and paged. The page goes under data and datas; idnumber is the total.
     */
    private static Object search(Req req) {
        List<JsonObject> found = sort(req, matching(req, req.str("productcategoryid")));
        return page(req, found, 20);
    }

    /** The products a claimable coupon applies to: those at or above its minimum price. */
    private static Object couponProducts(Req req) {
        JsonObject coupon = req.state.byId("coupons", req.str("couponid"));
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : matching(req, "")) {
            if (dec(text(p, "price")).compareTo(dec(text(coupon, "min_price"))) >= 0) {
                found.add(p);
            }
        }
        return page(req, sort(req, found), 20);
    }

    private static JsonObject page(Req req, List<JsonObject> found, int defaultSize) {
        JsonArray list = items(req, req.page(found, defaultSize), true);
        JsonObject o = Reply.ok();
        o.add("data", list);
        o.add("datas", list.deepCopy());
        o.addProperty("idnumber", found.size());
        return o;
    }

    private static List<JsonObject> matching(Req req, String categoryId) {
        State st = req.state;
        Set<String> cats = categoryId.isEmpty() ? null : subtree(st, categoryId);
        String keyword = req.str("keyword").trim().toLowerCase();
        String[] words = keyword.isEmpty() ? new String[0] : keyword.split("\\s+");
        int brand = req.integer("brand_id", 0);
        String low = req.str("start_price").trim();
        String high = req.str("end_price").trim();
        Map<String, List<JsonObject>> chosen = chosenValues(st, req.str("parameter_values"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table("products")) {
            if (cats != null && !cats.contains(text(p, "category_id"))) {
                continue;
            }
            if (brand != 0 && num(p, "brand_id") != brand) {
                continue;
            }
            BigDecimal price = dec(text(p, "price"));
            if (!low.isEmpty() && price.compareTo(dec(low)) < 0 || !high.isEmpty() && price.compareTo(dec(high)) > 0) {
                continue;
            }
            String text = searchText(st, p);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (!all) {
                continue;
            }
            boolean fits = true;
            for (List<JsonObject> values : chosen.values()) {
                boolean any = false;
                for (JsonObject v : values) {
                    any |= hasValue(p, v);
                }
                fits &= any;
            }
            if (fits) {
                out.add(p);
            }
        }
        return out;
    }

    private static String searchText(State st, JsonObject p) {
        StringBuilder sb = new StringBuilder();
        sb.append(text(p, "name")).append(' ').append(text(p, "model")).append(' ').append(text(p, "sn"));
        JsonObject brand = st.byId("brands", text(p, "brand_id"));
        sb.append(' ').append(text(brand, "name"));
        JsonObject c = st.byId("categories", text(p, "category_id"));
        while (c != null) {
            sb.append(' ').append(text(c, "name"));
            c = st.byId("categories", text(c, "parent_id"));
        }
        return sb.toString().toLowerCase();
    }

    private static List<JsonObject> sort(Req req, List<JsonObject> found) {
        List<JsonObject> out = new ArrayList<>(found);
        Comparator<JsonObject> price = Comparator.comparing(p -> dec(text(p, "price")));
        Comparator<JsonObject> sales = Comparator.comparingInt(p -> num(p, "sale_num"));
        switch (req.integer("order_type", 0)) {
            case 1:
                out.sort(price);
                break;
            case 2:
                out.sort(price.reversed());
                break;
            case 3:
                out.sort(Comparator.comparingInt((JsonObject p) -> num(p, "id")).reversed());
                break;
            case 4:
                out.sort(sales.reversed());
                break;
            case 5:
                out.sort(sales);
                break;
            default:
                break;
        }
        return out;
    }

    /** The chosen values of parameter_values, grouped by their parameter. */
    private static Map<String, List<JsonObject>> chosenValues(State st, String ids) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            for (JsonObject param : st.table("parameters")) {
                for (JsonObject v : rows(param, "values")) {
                    if (text(v, "id").equals(id.trim())) {
                        out.computeIfAbsent(text(param, "id"), k -> new ArrayList<>()).add(v);
                    }
                }
            }
        }
        return out;
    }

    /** A brand value matches the product's brand, a price value its price range, any other its pv_ids. */
    private static boolean hasValue(JsonObject p, JsonObject v) {
        if (v.has("brand_id")) {
            return num(v, "brand_id") == num(p, "brand_id");
        }
        if (v.has("from") || v.has("to")) {
            BigDecimal price = dec(text(p, "price"));
            return (!v.has("from") || price.compareTo(dec(text(v, "from"))) >= 0)
                    && (!v.has("to") || price.compareTo(dec(text(v, "to"))) <= 0);
        }
        return strings(p, "pv_ids").contains(text(v, "id"));
    }

    /**
     * The filters of a category (parameter_group_id): each parameter with the values at least one
     * of its products has; the brand parameter is left out when the list is opened for a brand
     * (is_brand).
     */
    private static Object filters(Req req) {
        State st = req.state;
        String cat = req.str("parameter_group_id");
        Set<String> cats = cat.isEmpty() ? null : subtree(st, cat);
        JsonArray params = new JsonArray();
        for (JsonObject param : st.table("parameters")) {
            boolean brand = rows(param, "values").stream().anyMatch(v -> v.has("brand_id"));
            if (brand && req.integer("is_brand", 0) == 1) {
                continue;
            }
            JsonArray values = new JsonArray();
            for (JsonObject v : rows(param, "values")) {
                boolean used = false;
                for (JsonObject p : st.table("products")) {
                    used |= (cats == null || cats.contains(text(p, "category_id"))) && hasValue(p, v);
                }
                if (used) {
                    JsonObject o = new JsonObject();
                    o.addProperty("pv_id", text(v, "id"));
                    o.addProperty("pv_name", text(v, "name"));
                    values.add(o);
                }
            }
            if (values.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("p_name", text(param, "name"));
                o.add("parameter_values", values);
                params.add(o);
            }
        }
        return Reply.ok("parameters", params);
    }

    /** The search dialog's hot words: the home page's key words. */
    private static Object hotWords(Req req) {
        JsonArray out = new JsonArray();
        for (String w : strings(req.state.seedObject("settings"), "key_words")) {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", w);
            out.add(o);
        }
        return Reply.ok("datas", out);
    }

    /**
     * Products as the lists read them (TuijianProductBean and the search adapters' keys). With
     * activities, a product in a running activity carries it in activity_item.
     */
    static JsonArray items(Req req, List<JsonObject> products, boolean activities) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) {
            JsonObject o = new JsonObject();
            o.addProperty("id", text(p, "id"));
            o.addProperty("name", text(p, "name"));
            o.addProperty("image", req.server.abs(text(p, "image")));
            o.addProperty("model", text(p, "model"));
            o.addProperty("sn", text(p, "sn"));
            o.addProperty("price", text(p, "price"));
            o.addProperty("marketprice", text(p, "marketprice"));
            o.addProperty("org_price", text(p, "marketprice"));
            o.addProperty("member_price", text(p, "price"));
            o.addProperty("quantity", num(p, "stock"));
            o.addProperty("sale_num", num(p, "sale_num"));
            o.addProperty("is_gift", rows(p, "gifts").isEmpty() ? 0 : 1);
            o.addProperty("is_full_reduction", 0);
            o.addProperty("is_temai", 0);
            o.addProperty("is_prototype", 0);
            o.addProperty("pro_sto_id", text(p, "id"));
            o.addProperty("parameter_group_id", text(p, "category_id"));
            o.addProperty("delivery_type", 0);
            o.addProperty("seo_title", text(p, "name"));
            JsonArray props = new JsonArray();
            for (String s : strings(p, "properties")) {
                JsonObject a = new JsonObject();
                a.addProperty("add_propertity", s);
                props.add(a);
            }
            o.add("add_properties", props);
            o.add("member_coupons", new JsonArray());
            JsonArray acts = new JsonArray();
            if (activities) {
                for (JsonObject[] a : runningActivities(req.state, text(p, "id"))) {
                    JsonObject i = new JsonObject();
                    i.addProperty("type", num(a[0], "active_type"));
                    i.addProperty("price", text(a[1], "active_price"));
                    i.addProperty("seckill_id", text(a[0], "seckill_id"));
                    i.addProperty("short_period", text(a[0], "seckill_id").isEmpty() ? 0 : 1);
                    i.addProperty("memo", text(a[0], "name"));
                    acts.add(i);
                }
            }
            o.add("activity_item", acts);
            out.add(o);
        }
        return out;
    }

    /** The activities running now that hold the product: {activity, its item for the product}. */
    private static List<JsonObject[]> runningActivities(State st, String productId) {
        List<JsonObject[]> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject a : st.table("activities")) {
            long from = st.startedAt + num(a, "from_hours") * 3_600_000L;
            long to = st.startedAt + num(a, "to_hours") * 3_600_000L;
            if (now < from || now >= to) {
                continue;
            }
            for (JsonObject item : rows(a, "items")) {
                if (text(item, "product_id").equals(productId)) {
                    out.add(new JsonObject[]{a, item});
                }
            }
        }
        return out;
    }

    private static List<JsonObject> bySales(State st) {
        List<JsonObject> out = new ArrayList<>(st.table("products"));
        out.sort(Comparator.comparingInt((JsonObject p) -> num(p, "sale_num")).reversed());
        return out;
    }

    // ---------------------------------------------------------------- product detail

    private static JsonObject product(Req req) {
        String id = req.has("productid") ? req.str("productid") : req.str("product_id");
        return req.state.byId("products", id);
    }

    /** BasicGoodsInfoBean under data, with error beside it (the caller reads the envelope). */
    private static Object basicInfo(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        State st = req.state;
        JsonObject user = req.user();
        JsonObject d = new JsonObject();
        String id = text(p, "id");
        String image = req.server.abs(text(p, "image"));
        d.addProperty("id", id);
        d.addProperty("model", text(p, "model"));
        d.addProperty("fullname", text(p, "name"));
        d.addProperty("image", image);
        d.addProperty("freight", text(p, "freight"));
        d.addProperty("delivery_type", "0");
        d.addProperty("self_support", 1);
        d.addProperty("is_temai", 0);
        d.addProperty("is_follow", favorite(st, user, id) == null ? 0 : 1);
        d.addProperty("brand", num(p, "brand_id"));
        d.addProperty("is_taogou_product", 0);
        d.addProperty("is_preheat_reduction", 0);
        d.addProperty("sale_num", num(p, "sale_num"));
        d.addProperty("gift_memo", text(p, "gift_memo"));
        JsonArray points = new JsonArray();
        strings(p, "properties").forEach(points::add);
        d.add("maidian_list", points);
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("source", image);
        images.add(img);
        d.add("image_list", images);
        JsonArray gifts = new JsonArray();
        for (JsonObject g : rows(p, "gifts")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "qty", "name", "price", "introduction"}) {
                o.addProperty("g_" + k, text(g, k));
            }
            o.addProperty("g_image", req.server.abs(text(g, "image")));
            JsonArray pictures = new JsonArray();
            for (String path : strings(g, "images")) {
                JsonObject i = new JsonObject();
                i.addProperty("image", req.server.abs(path));
                pictures.add(i);
            }
            o.add("g_xiangqin", pictures);
            gifts.add(o);
        }
        d.add("gift_products", gifts);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : st.table("coupons")) {
            if (live(c) && dec(text(p, "price")).compareTo(dec(text(c, "min_price"))) >= 0) {
                JsonObject o = new JsonObject();
                o.addProperty("coupon_id", text(c, "id"));
                o.addProperty("coupon_name", text(c, "name"));
                o.addProperty("coupon_discount_price", text(c, "discount_price"));
                o.addProperty("coupon_begin_date", text(c, "begin_date"));
                o.addProperty("coupon_end_date", text(c, "end_date"));
                o.addProperty("is_used", claimed(st, user, text(c, "id")) == null ? 0 : 1);
                coupons.add(o);
            }
        }
        d.add("coupon_list", coupons);
        d.add("coupons", new JsonArray());
        JsonObject fr = CartApi.fullReductionOf(st, id);
        d.add("full_reduction_policy_list", fr == null ? new JsonArray() : PromoApi.policies(fr));
        d.addProperty("is_show_up_order", fr == null ? 0 : 1);
        // the app adds "&<id>" to it for the customer-service card
        d.addProperty("h5_url", req.server.abs("/goods/" + id + ".html?id=" + id));
        d.addProperty("title", text(p, "name"));
        d.addProperty("main_title", text(p, "name"));
        d.addProperty("subtitle", String.join(" | ", strings(p, "properties")));
        d.addProperty("thumbnail", image);
        d.addProperty("image_name", image);
        d.addProperty("ad_image", image);
        JsonObject o = Reply.ok("data", d);
        o.addProperty("error", "");
        return o;
    }

    /** GoodsPriceBean: the price, the market price, and a running activity's price. */
    private static Object priceInfo(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        JsonObject d = new JsonObject();
        d.addProperty("price", text(p, "price"));
        d.addProperty("org_price", text(p, "marketprice"));
        d.addProperty("staff_price", text(p, "price"));
        d.addProperty("pro_sto_id", text(p, "id"));
        d.addProperty("beans_count", "0");
        d.addProperty("estimated_revenue", "0");
        d.addProperty("share_revenue", "0");
        d.addProperty("haoyou_revenue", "0");
        JsonArray acts = new JsonArray();
        for (JsonObject[] a : runningActivities(req.state, text(p, "id"))) {
            JsonObject i = new JsonObject();
            i.addProperty("type", num(a[0], "active_type"));
            i.addProperty("policy_id", text(a[0], "id"));
            i.addProperty("price", text(a[1], "active_price"));
            i.addProperty("is_buy", num(a[1], "qty") > num(a[1], "sold"));
            i.addProperty("self_buy", "0");
            i.addProperty("share_earn", "0");
            i.addProperty("memo", text(a[0], "name"));
            acts.add(i);
        }
        d.add("activity_item", acts);
        return Reply.ok("data", d);
    }

    /** The stock at the store (TW: flat keys). */
    private static Object stock(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        JsonObject o = Reply.ok();
        o.addProperty("oinventory", 0);
        o.addProperty("stock_qty", num(p, "stock"));
        o.addProperty("oinventory_content", "");
        return o;
    }

    private static Object introduction(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        StringBuilder html = new StringBuilder("<h4>").append(Reply.esc(text(p, "name"))).append("</h4>");
        for (String s : strings(p, "properties")) {
            html.append("<p>").append(Reply.esc(s)).append("</p>");
        }
        html.append("<img src=\"").append(req.server.abs(text(p, "image"))).append("\" width=\"100%\"/>");
        JsonObject d = new JsonObject();
        d.addProperty("introduction", html.toString());
        return Reply.ok("data", d);
    }

    /** The parameter table: brand, model, then the product's own specs. */
    private static Object specs(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        JsonArray list = new JsonArray();
        list.add(spec("品牌", text(req.state.byId("brands", text(p, "brand_id")), "name")));
        list.add(spec("型号", text(p, "model")));
        for (JsonObject s : rows(p, "specs")) {
            list.add(spec(text(s, "name"), text(s, "value")));
        }
        JsonObject d = new JsonObject();
        d.add("result_list", list);
        return Reply.ok("data", d);
    }

    private static JsonObject spec(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    // ---------------------------------------------------------------- reviews

    private static List<JsonObject> reviewsOf(State st, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table(ReviewApi.REVIEWS)) {
            if (text(r, "product_id").equals(productId) && num(r, "hidden") == 0) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> text(r, "date")).reversed());
        return out;
    }

    /** GoodsReviewBean: the count, the share of 4 and 5 stars, the tags with counts, the latest two. */
    private static Object reviewInfo(Req req) {
        JsonObject p = product(req);
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        List<JsonObject> all = reviewsOf(req.state, text(p, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("reviewsize", all.size());
        d.addProperty("applause_rate", applause(all));
        d.add("review_tags", tags(req.state, all));
        JsonArray latest = new JsonArray();
        for (JsonObject r : all.subList(0, Math.min(2, all.size()))) {
            latest.add(ReviewApi.productReviewRow(req, r));
        }
        d.add("reviews", latest);
        return Reply.ok("data", d);
    }

    /** Percent of reviews with 4 or 5 stars ("100" when there are none). */
    private static String applause(List<JsonObject> reviews) {
        if (reviews.isEmpty()) {
            return "100";
        }
        int good = 0;
        for (JsonObject r : reviews) {
            good += num(r, "score") >= 4 ? 1 : 0;
        }
        return String.valueOf(good * 100 / reviews.size());
    }

    private static JsonArray tags(State st, List<JsonObject> reviews) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.table("review_tags")) {
            int n = 0;
            for (JsonObject r : reviews) {
                n += strings(r, "tags").contains(text(t, "id")) ? 1 : 0;
            }
            if (n > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("id", text(t, "id"));
                o.addProperty("labelName", text(t, "name"));
                o.addProperty("num", String.valueOf(n));
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- addresses, stores


    /** ShopMsgBean: the stores by distance from the given point, the nearest one first. */
    private static Object stores(Req req) {
        double lat = Double.parseDouble(req.has("latitude") ? req.str("latitude") : "0");
        double lng = Double.parseDouble(req.has("longitude") ? req.str("longitude") : "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : req.state.table("stores")) {
            double km = distanceKm(lat, lng, Double.parseDouble(text(s, "lat")), Double.parseDouble(text(s, "lng")));
            JsonObject o = new JsonObject();
            o.addProperty("name", text(s, "name"));
            o.addProperty("address", text(s, "address"));
            o.addProperty("province", req.str("province"));
            o.addProperty("city", req.str("city"));
            o.addProperty("latitude", Double.parseDouble(text(s, "lat")));
            o.addProperty("longitude", Double.parseDouble(text(s, "lng")));
            o.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
            o.addProperty("distance_zh", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
            o.addProperty("time", text(s, "hours"));
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> Double.parseDouble(text(o, "distance"))));
        for (JsonObject o : list) {
            o.addProperty("is_short", o == list.get(0) ? 1 : 0);
        }
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonArray limit = new JsonArray();
        list.stream().limit(3).forEach(limit::add);
        JsonObject d = new JsonObject();
        if (!list.isEmpty()) {
            d.add("one_store", list.get(0));
        }
        d.add("limit_stores", limit);
        d.add("all_stores", all);
        return Reply.ok("data", d);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- coupons and favourites


    private static JsonObject claimed(State st, JsonObject user, String couponId) {
        if (user == null) {
            return null;
        }
        for (JsonObject c : st.table("coupon_codes")) {
            if (mine(c, user) && text(c, "coupon_id").equals(couponId)) {
                return c;
            }
        }
        return null;
    }

    /** On offer today: between its begin and end dates. */
    private static boolean live(JsonObject coupon) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return text(coupon, "begin_date").compareTo(today) <= 0 && text(coupon, "end_date").compareTo(today) >= 0;
    }

    private static JsonObject favorite(State st, JsonObject user, String productId) {
        if (user == null) {
            return null;
        }
        for (JsonObject f : st.table("favorites")) {
            if (mine(f, user) && text(f, "product_id").equals(productId)) {
                return f;
            }
        }
        return null;
    }

    /** Adds the product (id) to the user's favourites; adding it again changes nothing. */
    private static Object addFavorite(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject p = req.state.byId("products", req.str("id"));
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        if (favorite(req.state, user, text(p, "id")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("id", req.state.nextId("favorites"));
            row.addProperty("userid", text(user, "id"));
            row.addProperty("product_id", text(p, "id"));
            row.addProperty("create_date", now());
            req.state.table("favorites").add(row);
        }
        return Reply.ok();
    }

    /** Drops the products of ids (comma-separated product ids) from the user's favourites. */
    private static Object deleteFavorites(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Set<String> ids = new HashSet<>();
        for (String id : req.str("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的商品");
        }
        req.state.table("favorites").removeIf(f -> mine(f, user)
                && ids.contains(text(f, "product_id")));
        return Reply.ok();
    }

    /** A page of the user's favourites, the latest first; each item's id is the product's. */
    private static Object favorites(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : st.table("favorites")) {
            if (mine(f, user) && st.byId("products", text(f, "product_id")) != null) {
                mine.add(0, f);
            }
        }
        int size = Math.max(1, req.integer("pagesize", 10));
        int from = (Math.max(1, req.integer("pagenumber", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonObject f : from >= mine.size() ? new ArrayList<JsonObject>()
                : mine.subList(from, Math.min(mine.size(), from + size))) {
            JsonObject p = st.byId("products", text(f, "product_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", text(p, "id"));
            o.addProperty("image", req.server.abs(text(p, "image")));
            o.addProperty("fullname", text(p, "name"));
            o.addProperty("price", text(p, "price"));
            JsonArray acts = new JsonArray();
            for (JsonObject[] a : runningActivities(st, text(p, "id"))) {
                JsonObject i = new JsonObject();
                i.addProperty("type", num(a[0], "active_type"));
                acts.add(i);
            }
            o.add("activity_item", acts);
            out.add(o);
        }
        return Reply.ok("datas", out);
    }

    // ---------------------------------------------------------------- helpers

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An array of the row as texts (numbers too); empty when absent. */
    private static List<String> strings(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = row == null ? null : row.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                out.add(i.getAsString());
            }
        }
        return out;
    }

    /** An array of the row's objects; empty when absent. */
    private static List<JsonObject> rows(JsonObject row, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = row == null ? null : row.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                if (i.isJsonObject()) {
                    out.add(i.getAsJsonObject());
                }
            }
        }
        return out;
    }
}
