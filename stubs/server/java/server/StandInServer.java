// Server stand-in: a local HTTP proxy endpoint that answers the three versions' servers from the shipped data set.
package server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app reaches this server unchanged through the JVM's proxy settings: {@link #start()} sets
 * http.proxyHost/Port to the HTTP endpoint, which receives absolute-form requests
 * ("GET http://host/path"), and https.proxyHost/Port to a CONNECT endpoint that ends TLS with a
 * certificate made at start for every host the routes name, which the JVM is set to trust.
 * Routes are chosen by host: {@link CalnovexRoutes} (1.1.4), {@link GrrbRoutes} (2.6.1), and
 * {@link XsbRoutes} (4.0.3) for every other host.
 */
public final class StandInServer {
    private static final String PASS = "standin";
    private static StandInServer running;

    private final Data data = Data.load();
    private final List<Routes> routes = new ArrayList<>();
    private final XsbRoutes xsb = new XsbRoutes(data);
    private final HttpServer http;
    private final ServerSocket connect;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private final boolean log = Boolean.getBoolean("standin.log");

    private StandInServer() throws Exception {
        routes.add(new CalnovexRoutes(data));
        routes.add(new GrrbRoutes(data));
        routes.add(xsb);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        Thread starter = new Thread(http::start);   // its dispatcher thread inherits daemon, so the server never keeps the JVM alive
        starter.setDaemon(true);
        starter.start();
        starter.join();
        tls = tls();
        connect = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptConnects);
    }

    /**
     * Starts the server once (later calls return the same port) on free loopback ports, and points
     * the JVM's http and https proxies at it; http.nonProxyHosts keeps its default, so localhost is
     * reached directly. Returns the HTTP port.
     */
    public static synchronized int start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsPort()));
        return port();
    }

    /** The HTTP endpoint's port (http.proxyPort). */
    public static synchronized int port() { return running.http.getAddress().getPort(); }

    /** The CONNECT endpoint's port (https.proxyPort). */
    public static synchronized int httpsPort() { return running.connect.getLocalPort(); }

    /** Stops the server and clears the proxy settings it made. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        try { running.connect.close(); } catch (IOException ignored) { }
        running.pool.shutdownNow();
        running = null;
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) System.clearProperty(p);
    }

    /** Runs the server alone: prints the ports and hosts, e.g. for {@code curl -x http://127.0.0.1:PORT http://203.0.113.1/api/getConfig?sid=1}. */
    public static void main(String[] args) throws Exception {
        System.setProperty("standin.log", "true");
        start();
        running.routes.forEach(r -> System.out.println(r.getClass().getSimpleName() + " " + (r == running.xsb ? "(every other host) " : "") + r.hosts));
        System.out.println("stand-in: http proxy 127.0.0.1:" + port() + ", https (CONNECT) proxy 127.0.0.1:" + httpsPort()
                + ", trust store " + System.getProperty("javax.net.ssl.trustStore"));
        Thread.currentThread().join();
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            URI u = ex.getRequestURI();
            // a path written with a double slash ("//global/...") is a path, not a host
            if (u.getRawPath() != null && ex.getRequestURI().toString().startsWith("//")) u = URI.create(u.toString().replaceFirst("^/+", "/"));
            String host = u.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') > 0 && !host.startsWith("[")) host = host.substring(0, host.indexOf(':'));
            }
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            byte[] raw = ex.getRequestBody().readAllBytes();
            Req r = new Req(ex.getRequestMethod(), host, u.getRawPath(), u.getRawQuery(), new String(raw, StandardCharsets.UTF_8), headers);
            r.raw = raw;
            Routes.Raw out;
            try {
                out = answer(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = new Routes.Raw(500, "application/json", ("{\"success\":false,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            if (log) System.err.println("stand-in: " + r.method + " " + r.host + r.path + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()) + " -> " + out.status);
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
            if (out.bytes.length > 0) ex.getResponseBody().write(out.bytes);
        }
    }

    private Routes.Raw answer(Req r) {
        if (r.path.startsWith("/standin/img/"))
            return new Routes.Raw(200, "image/png", Data.png(r.path.substring(13).replace(".png", ""), r.intParam("w", 240), r.intParam("h", 160)));
        if (r.path.startsWith("/standin/video/")) return new Routes.Raw(200, "video/mp4", new byte[0]);
        if (r.path.startsWith("/standin/audio/")) return new Routes.Raw(200, "audio/mpeg", Data.mp3(2));
        Routes routes = xsb;
        for (Routes rs : this.routes) if (rs.hosts.contains(r.host)) { routes = rs; break; }
        Object o = routes.handle(r);
        if (o == null && r.path.endsWith(".html")) return Routes.Raw.html(page(r));
        if (o == null) return new Routes.Raw(404, "application/json", "{\"success\":false,\"code\":404,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
        if (o instanceof Routes.Raw) return (Routes.Raw) o;
        return new Routes.Raw(200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The web pages the versions open: an article (id, aid or fileId), a link page, the protocol and privacy pages, else an index. */
    private String page(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        boolean article = name.startsWith("news") || name.startsWith("poster") || name.startsWith("media-article") || r.param("aid") != null || r.param("fileId") != null;
        Data.Art a = r.path.startsWith("/standin/link/") ? data.art(Integer.parseInt(name.replaceAll("\\D", "")))
                : article ? data.art(r.first(0, "id", "aid", "fileId")) : null;
        if (a != null) return data.articlePage(a);
        if (name.startsWith("protocol")) return Data.page("用户协议", List.of(data.site.protocol), List.of());
        if (name.startsWith("privacy")) return Data.page("隐私政策", List.of(data.site.privacy), List.of());
        List<String> titles = new ArrayList<>();
        for (Data.Art x : data.list(10)) titles.add(x.id + ". " + x.t);
        return Data.page(data.site.name, titles, List.of());
    }

    // ---- HTTPS: CONNECT, then TLS ended here and the plain requests handed to the HTTP endpoint

    private void acceptConnects() {
        while (!connect.isClosed()) {
            try {
                Socket s = connect.accept();
                pool.execute(() -> tunnel(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String line = head.toString(StandardCharsets.ISO_8859_1);
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), port());
            if (!line.startsWith("CONNECT ")) {
                inner.getOutputStream().write(head.toByteArray());
                pipe(s, inner);
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            String host = line.substring(8, line.indexOf(' ', 8));
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host.substring(0, host.lastIndexOf(':')), s.getPort(), true);
            ssl.setUseClientMode(false);
            ssl.startHandshake();
            pipe(ssl, inner);
        } catch (IOException e) {
            if (log) System.err.println("stand-in: tunnel " + e);
        }
    }

    private void pipe(Socket a, Socket b) throws IOException {
        pool.execute(() -> copy(b, a));
        copy(a, b);
    }

    private static void copy(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            try { from.close(); to.close(); } catch (IOException ignored) { }
        }
    }

    /**
     * A key store with one self-signed certificate for every host the routes name (made with the
     * JDK's keytool, kept in the temp folder for later runs, first writer wins), also holding the
     * certificate as trusted, which the JVM's default SSL context and javax.net.ssl.trustStore are
     * set to. More hosts: the system property standin.hosts (comma-separated) before start().
     */
    private SSLContext tls() throws Exception {
        TreeSet<String> hosts = new TreeSet<>(List.of("localhost")), ips = new TreeSet<>();
        for (Routes r : routes) for (String h : r.hosts) (h.matches("[0-9.]+") ? ips : hosts).add(h);
        for (String h : System.getProperty("standin.hosts", "").split(",")) if (!h.isBlank()) hosts.add(h.trim());
        String san = "dns:" + String.join(",dns:", hosts) + (ips.isEmpty() ? "" : ",ip:" + String.join(",ip:", ips));
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File store = new File(dir, "standin-" + Integer.toHexString(san.hashCode()) + ".p12");
        if (!store.exists()) {
            File tmp = new File(dir, "standin-" + ProcessHandle.current().pid() + "-" + System.nanoTime() + ".p12");
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in server",
                    "-ext", "SAN=" + san, "-keystore", tmp.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool: " + out);
            KeyStore ks = load(tmp);
            ks.setCertificateEntry("standin-trusted", ks.getCertificate("standin"));
            try (OutputStream o = new FileOutputStream(tmp)) { ks.store(o, PASS.toCharArray()); }
            try {
                Files.createLink(store.toPath(), tmp.toPath());
            } catch (FileAlreadyExistsException ignored) {
                // another run made it first
            }
            tmp.delete();
        }
        KeyStore ks = load(store);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        // initialise the TLS classes now: once Robolectric puts Conscrypt first, their lazy set-up fails (Conscrypt's EC parameters)
        server.createSSLEngine();
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    private static KeyStore load(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) { ks.load(in, PASS.toCharArray()); }
        return ks;
    }
}
