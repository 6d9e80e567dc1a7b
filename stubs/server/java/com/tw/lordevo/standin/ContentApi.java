// Stand-in of the app's backend (test code, not the app): the learning articles and their pages, the fee policy, the product and share pages, the share calls, the mini-program code and the videos.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Tables: class_banners (the class page's banner, as ads), article_columns (name, parent_id, place "top" on the class page's column row or
 * "medium" for the partner column, image), articles (column_id, type 1 page or 2 video, title,
 * image, content, video, hits, create_time). A page article counts a view when its page is
 * read, a video when the app pings its hit_url. Every reply is the TW client's (flat keys).
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/article/xiaohui_list.jhtml", ContentApi::classPage);
        s.on("/m/member/article/seach.jhtml", ContentApi::search);
        s.on("/m/member/article/guide_list.jhtml", ContentApi::columnList);
        s.on("/m/member/article/partner_list.jhtml", ContentApi::partnerColumn);
        s.on("/m/member/article/hit.jhtml", req -> {
            JsonObject a = req.state.byId("articles", req.str("id"));
            if (a == null) {
                return Reply.fail("文章不存在");
            }
            a.addProperty("hits", num(a, "hits") + 1);
            return Reply.ok();
        });
        s.onPrefix("/article/", req -> {
            JsonObject a = req.state.byId("articles", req.path.substring(9).replaceAll("\\.html?$", ""));
            if (a == null) {
                return Reply.notFound(req.path);
            }
            a.addProperty("hits", num(a, "hits") + 1);
            return Reply.html(text(a, "title"), text(a, "content"));
        });
        s.on("/fees/policy.html", req -> {
            JsonObject page = req.state.seedObject("pages").getAsJsonObject("fee-policy");
            return Reply.html(text(page, "title"), text(page, "body"));
        });
        s.onPrefix("/goods/", req -> {
            JsonObject p = req.state.byId("products", req.path.substring(7).replaceAll("\\.html?$", ""));
            return p == null ? Reply.notFound(req.path)
                    : Reply.html(text(p, "name"), "<p>" + Reply.esc(text(p, "model")) + "</p><p>¥" + text(p, "price") + "</p>");
        });
        // the videos the articles and guides name: a small stand-in body naming each
        s.onPrefix("/media/", req -> Reply.bytes("video/mp4",
                ("stand-in video " + req.path).getBytes(StandardCharsets.UTF_8)));
        s.on("/m/app_share/share_product.jhtml", ContentApi::shareProduct);
        s.on("/m/app_share/share_new_page.jhtml", ContentApi::sharePage);
        // the WeChat mini-program code for a page and scene (WXMiniProgramUtils)
        s.on("/wxa/getwxacodeunlimit", req -> {
            if (req.query.getOrDefault("access_token", "").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("errcode", 41001);
                o.addProperty("errmsg", "access_token missing");
                return o;
            }
            return Reply.bytes("image/png", Png.solid(req.str("page") + "?" + req.str("scene"), 280, 280));
        });
    }

    // ---------------------------------------------------------------- articles

    private static JsonObject column(State st, String id) {
        return st.byId("article_columns", id);
    }

    /** The column and its sub-columns' ids. */
    private static List<String> under(State st, String columnId) {
        List<String> ids = new ArrayList<>();
        ids.add(columnId);
        for (JsonObject c : st.table("article_columns")) {
            if (text(c, "parent_id").equals(columnId)) {
                ids.add(text(c, "id"));
            }
        }
        return ids;
    }

    /** The articles under the columns whose title or text holds the keyword, the newest first. */
    private static List<JsonObject> articles(State st, List<String> columns, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table("articles")) {
            if ((columns == null || columns.contains(text(a, "column_id")))
                    && (text(a, "title").contains(keyword) || text(a, "content").contains(keyword))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> text(a, "create_time")).reversed());
        return out;
    }


    private static JsonArray notices(Req req, List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", text(a, "id"));
            o.addProperty("title", text(a, "title"));
            o.addProperty("image", req.server.abs(text(a, "image")));
            o.addProperty("hits", num(a, "hits"));
            o.addProperty("create_time", text(a, "create_time"));
            o.addProperty("type", num(a, "type"));
            o.addProperty("path", req.server.abs("/article/" + text(a, "id") + ".html"));
            o.addProperty("video", req.server.abs(text(a, "video")));
            o.addProperty("hit_url", req.server.abs("/m/member/article/hit.jhtml?id=" + text(a, "id")));
            out.add(o);
        }
        return out;
    }

    /** The class page: banner, the column row, the partner column's latest titles, each column's latest articles. */
    private static Object classPage(Req req) {
        State st = req.state;
        JsonObject o = Reply.ok();
        JsonArray banners = new JsonArray();
        for (JsonObject ad : st.table("class_banners")) {
            banners.add(StartApi.banner(req, ad));
        }
        o.add("xiaohui-index-top", banners);
        JsonArray top = new JsonArray();
        JsonArray bottom = new JsonArray();
        for (JsonObject c : st.table("article_columns")) {
            String place = text(c, "place");
            if (place.equals("top")) {
                JsonObject t = new JsonObject();
                t.addProperty("top_ac_id", text(c, "id"));
                t.addProperty("top_ac_name", text(c, "name"));
                t.addProperty("top_ac_image", req.server.abs(text(c, "image")));
                top.add(t);
                List<JsonObject> latest = articles(st, under(st, text(c, "id")), "");
                JsonObject b = new JsonObject();
                b.addProperty("bottom_ac_name", text(c, "name"));
                b.add("bottom_ac_notices", notices(req, latest.subList(0, Math.min(3, latest.size()))));
                bottom.add(b);
            } else if (place.equals("medium")) {
                o.addProperty("medium_ac_name", text(c, "name"));
                o.add("medium_ac_notices", notices(req, articles(st, under(st, text(c, "id")), "")));
            }
        }
        o.add("top_list", top);
        o.add("bottom_list", bottom);
        return Reply.flat(o);
    }

    private static Object search(Req req) {
        List<JsonObject> found = articles(req.state, null, req.str("keyword").trim());
        return Reply.flat(Reply.ok("list", notices(req, req.page(found))));
    }

    /**
     * A column's page: first the column asked for (called "全部" when it has sub-columns) with a
     * page of every article under it, then each sub-column with its first page.
     */
    private static Object columnList(Req req) {
        State st = req.state;
        JsonObject asked = column(st, req.str("ac_id"));
        if (asked == null) {
            return Reply.fail("栏目不存在");
        }
        String keyword = req.str("keyword").trim();
        List<String> ids = under(st, text(asked, "id"));
        JsonArray list = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("ac_id", text(asked, "id"));
        first.addProperty("ac_name", ids.size() > 1 ? "全部" : text(asked, "name"));
        first.add("notices", notices(req, req.page(articles(st, ids, keyword))));
        list.add(first);
        for (String id : ids.subList(1, ids.size())) {
            List<JsonObject> own = articles(st, List.of(id), keyword);
            JsonObject c = new JsonObject();
            c.addProperty("ac_id", id);
            c.addProperty("ac_name", text(column(st, id), "name"));
            c.add("notices", notices(req, own.subList(0, Math.min(own.size(), req.integer("pagesize", 10)))));
            list.add(c);
        }
        return Reply.flat(Reply.ok("list", list));
    }

    private static Object partnerColumn(Req req) {
        State st = req.state;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : st.table("article_columns")) {
            if (text(c, "place").equals("medium")) {
                found.addAll(articles(st, under(st, text(c, "id")), ""));
            }
        }
        return Reply.flat(Reply.ok("ac_notices", notices(req, req.page(found))));
    }

    // ---------------------------------------------------------------- sharing

    /** The sharing user's name and avatar; the mini program's scene names the user. */
    private static void sharer(Req req, JsonObject user, JsonObject o) {
        o.addProperty("share_member", text(user, "nickname").isEmpty() ? text(user, "name") : text(user, "nickname"));
        o.addProperty("image_name", req.server.abs(text(user, "image")));
    }

    /** A product's share card: its page on the web and in the mini program, as the user shares it. */
    private static Object shareProduct(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject p = req.state.byId("products", req.str("pro_id"));
        if (p == null) {
            return Reply.fail("商品不存在或已下架");
        }
        JsonObject o = Reply.ok();
        o.addProperty("page", "pages/product/detail");
        o.addProperty("scene", "pid=" + text(p, "id") + "&sid=" + text(user, "id") + "&rt=" + req.integer("registretype", 0));
        o.addProperty("share_url", req.server.abs("/goods/" + text(p, "id") + ".html"));
        o.addProperty("recommend_type", "为你推荐");
        sharer(req, user, o);
        o.addProperty("top_maidian", text(p, "model"));
        JsonArray points = new JsonArray();
        JsonObject point = new JsonObject();
        point.addProperty("maidian", text(p, "name"));
        points.add(point);
        o.add("maidian_list", points);
        o.addProperty("is_hy_share", 0);
        o.addProperty("is_wc_share", 0);
        return req.isTw() ? Reply.flat(o) : o;
    }

    /** SharePageBean: the invitation page, with the register page the invitee opens. */
    private static Object sharePage(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject d = new JsonObject();
        d.addProperty("app_share_laxin_img", req.server.abs("/img/share-invite-750x1200.png"));
        d.addProperty("share_backgroud_image", req.server.abs("/img/share-invite-bg-750x1334.png"));
        d.addProperty("page", "pages/register/index");
        d.addProperty("scene", "inviter=" + text(user, "id"));
        d.addProperty("register_url", req.server.abs("/h5/register.html?inviter=" + text(user, "id")));
        // partners share with the button on the page
        d.addProperty("member_type", num(user, "ispartner") == 1 ? 1 : 0);
        return Reply.ok("data", d);
    }
}
