// Stand-in of the app's backend (test code, not the app): everything it knows, kept in memory and seeded from seed.json.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of rows (JSON objects): each top-level array of seed.json becomes a table (users,
 * categories, products, stores, articles, ads, ...); later calls add tables of their own
 * (orders, cart, addresses, ...) through {@link #table}. Besides the tables: sessions (app_sid to
 * user id), each user's token key, SMS codes it issued, WeChat tokens and uploaded files.
 * The server runs one call at a time (under its own lock), so handlers need no locking; a test
 * reading the state while the app still has calls in flight should hold that lock too.
 */
public class State {

    public static final String SEED = "/com/tw/lordevo/standin/seed.json";

    /** The seed's objects (menus, pages, version, settings), read-only. */
    public final JsonObject seed;
    /** app_sid to user id; an app_sid is "userid#random", the app splits it at '#'. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** WeChat access token to open id. */
    public final Map<String, String> wxTokens = new HashMap<>();
    /** Uploaded files by id, served under /files/. */
    public final Map<String, Req.Part> files = new LinkedHashMap<>();
    /** When the server's state began; activity windows in the seed count from here. */
    public final long startedAt = System.currentTimeMillis();

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, KeyPair> signKeys = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject().deepCopy());
                    }
                }
            }
        }
    }

    static State seeded() {
        try (InputStream in = State.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + SEED);
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table, created empty on first use. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key, as text, equals value; null if none. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (text(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** One more than the highest numeric id in the table. */
    public long nextId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row, "id")));
            } catch (NumberFormatException ignored) {
                // non-numeric ids don't count
            }
        }
        return max + 1;
    }

    /** A seed object such as "menus" or "version"; empty if the seed has none. */
    public JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The user whose user name or mobile is login; null if none. */
    public JsonObject userByLogin(String login) {
        if (login.isEmpty()) {
            return null;
        }
        JsonObject u = find("users", "username", login);
        return u != null ? u : find("users", "mobile", login);
    }

    /** Opens a session for the user and returns its app_sid. */
    public String openSession(JsonObject user) {
        String userId = text(user, "id");
        String sid = userId + "#" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(sid, userId);
        return sid;
    }

    /** The public half of the user's token key (the login's sign_key), made on first use. */
    public String signKey(JsonObject user) {
        return Rsa.publicKey(signKeys.computeIfAbsent(text(user, "id"), k -> Rsa.newPair()));
    }

    /**
     * The calling user: by app_sid when the request carries one, else by the token header
     * (userid@millis under the user's sign_key), else by the userid/userId field. Null when none
     * matches a known user.
     */
    public JsonObject user(Req req) {
        String sid = req.str("app_sid");
        if (!sid.isEmpty()) {
            String id = sessions.get(sid);
            return id == null ? null : byId("users", id);
        }
        String token = req.token();
        if (!token.isEmpty()) {
            for (Map.Entry<String, KeyPair> e : signKeys.entrySet()) {
                String plain = Rsa.decrypt(e.getValue().getPrivate(), token);
                if (plain != null && plain.startsWith(e.getKey() + "@")) {
                    return byId("users", e.getKey());
                }
            }
        }
        String id = req.has("userid") ? req.str("userid") : req.str("userId");
        return id.isEmpty() ? null : byId("users", id);
    }

    /** Issues a 6-digit SMS code for mobile and purpose (e.g. "login"), valid 5 minutes. */
    public String issueCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
        return code;
    }

    /** The code last issued for mobile and purpose, or null (what the SMS would have said). */
    public String code(String purpose, String mobile) {
        String[] c = codes.get(purpose + ":" + mobile);
        return c == null ? null : c[0];
    }

    /** True, and the code is spent, when code is the live one issued for mobile and purpose. */
    public boolean useCode(String purpose, String mobile, String code) {
        String[] c = codes.get(purpose + ":" + mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(purpose + ":" + mobile);
        return true;
    }

    /** Issues a new WeChat access token for openId. */
    public String issueWxToken(String openId) {
        String token = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        wxTokens.put(token, openId);
        return token;
    }

    /** The row's value as text; "" when absent or null. */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The row's value as an array; an empty one when absent or not an array. */
    public static JsonArray array(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the row belongs to the user (its userid is his id). */
    public static boolean mine(JsonObject row, JsonObject user) {
        return text(row, "userid").equals(text(user, "id"));
    }

    /** When the row was made: its "created" millis, else "days_ago" days before now. */
    public static long created(JsonObject row) {
        return row.has("created") ? row.get("created").getAsLong()
                : System.currentTimeMillis() - num(row, "days_ago") * 86_400_000L;
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return time(System.currentTimeMillis());
    }

    /** The row's value as an int; 0 when absent or not a number. */
    public static int num(JsonObject row, String key) {
        try {
            return (int) Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
