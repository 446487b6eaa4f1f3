// Local replacements for the servers the app talks to, all on one HTTP server on 127.0.0.1:
//   /ooc_assistant/...                        the app's backend (BackendServer; also the
//                                             first-page config of cache.service.example)
//   /prod-api/escalation/information/...      the crash-report collector (CrashCollector)
//   /open/event/analysisLog                   the analytics collector (AnalyticsCollector)
//   /fdfe/search                              Google Play search (PlayServer)
//   /google.internal...VoilaTileService/...   the network-location tile service (NlpServer)
// The app reaches them through one setting, the system property easyabroad.baseUrl (e.g.
// http://127.0.0.1:8090), which replaces the hosts the code names. The addresses the data names
// (http://127.0.0.1/<path>) are the backend's own: <base URL>/ooc_assistant/<path>.
// Start: java -cp <app classes + deps> server.StubServers [port] [data dir]   (port 0 = free)
// In-process (tests): StubServers s = StubServers.start(0); s.baseUrl(); s.useForApp(); s.stop().
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class StubServers {
    public static final String BASE_URL_PROPERTY = "easyabroad.baseUrl";
    /** The AES key of the analytics AesGzipCodec, when the app is set up with one (hex). */
    public static final String ANALYTICS_KEY_PROPERTY = "stubs.analyticsKey";

    public final HttpServer server;
    public final BackendServer backend;
    public final CrashCollector crash;
    public final AnalyticsCollector analytics;
    public final PlayServer play;
    public final NlpServer nlp;

    private StubServers(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        // The backend makes the data's addresses its own; the other servers read the data from it.
        backend = new BackendServer(new String(
                Files.readAllBytes(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8), baseUrl());
        JsonObject catalog = backend.catalog;
        crash = new CrashCollector(new File(System.getProperty("java.io.tmpdir"), "stub-crash-reports"));
        String key = System.getProperty(ANALYTICS_KEY_PROPERTY);
        analytics = new AnalyticsCollector(key == null ? null : hex(key));
        play = new PlayServer(catalog.getAsJsonArray("playApps"));
        nlp = new NlpServer(catalog.getAsJsonObject("tiles"));
        server.createContext(BackendServer.PATH, backend);
        server.createContext(CrashCollector.PATH, crash);
        server.createContext(AnalyticsCollector.PATH, analytics);
        server.createContext(PlayServer.PATH, play);
        server.createContext(NlpServer.PATH, nlp);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts every replacement on 127.0.0.1:port (0 = a free port), data from stubs/server/data. */
    public static StubServers start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static StubServers start(int port, File dataDir) throws IOException {
        HttpServer http;
        try {
            // The app's clients read easyabroad.baseUrl once, when first built: a later start in
            // the same JVM (port 0) takes the port of the earlier one again while it is free.
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? earlierPort() : port), 0);
        } catch (BindException e) {
            if (port != 0) {
                throw e;
            }
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        StubServers servers = new StubServers(http, dataDir);
        http.start();
        return servers;
    }

    /** The port of the base URL set by an earlier useForApp in this JVM, else 0. */
    private static int earlierPort() {
        String url = System.getProperty(BASE_URL_PROPERTY, "");
        String prefix = "http://127.0.0.1:";
        return url.startsWith(prefix) && url.substring(prefix.length()).matches("\\d+")
                ? Integer.parseInt(url.substring(prefix.length())) : 0;
    }

    /** http://127.0.0.1:<port>, the value for easyabroad.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app in this JVM at these servers. */
    public StubServers useForApp() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** stubs/server/data under the working directory or one of its parents. */
    static File defaultDataDir() {
        String configured = System.getProperty("stubs.dataDir");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (new File(data, "catalog.json").isFile()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/server/data/catalog.json not found; set -Dstubs.dataDir");
    }

    private static byte[] hex(String text) {
        byte[] out = new byte[text.length() / 2];
        for (int k = 0; k < out.length; k++) {
            out[k] = (byte) Integer.parseInt(text.substring(2 * k, 2 * k + 2), 16);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServers servers = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("stub servers listening; run the app with -D" + BASE_URL_PROPERTY + "=" + servers.baseUrl());
        Thread.currentThread().join();
    }
}
