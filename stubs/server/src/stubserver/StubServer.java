/*
 * Stand-in for the app's back end (API, auth, upload, file and APK hosts and the trend-chart
 * page), for running and testing the app on this machine. JDK HttpServer + Gson, loopback only.
 *
 * One root serves every host; point the app's hosts at these prefixes of http://<loopback>:PORT:
 *   /emr/m/...        API host          (https://api.example/emr/m/)
 *   /m/...            auth host         (https://auth.example/m/, header "BaseUrlName: token")
 *   /upload/...       upload host       (https://upload.example/, header "BaseUrlName: upload")
 *   /files/<path>     file hosts        (https://files.example/, https://files.clinic.example/, https://fs.example/)
 *   /apk/<path>       APK download host (https://fs.download.example/)
 *   /appecharts/      trend-chart page  (https://appecharts.example/appecharts/)
 * Replies use the app's envelope {"status":200,"msg":"...","data":...}; data is never null on
 * success. Every call but login, SMS code, password reset, protocols, version and the file/APK
 * downloads needs the token from login in the Authorization header (HTTP 401 otherwise).
 * State lives in memory, seeded from seed.json. SMS codes are printed to the log.
 *
 * Run: java stubserver.StubServer [port] [seed.json]   (port 0 = any free port)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** A failed call: HTTP status, envelope status and message. */
    public static final class ApiError extends RuntimeException {
        final int http;
        final int status;

        public ApiError(int status, String msg) {
            this(200, status, msg);
        }

        ApiError(int http, int status, String msg) {
            super(msg);
            this.http = http;
            this.status = status;
        }
    }

    /** A raw reply (HTML page, file bytes) sent as is instead of the envelope. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One uploaded part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        /** The part of the path after a "/*" route, e.g. "bpReport/page". */
        public String rest = "";
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        /** The logged-in account, set for calls that need a token. */
        public JsonObject account;

        Req(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject json() {
            if (body.length == 0) throw new ApiError(400, "请求内容为空");
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求内容不是JSON");
            }
        }

        public List<Part> parts() {
            String type = headers.getOrDefault("content-type", "");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!type.startsWith("multipart/") || !m.find()) throw new ApiError(400, "请以表单上传文件");
            return parseMultipart(body, m.group(1));
        }
    }

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final HttpServer http;
    private final Backend backend;

    private StubServer(int port, String seedPath) throws IOException {
        backend = new Backend(seedPath);
        backend.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(port, seedPath);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://<loopback>:PORT, without a trailing slash. */
    public String root() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route that needs a token; a path ending in "/*" matches everything below it. */
    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** Registers a route that needs no token. */
    void onOpen(String method, String path, Handler h) {
        on(method, path, h);
        open.put(method + " " + path, true);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Req r = new Req(method, decode(path), parseQuery(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(h.getValue().size() - 1));
        }
        Object data;
        int httpStatus = 200;
        int status = 200;
        String msg = "成功";
        try {
            String key = find(method, r);
            if (key == null) throw new ApiError(404, 404, "接口不存在");
            if (!open.containsKey(key)) {
                r.account = backend.session(r.headers.get("authorization"));
                if (r.account == null) throw new ApiError(401, 401, "登录已失效，请重新登录");
            }
            data = routes.get(key).handle(r);
            if (data == null) throw new IllegalStateException("handler returned no data: " + key);
        } catch (ApiError e) {
            data = null;
            httpStatus = e.http;
            status = e.status;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            data = null;
            status = 500;
            msg = "服务器错误：" + e;
        }
        System.out.println("[stub-server] " + method + " " + path + " -> " + status + (status == 200 ? "" : " " + msg));
        if (data instanceof Raw) {
            send(ex, httpStatus, ((Raw) data).type, ((Raw) data).bytes);
            return;
        }
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        send(ex, httpStatus, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private String find(String method, Req r) {
        String key = method + " " + r.path;
        if (routes.containsKey(key)) return key;
        String best = null;
        for (String k : routes.keySet()) {
            if (k.endsWith("/*") && key.startsWith(k.substring(0, k.length() - 1))
                    && (best == null || k.length() > best.length())) best = k;
        }
        if (best != null) r.rest = key.substring(best.length() - 1);
        return best;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                q.put(k, v);
            }
        }
        return q;
    }

    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            parts.add(new Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : "", content));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer s = start(port, seed);
        System.out.println("[stub-server] listening on " + s.root() + " (API " + s.root() + "/emr/m/), seed " + seed);
    }
}
