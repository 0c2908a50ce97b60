package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small replacement of the app's backend for running and testing on this machine (the real
 * backend is not available). It keeps everything in memory ({@link Store}, started from the JSON
 * files in data/) and answers the app's calls: POST (form or multipart) or GET at
 * /api/APPApi/&lt;name&gt;, reply {"status":1,"msg":"...","data":...} as compact JSON. It also serves
 * stored files at /files/&lt;name&gt;, articles at /article/&lt;id&gt;.html and help pages at
 * /help/&lt;id&gt;.html. URLs in replies use the Host the request came in on. Real-name requests,
 * reviewed by people at the real service, are approved at once when complete (Account.realName).
 * <p>
 * Run alone: {@code java -cp <classes>:<gson jar> server.Server [port]} (default 8765). In tests:
 * {@code Server s = Server.start(port); ... s.store() ...; s.stop();}
 */
public class Server {

    /** An endpoint: returns the reply object (serialised as JSON) or a String body sent as it is. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failure reply {"status":0,"msg":msg,"data":[]}, thrown from handlers. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    /** One API request: its parameters (query + form + multipart fields), files and caller. */
    static class Req {
        final Store store;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        String base, token;

        Req(Store store) { this.store = store; }

        /** The trimmed parameter, "" when absent. */
        String p(String name) { return params.getOrDefault(name, "").trim(); }

        boolean has(String name) { return params.containsKey(name); }

        /** The logged-in user or null. */
        Store.User user() { return store.userByToken(token); }

        /** The logged-in user; fails with 请先登录 when the token is missing or unknown. */
        Store.User login() {
            Store.User u = user();
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        /** 1 when the caller follows (model, id), else 0. */
        int fav(String model, String id) {
            Store.User u = user();
            return u != null && store.isFavorite(u.id, model, id) ? 1 : 0;
        }

        /** Full URL of a stored file name (URLs stay as they are). */
        String url(String file) { return file.startsWith("http") ? file : base + "files/" + file; }

        List<String> urls(List<String> files) {
            List<String> out = new ArrayList<>();
            for (String f : files) out.add(url(f));
            return out;
        }

        /** Page {@code page} (1-based) of {@code per} items of a list. */
        <T> List<T> page(List<T> list) {
            int per = Integer.parseInt(p("per")), from = (Integer.parseInt(p("page")) - 1) * per;
            return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + per)));
        }

        /** Keeps the uploads of a field (e.g. "pictures[]", all JPEG) as served files; returns their names. */
        List<String> save(String field) {
            List<String> names = new ArrayList<>();
            for (byte[] data : files.get(field)) names.add(store.saveFile(data, "jpg"));
            return names;
        }

        /** Decodes a {@code data:image/jpeg;base64,...} parameter and keeps it as a served file. */
        String saveDataUri(String field) {
            return store.saveFile(Base64.getDecoder().decode(p(field).substring(p(field).indexOf(',') + 1)), "jpg");
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PREFIX = "/api/APPApi/";
    private static final Pattern PAGE = Pattern.compile("/(article|help)/(\\w+)\\.html");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Server replacement listening on http://127.0.0.1:" + port + "/ (API at " + PREFIX + "<name>)");
    }

    /** Starts a server with a fresh store on 127.0.0.1:port. */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        Content.register(s.routes);
        Account.register(s.routes);
        Tasks.register(s.routes);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    /** The in-memory store (for tests). Requests are handled while holding its lock. */
    public Store store() { return store; }

    static Map<String, Object> ok(Object data) { return ok("操作成功", data); }

    static Map<String, Object> ok(String msg, Object data) { return obj("status", 1, "msg", msg, "data", data); }

    /** An ordered JSON object from key, value pairs (null values are left out of the JSON). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith(PREFIX)) {
                api(ex, path.substring(PREFIX.length()), base);
            } else if (path.startsWith("/files/")) {
                Store.StoredFile f;
                synchronized (store) { f = store.files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.data);
            } else {
                Matcher m = PAGE.matcher(path);
                String html = null;
                if (m.matches()) synchronized (store) {
                    html = Content.page(m.group(1).equals("article") ? store.articles : store.help, m.group(2));
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, String base) throws IOException {
        Req r = new Req(store);
        r.base = base;
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        Matcher b = BOUNDARY.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (b.find()) parseMultipart(body, b.group(1), r);
        else parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        r.token = r.p("token");
        Handler h = routes.get(name);
        String text;
        synchronized (store) { text = reply(h, r, name); }
        System.out.println("[server] " + name + " -> " + (text.length() > 160 ? text.substring(0, 160) + "..." : text));
        send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The reply text of a handler; failures become {"status":0,"msg":...,"data":[]}. */
    private static String reply(Handler h, Req r, String name) {
        Object reply;
        try {
            if (h == null) throw new Fail("接口不存在: " + name);
            reply = h.handle(r);
        } catch (Fail f) {
            reply = obj("status", 0, "msg", f.getMessage(), "data", List.of());
        } catch (Exception e) {
            e.printStackTrace();
            reply = obj("status", 0, "msg", "服务器错误: " + e, "data", List.of());
        }
        return reply instanceof String ? (String) reply : GSON.toJson(reply);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

    /** Splits a multipart body into text fields and files (the parts with a filename; repeated names allowed). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 keeps one char per byte, so the parts are cut as text and turned back into bytes
        String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary));
        for (int i = 1; i < parts.length - 1; i++) {
            int split = parts[i].indexOf("\r\n\r\n");
            String head = parts[i].substring(0, split);
            byte[] content = parts[i].substring(split + 4, parts[i].length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(head);
            n.find();
            if (head.contains("filename=")) r.files.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(content);
            else r.params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }
}
