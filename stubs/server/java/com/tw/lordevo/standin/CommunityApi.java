// Stand-in of the app's backend (test code, not the app): the community (discover tab): posts, likes, follows, publishing with review, drafts and review messages.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Tables: community_posts (id, memberId, category, title, content, imgs [{id,orderNum,title,url}],
 * videoUrl, videoThumbnail, product_id, status 0 draft / 1 in review / 2 published / 3 refused,
 * failReason, deleted, lastDate), community_likes (userid, post_id), community_follows (userid
 * follows followerid), community_messages (review results: userid, communityReviewId, title,
 * result 1 refused / 2 passed, failReason, applyDate, read), community_categories (kind "all"
 * lists every published post, "video" the video posts, else posts of that category),
 * community_ads (category). A published post is reviewed at once against the seed's
 * community_review.banned_words. The unread count (unReadMsg) is ReviewApi's, over
 * community_messages.
 */
final class CommunityApi {

    static final String POSTS = "community_posts";
    static final String LIKES = "community_likes";
    static final String FOLLOWS = "community_follows";
    static final String MESSAGES = "community_messages";

    private CommunityApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/communityReview/category.jhtml", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : req.state.table("community_categories")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("name", text(c, "name"));
                list.add(o);
            }
            return Reply.ok("data", list);
        });
        s.on("/m/communityReview/list.jhtml", CommunityApi::list);
        s.on("/m/communityReview/search.jhtml", CommunityApi::search);
        s.on("/m/communityReview/detail.jhtml", CommunityApi::detail);
        s.on("/m/communityReview/likes.jhtml", CommunityApi::like);
        s.on("/m/communityReview/follow.jhtml", CommunityApi::follow);
        s.on("/m/communityReview/publishCommentForApp.jhtml", CommunityApi::publish);
        s.on("/m/communityReview/queryCr.jhtml", CommunityApi::queryCr);
        s.on("/m/communityReview/crApplyMsg.jhtml", CommunityApi::messages);
        s.on("/m/communityReviewMemberCenter/view.jhtml", CommunityApi::center);
        s.on("/m/communityReviewMemberCenter/list.jhtml", CommunityApi::centerList);
        s.on("/m/communityReviewMemberCenter/relationList.jhtml", CommunityApi::relations);
        s.on("/m/communityReviewMemberCenter/communityReviewDel.jhtml", CommunityApi::delete);
    }

    /** One tab of the discover page: its posts, the video banner and its ads (all at the top level). */
    private static Object list(Req req) {
        State st = req.state;
        JsonObject viewer = req.user();
        JsonObject category = st.byId("community_categories", req.str("type"));
        String kind = text(category, "kind");
        Predicate<JsonObject> inTab = p -> "all".equals(kind)
                || ("video".equals(kind) ? !text(p, "videoUrl").isEmpty() : text(p, "category").equals(req.str("type")));
        JsonArray data = new JsonArray();
        for (JsonObject p : page(published(st, inTab), req.integer("pagenumber", 1), req.integer("pagesize", 10))) {
            data.add(listItem(req, p, viewer));
        }
        JsonArray videos = new JsonArray();
        JsonArray ads = new JsonArray();
        if (!kind.isEmpty()) {
            for (JsonObject p : published(st, p -> !text(p, "videoUrl").isEmpty())) {
                if (videos.size() < 5) {
                    videos.add(listItem(req, p, viewer));
                }
            }
        }
        for (JsonObject ad : st.table("community_ads")) {
            if (text(ad, "category").equals(req.str("type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("ad_id", num(ad, "id"));
                o.addProperty("content", num(ad, "content"));
                o.addProperty("path", req.server.abs(text(ad, "path")));
                o.addProperty("title", text(ad, "title"));
                o.addProperty("type", text(ad, "type"));
                o.addProperty("url", req.server.abs(text(ad, "url")));
                ads.add(o);
            }
        }
        JsonObject o = Reply.ok("data", data);
        o.addProperty("error", "");
        o.add("videoList", videos);
        o.add("ads", ads);
        return o;
    }

    /** Published posts whose title or content holds the keyword. */
    private static Object search(Req req) {
        String keyword = req.str("keyword").trim();
        JsonObject viewer = req.user();
        JsonArray data = new JsonArray();
        List<JsonObject> found = published(req.state, p -> !keyword.isEmpty()
                && (text(p, "title").contains(keyword) || text(p, "content").contains(keyword)));
        for (JsonObject p : page(found, req.integer("pagenumber", 1), req.integer("pagesize", 10))) {
            data.add(listItem(req, p, viewer));
        }
        return Reply.ok("data", data);
    }

    /** A published post for anyone; the author also gets a draft, one in review or a refused one (to edit it). */
    private static Object detail(Req req) {
        JsonObject viewer = req.user();
        JsonObject p = req.state.byId(POSTS, req.str("id"));
        if (p == null || num(p, "deleted") == 1) {
            return Reply.fail("该帖子已删除");
        }
        if (num(p, "status") != 2 && !isOwner(p, viewer)) {
            return Reply.fail("该帖子暂未公开");
        }
        JsonObject author = req.state.byId("users", text(p, "memberId"));
        JsonObject d = new JsonObject();
        d.addProperty("id", num(p, "id"));
        d.addProperty("title", text(p, "title"));
        d.addProperty("content", text(p, "content"));
        d.addProperty("videoUrl", req.server.abs(text(p, "videoUrl")));
        d.addProperty("videoThumbnail", req.server.abs(text(p, "videoThumbnail")));
        d.addProperty("scene", "id=" + num(p, "id"));
        d.addProperty("page", "pages/community/detail");
        d.addProperty("webScene", "");
        d.addProperty("memberId", text(p, "memberId"));
        d.addProperty("memberName", text(author, "nickname"));
        d.addProperty("memberHeadImg", req.server.abs(text(author, "image")));
        d.addProperty("followers", follows(req.state, viewer, text(p, "memberId")) ? "1" : "0");
        d.addProperty("showFollowBtn", viewer != null && !isOwner(p, viewer) ? 1 : 0);
        d.addProperty("likes", liked(req.state, viewer, p) ? 1 : 0);
        d.addProperty("likesNum", likeCount(req.state, p));
        d.addProperty("system", 0);
        d.addProperty("status", num(p, "status"));
        d.addProperty("shareMemberName", viewer == null ? "" : text(viewer, "nickname"));
        d.addProperty("shareMemberHeadImg", viewer == null ? "" : req.server.abs(text(viewer, "image")));
        d.add("imgs", imgs(req, p, true));
        JsonObject product = req.state.byId("products", text(p, "product_id"));
        if (product != null) {
            double price = Double.parseDouble(text(product, "price"));
            int coupon = num(product, "member_coupon");
            JsonObject o = new JsonObject();
            o.addProperty("id", num(product, "id"));
            o.addProperty("name", text(product, "name"));
            o.addProperty("image", req.server.abs(text(product, "image")));
            o.addProperty("price", price);
            o.addProperty("couponPrice", price - coupon);
            o.addProperty("hasGift", num(product, "is_gift"));
            o.addProperty("memberCoupon", coupon);
            d.add("product", o);
        }
        JsonArray featured = new JsonArray();
        for (JsonObject other : published(req.state, o -> o != p)) {
            if (featured.size() == 4) {
                break;
            }
            JsonObject otherAuthor = req.state.byId("users", text(other, "memberId"));
            JsonObject f = new JsonObject();
            f.addProperty("id", num(other, "id"));
            f.addProperty("title", text(other, "title"));
            f.addProperty("videoThumbnail", req.server.abs(text(other, "videoThumbnail")));
            f.addProperty("likes", liked(req.state, viewer, other) ? 1 : 0);
            f.addProperty("likesNum", likeCount(req.state, other));
            f.addProperty("memberName", text(otherAuthor, "nickname"));
            f.addProperty("memberHeadImg", req.server.abs(text(otherAuthor, "image")));
            f.add("imgs", imgs(req, other, true));
            featured.add(f);
        }
        d.add("featuredReviews", featured);
        return Reply.ok("data", d);
    }

    /** Likes a published post, or takes the like back. */
    private static Object like(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject p = req.state.byId(POSTS, req.str("id"));
        if (p == null || num(p, "deleted") == 1 || num(p, "status") != 2) {
            return Reply.fail("该帖子已删除");
        }
        String uid = text(user, "id");
        if (!req.state.table(LIKES).removeIf(l -> text(l, "userid").equals(uid) && text(l, "post_id").equals(text(p, "id")))) {
            JsonObject l = new JsonObject();
            l.addProperty("userid", uid);
            l.addProperty("post_id", num(p, "id"));
            req.state.table(LIKES).add(l);
        }
        return Reply.ok();
    }

    /** Follows a member, or stops following; answers the new state as the member center shows it. */
    private static Object follow(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String uid = text(user, "id");
        String member = req.str("followerid");
        if (req.state.byId("users", member) == null) {
            return Reply.fail("该用户不存在");
        }
        if (member.equals(uid)) {
            return Reply.fail("不能关注自己");
        }
        if (!req.state.table(FOLLOWS).removeIf(f -> text(f, "userid").equals(uid) && text(f, "followerid").equals(member))) {
            JsonObject f = new JsonObject();
            f.addProperty("userid", uid);
            f.addProperty("followerid", member);
            req.state.table(FOLLOWS).add(f);
        }
        JsonObject o = Reply.ok();
        o.addProperty("followers", relation(req.state, user, member));
        return o;
    }

    /**
     * Publishes (status 1) or saves a draft (status 0), new or over the author's own post (oldid) unless it is in review.
     * A post needs a title and pictures or a video, a published one also its text; a published
     * post is reviewed at once and its author gets the result as a message.
     */
    private static Object publish(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject p;
        if (req.has("oldid")) {
            p = st.byId(POSTS, req.str("oldid"));
            if (p == null || !isOwner(p, user) || num(p, "deleted") == 1) {
                return Reply.fail("该帖子已删除");
            }
            if (num(p, "status") == 1) {
                return Reply.fail("该帖子正在审核中，请耐心等待");
            }
        } else {
            p = new JsonObject();
            p.addProperty("id", st.nextId(POSTS));
            p.addProperty("memberId", text(user, "id"));
            p.addProperty("category", 0);
            p.add("imgs", new JsonArray());
            p.addProperty("videoUrl", "");
            p.addProperty("videoThumbnail", "");
        }
        int status = req.integer("status", 1);
        String title = req.str("title").trim();
        String content = req.str("content").trim();
        List<Req.Part> files = req.fileLists.getOrDefault("files", new ArrayList<>());
        boolean hasMedia = !files.isEmpty() || p.getAsJsonArray("imgs").size() > 0 || !text(p, "videoUrl").isEmpty();
        if (title.isEmpty()) {
            return Reply.fail("请填写标题");
        }
        if (title.length() > 40) {
            return Reply.fail("标题最多40个字");
        }
        if (!hasMedia) {
            return Reply.fail("请添加图片或视频");
        }
        if (status == 1 && content.isEmpty()) {
            return Reply.fail("请填写内容");
        }
        if (!files.isEmpty()) {
            JsonArray imgs = new JsonArray();
            p.addProperty("videoUrl", "");
            p.addProperty("videoThumbnail", "");
            for (Req.Part part : files) {
                String fileId = String.valueOf(st.files.size() + 1);
                st.files.put(fileId, part);
                String url = "/files/" + fileId + "/" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                if ("0".equals(req.str("is_img"))) {
                    p.addProperty("videoUrl", url);
                    p.addProperty("videoThumbnail", "/img/video-" + fileId + "-640x360.png");
                    break;
                }
                JsonObject img = new JsonObject();
                img.addProperty("id", num(p, "id") * 10 + imgs.size() + 1);
                img.addProperty("orderNum", imgs.size() + 1);
                img.addProperty("title", part.filename);
                img.addProperty("url", url);
                imgs.add(img);
            }
            p.add("imgs", imgs);
        }
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("product_id", req.str("product_id"));
        p.addProperty("deleted", 0);
        p.addProperty("lastDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        p.addProperty("failReason", "");
        p.addProperty("status", status == 1 ? 1 : 0);
        if (!req.has("oldid")) {
            st.table(POSTS).add(p);
        }
        if (status == 1) {
            review(st, p);
        }
        return Reply.ok();
    }

    /** The stand-in's reviewer: refuses a post that holds a banned word, passes the rest; tells the author. */
    private static void review(State st, JsonObject p) {
        String reason = "";
        JsonElement words = st.seedObject("community_review").get("banned_words");
        if (words != null) {
            for (JsonElement w : words.getAsJsonArray()) {
                if ((text(p, "title") + text(p, "content")).contains(w.getAsString())) {
                    reason = "内容含有违规词“" + w.getAsString() + "”";
                    break;
                }
            }
        }
        p.addProperty("status", reason.isEmpty() ? 2 : 3);
        p.addProperty("failReason", reason);
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId(MESSAGES));
        m.addProperty("userid", text(p, "memberId"));
        m.addProperty("communityReviewId", num(p, "id"));
        m.addProperty("title", text(p, "title"));
        m.addProperty("result", reason.isEmpty() ? 2 : 1);
        m.addProperty("failReason", reason);
        m.addProperty("applyDate", now());
        m.addProperty("read", 0);
        st.table(MESSAGES).add(m);
    }

    /** Where a post of the user's stands: deleted, in review, published or to be edited. */
    private static Object queryCr(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject p = req.state.byId(POSTS, req.str("cr_id"));
        if (p == null || (!isOwner(p, user) && num(p, "status") != 2)) {
            return Reply.fail("该帖子不存在");
        }
        int status = num(p, "status");
        JsonObject d = new JsonObject();
        d.addProperty("deleted", num(p, "deleted"));
        d.addProperty("status", status);
        d.addProperty("statusMsg", status == 1 ? "该帖子正在审核中，请耐心等待" : status == 0 ? "该帖子还是草稿" : "");
        d.addProperty("failReason", text(p, "failReason"));
        return Reply.ok("data", d);
    }

    /** The user's review results, newest first; listing them marks them read. */
    private static Object messages(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : req.state.table(MESSAGES)) {
            if (mine(m, user)) {
                mine.add(0, m);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : page(mine, req.integer("pagenumber", 1), req.integer("pageSize", 10))) {
            m.addProperty("read", 1);
            JsonObject o = new JsonObject();
            o.addProperty("id", num(m, "id"));
            o.addProperty("communityReviewId", num(m, "communityReviewId"));
            o.addProperty("memberId", text(m, "userid"));
            o.addProperty("title", text(m, "title"));
            o.addProperty("applyDate", text(m, "applyDate"));
            o.addProperty("result", num(m, "result"));
            o.addProperty("failReason", text(m, "failReason"));
            data.add(o);
        }
        return Reply.ok("data", data);
    }

    /** A member's page header: name, head, counts and how the viewer follows them. */
    private static Object center(Req req) {
        JsonObject viewer = req.user();
        JsonObject member = req.state.byId("users", req.str("tagid"));
        if (member == null) {
            return Reply.fail("该用户不存在");
        }
        String id = text(member, "id");
        int fans = 0;
        int follow = 0;
        for (JsonObject f : req.state.table(FOLLOWS)) {
            fans += text(f, "followerid").equals(id) ? 1 : 0;
            follow += text(f, "userid").equals(id) ? 1 : 0;
        }
        int likes = 0;
        for (JsonObject p : published(req.state, p -> text(p, "memberId").equals(id))) {
            likes += likeCount(req.state, p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("memberName", text(member, "nickname"));
        d.addProperty("memberHeadImg", req.server.abs(text(member, "image")));
        d.addProperty("followers", relation(req.state, viewer, id));
        d.addProperty("showFollowBtn", viewer != null && !text(viewer, "id").equals(id) ? 1 : 0);
        d.addProperty("total_fans", fans);
        d.addProperty("total_follow", follow);
        d.addProperty("total_likes", likes);
        return Reply.ok("data", d);
    }

    /** type 1: the member's posts (all but drafts for the member, published ones for others); 2: the posts they liked; 3: their drafts (only their own). */
    private static Object centerList(Req req) {
        JsonObject viewer = req.user();
        String tag = req.str("tagid");
        boolean own = viewer != null && text(viewer, "id").equals(tag);
        int type = req.integer("type", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : req.state.table(POSTS)) {
            int status = num(p, "status");
            if (num(p, "deleted") == 1) {
                continue;
            }
            boolean mine = text(p, "memberId").equals(tag);
            if (type == 1 && mine && (status == 2 || own && status != 0)
                    || type == 2 && status == 2 && likedBy(req.state, tag, p)
                    || type == 3 && own && mine && status == 0) {
                rows.add(0, p);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : page(rows, req.integer("pagenumber", 1), req.integer("pageSize", 10))) {
            JsonObject o = listItem(req, p, viewer);
            o.add("imgs", imgs(req, p, true));
            o.addProperty("lastDate", text(p, "lastDate"));
            o.addProperty("status", num(p, "status"));
            data.add(o);
        }
        return Reply.ok("data", data);
    }

    /** type 1: a member's fans; 2: whom they follow; each with how the viewer follows them. */
    private static Object relations(Req req) {
        JsonObject viewer = req.user();
        String tag = req.str("tagid");
        boolean fans = "1".equals(req.str("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : req.state.table(FOLLOWS)) {
            if (text(f, fans ? "followerid" : "userid").equals(tag)) {
                JsonObject member = req.state.byId("users", text(f, fans ? "userid" : "followerid"));
                if (member != null) {
                    rows.add(0, member);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : page(rows, req.integer("pagenumber", 1), req.integer("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("memberId", text(m, "id"));
            o.addProperty("memberName", text(m, "nickname"));
            o.addProperty("memberImg", req.server.abs(text(m, "image")));
            o.addProperty("followers", relation(req.state, viewer, text(m, "id")));
            o.addProperty("showFollowBtn", viewer != null && !text(viewer, "id").equals(text(m, "id")) ? 1 : 0);
            data.add(o);
        }
        return Reply.ok("data", data);
    }

    /** Deletes one of the user's own posts (a draft, or any of theirs). */
    private static Object delete(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject p = req.state.byId(POSTS, req.str("id"));
        if (p == null || !isOwner(p, user) || num(p, "deleted") == 1) {
            return Reply.fail("该帖子已删除");
        }
        p.addProperty("deleted", 1);
        return Reply.ok();
    }

    private static JsonObject listItem(Req req, JsonObject p, JsonObject viewer) {
        JsonObject author = req.state.byId("users", text(p, "memberId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "id"));
        o.addProperty("title", text(p, "title"));
        o.addProperty("memberId", text(p, "memberId"));
        o.addProperty("memberName", text(author, "nickname"));
        o.addProperty("memberHeadImg", req.server.abs(text(author, "image")));
        o.addProperty("likes", liked(req.state, viewer, p) ? 1 : 0);
        o.addProperty("likesNum", likeCount(req.state, p));
        o.addProperty("videoUrl", req.server.abs(text(p, "videoUrl")));
        o.addProperty("videoThumbnail", req.server.abs(text(p, "videoThumbnail")));
        o.add("imgs", imgs(req, p, false));
        return o;
    }

    private static JsonArray imgs(Req req, JsonObject p, boolean withId) {
        JsonArray out = new JsonArray();
        JsonElement imgs = p.get("imgs");
        if (imgs != null && imgs.isJsonArray()) {
            for (JsonElement e : imgs.getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                if (withId) {
                    o.addProperty("id", num(img, "id"));
                }
                o.addProperty("orderNum", num(img, "orderNum"));
                o.addProperty("title", text(img, "title"));
                o.addProperty("url", req.server.abs(text(img, "url")));
                out.add(o);
            }
        }
        return out;
    }

    /** Published posts passing the filter, newest first. */
    private static List<JsonObject> published(State st, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table(POSTS)) {
            if (num(p, "status") == 2 && num(p, "deleted") == 0 && filter.test(p)) {
                out.add(0, p);
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int number, int size) {
        int from = Math.max(0, (number - 1) * Math.max(1, size));
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }

    private static boolean isOwner(JsonObject p, JsonObject user) {
        return user != null && text(p, "memberId").equals(text(user, "id"));
    }

    private static boolean liked(State st, JsonObject viewer, JsonObject p) {
        return viewer != null && likedBy(st, text(viewer, "id"), p);
    }

    private static boolean likedBy(State st, String userId, JsonObject p) {
        for (JsonObject l : st.table(LIKES)) {
            if (text(l, "userid").equals(userId) && text(l, "post_id").equals(text(p, "id"))) {
                return true;
            }
        }
        return false;
    }

    static int likeCount(State st, JsonObject p) {
        int n = 0;
        for (JsonObject l : st.table(LIKES)) {
            n += text(l, "post_id").equals(text(p, "id")) ? 1 : 0;
        }
        return n;
    }

    private static boolean follows(State st, JsonObject viewer, String member) {
        if (viewer == null) {
            return false;
        }
        for (JsonObject f : st.table(FOLLOWS)) {
            if (text(f, "userid").equals(text(viewer, "id")) && text(f, "followerid").equals(member)) {
                return true;
            }
        }
        return false;
    }

    /** 0 the viewer does not follow the member, 1 follows, 2 they follow each other. */
    private static int relation(State st, JsonObject viewer, String member) {
        if (!follows(st, viewer, member)) {
            return 0;
        }
        JsonObject back = st.byId("users", member);
        return follows(st, back, text(viewer, "id")) ? 2 : 1;
    }
}
