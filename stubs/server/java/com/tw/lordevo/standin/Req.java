// Stand-in of the app's backend (test code, not the app): one request as the app's clients send it.
package com.tw.lordevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what the three clients send: EasyHttp a JSON body with Content-Type application/json and a
 * {@code token} header; the TW client a JSON body with no Content-Type; OkGo and the uploads query
 * or multipart parameters. {@link #str} looks a key up in the JSON body, then the form fields, then
 * the query, so a handler need not know which client called.
 */
public class Req {

    /** The server and its state, for handlers (every call runs under the server's lock). */
    public final StandInServer server;
    public final State state;
    public final String method;
    /** Path with repeated slashes collapsed, always starting with '/'. */
    public final String path;
    public final Map<String, String> query;
    /** Form-encoded or multipart text fields. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** Every multipart file part by field name, for a name the client repeats. */
    public final Map<String, List<Part>> fileLists = new LinkedHashMap<>();
    /** The JSON body; empty when the body is not a JSON object. */
    public final JsonObject body;
    private final Headers headers;

    public static class Part {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(StandInServer server, State state, String method, String path, String rawQuery, Headers headers, byte[] raw) {
        this.server = server;
        this.state = state;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = decodeForm(rawQuery);
        JsonObject json = new JsonObject();
        String type = header("Content-Type");
        if (type.toLowerCase().startsWith("multipart/")) {
            readMultipart(raw, type);
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            } else {
                form.putAll(decodeForm(text));
            }
        }
        this.body = json;
    }

    /** The calling user (see {@link State#user}); null when not logged in. */
    public JsonObject user() {
        return state.user(this);
    }

    /** A header's value, "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The login token the EasyHttp and TW clients add once logged in ("" when absent). */
    public String token() {
        return header("token");
    }

    public Map<String, String> cookies() {
        Map<String, String> map = new HashMap<>();
        for (String part : header("Cookie").split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /** True for the TW client: a POST body without a JSON Content-Type. */
    public boolean isTw() {
        return "POST".equals(method) && !header("Content-Type").contains("json");
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The value as text: numbers and strings alike, "" when absent or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String v = form.get(key);
        if (v == null) {
            v = query.get(key);
        }
        return v == null ? "" : v;
    }

    /** The value as an int, accepting numbers and numeric strings; dflt when absent or not a number. */
    public int integer(String key, int dflt) {
        String v = str(key);
        try {
            return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The page of the list that pagenumber and pagesize ask for, 10 a page unless told. */
    public <T> List<T> page(List<T> all) {
        return page(all, 10);
    }

    /** The page of the list that pagenumber and pagesize ask for, defaultSize a page unless told. */
    public <T> List<T> page(List<T> all, int defaultSize) {
        int size = Math.max(1, integer("pagesize", defaultSize));
        int from = (Math.max(1, integer("pagenumber", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** An array sent either as a JSON array or as the JSON text of one; empty when absent. */
    public JsonArray array(String key) {
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String v = str(key).trim();
        if (v.startsWith("[")) {
            try {
                return JsonParser.parseString(v).getAsJsonArray();
            } catch (RuntimeException ignored) {
                // falls through to the empty array
            }
        }
        return new JsonArray();
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                map.put(k, v);
            }
        }
        return map;
    }

    private void readMultipart(byte[] raw, String type) {
        int b = type.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2); // drop the CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(raw, headEnd + 4, dataEnd - headEnd - 4);
            String name = param(head, "name");
            String filename = param(head, "filename");
            if (filename != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                Part part = new Part(filename, ct, data.toByteArray());
                files.put(name, part);
                fileLists.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
            } else if (name != null) {
                form.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
