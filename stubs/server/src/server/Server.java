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
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small replacement of the app's backend for running and testing on this machine (the real
 * backend is not available). It keeps everything in memory ({@link Store}, started from the JSON
 * files in data/) and answers the app's calls: POST (form or multipart) or GET at
 * /api/APPApi/&lt;name&gt;, reply {"status":1,"msg":"...","data":...} as compact JSON. It also serves
 * stored files at /files/&lt;name&gt;, articles at /article/&lt;id&gt;.html and help pages at
 * /help/&lt;id&gt;.html. URLs in replies use the Host the request came in on.
 * <p>
 * Run alone: {@code java -cp <classes>:<gson jar> server.Server [port]} (default 8765). In tests:
 * {@code Server s = Server.start(port); ... s.store() ...; s.stop();}
 */
public class Server {

    /** An endpoint: returns the reply object (serialised as JSON) or a {@link Raw} body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failure reply {"status":0,"msg":msg,"data":[]}, thrown from handlers. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    /** A reply body sent exactly as given. */
    static class Raw {
        final String body;

        Raw(String body) { this.body = body; }
    }

    static class Upload {
        String filename, type;
        byte[] data;
    }

    /** One API request: its parameters (query + form + multipart fields), files and caller. */
    static class Req {
        final Store store;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();
        String base, token;

        Req(Store store) { this.store = store; }

        /** The trimmed parameter, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The trimmed parameter, failing with msg when absent or blank. */
        String need(String name, String msg) {
            if (p(name).isEmpty()) throw new Fail(msg);
            return p(name);
        }

        boolean has(String name) { return params.containsKey(name); }

        int num(String name, int def) {
            try { return Integer.parseInt(p(name)); } catch (NumberFormatException e) { return def; }
        }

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

        /** Full URL of a stored file name (URLs stay as they are); null for null or "". */
        String url(String file) {
            if (file == null || file.isEmpty()) return null;
            return file.startsWith("http") ? file : base + "files/" + file;
        }

        List<String> urls(List<String> files) {
            List<String> out = new ArrayList<>();
            if (files != null) for (String f : files) out.add(url(f));
            return out;
        }

        /** Page {@code page} (1-based) of {@code per} items (default 15) of a list. */
        <T> List<T> page(List<T> list) {
            int per = Math.max(1, num("per", 15)), from = (Math.max(1, num("page", 1)) - 1) * per;
            return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + per)));
        }

        /** Keeps the uploads of a field (e.g. "pictures[]") as served files; returns their names. */
        List<String> save(String field) {
            List<String> names = new ArrayList<>();
            for (Upload u : files.getOrDefault(field, List.of())) names.add(store.saveFile(u.data, extension(u.filename, u.type)));
            return names;
        }

        /** Decodes a {@code data:image/...;base64,...} parameter and keeps it; null when absent. */
        String saveDataUri(String field) {
            String v = p(field);
            if (v.isEmpty()) return null;
            String type = "image/jpeg";
            int comma = v.indexOf(',');
            if (v.startsWith("data:") && comma > 0) {
                type = v.substring(5, comma).split(";")[0];
                v = v.substring(comma + 1);
            }
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(v.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                throw new Fail("图片格式错误");
            }
            if (data.length == 0) throw new Fail("图片格式错误");
            return store.saveFile(data, extension(null, type));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PREFIX = "/api/APPApi/";
    private static final Pattern PAGE = Pattern.compile("/(article|help)/(\\w+)\\.html");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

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
        s.executor = Executors.newSingleThreadExecutor();
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The in-memory store (for tests). Requests are handled while holding its lock. */
    public Store store() { return store; }

    public int port() { return http.getAddress().getPort(); }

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
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            String base = "http://" + host + "/";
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
                    html = Content.page(store, m.group(1).equals("article") ? store.articles : store.help, m.group(2));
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
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = BOUNDARY.matcher(ct);
        if (ct.toLowerCase().startsWith("multipart/") && b.find()) parseMultipart(body, b.group(1), r);
        else parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        r.token = r.has("token") ? r.p("token") : ex.getRequestHeaders().getFirst("token");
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
        return reply instanceof Raw ? ((Raw) reply).body : GSON.toJson(reply);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    /** URL-decodes, keeping the text as it is when it is not valid %-encoding. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)");

    /** Splits a multipart body at its boundary into fields and files (repeated names allowed). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'}, crlf2 = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        if (pos < 0) return;
        int after = pos + delim.length - 2;
        while (after + 1 < body.length && !(body[after] == '-' && body[after + 1] == '-')) {
            int lineEnd = indexOf(body, crlf, after), next = lineEnd < 0 ? -1 : indexOf(body, delim, lineEnd + 2);
            if (next < 0) break;
            int headEnd = indexOf(body, crlf2, lineEnd);
            if (headEnd >= 0 && headEnd + 4 <= next) {
                String head = new String(body, lineEnd, headEnd - lineEnd, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = TYPE.matcher(head);
                if (!n.find()) {
                    // a part without a name is skipped
                } else if (f.find()) {
                    Upload u = new Upload();
                    u.filename = f.group(1);
                    u.type = t.find() ? t.group(1).trim() : null;
                    u.data = content;
                    // "pictures[0]" counts as "pictures[]"
                    String field = n.group(1).replaceAll("\\[\\d+]$", "[]");
                    if (content.length > 0) r.files.computeIfAbsent(field, k -> new ArrayList<>()).add(u);
                } else {
                    r.params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            after = next + delim.length;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A file extension from an upload's file name or content type (default jpg). */
    static String extension(String filename, String type) {
        if (filename != null && filename.matches(".*\\.[A-Za-z0-9]{1,5}")) return filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
        if (type != null && type.contains("/")) {
            String sub = type.substring(type.indexOf('/') + 1).toLowerCase();
            if (sub.matches("png|gif|webp|mp4")) return sub;
        }
        return "jpg";
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }
}
