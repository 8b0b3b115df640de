// Stand-in for the app's servers (biz API, passport, msg gate): one HTTP server on loopback whose routes
// answer from an in-memory state and the request; parts add their endpoints with route().
package localserver;

import com.google.gson.Gson;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** One request: method, path, query and form params (merged, form wins), headers. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;

        Req(String method, String path, Map<String, String> params, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Answers a request from the state; the returned object is sent as JSON (HTTP 200), a byte[] as is. */
    public interface Handler {
        Object handle(Req req, State state);
    }

    /** In-memory state: named tables of rows. */
    public static final class State {
        private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();

        public List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        }

        /** Rows of the table whose column equals value. */
        public List<Map<String, Object>> find(String table, String column, Object value) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : table(table)) {
                if (value != null && String.valueOf(value).equals(String.valueOf(row.get(column)))) {
                    out.add(row);
                }
            }
            return out;
        }
    }

    private static final Gson GSON = new Gson();

    private final State state = new State();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public LocalServer() {
        DefaultRoutes.install(this);
        LocationRoutes.install(this);
        LoginRoutes.install(this);
        PayRoutes.install(this);
        MapRoutes.install(this);
        NavRoutes.install(this);
        SafetyRoutes.install(this);
        HomeRoutes.install(this);
        VoiceRoutes.install(this);
        OrderRoutes.install(this);
        LocReportRoutes.install(this);
        AddressRoutes.install(this);
        BroadOrderRoutes.install(this);
        SelectorRoutes.install(this);
        NavAssistRoutes.install(this);
    }

    /**
     * Adds an endpoint. A key starting with "/" matches that exact path; any other key matches paths ending
     * in "/" + key (the api name after the app's base URL, e.g. "dReadMessage/index").
     */
    public LocalServer route(String key, Handler handler) {
        routes.put(key, handler);
        return this;
    }

    /**
     * Adds an endpoint of the signed-in driver's own data: a request that carries no "token", or one that no row
     * of "drivers" holds, is answered 101 "not signed in".
     */
    public LocalServer driverRoute(String key, Handler handler) {
        return route(key, (req, state) -> driver(req, state) == null ? error(101, "not signed in") : handler.handle(req, state));
    }

    /** The row of "drivers" whose token the request carries; null when it carries none or an unknown one. */
    public static Map<String, Object> driver(Req req, State state) {
        List<Map<String, Object>> rows = state.find("drivers", "token", req.param("token"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Publishes a file at an exact path: served whole, or one byte range ("Range: bytes=a-b") as 206. */
    public LocalServer file(String path, byte[] content) {
        files.put(path, content);
        return this;
    }

    public State state() {
        return state;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public synchronized LocalServer start(int port) throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    /** Starts on the port of system property "localserver.port" (0 when unset). */
    public LocalServer start() throws IOException {
        return start(Integer.getInteger("localserver.port", 0));
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port": what the app's hosts must be for its requests to come here. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    private Handler find(String path) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith("/") && path.endsWith("/" + key) && key.length() > bestLen) {
                best = e.getValue();
                bestLen = key.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // a gzip body is unpacked when it is one (some callers send the gzip header over a plain body)
            java.io.BufferedInputStream raw = new java.io.BufferedInputStream(exchange.getRequestBody());
            raw.mark(2);
            boolean gzip = raw.read() == 0x1f & raw.read() == 0x8b;
            raw.reset();
            String body = read(gzip ? new java.util.zip.GZIPInputStream(raw) : raw);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (contentType != null && contentType.startsWith("application/json")) {
                parseJsonObject(body, params);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params);
            }
            String path = exchange.getRequestURI().getPath();
            byte[] file = files.get(path);
            if (file != null) {
                sendFile(exchange, file);
                return;
            }
            Handler handler = find(path);
            if (handler == null) {
                send(exchange, 404, error(404, "no endpoint " + path));
                return;
            }
            Object answer = handler.handle(new Req(exchange.getRequestMethod(), path, params,
                    exchange.getRequestHeaders()), state);
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /**
     * Parts of a multipart/form-data body join the params: a field by its name; a file part by its name (its
     * text), name + ".filename" and name + ".size" (bytes).
     */
    private static void parseMultipart(String body, String contentType, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            into.put(name.group(1), content);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                into.put(name.group(1) + ".filename", file.group(1));
                into.put(name.group(1) + ".size", String.valueOf(content.getBytes(StandardCharsets.UTF_8).length));
            }
        }
    }

    /** Top-level fields of a JSON object body join the params (objects and arrays as JSON text). */
    private static void parseJsonObject(String body, Map<String, String> into) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, com.google.gson.JsonElement> f : e.getAsJsonObject().entrySet()) {
                    com.google.gson.JsonElement v = f.getValue();
                    into.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no params from the body
        }
    }

    /** The app's answer shape: errno 0 is success. */
    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", 0);
        m.put("errmsg", "ok");
        return m;
    }

    public static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", errmsg);
        return m;
    }

    private static void send(HttpExchange exchange, int code, Object answer) throws IOException {
        if (answer instanceof byte[]) {
            byte[] raw = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(code, raw.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw);
            }
            return;
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = file.length - 1;
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0].trim());
            if (!ends[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(code, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, from, to - from + 1);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
