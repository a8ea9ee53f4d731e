/*
 * Stands in for the app's HTTP backend (the hosts named in Api/ApiName/UwaApiNames and UwaWebUrls),
 * which cannot be reached here. A plain in-process server on a loopback port: it answers the
 * endpoints of shared/notes/API.md in the edu / recruitment envelopes, keeps its state in memory
 * (loaded from seed.json) and serves the web pages, the QR mapping file and the OSS upload.
 * start(port) sets the system property "uwa.api.host" that the app's host getters read.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {
    /** The system property the host getters of UwaApiNames and UwaWebUrls read. */
    public static final String HOST_PROPERTY = "uwa.api.host";
    static final Gson G = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final Random RND = new Random();

    /** Envelope families: E edu, R recruitment (also the DataApiClient form), S bare body. */
    enum Env { E, R, S }
    /** Token use of a route: OPEN reads the caller if a token is sent, USER needs one, NONE ignores it. */
    static final int OPEN = 0, USER = 1, NONE = 2;

    interface H { Object run(Req r) throws Exception; }

    static final class Route {
        final String method; final Env env; final int auth; final H h;
        Route(String method, Env env, int auth, H h) { this.method = method; this.env = env; this.auth = auth; this.h = h; }
    }

    /** An application-level error; code -1 is session expiry (10001 edu, 20303 recruitment). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final Map<String, List<Route>> ROUTES = new HashMap<>();
    static final Map<String, List<Route>> PREFIX = new HashMap<>();
    static final Map<String, String> LOGIN_TOKENS = new HashMap<>(), EDU_TOKENS = new HashMap<>();
    static final Map<String, String> SMS = new HashMap<>(), OSS_KEYS = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static final java.util.Set<String> VERIFIED = new java.util.HashSet<>();
    static HttpServer http;
    static String base;
    static JsonObject db;
    static int seq;

    private LocalServer() { }

    // ---------------------------------------------------------------- start / stop / hooks

    /** Starts on a loopback port (0 = any free one), points the app at it and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        // The app's URLs are fixed when UwaApiNames loads, so port 0 first tries the port this JVM used before.
        String prev = System.getProperty(HOST_PROPERTY, "");
        if (port == 0 && prev.matches("http://localhost:\\d+")) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(prev.substring(17))), 0);
            } catch (IOException busy) {
                http = null;
            }
        }
        if (http == null) http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int p = http.getAddress().getPort();
        base = "http://localhost:" + p;
        synchronized (LOCK) {
            ROUTES.clear(); PREFIX.clear(); LOGIN_TOKENS.clear(); EDU_TOKENS.clear();
            SMS.clear(); OSS_KEYS.clear(); FILES.clear(); VERIFIED.clear(); seq = 5000;
            db = JsonParser.parseString(seed().replace("{host}", base)).getAsJsonObject();
            for (JsonObject u : rows("users")) u.addProperty("passwordMd5", md5(str(u, "password")));
            Accounts.init(); Edu.init(); Recruitment.init(); Content.init();
        }
        http.createContext("/", LocalServer::handle);
        http.start();
        System.setProperty(HOST_PROPERTY, base);
        return p;
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); http = null; }
    }

    /** Test-only: marks a trade paid, as the payment provider's callback would. */
    public static boolean markTradePaid(String tradeId) {
        synchronized (LOCK) {
            JsonObject t = find("trades", "tradeNumber", tradeId);
            if (t == null) return false;
            t.addProperty("paymentStatus", 1);
            t.addProperty("payWay", "wechat");
            JsonObject u = user(str(t, "userId"));
            if (u != null) for (JsonElement c : list(t, "couponIds")) drop(list(u, "coupons"), c.getAsString());
            return true;
        }
    }

    /** The last SMS code sent to a mobile number (the SMS gateway's outbox), or null. */
    public static String smsCode(String mobile) {
        synchronized (LOCK) { return SMS.get(mobile); }
    }

    public static void main(String[] args) throws Exception {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local backend on " + base + " (-D" + HOST_PROPERTY + "=" + base + "), port " + p);
        Thread.currentThread().join();
    }

    static String seed() throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- routing

    static void on(String method, String path, Env env, int auth, H h) {
        ROUTES.computeIfAbsent(path, k -> new ArrayList<>()).add(new Route(method, env, auth, h));
    }

    /** A route whose path ends with an id (course id, trade number). */
    static void onPrefix(String method, String path, Env env, int auth, H h) {
        PREFIX.computeIfAbsent(path, k -> new ArrayList<>()).add(new Route(method, env, auth, h));
    }

    static Route pick(List<Route> list, String method) {
        if (list == null) return null;
        for (Route r : list) if (r.method.equals(method)) return r;
        return list.get(0);
    }

    static void handle(HttpExchange x) throws IOException {
        byte[] out; String type = "application/json; charset=utf-8"; int status = 200;
        try {
            Req r = new Req();
            r.method = x.getRequestMethod();
            r.path = x.getRequestURI().getPath();
            r.h = x.getRequestHeaders();
            r.body = x.getRequestBody().readAllBytes();
            query(r, x.getRequestURI().getRawQuery());
            synchronized (LOCK) {
                Route route = pick(ROUTES.get(r.path), r.method);
                if (route == null) {
                    for (Map.Entry<String, List<Route>> e : PREFIX.entrySet()) {
                        if (r.path.startsWith(e.getKey()) && r.path.length() > e.getKey().length()) {
                            route = pick(e.getValue(), r.method);
                            r.tail = r.path.substring(e.getKey().length()).replaceFirst("^/", "");
                        }
                    }
                }
                if (route == null) {
                    Object[] page = Pages.serve(r);
                    status = (Integer) page[0]; type = (String) page[1]; out = (byte[]) page[2];
                } else {
                    out = G.toJson(call(route, r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; type = "text/plain"; out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (x.getRequestMethod().equals("HEAD")) out = new byte[0];
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) x.getResponseBody().write(out);
        x.close();
    }

    static JsonElement call(Route route, Req r) throws Exception {
        r.env = route.env;
        String ct = r.h.getFirst("Content-Type");
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") && (ct == null || !ct.startsWith("multipart"))) {
            JsonObject b = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) r.p.add(e.getKey(), e.getValue());
        }
        try {
            if (route.auth != NONE) {
                String tok = r.token();
                if (tok != null) {
                    String uid = LOGIN_TOKENS.get(tok);
                    r.user = uid == null ? null : find("users", "userId", uid);
                    if (r.user == null) throw expired();
                    String edu = clean(r.h.getFirst("x-secure-api-edu-auth"));
                    if (route.env == Env.E && edu != null && !uid.equals(EDU_TOKENS.get(edu))) throw expired();
                    // the "/v1/edu" calls that act for a user also need the edu token of GET_EDU_TOKEN
                    // (not the comment calls: the app's ApiServer client sends them with the login cookie only)
                    if (route.auth == USER && edu == null && r.path.startsWith("/v1/edu/") && !r.path.equals("/v1/edu/comment")) throw expired();
                }
                if (route.auth == USER && r.user == null) throw expired();
            }
            return envelope(route.env, route.h.run(r), null);
        } catch (Fail f) {
            return envelope(route.env, null, f);
        }
    }

    static JsonElement envelope(Env env, Object payload, Fail f) {
        JsonObject o = new JsonObject();
        if (env == Env.S) return f == null ? tree(payload) : obj("errorMessage", f.getMessage(), "code", f.code);
        if (env == Env.E) {
            if (f == null) {
                o.addProperty("result", 1);
                o.addProperty("message", "success");
                o.add("data", obj("dataModel", payload == null ? new JsonObject() : tree(payload)));
            } else {
                o.addProperty("result", 0);
                o.addProperty("message", f.getMessage());
                o.add("data", obj("errorModel", obj("code", f.code < 0 ? 10001 : f.code, "message", f.getMessage())));
            }
        } else if (f == null) {
            o.addProperty("status", "success");
            o.add("data", payload == null ? new JsonObject() : tree(payload));
        } else {
            o.addProperty("status", "failed");
            o.add("error", obj("code", f.code < 0 ? 20303 : f.code, "message", f.getMessage()));
        }
        return o;
    }

    static void query(Req r, String raw) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            if (v.matches(".*%[0-9A-Fa-f]{2}.*")) v = dec(v);   // the app may encode a value twice
            r.p.addProperty(k, v);
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    // ---------------------------------------------------------------- request

    static final class Req {
        String method, path, tail;
        byte[] body;
        Headers h;
        Env env;
        JsonObject user;
        final JsonObject p = new JsonObject();

        /** A parameter; absent, "" and "null" all read as null. */
        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return null;
            return clean(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        String s(String k, String d) { String v = s(k); return v == null ? d : v; }

        /** The first parameter present among several spellings. */
        String any(String... keys) {
            for (String k : keys) if (s(k) != null) return s(k);
            return null;
        }

        int i(String k, int d) {
            try { String v = s(k); return v == null ? d : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return d; }
        }

        boolean b(String k) { String v = s(k); return "true".equals(v) || "1".equals(v); }

        JsonArray a(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String token() {
            String t = clean(h.getFirst("x-secure-api-auth"));
            if (t == null) {
                String c = h.getFirst("Cookie");
                Matcher m = Pattern.compile("uwa_login_token=([^;]*)").matcher(c == null ? "" : c);
                if (m.find()) t = clean(m.group(1).trim());
            }
            return t != null ? t : s("token");
        }

        JsonObject me() {
            if (user == null) throw expired();
            return user;
        }

        String uid() { return str(me(), "userId"); }

        String viewer() { return user == null ? "" : str(user, "userId"); }

        /** Fills the listed keys of o from the request, for those the request carries. */
        JsonObject copy(JsonObject o, String... keys) {
            for (String k : keys) if (p.has(k) && !p.get(k).isJsonNull()) o.add(k, p.get(k));
            return o;
        }
    }

    static String clean(String v) {
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    static Fail expired() { return new Fail(-1, "登录已失效，请重新登录"); }

    // ---------------------------------------------------------------- data helpers

    static JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static List<JsonObject> rows(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(name)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> rows(String name, String key, Object val) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(name)) if (String.valueOf(val).equals(str(o, key))) l.add(o);
        return l;
    }

    static JsonObject find(String name, String key, Object val) {
        List<JsonObject> l = rows(name, key, val);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject need(String name, String key, Object val, int code, String msg) {
        JsonObject o = find(name, key, val);
        if (o == null) throw fail(code, msg);
        return o;
    }

    static JsonObject insert(String name, JsonObject o) { table(name).add(o); return o; }

    static void delete(String name, JsonObject o) {
        for (Iterator<JsonElement> it = table(name).iterator(); it.hasNext(); ) if (it.next() == o) it.remove();
    }

    /** A user's own list (resume entries, basket, phrases...), created on first use. */
    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject sub(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        try { return v == null ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(JsonObject o, String k) {
        String v = str(o, k);
        try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(JsonObject o, String k) {
        String v = str(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static boolean has(JsonArray a, Object v) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(v))) return true;
        return false;
    }

    static void drop(JsonArray a, Object v) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(v))) it.remove();
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v);
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    /** Copies the listed keys of src into a new object. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static String id(String prefix) { return prefix + (++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** pageToken / maxResults paging: {items, nextPageToken} ("" = last page). */
    static JsonObject pageT(Req r, List<? extends JsonElement> all) {
        int from = Math.max(0, r.i("pageToken", 0)), n = Math.max(1, r.i("maxResults", 10));
        return obj("items", slice(all, from, n), "nextPageToken", from + n < all.size() ? String.valueOf(from + n) : "");
    }

    /** currentId / size paging: {result, more, nextStart, empty}. */
    static JsonObject pageC(Req r, List<? extends JsonElement> all) {
        int from = Math.max(0, r.i("currentId", 0)), n = Math.max(1, r.i("size", 10));
        boolean more = from + n < all.size();
        return obj("result", slice(all, from, n), "more", more ? 1 : 0, "nextStart", more ? String.valueOf(from + n) : "",
                "empty", all.isEmpty(), "current", from);
    }

    static JsonArray slice(List<? extends JsonElement> all, int from, int n) {
        return arr(all.subList(Math.min(from, all.size()), Math.min(from + n, all.size())));
    }

    // ---------------------------------------------------------------- users shared by the areas

    static JsonObject user(Object userId) { return find("users", "userId", userId); }

    static String channelId(JsonObject u) { return "ch" + str(u, "userId"); }

    /** The user named by channelId or userId, else the caller. */
    static JsonObject target(Req r) {
        String ch = r.s("channelId"), uid = r.s("userId");
        JsonObject u = ch != null ? user(ch.replaceFirst("^ch", "")) : uid != null ? user(uid) : r.me();
        if (u == null) throw fail(20001, "用户不存在");
        return u;
    }

    static boolean follows(String from, String to) {
        for (JsonObject f : rows("follows", "from", from)) if (to.equals(str(f, "to"))) return true;
        return false;
    }

    /** The Channel bean of the feed and question items. */
    static JsonObject channel(JsonObject u, Req r) {
        return obj("id", channelId(u), "title", str(u, "name"), "avatar", str(u, "avatar"), "userId", str(u, "userId"),
                "channelSubscribeButtonBean", obj("subscribed", follows(r.viewer(), str(u, "userId"))));
    }

    /** True when the user has a paid trade that covers the course. */
    static boolean purchased(String userId, Object courseId) {
        if (userId == null || userId.isEmpty()) return false;
        for (JsonObject t : rows("trades", "userId", userId)) {
            if (num(t, "paymentStatus") == 1 && has(list(t, "courseIds"), courseId)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- OSS keys and upload

    static Object ossKeys(Req r) {
        String key = "upload/" + r.uid() + "/" + id("f") + "-" + r.s("fileName", "file").replaceAll("[^\\w.-]", "_");
        String sts = "sts-" + Long.toHexString(RND.nextLong());
        OSS_KEYS.put(key, sts);
        return obj("accessKeyId", "local-key", "accessKeyIdSecret", "local-secret", "securityToken", sts,
                "signature", md5(key + sts), "policy", "local", "fileKey", key, "url", base + "/files/" + key);
    }

    /** POST / multipart upload: stores the file under the issued key. */
    static Object[] upload(Req r) {
        String s = new String(r.body, StandardCharsets.ISO_8859_1);
        int nl = s.indexOf("\r\n");
        if (nl <= 0) return Pages.text(400, "no multipart body");
        Map<String, String> parts = new HashMap<>();
        for (String part : s.split(Pattern.quote(s.substring(0, nl)))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]+)\"").matcher(i < 0 ? "" : part.substring(0, i));
            if (m.find()) parts.put(m.group(1), part.substring(i + 4, Math.max(i + 4, part.length() - 2)));
        }
        String key = parts.get("key"), sts = OSS_KEYS.get(key == null ? "" : key);
        String given = r.h.getFirst("x-oss-security-token") != null ? r.h.getFirst("x-oss-security-token") : parts.get("x-oss-security-token");
        // Only the security token that ossKeys issued for this key is checked here. The policy and
        // signature form fields are ignored in this stub, unlike OSS, which rejects a PostObject
        // form whose signature does not match its policy.
        if (sts == null || !sts.equals(given) || !parts.containsKey("file")) return Pages.text(403, "AccessDenied");
        FILES.put(key, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        return new Object[]{204, "text/plain", new byte[0]};
    }
}
