// Stand-in of the app's backend (test code, not the app): the JDK's HTTP server on 127.0.0.1, routing each call to its handler.
package com.tw.lordevo.standin;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server a JVM. {@link #start()} starts it on a free port (once; later calls return the same
 * address) and sets the system property {@code lordevo.backend}, which BaseHost reads, so start it
 * before the app's classes load. Handlers are registered by path ({@link #on}) or path prefix
 * ({@link #onPrefix}); each *Api class registers its own calls. Paths arrive as the app writes
 * them ("//m/x.jhtml", "m/x.jhtml"); repeated slashes are collapsed before routing.
 * Set {@code -Dlordevo.standin.log=true} to print every call.
 */
public class StandInServer {

    public static final String PROPERTY = "lordevo.backend";

    /** A call's handler: returns a JsonElement (sent as JSON) or a {@link Reply}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    /** The base address, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public final String url;
    private volatile State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Map.Entry<String, Handler>> prefixes = new ArrayList<>();
    private final boolean log = Boolean.getBoolean("lordevo.standin.log");

    private StandInServer(int port) throws IOException {
        state = State.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        StartApi.register(this);
        LoginApi.register(this);
        FileApi.register(this);
        // before the areas that own the address list and coupon claiming, which replace its own
        ShopApi.register(this);
        AfterSaleApi.register(this);
        ReviewApi.register(this);
        AccountApi.register(this);
        CommunityApi.register(this);
        OrderApi.register(this);
        WcoinApi.register(this);
        PartnerApi.register(this);
        PromoApi.register(this);
        AddressApi.register(this);
        WalletApi.register(this);
        ServiceApi.register(this);
        ContentApi.register(this);
    }

    /** Starts the server if it is not running; returns its base address. */
    public static synchronized String start() {
        return start(0);
    }

    /** As {@link #start()}, on the given port (0 = any free port). */
    public static synchronized String start(int port) {
        if (running == null) {
            try {
                StandInServer s = new StandInServer(port);
                // started from a daemon thread, so the server's own thread is a daemon too and
                // never keeps the JVM alive
                Thread starter = new Thread(s.http::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                running = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty(PROPERTY, running.url);
        return running.url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The running server; null before {@link #start()}. */
    public static synchronized StandInServer get() {
        return running;
    }

    /** The running server's state, for tests to look at what the app did. */
    public static State state() {
        return get().state;
    }

    /** Drops everything the calls changed: back to the seed, sessions and codes gone. */
    public static void reset() {
        StandInServer s = get();
        State fresh = State.seeded();
        synchronized (s) {
            s.state = fresh;
        }
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public void onPrefix(String prefix, Handler h) {
        prefixes.add(Map.entry(prefix, h));
    }

    /** An absolute URL on this server for a path from the seed or a handler; "" and absolute URLs stay. */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return url + (path.startsWith("/") ? "" : "/") + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        // "//m/x.jhtml" reaches here parsed as authority "m" and path "/x.jhtml": put it back
        URI uri = ex.getRequestURI();
        String raw = uri.getScheme() == null && uri.getRawAuthority() != null
                ? uri.getRawAuthority() + "/" + uri.getRawPath() : uri.getRawPath();
        String path = ("/" + raw).replaceAll("/{2,}", "/");
        Reply reply;
        String note = "";
        try {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> p : prefixes) {
                    if (path.startsWith(p.getKey())) {
                        h = p.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                reply = Reply.json(404, Reply.fail(404, "stand-in has no call " + path));
                note = " (no handler)";
                System.err.println("stand-in: no handler for " + ex.getRequestMethod() + " " + path);
            } else {
                Object out;
                synchronized (this) {
                    out = h.handle(new Req(this, state, ex.getRequestMethod(), path,
                            uri.getRawQuery(), ex.getRequestHeaders(), bytes));
                }
                reply = out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Reply.fail(500, String.valueOf(e)));
        }
        if (log) {
            System.err.println("stand-in: " + ex.getRequestMethod() + " " + path + " -> " + reply.status + note
                    + (reply.type.startsWith("application/json") ? " " + new String(reply.body, java.nio.charset.StandardCharsets.UTF_8) : ""));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs the server until the process is stopped: {@code main [port]}. */
    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + url + " (app setting: -D" + PROPERTY + "=" + url + ")");
        Thread.currentThread().join();
    }
}
