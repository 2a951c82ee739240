// Stand-in for the app's backend server, which can't be had here: a small working replacement written from the app's
// callers (ApiService/ApiManager, OkgoRequest, inline OkGo calls). It keeps its state in memory and computes each answer
// from the requests. Success is HTTP 200 with the bean's JSON as the body; errors are 4xx with {"error","msg"};
// 401 for a missing or unknown x-auth-token. The app reaches it through the system property ml.backend.
// Run alone: mvn -B -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test [-Dml.port=8080] [-Dml.audit=true]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** A request as the handlers see it: path groups, query and form fields, headers, body. */
    public static class Req {
        public String method;
        public String path;
        public String[] groups;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;
        public String userId;

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An error answer: HTTP status with {"error": code, "msg": msg}. */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.auth = auth;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private volatile List<Route> routes = new CopyOnWriteArrayList<>();
    public volatile Store store;
    /** A test may make the signed answers of this path carry a digest that does not match, as a forged answer would. */
    public volatile String forgeDigestOf;
    private HttpServer server;

    public BackendServer(boolean audit) {
        reset(audit);
    }

    /** Starts over from an empty state: a new Store and each area's routes registered on it. */
    public synchronized void reset(boolean audit) {
        routes = new CopyOnWriteArrayList<>();
        store = new Store(audit);
        forgeDigestOf = null;
        AccountApi.register(this);
        SocialApi.register(this);
        WalletApi.register(this);
        DiscoveryApi.register(this);
        CommunityApi.register(this);
        SettingsApi.register(this);
        GiftApi.register(this);
        PayApi.register(this);
        CallApi.register(this);
        ProfileApi.register(this);
        ChatApi.register(this);
        WebApi.register(this);
        VideoApi.register(this);
        SecretApi.register(this);
        VestApi.register(this);
    }

    /** Registers a route; regex is matched against the path without the leading '/'. */
    public void on(String method, String regex, boolean auth, Handler handler) {
        routes.add(new Route(method, regex, auth, handler));
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        req.path = URLDecoder.decode(rawPath.replaceAll("^/+", ""), "UTF-8");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String type = req.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Object result = dispatch(req);
            if (result instanceof byte[]) {
                out = (byte[]) result;
                contentType = "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                contentType = ((String) result).startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : contentType;
            } else {
                out = result == null ? new byte[0] : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("error", e.code);
            err.addProperty("msg", e.getMessage());
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"error\":\"500\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        // 签名请求：回传随机数和它的摘要，EnSubsciber据此校验应答
        String nonce = req.headers.get("ranreqpk");
        if (nonce != null) {
            ex.getResponseHeaders().add("ranReqPk", nonce);
            boolean forged = req.path.equals(forgeDigestOf);
            ex.getResponseHeaders().add("ranResPk", forged ? digest("forged" + nonce) : digest(nonce));
        }
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(req.method)) {
                continue;
            }
            req.groups = new String[m.groupCount() + 1];
            for (int g = 0; g <= m.groupCount(); g++) {
                req.groups[g] = m.group(g);
            }
            req.userId = store.userOfToken(req.headers.get("x-auth-token"));
            if (r.auth && req.userId == null) {
                throw new ApiError(401, "401", "登录超时，请重新登陆");
            }
            return r.handler.handle(req);
        }
        throw pathKnown ? new ApiError(405, "405", "method not allowed") : new ApiError(404, "404", "not found: " + req.path);
    }

    /** The signed-call digest, as the app's CommonUtil.getDigestStr computes it: hex SHA-256 of the nonce. */
    public static String digest(String nonce) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("ml.port", 8080);
        boolean audit = args.length > 1 ? Boolean.parseBoolean(args[1]) : Boolean.getBoolean("ml.audit");
        BackendServer s = new BackendServer(audit);
        s.start(port);
        System.out.println("backend stand-in on " + s.url() + " (audit=" + audit + ")");
    }
}
