/* Stand-in for the app's own back end (version-service.example, api.callertune.example, wallpaper-api.example),
 * which can't be had here. It listens on 127.0.0.1, ports 80 and 443 (https, certificate in stubs/server.p12), and
 * answers every endpoint the app posts to from its data file stubs/server/data.json and the posted form: paging by
 * offset, filtering by category id, the update answer from the posted version. It also serves the files under
 * stubs/server/files/ that its answers point at. The host names reach it through stubs/hosts (-Djdk.net.hosts.file).
 * A run may set a text value of the data with -Dstubs.KEY=VALUE, for instance -Dstubs.latest_version=6.0. A test may
 * make one answer on a path fail (failAt). */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final Path DIR = Paths.get("stubs", "server");
    private static final char[] KEY_PASSWORD = "stubpass".toCharArray();

    /** The server's data; a test may change it, for instance its latest_version. */
    public static JSONObject data;
    private static boolean started;
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastAnswered;
    private static String failingPath;
    private static int answersBeforeFailure;
    private static boolean cutOff;

    private StubServer() {
    }

    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("stubs.") && data.opt(key.substring(6)) instanceof String) {
                data.put(key.substring(6), System.getProperty(key));
            }
        }
        failingPath = null;
        if (started) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server.p12")) {
            keys.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        started = true;
    }

    /** The answer on path after so many more fails once: with HTTP 503, or, if cutOff, as 200 with half its body. */
    public static synchronized void failAt(String path, int answersBefore, boolean cutOffBody) {
        failingPath = path;
        answersBeforeFailure = answersBefore;
        cutOff = cutOffBody;
    }

    private static synchronized boolean fails(String path) {
        if (!path.equals(failingPath) || answersBeforeFailure-- > 0) {
            return false;
        }
        failingPath = null;
        return true;
    }

    /** No request is being answered, nor was one in the last given milliseconds. */
    public static boolean quiet(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastAnswered > millis * 1_000_000;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.nanoTime();
            busy.decrementAndGet();
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path file = DIR.resolve("files").resolve(Paths.get(path.substring(7)).getFileName());
                if (!Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, path.endsWith(".mp3") ? "audio/mpeg" : "image/png", Files.readAllBytes(file));
                return;
            }
            Map<String, String> form = form(exchange);
            JSONObject answer;
            switch (path) {
                case "/service/version/format/json":
                    answer = version(form.get("version"));
                    break;
                case "/service/trendingApps/format/json":
                    answer = new JSONObject().put("status", true).put("APP_ICON_URL", data.getString("app_icon_url"))
                            .put("result", data.getJSONArray("trending_apps"));
                    break;
                case "/service/audioCategory/format/json":
                    answer = new JSONObject().put("status", "1").put("AUDIO_CATEGORY_IMG_URL", data.getString("audio_category_img_url"))
                            .put("audioCategory", data.getJSONArray("audio_categories"));
                    break;
                case "/service/audioList/format/json":
                    answer = page(data.getJSONArray("ringtones"), "audiocat_id", form)
                            .put("AUDIO_URL", data.getString("audio_url"));
                    break;
                case "/service/WallpaperCategory/format/json":
                    answer = new JSONObject().put("status", "1").put("WALLPAPER_CATEGORY_IMG_URL", data.getString("wallpaper_category_img_url"))
                            .put("wallpaperCategory", data.getJSONArray("wallpaper_categories"));
                    break;
                case "/service/wallpaperList/format/json":
                    answer = page(data.getJSONArray("wallpapers"), "wallcat_id", form)
                            .put("WALLPAPER_URL", data.getString("wallpaper_url"));
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Status false with message "Update" when the posted version is older than the latest. */
    private static JSONObject version(String posted) throws JSONException {
        boolean older = compareVersions(posted == null ? "0" : posted, data.getString("latest_version")) < 0;
        return new JSONObject().put("status", !older).put("message", older ? "Update" : "Latest")
                .put("link", data.getString("update_link")).put("forceUpdate", data.getString("force_update"))
                .put("data", data.getJSONObject("ad_units"));
    }

    /** The items of one category, one page of page_size from offset (a page number); status "0" past the end. */
    private static JSONObject page(JSONArray all, String categoryKey, Map<String, String> form) throws JSONException {
        int size = data.getInt("page_size");
        int from = Integer.parseInt(form.getOrDefault("offset", "0")) * size;
        JSONArray items = new JSONArray();
        int index = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (!item.getString(categoryKey).equals(form.get(categoryKey))) {
                continue;
            }
            if (index >= from && index < from + size) {
                items.put(new JSONObject(item.toString()).put("status", "1"));
            }
            index++;
        }
        if (items.length() == 0) {
            return new JSONObject().put("status", "0").put("message", "No more data");
        }
        return new JSONObject().put("status", "1").put("data", items);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (fails(exchange.getRequestURI().getPath())) {
            if (cutOff) {
                body = Arrays.copyOf(body, body.length / 2);
            } else {
                code = 503;
                body = "unavailable".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
