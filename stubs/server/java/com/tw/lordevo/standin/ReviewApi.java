// Stand-in of the app's backend (test code, not the app): reviews and follow-ups, product reviews, feedback, the message centre's unread counts and partner-member applications.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.tw.lordevo.standin.AfterSaleApi.first;
import static com.tw.lordevo.standin.AfterSaleApi.order;
import static com.tw.lordevo.standin.AfterSaleApi.orderItems;
import static com.tw.lordevo.standin.State.mine;
import static com.tw.lordevo.standin.State.now;
import static com.tw.lordevo.standin.State.num;
import static com.tw.lordevo.standin.State.text;

/**
 * Reviews live in "reviews", one row a product of a completed order (status 1/11): product_id,
 * userid, order_id, score, content, date, tags (ids of "review_tags" rows), images, video_url and
 * the follow-up's add_content, add_days, add_images, add_video_url; the order's review_id is set
 * to its first review, which takes it off the to-review list. A review gets at most one
 * follow-up; a hidden review leaves every list. Feedback lives in
 * "feedback"; each item carries the service's reply and whether the user has read it.
 * Partner-member applications are the user's rows of "messages" (is_shouquan 0 open, 1 accepted,
 * 2 refused; read once answered), the system messages news_count counts.
 */
final class ReviewApi {

    static final String REVIEWS = "reviews";
    static final String FEEDBACK = "feedback";
    static final String[] FEEDBACK_TYPES = {"功能异常", "优化建议", "其他反馈"};

    private ReviewApi() {
    }

    static void register(StandInServer s) {
        s.on("/m/member/review/getNeedReview.jhtml", ReviewApi::needReview);
        s.on("/m/member/review/getAllReview.jhtml", ReviewApi::allReviews);
        s.on("/m/member/review/toEvaluate.jhtml", ReviewApi::toEvaluate);
        s.on("/m/member/review/savereview.jhtml", ReviewApi::saveReview);
        s.on("/m/member/review/getNeedAddReview.jhtml", ReviewApi::needAddReview);
        s.on("/m/member/review/getNeedAddReviewData.jhtml", ReviewApi::addReviewData);
        s.on("/m/member/review/saveAddReview.jhtml", ReviewApi::saveAddReview);
        s.on("/m/member/review/hideReview.jhtml", ReviewApi::hideReview);
        s.on("/m/review/item_review_list.jhtml", ReviewApi::productReviews);
        s.on("/m/userFeedback/submit.jhtml", ReviewApi::submitFeedback);
        s.on("/m/userFeedback/list.jhtml", ReviewApi::feedbackList);
        s.on("/m/userFeedback/detail.jhtml", ReviewApi::feedbackDetail);
        s.on("/m/communityReview/unReadMsg.jhtml", ReviewApi::unread);
        s.on("/m/parnerMemberApply/list.jhtml", ReviewApi::memberApplies);
        s.on("/m/parnerMemberApply/edit.jhtml", ReviewApi::answerMemberApply);
    }

