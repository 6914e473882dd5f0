// Stands in for the app's back end: answers every host name of the app on 127.0.0.1:80 (http) and :443 (https),
// parses the parameters and hands them to the route table in Routes.
package com.dravevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Starts a plain HTTP and an HTTPS listener on loopback, which share one pool of four daemon
 * threads and send each request to handle. start runs once; if a port is already bound it marks
 * itself started but not owner, so reset then calls /stub/reset on the instance already listening
 * instead of reloading Routes here. handle serves a regular file under Routes.files, or else looks
 * the path up in Routes.MAP, parses the query string and the form or multipart body into a Req,
 * and runs the route while holding the lock on Routes.class, so routes run one at a time. A
 * Routes.Fail becomes a failure body with the status so far (200 for a route that was found), and
 * any other exception becomes a 500. A String result goes out as HTML, and anything else as
 * fastjson JSON.
 */
public final class StubServer {
    static final String JSON_TYPE = "application/json;charset=utf-8";
    private static boolean started, owner;

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        String fileName;
        byte[] file;

        String s(String key) {
            return params.getOrDefault(key, "");
        }

        /** True when the parameter is absent or equals the value. */
        boolean any(String key, Object value) {
            return s(key).isEmpty() || s(key).equals(value);
        }
    }

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (started) return;
        HttpServer http = null;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            Routes.load();
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StubServer::handle);
                s.setExecutor(pool);
                s.start();
            }
            owner = true;
        } catch (BindException e) {
            if (http != null) http.stop(0);
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
        started = true;
    }

    /** Reloads the seed state; when another process or class loader serves, asks that one to do it. */
    public static synchronized void reset() {
        try {
            if (started && !owner) {
                new URL("http://127.0.0.1/stub/reset").openStream().close();
            } else {
                Routes.load();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        int status = 200;
        Object out;
        try {
            if (path.startsWith("/files/")) {
                Path f = Routes.files.resolve(path.substring(7)).normalize();
                if (f.startsWith(Routes.files) && Files.isRegularFile(f)) {
                    send(x, 200, Routes.contentType(f.toString()), Files.readAllBytes(f));
                    return;
                }
            }
            Routes.Route route = Routes.MAP.get(path);
            if (route == null) {
                status = 404;
                out = Routes.fail("接口不存在: " + path);
            } else {
                // credentials are taken over TLS only
                if (path.endsWith("/app/login") && !(x instanceof HttpsExchange)) throw new Routes.Fail("请使用HTTPS登录");
                Req q = params(x);
                synchronized (Routes.class) {
                    out = route.handle(q);
                }
            }
        } catch (Routes.Fail e) {
            out = Routes.fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Routes.fail("服务器内部错误: " + e);
        }
        if (out instanceof String) {
            send(x, status, "text/html;charset=utf-8", ((String) out).getBytes(UTF_8));
        } else {
            send(x, status, JSON_TYPE, JSON.toJSONString(out).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private static Req params(HttpExchange x) throws IOException {
        Req q = new Req();
        form(q, x.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = x.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(q, body, type);
        } else {
            form(q, new String(body, UTF_8));
        }
        return q;
    }

    private static void form(Req q, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            q.params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req q, byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            byte[] data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                q.params.put(name, new String(data, UTF_8).trim());
            } else {
                q.fileName = file;
                q.file = data;
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
