// The stand-in for the app's backend: HTTPS/HTTP servers, TLS key, request parsing, signing and the envelope.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point. {@link #start(int, int)} serves the same API on an HTTPS port (api.shop.example,
 * api.mall.example, ...) and a plain HTTP port (msg-api.shop.example, static images); {@link #main}
 * runs it on 443/80 until killed.
 */
public final class Backend {
    /** Host names the TLS certificate covers; the hosts file maps them all to 127.0.0.1. */
    public static final String[] HOSTS = {"api.shop.example", "api.mall.example", "imws.shop.example",
            "imapi.shop.example", "msg-ws.shop.example", "msg-api.shop.example", "h5.shop.example",
            "static.shop.example"};
    public static final String PASSWORD = "standin";

    private final State state;
    private final Router router = new Router();
    private final HttpsServer https;
    private final HttpServer http;
    /** A thread per exchange: each open chat or garden socket keeps its thread for as long as the app holds it. */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final boolean log;

    private Backend(int httpsPort, int httpPort, boolean log) throws IOException {
        this.log = log;
        this.state = State.fromSeed();
        Api.register(router);
        Path ks = keystorePath();
        https = HttpsServer.create(new InetSocketAddress(httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
        https.createContext("/", this::exchange);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    /** Starts both servers (state freshly seeded) and returns the handle; ports 0 pick free ones. */
    public static Backend start(int httpsPort, int httpPort) {
        try {
            return new Backend(httpsPort, httpPort, !"false".equals(System.getProperty("backend.log")));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory data (seeded from seed.json) that requests read and change. */
    public State state() {
        return state;
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int httpsPort = Integer.getInteger("backend.https.port", 443);
        int httpPort = Integer.getInteger("backend.http.port", 80);
        Backend b = new Backend(httpsPort, httpPort, true);
        System.out.println("backend stand-in: https on " + b.httpsPort() + ", http on " + b.httpPort()
                + ", keystore " + keystorePath().toAbsolutePath());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- TLS

    static Path keystorePath() {
        return Path.of(System.getProperty("backend.keystore", "target/standin-tls.p12"));
    }

    /**
     * Creates a self-signed PKCS12 key (password "standin", CN and subjectAltName for every host in
     * {@link #HOSTS}) with the JDK's keytool, unless the file is already there. The same file serves
     * as the app side's trust store (-Djavax.net.ssl.trustStore=FILE; no password needed).
     */
    public static synchronized Path ensureKeystore(Path file) {
        if (Files.isRegularFile(file)) return file;
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) Files.createDirectories(parent);
            StringBuilder san = new StringBuilder("SAN=");
            for (int i = 0; i < HOSTS.length; i++) san.append(i == 0 ? "" : ",").append("dns:").append(HOSTS[i]);
            san.append(",dns:localhost,ip:127.0.0.1");
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            // Certificates unencrypted and no MAC, so -Djavax.net.ssl.trustStore=<file> works without a password.
            Process p = new ProcessBuilder(keytool, "-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE",
                    "-J-Dkeystore.pkcs12.macAlgorithm=NONE", "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "36500", "-dname", "CN=" + HOSTS[0] + ", O=standin",
                    "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", file.toString(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0 || !Files.isRegularFile(file)) throw new IOException("keytool failed: " + out);
            return file;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot make the stand-in TLS key at " + file + ": " + e.getMessage(), e);
        }
    }

    private static SSLContext sslContext(Path file) {
        try {
            ensureKeystore(file);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the stand-in TLS key " + file + ": " + e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- requests

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String method = ex.getRequestMethod();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (log) System.out.println(method + " " + host + " /" + path);
            byte[] body = ex.getRequestBody().readAllBytes();

            if (ChatSocket.wants(ex)) {
                ChatSocket.serve(ex, state);
                return;
            }
            if (Images.serves(host, path)) {
                Images.answer(ex, path, rawQuery);
                return;
            }
            Router.Route route = router.find(method, path);
            if (route == null) {
                boolean known = router.knowsPath(path);
                if (log) System.out.println("  -> " + (known ? "405 method not allowed" : "404 no such endpoint"));
                send(ex, known ? 405 : 404, envelope(known ? 405 : 404, known ? "Method Not Allowed" : "Not Found", null));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req req = new Req(state, method, host, path, ex.getRequestHeaders());
            List<String[]> query = parseQuery(rawQuery);
            for (String[] kv : query) if (!req.params.containsKey(kv[0])) req.params.put(kv[0], kv[1]);
            JSONObject json = null;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                if (type != null && type.contains("application/x-www-form-urlencoded")) {
                    for (String[] kv : parseQuery(text)) req.params.put(kv[0], kv[1]);
                } else if (text.startsWith("{")) {
                    try {
                        json = JSON.parseObject(text);
                    } catch (RuntimeException e) {
                        send(ex, 200, envelope(400, "请求体不是合法的 JSON", null));
                        return;
                    }
                    req.params.putAll(json);
                } else if (type != null && type.startsWith("multipart/")) {
                    // an upload: the parts' file names and the SHA-256 of each file's bytes (the files are not kept)
                    String raw = new String(body, StandardCharsets.ISO_8859_1);
                    List<String> files = new ArrayList<>();
                    List<String> digests = new ArrayList<>();
                    for (String part : raw.split("--" + java.util.regex.Pattern.quote(type.replaceFirst(".*boundary=\"?([^\";]*).*", "$1")))) {
                        int head = part.indexOf("\r\n\r\n");
                        java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                        if (!f.find()) continue;
                        files.add(new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                        digests.add(sha256(part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1)));
                    }
                    req.params.put("files", files);
                    req.params.put("file_digests", digests);
                }
            }
            Object reply;
            try {
                checkSign(route, method, query, json, type);
                synchronized (state) {
                    reply = route.handler.handle(req.authorise(route.auth));
                }
            } catch (ApiError e) {
                if (log) System.out.println("  -> " + e.code + " " + e.getMessage());
                send(ex, 200, envelope(e.code, e.getMessage(), e.data));
                return;
            }
            if (reply instanceof Reply r) {
                send(ex, 200, envelope(200, r.message, r.data));
            } else {
                send(ex, 200, envelope(200, "ok", reply));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                send(ex, 500, envelope(500, "Internal Server Error", null));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    static String envelope(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message == null ? "" : message);
        o.put("data", data == null ? new JSONObject() : data);
        // No "$ref" shortcuts when one object appears twice: every answer is plain JSON.
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static List<String[]> parseQuery(String raw) {
        List<String[]> out = new ArrayList<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.add(new String[]{decode(k), decode(v)});
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- sign (TokenInterceptor's MD5)

    /**
     * Checks the app's request sign: upper-case MD5 of app_id + URLEncode("k=v&..." over the
     * parameters sorted by key, empty strings left out) + app_secret + mch_no, as the app's
     * TokenInterceptor makes it. GET signs the query; a JSON POST signs its body fields (non-string
     * values by their JSON text). The app signs nothing else (empty body, form, multipart), so those
     * pass. Endpoints the app calls before it knows the keys (init-system, start-page, app-update)
     * are exempt. -Dbackend.sign.check=false turns the check off.
     */
    private void checkSign(Router.Route route, String method, List<String[]> query, JSONObject json, String type) {
        if (route.unsigned || "false".equals(System.getProperty("backend.sign.check"))) return;
        TreeMap<String, String> fields = new TreeMap<>();
        String given;
        if ("GET".equals(method)) {
            for (String[] kv : query) fields.putIfAbsent(kv[0], kv[1]);
            given = fields.remove("sign");
            fields.values().removeIf(String::isEmpty);
        } else if ("POST".equals(method) && json != null && (type == null || type.contains("json"))) {
            Object s = json.get("sign");
            given = s == null ? null : s.toString();
            for (Map.Entry<String, Object> e : json.entrySet()) {
                if (e.getKey().equals("sign")) continue;
                Object v = e.getValue();
                if (v instanceof String str && str.isEmpty()) continue;
                fields.put(e.getKey(), String.valueOf(v));
            }
        } else {
            return;
        }
        if (given == null || given.isEmpty() || !given.equals(sign(fields, state.clientConfig()))) {
            throw new ApiError(ApiError.SIGN_ERROR, "sign error");
        }
    }

    /** The sign for the given (already sorted, non-empty) fields; public so tests can sign requests. */
    public static String sign(Map<String, String> sortedFields, JSONObject clientConfig) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(sortedFields).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        if (sb.length() == 0) return "";
        String plan = URLEncoder.encode(sb.toString(), StandardCharsets.UTF_8);
        String src = clientConfig.getString("app_id") + plan + clientConfig.getString("app_secret")
                + clientConfig.getString("mch_no");
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString().toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SHA-256 of an uploaded file's bytes, in hex: what the ID-card OCR knows a picture by. */
    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