    /** type 0: completed orders not reviewed yet; type 1: orders with reviews open to a follow-up (OrderCenterBean under "data"). */
    private static Object needReview(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : st.table("orders")) {
            if (!mine(order, user) || !done(order)) {
                continue;
            }
            if (req.integer("type", 0) == 0) {
                if (text(order, "review_id").isEmpty()) {
                    rows.add(0, orderRow(req, order));
                }
                continue;
            }
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject r : reviews(st, order)) {
                if (text(r, "add_content").isEmpty()) {
                    open.add(r);
                }
            }
            if (!open.isEmpty()) {
                JsonObject row = orderRow(req, order);
                row.addProperty("is_jump_list", open.size() > 1 ? 1 : 0);
                row.addProperty("review_id", text(open.get(0), "id"));
                rows.add(0, row);
            }
        }
        return Reply.ok("data", array(req.page(rows)));
    }

    /** The user's visible reviews of their orders, newest first (OrderCenterBean under "data"). */
    private static Object allReviews(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.state.table(REVIEWS)) {
            // seeded product reviews came with no order of this server's: they aren't listed here
            if (mine(r, user) && num(r, "hidden") == 0
                    && req.state.byId("orders", text(r, "order_id")) != null) {
                rows.add(0, reviewRow(req, r));
            }
        }
        return Reply.ok("data", array(req.page(rows)));
    }

    /** The review form of a completed, unreviewed order: one HttpEvaluateBean an item, with the labels to pick from. */
    private static Object toEvaluate(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = order(req.state, user, req.str("id"));
        String refused = reviewable(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : orderItems(order)) {
            JsonObject bean = new JsonObject();
            bean.add("product", product(req, e.getAsJsonObject()));
            bean.add("label_list", labels(req.state));
            list.add(bean);
        }
        return Reply.ok("data", list);
    }

    /** EvaluateParams: order_id and one entry a product {content, product_id, score, review_images, video_url, reviewLabels}. */
    private static Object saveReview(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        State st = req.state;
        JsonObject order = order(st, user, req.str("order_id"));
        String refused = reviewable(order);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonArray data = req.array("data");
        if (data.size() == 0) {
            return Reply.fail("请填写评价内容");
        }
        for (JsonElement e : data) {
            JsonObject dto = e.getAsJsonObject();
            if (text(dto, "content").trim().isEmpty()) {
                return Reply.fail("请填写评价内容");
            }
            if (num(dto, "score") < 1 || num(dto, "score") > 5) {
                return Reply.fail("请为商品评分");
            }
            boolean bought = false;
            for (JsonElement it : orderItems(order)) {
                bought |= text(it.getAsJsonObject(), "productid").equals(text(dto, "product_id"));
            }
            if (!bought) {
                return Reply.fail("订单中没有该商品");
            }
        }
        for (JsonElement e : data) {
            JsonObject dto = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(st.nextId(REVIEWS)));
            r.addProperty("userid", text(user, "id"));
            r.addProperty("order_id", text(order, "id"));
            r.addProperty("product_id", text(dto, "product_id"));
            r.addProperty("content", text(dto, "content"));
            r.addProperty("score", num(dto, "score"));
            r.add("images", urls(dto, "review_images"));
            r.addProperty("video_url", text(dto, "video_url"));
            JsonArray tags = new JsonArray();
            if (dto.has("reviewLabels") && dto.get("reviewLabels").isJsonArray()) {
                for (JsonElement l : dto.getAsJsonArray("reviewLabels")) {
                    tags.add(text(l.getAsJsonObject(), "id"));
                }
            }
            r.add("tags", tags);
            r.addProperty("date", now());
            r.addProperty("hidden", 0);
            r.addProperty("add_content", "");
            st.table(REVIEWS).add(r);
            if (text(order, "review_id").isEmpty()) {
                order.addProperty("review_id", text(r, "id"));
            }
        }
        return Reply.ok();
    }

    /** One order's reviews still open to a follow-up and those followed up (data {need_add_review_list, add_reviewed_list}). */
    private static Object needAddReview(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = order(req.state, user, req.str("orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonArray need = new JsonArray();
        JsonArray added = new JsonArray();
        for (JsonObject r : reviews(req.state, order)) {
            (text(r, "add_content").isEmpty() ? need : added).add(reviewRow(req, r));
        }
        JsonObject data = new JsonObject();
        data.add("need_add_review_list", need);
        data.add("add_reviewed_list", added);
        return Reply.ok("data", data);
    }

    /** The follow-up form of one review (HttpEvaluateBean: the product, no labels, the first review's score). */
    private static Object addReviewData(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject r = ownReview(req.state, user, req.str("reviewid"));
        if (r == null) {
            return Reply.fail("评价不存在");
        }
        if (!text(r, "add_content").isEmpty()) {
            return Reply.fail("该评价已追评");
        }
        JsonObject order = req.state.byId("orders", text(r, "order_id"));
        JsonObject bean = new JsonObject();
        for (JsonElement e : orderItems(order)) {
            if (text(e.getAsJsonObject(), "productid").equals(text(r, "product_id"))) {
                bean.add("product", product(req, e.getAsJsonObject()));
            }
        }
        bean.add("label_list", new JsonArray());
        bean.addProperty("score", num(r, "score"));
        return Reply.ok("data", bean);
    }

    /** EvaluateAgainParams: reviewid and one entry {content, review_images, video_url}. */
    private static Object saveAddReview(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject r = ownReview(req.state, user, req.str("reviewid"));
        if (r == null) {
            return Reply.fail("评价不存在");
        }
        if (!text(r, "add_content").isEmpty()) {
            return Reply.fail("该评价已追评");
        }
        JsonObject dto = req.body.has("data") && req.body.get("data").isJsonObject()
                ? req.body.getAsJsonObject("data") : new JsonObject();
        if (text(dto, "content").trim().isEmpty()) {
            return Reply.fail("请填写评价内容");
        }
        r.addProperty("add_content", text(dto, "content"));
        r.add("add_images", urls(dto, "review_images"));
        r.addProperty("add_video_url", text(dto, "video_url"));
        r.addProperty("add_days", betweenDays(text(r, "date"), now()));
        return Reply.ok();
    }

    private static Object hideReview(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject r = ownReview(req.state, user, req.str("reviewid"));
        if (r == null) {
            return Reply.fail("评价不存在");
        }
        r.addProperty("hidden", 1);
        return Reply.ok();
    }

    /**
     * A product's visible reviews (EvaluateDetailBean at the root): type 0 all, 1 with pictures or
     * video, 2 followed up; tagid keeps those with that label. review_tags counts the labels.
     */
    private static Object productReviews(Req req) {
        State st = req.state;
        String productId = req.str("productid");
        int type = req.integer("type", 0);
        String tag = req.str("tagid");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : st.table(REVIEWS)) {
            if (text(r, "product_id").equals(productId) && num(r, "hidden") == 0) {
                all.add(0, r);
            }
        }
        int good = 0;
        List<JsonObject> tags = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all) {
            good += num(r, "score") >= 4 ? 1 : 0;
            boolean tagged = false;
            for (JsonElement l : r.has("tags") ? r.getAsJsonArray("tags") : new JsonArray()) {
                String id = l.getAsString();
                tagged |= id.equals(tag);
                JsonObject t = null;
                for (JsonObject seen : tags) {
                    t = text(seen, "id").equals(id) ? seen : t;
                }
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("id", id);
                    t.addProperty("labelName", text(st.byId("review_tags", id), "name"));
                    t.addProperty("num", 0);
                    tags.add(t);
                }
                t.addProperty("num", num(t, "num") + 1);
            }
            boolean media = State.array(r, "images").size() > 0 || !text(r, "video_url").isEmpty();
            if ((!tag.isEmpty() && tagged) || (tag.isEmpty() && (type == 0 || (type == 1 && media)
                    || (type == 2 && !text(r, "add_content").isEmpty())))) {
                rows.add(productReviewRow(req, r));
            }
        }
        JsonObject o = Reply.ok();
        o.addProperty("all", String.valueOf(all.size()));
        o.addProperty("applause_rate", all.isEmpty() ? "100%" : (good * 100 / all.size()) + "%");
        o.add("data", array(req.page(rows)));
        o.add("review_tags", array(tags));
        JsonArray buttons = new JsonArray();
        String[] names = {"全部", "有图/视频", "追评"};
        for (int i = 0; i < names.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("name", names[i]);
            b.addProperty("type", i);
            buttons.add(b);
        }
        o.add("btn_list", buttons);
        return o;
    }

    /** type 1..3 (功能异常, 优化建议, 其他反馈), content of 3 characters or more, image1..4 from the upload. */
    private static Object submitFeedback(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int type = req.integer("type", 0);
        if (type < 1 || type > FEEDBACK_TYPES.length) {
            return Reply.fail("请选择反馈类型");
        }
        String content = req.str("content").trim();
        if (content.length() < 3) {
            return Reply.fail(content.isEmpty() ? "请输入反馈内容" : "请输入3字及以上的反馈内容");
        }
        State st = req.state;
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(st.nextId(FEEDBACK)));
        f.addProperty("userid", text(user, "id"));
        f.addProperty("type", type);
        f.addProperty("content", content);
        f.addProperty("mobile", req.str("mobile"));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            if (req.has("image" + i)) {
                images.add(req.str("image" + i));
            }
        }
        f.add("images", images);
        f.addProperty("date", now());
        // the service's acknowledgement, unread until the user opens the feedback
        f.addProperty("reply_content", "已收到，我们将尽快核实处理");
        f.addProperty("read", 0);
        st.table(FEEDBACK).add(f);
        return Reply.ok();
    }

    /** The user's feedback, newest first (FeedbackBean {id, content, date} under "data"). */
    private static Object feedbackList(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : req.state.table(FEEDBACK)) {
            if (mine(f, user)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(f, "id"));
                row.addProperty("content", text(f, "content"));
                row.addProperty("date", text(f, "date"));
                rows.add(0, row);
            }
        }
        return Reply.ok("data", array(req.page(rows)));
    }

    /** One feedback of the user (FeedbackDetail under "data"); its reply counts as read from now on. */
    private static Object feedbackDetail(Req req) {
        JsonObject user = req.user();
        JsonObject f = req.state.byId(FEEDBACK, req.str("id"));
        if (user == null || f == null || !mine(f, user)) {
            return Reply.fail("反馈不存在");
        }
        f.addProperty("read", 1);
        JsonObject d = new JsonObject();
        d.addProperty("content", text(f, "content"));
        d.addProperty("date", text(f, "date"));
        d.addProperty("type", FEEDBACK_TYPES[num(f, "type") - 1]);
        d.addProperty("reply_content", text(f, "reply_content"));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("images")) {
            imgs.add(req.server.abs(e.getAsString()));
        }
        d.add("imgs", imgs);
        return Reply.ok("data", d);
    }

    /** Unread counts at the root: feedback_count (replies not read), data (community messages not read). */
    private static Object unread(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int feedback = 0;
        for (JsonObject f : req.state.table(FEEDBACK)) {
            feedback += mine(f, user) && num(f, "read") == 0 ? 1 : 0;
        }
        int community = 0;
        for (JsonObject m : req.state.table("community_messages")) {
            community += mine(m, user) && num(m, "read") == 0 ? 1 : 0;
        }
        JsonObject o = Reply.ok();
        o.addProperty("feedback_count", feedback);
        o.addProperty("data", community);
        return o;
    }

    /** The user's partner-member applications, newest first; the list key is left out when there are none. */
    private static Object memberApplies(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : req.state.table("messages")) {
            if (mine(m, user)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(m, "id"));
                row.addProperty("content", text(m, "content"));
                row.addProperty("create_date", text(m, "create_date"));
                row.addProperty("is_shouquan", num(m, "is_shouquan"));
                rows.add(0, row);
            }
        }
        JsonArray list = array(req.page(rows));
        return list.size() == 0 ? Reply.ok() : Reply.ok("parner_member_apply_list", list);
    }

    /** Accepts (type 1) or refuses (type 2) an open application; it is read from then on. */
    private static Object answerMemberApply(Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject m = req.state.byId("messages", req.str("id"));
        if (m == null || !mine(m, user)) {
            return Reply.fail("申请不存在");
        }
        int type = req.integer("type", 0);
        if (type != 1 && type != 2) {
            return Reply.fail("请选择同意或拒绝");
        }
        if (num(m, "is_shouquan") != 0) {
            return Reply.fail("该申请已处理");
        }
        m.addProperty("is_shouquan", type);
        m.addProperty("read", 1);
        return Reply.ok();
    }

    private static boolean done(JsonObject order) {
        int s = num(order, "orderstatus");
        return s == 1 || s == 11;
    }

    /** Why the order can't be reviewed; null when it can. */
    private static String reviewable(JsonObject order) {
        if (order == null) {
            return "订单不存在";
        }
        if (!done(order)) {
            return "订单完成后才能评价";
        }
        return text(order, "review_id").isEmpty() ? null : "该订单已评价";
    }

    /** The order's visible reviews, oldest first. */
    private static List<JsonObject> reviews(State st, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table(REVIEWS)) {
            if (text(r, "order_id").equals(text(order, "id")) && num(r, "hidden") == 0) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject ownReview(State st, JsonObject user, String id) {
        JsonObject r = st.byId(REVIEWS, id);
        return r != null && mine(r, user) && num(r, "hidden") == 0 ? r : null;
    }

    /** An order as OrderCenterBean, its first item standing for it. */
    private static JsonObject orderRow(Req req, JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", text(order, "id"));
        row.addProperty("sn", text(order, "sn"));
        row.addProperty("date", AfterSaleApi.orderDate(req.state, order));
        row.addProperty("create_date", AfterSaleApi.orderDate(req.state, order));
        row.addProperty("amount", text(order, "amount"));
        row.addProperty("consignee", text(order, "consignee"));
        row.addProperty("company_info_name", text(order, "company_info_name"));
        row.addProperty("is_jump_list", 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : orderItems(order)) {
            JsonObject it = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("product_id", text(it, "productid"));
            item.addProperty("full_name", text(it, "fullname"));
            item.addProperty("image", req.server.abs(text(it, "image")));
            item.addProperty("model", text(it, "model"));
            item.addProperty("price", text(it, "price"));
            item.addProperty("orig_price", text(it, "price"));
            item.addProperty("quantity", num(it, "quantity"));
            items.add(item);
            if (items.size() == 1) {
                row.addProperty("product_id", text(it, "productid"));
                row.addProperty("full_name", text(it, "fullname"));
                row.addProperty("image", req.server.abs(text(it, "image")));
                row.addProperty("model", text(it, "model"));
            }
        }
        row.addProperty("items_size", items.size());
        row.add("items", items);
        return row;
    }

    /** A review as OrderCenterBean (the reviewed product, the review and its follow-up). */
    private static JsonObject reviewRow(Req req, JsonObject r) {
        JsonObject row = orderRow(req, req.state.byId("orders", text(r, "order_id")));
        row.remove("items");
        JsonObject p = req.state.byId("products", text(r, "product_id"));
        row.addProperty("product_id", text(r, "product_id"));
        row.addProperty("full_name", text(p, "name"));
        row.addProperty("image", req.server.abs(text(p, "image")));
        row.addProperty("model", text(p, "model"));
        row.addProperty("review_id", text(r, "id"));
        row.addProperty("date", text(r, "date"));
        row.addProperty("first_review_date", text(r, "date"));
        row.addProperty("content", text(r, "content"));
        row.addProperty("score", num(r, "score"));
        row.addProperty("video_url", text(r, "video_url"));
        row.add("review_img_list", images(req, State.array(r, "images")));
        row.addProperty("add_content", text(r, "add_content"));
        row.addProperty("add_video_url", text(r, "add_video_url"));
        row.add("add_review_img_list", images(req, State.array(r, "add_images")));
        row.addProperty("between_days", num(r, "add_days"));
        row.addProperty("close_add_review_btn", text(r, "add_content").isEmpty() ? 0 : 1);
        return row;
    }

    /** A review as the product's review list shows it (ReviewsDTOBean). */
    static JsonObject productReviewRow(Req req, JsonObject r) {
        JsonObject author = req.state.byId("users", text(r, "userid"));
        String name = first(author, "nickname", "username");
        JsonObject row = new JsonObject();
        row.addProperty("membername", name.length() > 1 ? name.charAt(0) + "***" : name);
        row.addProperty("image_name", req.server.abs(text(author, "image")));
        row.addProperty("date", text(r, "date"));
        row.addProperty("score", num(r, "score"));
        row.addProperty("content", text(r, "content"));
        row.addProperty("xiaohui_review", text(r, "reply"));
        row.addProperty("video_url", text(r, "video_url"));
        row.add("review_images", images(req, State.array(r, "images")));
        row.addProperty("add_content", text(r, "add_content"));
        row.addProperty("add_video_url", text(r, "add_video_url"));
        row.add("add_review_img_list", images(req, State.array(r, "add_images")));
        row.addProperty("between_days", num(r, "add_days"));
        return row;
    }

    private static JsonObject product(Req req, JsonObject item) {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", text(item, "productid"));
        p.addProperty("full_name", text(item, "fullname"));
        p.addProperty("image", req.server.abs(text(item, "image")));
        p.addProperty("price", text(item, "price"));
        p.addProperty("quantity", num(item, "quantity"));
        return p;
    }

    private static JsonArray labels(State st) {
        JsonArray out = new JsonArray();
        for (JsonObject l : st.table("review_tags")) {
            JsonObject label = new JsonObject();
            label.addProperty("id", text(l, "id"));
            label.addProperty("label_name", text(l, "name"));
            out.add(label);
        }
        return out;
    }

    /** The urls of an entry's [{url}] list. */
    private static JsonArray urls(JsonObject dto, String key) {
        JsonArray out = new JsonArray();
        if (dto.has(key) && dto.get(key).isJsonArray()) {
            for (JsonElement e : dto.getAsJsonArray(key)) {
                String url = text(e.getAsJsonObject(), "url");
                if (!url.isEmpty()) {
                    out.add(url);
                }
            }
        }
        return out;
    }

    private static JsonArray images(Req req, JsonArray urls) {
        JsonArray out = new JsonArray();
        for (JsonElement e : urls) {
            JsonObject img = new JsonObject();
            img.addProperty("url", req.server.abs(e.getAsString()));
            img.addProperty("video", false);
            out.add(img);
        }
        return out;
    }

    /** Whole days from one "yyyy-MM-dd HH:mm:ss" time to another; 0 when either is unreadable. */
    private static int betweenDays(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return (int) TimeUnit.MILLISECONDS.toDays(f.parse(to).getTime() - f.parse(from).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The row's array, empty when absent. */
    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
