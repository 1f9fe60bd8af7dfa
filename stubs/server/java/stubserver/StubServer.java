/*
 * Stand-in backend of the app for tests: a small HTTP server (JDK com.sun.net.httpserver + Gson) that
 * answers the REST calls of api/JxyhApi with {code, msg, error, data}, keeps every write in memory and
 * serves uploaded files and a few web pages. Tests call StubServer.ensureStarted() (port 18080, the
 * app's base_url); alone it runs with:
 *   java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import static stubserver.Store.*;

public final class StubServer {

    private static HttpServer running;

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    /** A REST call: returns the reply's data (JsonElement, String, number, null). */
    interface Handler {
        Object on(Req r);
    }

    private StubServer(Store store) {
        this.store = store;
        AccountApi.register(this, store);
        PatrolApi.register(this, store);
        MaintainApi.register(this, store);
        SupplementApi.register(this, store);
    }

    /**
     * Starts the backend once per JVM on port 18080; its threads are daemons. A system property
     * marks it, since each Robolectric sandbox loads this class anew.
     */
    public static synchronized void ensureStarted() {
        if (running != null || Boolean.getBoolean("stubserver.started")) return;
        final HttpServer[] server = new HttpServer[1];
        final RuntimeException[] failure = new RuntimeException[1];
        // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(() -> {
            try {
                server[0] = start(18080);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
        running = server[0];
        System.setProperty("stubserver.started", "true");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("stand-in backend on http://localhost:" + port + "/");
    }

    private static HttpServer start(int port) {
        try {
            StubServer stub = new StubServer(Store.load());
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", stub::exchange);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: cannot listen on port " + port, e);
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A call that needs no token. */
    void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + ex.getLocalAddress().getPort() : host) + "/";
            if (ex.getRequestMethod().equals("GET") && WebPages.serves(path)) {
                synchronized (store) {
                    WebPages.serve(this, ex, path, query, base);
                }
                return;
            }
            String route = path, arg = null;
            Handler h = routes.get(route);
            if (h == null && path.lastIndexOf('/') > 0) {
                route = path.substring(0, path.lastIndexOf('/')) + "/*";
                arg = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
                h = routes.get(route);
            }
            if (h == null) {
                reply(ex, 404, "接口不存在: " + path, null);
                return;
            }
            Req r = new Req(path, arg, query, base);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                r.files.addAll(WebPages.multipart(raw, type));
            } else if (raw.length > 0) {
                JsonElement body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (body.isJsonObject()) r.body = body.getAsJsonObject();
                else if (!body.isJsonNull()) r.body.add("list", body);
            }
            Object data;
            synchronized (store) {
                if (!open.contains(route)) {
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null) token = query.get("token");
                    r.user = store.userOfToken(token);
                    if (r.user == null) {
                        reply(ex, 401, "登录状态已过期，请重新登录", null);
                        return;
                    }
                }
                data = h.on(r);
            }
            reply(ex, 0, r.msg, data);
        } catch (Fail f) {
            reply(ex, 500, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "服务器内部错误: " + e, null);
        }
    }

    private static void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject env = o("code", code, "msg", msg, "error", code == 0 ? null : msg, "data", clean(json(data)));
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    // ------------------------------------------------------------------ request

    /** One call: JSON body (or multipart files), query, the path's last segment for "/*" routes, the caller. */
    static final class Req {
        final String path;
        final String arg;
        final Map<String, String> query;
        final String base;
        final List<WebPages.Part> files = new ArrayList<>();
        JsonObject body = new JsonObject();
        JsonObject user;
        String msg = "操作成功";

        Req(String path, String arg, Map<String, String> query, String base) {
            this.path = path;
            this.arg = arg;
            this.query = query;
            this.base = base;
        }

        /** A scalar from the body, else from the query; null when absent. */
        String s(String key) {
            String v = Store.s(body, key);
            return v != null ? v : query.get(key);
        }

        String sv(String key) {
            String v = s(key);
            return v == null ? "" : v;
        }

        long me() {
            return n(user, "userId");
        }

        /** An absolute URL for a path served here; http URLs and nulls stay as they are. */
        String abs(String url) {
            if (empty(url) || url.startsWith("http")) return url;
            return base + url.replaceAll("^/+", "");
        }
    }
}
