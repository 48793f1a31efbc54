/*
 * Stand-in for the servers the app talks to, which can't be had here: the API host of
 * doctor/chat/RequestManager, the API host of net/BaseRequest2, the image upload host of
 * Util.uploadImg and the chat service behind the chat SDK stand-in. One loopback HTTP server
 * answers all of them; the app's start command and the tests point the three hosts at its base URL.
 * The kept data lives in Store, seeded from seed.json beside this file.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One endpoint: gets the request, returns the "data" object of the envelope. */
    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** A non-zero errcode, with the data object to send beside it (visit/start's 201 needs one). */
    static class ApiError extends Exception {
        final int code;
        final JSONObject data;

        ApiError(int code, String msg) {
            this(code, msg, new JSONObject());
        }

        ApiError(int code, String msg, JSONObject data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Query fields and JSON body fields of one request, merged, plus the session's uid. */
    static class Req {
        String method;
        String path;
        final JSONObject p = new JSONObject();
        byte[] body;
        String contentType;
        String uid;

        String s(String k) {
            Object v = p.opt(k);
            return v == null || v == JSONObject.NULL ? null : String.valueOf(v);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        long l(String k, long def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        double d(String k, double def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The uid named by to_uid, or the caller's own when it is absent or 0. */
        String target() {
            String t = s("to_uid", "0");
            return "0".equals(t) ? uid : t;
        }
    }

    private static HttpServer server;
    private static String baseUrl;
    static Store store;
    static ChatService chat;
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Map<String, Boolean> needsLogin = new HashMap<>();

    /** Registers an endpoint that needs a valid skey; key is "/path" (any method) or "METHOD /path". */
    static void api(String key, Handler h) {
        routes.put(key, h);
        needsLogin.put(key, true);
    }

    /** Registers an endpoint reachable before login. */
    static void open(String key, Handler h) {
        routes.put(key, h);
        needsLogin.put(key, false);
    }

    /** Starts the server once per class loader; 0 picks a free port. Returns the base URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            store = new Store(baseUrl, readSeed());
            chat = new ChatService(store);
            routes.clear();
            AccountApi.register();
            ConsultApi.register();
            MedicalApi.register();
            s.createContext("/", ApiServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apiserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("api server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8099));
    }

    /** seed.json: the doctor.server.seed property, else stubs/apiserver/seed.json under the working dir, else the class path. */
    private static String readSeed() throws IOException {
        String prop = System.getProperty("doctor.server.seed");
        Path file = Paths.get(prop != null ? prop : "stubs/apiserver/seed.json");
        if (Files.exists(file)) {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found: " + file.toAbsolutePath());
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.body = readAll(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JSONObject body = new JSONObject(text);
                for (String k : Store.keys(body)) {
                    r.p.put(k, body.get(k));
                }
            }
            if (r.path.startsWith("/chat/")) {
                synchronized (store) {
                    chat.handle(ex, r);
                }
            } else if (r.path.startsWith("/files/") || r.path.startsWith("/article/")) {
                byte[] content;
                synchronized (store) {
                    content = r.path.startsWith("/files/") ? store.file(r.path.substring(7)) : store.articlePage(r.path.substring(9));
                }
                if (content == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, r.path.startsWith("/article/") ? "text/html; charset=utf-8"
                            : r.path.endsWith(".png") ? "image/png" : "image/jpeg", content);
                }
            } else if (r.path.startsWith("/debug/") && routes.containsKey(r.path)) {
                JSONObject data;
                synchronized (store) {
                    try {
                        data = routes.get(r.path).handle(r);
                    } catch (ApiError e) {
                        data = Store.obj("error", e.getMessage());
                    }
                }
                send(ex, data.has("error") ? 400 : 200, "application/json; charset=utf-8", data.toString().getBytes(StandardCharsets.UTF_8));
            } else if (r.path.equals("/uploadPic")) {
                String url;
                synchronized (store) {
                    url = store.saveUpload(r.body, r.contentType);
                }
                JSONObject o = Store.obj("url", url);
                send(ex, url == null ? 400 : 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                envelope(ex, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Store.obj("error", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void envelope(HttpExchange ex, Req r) throws Exception {
        String key = r.method + " " + r.path;
        if (!routes.containsKey(key)) {
            key = r.path;
        }
        Handler h = routes.get(key);
        if (h == null) {
            send(ex, 404, "application/json; charset=utf-8", Store.obj("errcode", 404, "msg", "no such path " + r.path).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject out;
        synchronized (store) {
            String skey = r.s("skey");
            r.uid = skey == null ? null : store.sessions.get(skey);
            try {
                if (needsLogin.get(key) && (r.uid == null || store.user(r.uid) == null)) {
                    throw new ApiError(103, "请重新登录");
                }
                JSONObject data = h.handle(r);
                out = Store.obj("errcode", 0, "msg", "ok", "data", data == null ? new JSONObject() : data);
            } catch (ApiError e) {
                out = Store.obj("errcode", e.code, "msg", e.getMessage(), "data", e.data);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The app URL-encodes each value (a space as '+'). */
    private static void parseQuery(String raw, JSONObject into) throws Exception {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /**
     * Cursor paging, newest first by (timeKey, idKey). page_flag 0 gives the first page; any other
     * flag gives the items strictly older than page_time, ties broken by page_id. With byPosition
     * the page starts after the item whose idKey equals page_id (for lists whose screens send
     * different times as the cursor).
     */
    static JSONObject cursorPage(Req r, List<JSONObject> items, String timeKey, String idKey, String listKey, boolean byPosition) {
        List<JSONObject> sorted = new ArrayList<>(items);
        Comparator<JSONObject> newest = (a, b) -> {
            int c = Long.compare(b.optLong(timeKey), a.optLong(timeKey));
            return c != 0 ? c : compareIds(b.optString(idKey), a.optString(idKey));
        };
        sorted.sort(newest);
        List<JSONObject> rest = sorted;
        if (r.i("page_flag", 0) != 0) {
            long t = r.l("page_time", 0);
            String id = r.s("page_id", "");
            rest = new ArrayList<>();
            int at = -1;
            for (int i = 0; byPosition && i < sorted.size(); i++) {
                if (sorted.get(i).optString(idKey).equals(id)) {
                    at = i;
                }
            }
            for (int i = 0; i < sorted.size(); i++) {
                JSONObject o = sorted.get(i);
                long ot = o.optLong(timeKey);
                if (at >= 0 ? i > at : ot < t || ot == t && compareIds(o.optString(idKey), id) < 0) {
                    rest.add(o);
                }
            }
        }
        int size = Math.max(1, r.i("page_num", 20));
        List<JSONObject> page = rest.subList(0, Math.min(size, rest.size()));
        return Store.obj("total_num", items.size(), "hasnext", rest.size() > size ? 1 : 0, listKey, new JSONArray(page));
    }

    /** page_index paging over items already in display order, 10 a page. */
    static JSONObject indexPage(Req r, List<JSONObject> items, String listKey) {
        int from = Math.max(0, r.i("page_index", 0)) * 10;
        List<JSONObject> page = from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(from + 10, items.size()));
        return Store.obj("total_num", items.size(), "hasnext", from + 10 < items.size() ? 1 : 0, listKey, new JSONArray(page));
    }

    static int compareIds(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
