// Stand-in of the app's backend (test code, not the app): the reply shapes the app's clients read.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A handler returns a JsonElement (sent as JSON, HTTP 200) or a Reply (any body). The app's
 * envelope: {@code success} 2 on success, any other number with the text in {@code error} on
 * failure; payload keys sit beside it or under {@code data}/{@code datas} per call.
 */
public final class Reply {

    /** Failure code for a refused request; the app shows the error text. */
    public static final int FAIL = 1;
    /** Failure code for a call that needs a logged-in user; EasyHttp shows nothing for it. */
    public static final int NOT_LOGGED_IN = 403;

    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** {"success":2} */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 2);
        return o;
    }

    /** {"success":2,key:value}, e.g. ok("data", list) or ok("datas", list). */
    public static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    /** {"success":code,"error":text} */
    public static JsonObject fail(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code);
        o.addProperty("error", error);
        return o;
    }

    public static JsonObject fail(String error) {
        return fail(FAIL, error);
    }

    /** The refusal of a call that needs a logged-in user. */
    public static JsonObject notLoggedIn() {
        return fail(NOT_LOGGED_IN, "请先登录");
    }

    /**
     * The object as the TW client reads it: keys lower-cased (also inside arrays of objects) and
     * JSON nulls dropped. Nested objects stay as they are: the TW client keeps them as JSON text
     * and its callers parse them with their own keys.
     */
    public static JsonObject flat(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement item : v.getAsJsonArray()) {
                    a.add(item.isJsonObject() ? flat(item.getAsJsonObject()) : item);
                }
                v = a;
            }
            out.add(e.getKey().toLowerCase(), v);
        }
        return out;
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** A plain H5 page with a title and body HTML. */
    public static Reply html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3>" + bodyHtml + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
