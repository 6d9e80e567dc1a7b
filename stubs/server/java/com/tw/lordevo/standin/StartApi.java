// Stand-in of the app's backend (test code, not the app): the start path's calls (address discovery, version, start ad, home page) and the images and H5 pages it names.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

final class StartApi {

    private static final Pattern SIZE = Pattern.compile("-(\\d{1,4})x(\\d{1,4})\\.[a-z]+$");

    private StartApi() {
    }

    static void register(StandInServer s) {
        // BaseHost.getWayUrlHost: the address every later call goes to
        s.on("/resources/domain/huizhixiao_app/config.js", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("domain", req.server.url);
            return o;
        });
        s.on("/vcheck.json", StartApi::versionCheck);
        s.on("/m/version_control.jhtml", req -> {
            JsonObject v = req.state.seedObject("version");
            JsonObject o = Reply.ok();
            o.addProperty("is_version_control", num(v, "is_version_control"));
            o.addProperty("version_control_content", text(v, "content"));
            return o;
        });
        s.on("/m/open_ad.jhtml", StartApi::startAd);
        s.on("/m/getHomeAd.jhtml", req -> {
            // the app reads data as the text of one banner (IndexBannerTopDTO)
            JsonArray ads = banners(req, "home");
            return Reply.ok("data", ads.size() == 0 ? new com.google.gson.JsonPrimitive("") : ads.get(0));
        });
        s.on("/m/new_index.jhtml", StartApi::homeIndex);
        s.onPrefix("/img/", req -> {
            String name = req.path.substring(5);
            Matcher m = SIZE.matcher(name);
            int w = 240;
            int h = 240;
            if (m.find()) {
                w = Math.min(1500, Math.max(1, Integer.parseInt(m.group(1))));
                h = Math.min(1500, Math.max(1, Integer.parseInt(m.group(2))));
            }
            return Reply.bytes("image/png", Png.solid(name, w, h));
        });
        s.onPrefix("/h5/", req -> {
            String slug = req.path.substring(4).replaceAll("\\.html?$", "");
            JsonObject page = req.state.seedObject("pages").getAsJsonObject(slug);
            return page == null ? Reply.notFound(req.path) : Reply.html(text(page, "title"), text(page, "body"));
        });
    }

    /** vcheck.json: no envelope; rev is compared with the app's version code. */
    private static Object versionCheck(Req req) {
        JsonObject v = req.state.seedObject("version");
        JsonObject o = new JsonObject();
        o.addProperty("rev", text(v, "rev"));
        o.addProperty("apkUrl", req.server.abs(text(v, "apk")));
        o.addProperty("f", text(v, "force"));
        o.addProperty("md5", FileApi.md5(FileApi.apk(text(v, "apk"))));
        return o;
    }

    /** The start ad: the first ad placed at "start", its fields at the top level; an empty path shows none. */
    private static Object startAd(Req req) {
        JsonArray ads = banners(req, "start");
        JsonObject o = ads.size() > 0 ? ads.get(0).getAsJsonObject() : new JsonObject();
        if (ads.size() == 0) {
            o.addProperty("path", "");
            o.addProperty("click_type", 0);
        }
        o.addProperty("success", 2);
        return o;
    }

    /** The ads placed at position, as the app's banner bean (HomeNewBean.IndexBannerTopDTO). */
    static JsonArray banners(Req req, String position) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : req.state.table("ads")) {
            if (text(ad, "position").equals(position)) {
                out.add(banner(req, ad));
            }
        }
        return out;
    }

    static JsonObject banner(Req req, JsonObject ad) {
        int type = num(ad, "click_type");
        String param = text(ad, "click_param");
        // web-page clicks carry the page's address in click_param
        if (type == 2 || type == 4 || type == 5) {
            param = req.server.abs(param);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ad_id", text(ad, "id"));
        o.addProperty("company_info_id", num(req.state.seedObject("settings"), "company_info_id"));
        o.addProperty("path", req.server.abs(text(ad, "path")));
        o.addProperty("click_type", type);
        o.addProperty("click_param", param);
        o.addProperty("url", req.server.abs(text(ad, "url")));
        o.addProperty("thumbnail", req.server.abs(text(ad, "thumbnail")));
        o.addProperty("ad_image", req.server.abs(text(ad, "path")));
        o.addProperty("image_name", req.server.abs(text(ad, "path")));
        for (String k : new String[]{"title", "main_title", "sub_title", "desc", "action_name", "recommend_type",
                "share_member", "page", "scene", "seckill_id"}) {
            o.addProperty(k, text(ad, k));
        }
        o.addProperty("web_title_type", text(req.state.seedObject("settings"), "web_title_type"));
        return o;
    }

    /** The home page (HomeNewBean): categories, banners, running and coming activities, brands. */
    private static Object homeIndex(Req req) {
        State st = req.state;
        JsonObject settings = st.seedObject("settings");
        JsonObject user = req.user();
        JsonObject o = Reply.ok();
        o.addProperty("news_count", LoginApi.unreadMessages(st, user));
        o.addProperty("start_img", req.server.abs(text(settings, "start_img")));
        o.addProperty("showRegular", num(settings, "show_regular"));
        o.addProperty("web_title_type", text(settings, "web_title_type"));
        JsonElement words = settings.get("key_words");
        o.add("key_words", words != null && words.isJsonArray() ? words : new JsonArray());

        JsonObject map = new JsonObject();
        map.addProperty("channel_name", text(settings, "channel_name"));
        map.addProperty("part_apl_url", req.server.abs(text(settings, "partner_apply_page")));
        map.addProperty("grade", user == null ? 0 : num(LoginApi.grade(st, user)[0], "grade"));
        JsonArray cats = new JsonArray();
        for (JsonObject c : st.table("categories")) {
            if (num(c, "parent_id") == 0) {
                JsonObject i = new JsonObject();
                i.addProperty("p_cat_id", text(c, "id"));
                i.addProperty("p_cat_name", text(c, "name"));
                i.addProperty("p_cat_top_icon", req.server.abs(text(c, "image")));
                cats.add(i);
            }
        }
        map.add("index_category", cats);
        o.add("category_map", map);

        o.add("index_banner_top", banners(req, "top"));
        o.add("index_banner_medium", banners(req, "medium"));

        JsonArray actives = new JsonArray();
        long now = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject a : st.table("activities")) {
            long from = st.startedAt + num(a, "from_hours") * 3_600_000L;
            long to = st.startedAt + num(a, "to_hours") * 3_600_000L;
            if (now >= to) {
                continue;
            }
            boolean started = now >= from;
            JsonObject i = new JsonObject();
            i.addProperty("active_type", num(a, "active_type"));
            i.addProperty("seckill_id", text(a, "seckill_id"));
            i.addProperty("active_id", text(a, "id"));
            i.addProperty("active_name", text(a, "name"));
            i.addProperty("active_desc", text(a, "desc"));
            i.addProperty("active_img", req.server.abs(text(a, "image")));
            i.addProperty("active_url", "");
            i.addProperty("show_type", num(a, "show_type"));
            i.addProperty("main_title", text(a, "name"));
            i.addProperty("subtitle", text(a, "desc"));
            i.addProperty("thumbnail", req.server.abs(text(a, "image")));
            i.addProperty("start_time", fmt.format(new Date(from)));
            i.addProperty("end_time", fmt.format(new Date(to)));
            // "1": counting down to the end; otherwise to the start
            i.addProperty("time_tilte", started ? "1" : "0");
            i.addProperty("time_distance", started ? to - now : from - now);
            JsonArray products = new JsonArray();
            JsonElement items = a.get("items");
            for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = st.byId("products", text(item, "product_id"));
                if (p == null) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.addProperty("product_id", text(p, "id"));
                d.addProperty("active_price", text(item, "active_price"));
                d.addProperty("seckill_qty", text(item, "qty"));
                d.addProperty("seckilled_qty", text(item, "sold"));
                d.addProperty("residue_qty", String.valueOf(num(item, "qty") - num(item, "sold")));
                d.addProperty("product_sn", text(p, "sn"));
                d.addProperty("product_model", text(p, "model"));
                d.addProperty("product_name", text(p, "name"));
                d.addProperty("product_image", req.server.abs(text(p, "image")));
                d.addProperty("price", text(p, "price"));
                d.addProperty("short_period", text(a, "seckill_id").isEmpty() ? 0 : 1);
                products.add(d);
            }
            i.add("products", products);
            actives.add(i);
        }
        o.add("index_active", actives);

        JsonArray brands = new JsonArray();
        for (JsonObject b : st.table("brands")) {
            JsonObject i = new JsonObject();
            i.addProperty("brand_logo", req.server.abs(text(b, "logo")));
            i.addProperty("brand_name", text(b, "name"));
            i.addProperty("brand_id", num(b, "id"));
            i.addProperty("company_info_id", num(settings, "company_info_id"));
            i.addProperty("brand_type", text(b, "type"));
            brands.add(i);
        }
        o.add("index_brand", brands);
        return o;
    }
}
