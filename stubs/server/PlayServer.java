// Replaces Google Play's search for the app's Play client (com.quatetix.gplayapi SearchHelper):
// GET /fdfe/search?c=3&q=<query>[&o=<offset>] answers a protobuf ResponseWrapperApi whose payload
// holds a SearchResponseApi: the matching apps of its own small catalogue ("playApps" in
// data/catalog.json), PAGE_SIZE at a time, with the next page's URL while more remain. Requests
// without an "Authorization: Bearer ..." token are refused with 401.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatetix.gplayapi.AppItemApi;
import com.quatetix.gplayapi.PayloadApi;
import com.quatetix.gplayapi.ResponseWrapperApi;
import com.quatetix.gplayapi.SearchResponseApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlayServer implements HttpHandler {
    public static final String PATH = "/fdfe/";
    static final int PAGE_SIZE = 5;

    private final List<AppItemApi> catalogue = new ArrayList<>();

    public PlayServer(JsonArray playApps) {
        for (JsonElement element : playApps) {
            JsonObject app = element.getAsJsonObject();
            catalogue.add(AppItemApi.newBuilder()
                    .setPackageName(app.get("packageName").getAsString())
                    .setDisplayName(app.get("displayName").getAsString())
                    .setDeveloperName(app.get("developerName").getAsString())
                    .setShortDescription(app.get("shortDescription").getAsString())
                    .setVersionName(app.get("versionName").getAsString())
                    .setVersionCode(app.get("versionCode").getAsInt())
                    .setIconUrl(app.get("iconUrl").getAsString())
                    .setInstalls(app.get("installs").getAsLong())
                    .setSize(app.get("size").getAsLong())
                    .build());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            Http.send(exchange, 401, "text/plain", "no auth token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!"search".equals(action)) {
            Http.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> query = Http.query(exchange);
        String q = query.getOrDefault("q", "");
        int offset = parseInt(query.get("o"));
        List<AppItemApi> matches = search(q);
        SearchResponseApi.Builder page = SearchResponseApi.newBuilder().setOriginalQuery(q);
        for (int i = offset; i < Math.min(matches.size(), offset + PAGE_SIZE); i++) {
            page.addItem(matches.get(i));
        }
        if (offset + PAGE_SIZE < matches.size()) {
            page.setNextPageUrl("search?c=3&q=" + URLEncoder.encode(q, StandardCharsets.UTF_8) + "&o=" + (offset + PAGE_SIZE));
        }
        if (matches.isEmpty()) {
            for (AppItemApi app : catalogue) {
                page.addSuggestion(app.getDisplayName());
            }
        }
        Http.log("play", "search '" + q + "' offset " + offset + ": " + page.getItemCount() + " of " + matches.size());
        byte[] data = ResponseWrapperApi.newBuilder()
                .setPayload(PayloadApi.newBuilder().setSearchResponse(page))
                .build().toByteArray();
        Http.send(exchange, 200, "application/x-protobuf", data);
    }

    /** Apps whose name, package, developer or description contains every word of the query. */
    List<AppItemApi> search(String q) {
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<AppItemApi> result = new ArrayList<>();
        for (AppItemApi app : catalogue) {
            String text = (app.getDisplayName() + " " + app.getPackageName() + " " + app.getDeveloperName() + " "
                    + app.getShortDescription()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                result.add(app);
            }
        }
        return result;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
