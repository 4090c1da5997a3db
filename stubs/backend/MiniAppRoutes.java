// Stand-in backend routes of the mini-app platform (see BackendServer): update check, app info
// list, search and the channel categories under /api/miniprogram/, each checking the request
// signature the way the client builds it (HMAC-SHA1 with the secret key over path + query or
// Base64(body), then timestamp and nonce), plus the packages (zips made from the folders under
// data/miniapp/packages/ as platform.json lists them) and the app icon. The apps, keys and channel are in
// data/miniapp/platform.json; an app's "publishIds" map a preview to the version it serves.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MiniAppRoutes {
    private static final String PART = "miniapp";
    private static final String API = "/api/miniprogram/";

    private MiniAppRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET " + API + "update", exchange -> update(server, exchange));
        server.route("GET " + API + "list", exchange -> list(server, exchange));
        server.route("POST " + API + "search", exchange -> search(server, exchange));
        server.route("POST " + API + "channel/category/list", exchange -> categories(server, exchange));
        server.route("POST " + API + "channel/category/miniapp/list", exchange -> appsInCategory(server, exchange));
        server.route("GET /miniapp/packages/*", exchange -> pack(server, exchange));
        server.route("GET /miniapp/icon.png", exchange ->
                BackendServer.send(exchange, 200, "image/png", server.dataFile(PART, "icon.png")));
    }

    private static JsonObject platform(BackendServer server) throws IOException {
        return JsonParser.parseString(new String(server.dataFile(PART, "platform.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The app with this id, or null. */
    private static JsonObject app(JsonObject platform, String appId) {
        for (JsonElement app : platform.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("appId").getAsString().equals(appId)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    /** Answers 401 and returns false unless the key and signature headers match signedData. */
    private static boolean signed(HttpExchange exchange, JsonObject platform, String signedData) throws IOException {
        String timestamp = exchange.getRequestHeaders().getFirst("X-Request-Timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("X-Request-Nonce");
        String key = exchange.getRequestHeaders().getFirst("X-Request-Appkey");
        String sign = exchange.getRequestHeaders().getFirst("X-Request-Sign");
        if (timestamp == null || nonce == null || sign == null
                || !platform.get("accessKey").getAsString().equals(key)
                || !sign.equals(hmacSha1(signedData + timestamp + nonce, platform.get("secretKey").getAsString()))) {
            BackendServer.json(exchange, 401, "{\"success\":false,\"message\":\"bad signature\"}");
            return false;
        }
        return true;
    }

    private static boolean signedQuery(HttpExchange exchange, JsonObject platform) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        return signed(exchange, platform, exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
    }

    private static String hmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static void ok(HttpExchange exchange, JsonElement model) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("model", model);
        BackendServer.json(exchange, 200, answer.toString());
    }

    private static void fail(HttpExchange exchange, String message) throws IOException {
        BackendServer.json(exchange, 200, "{\"success\":false,\"message\":\"" + message + "\"}");
    }

    /** The newest version (or the previewed one) when it differs from the version the app holds. */
    private static void update(BackendServer server, HttpExchange exchange) throws IOException {
        JsonObject platform = platform(server);
        if (!signedQuery(exchange, platform)) {
            return;
        }
        Map<String, String> params = query(exchange);
        JsonObject app = app(platform, params.getOrDefault("appId", ""));
        if (app == null || !platform.get("channel").getAsString().equals(params.get("channel"))) {
            fail(exchange, "unknown mini app");
            return;
        }
        JsonObject model = new JsonObject();
        model.addProperty("status", app.get("status").getAsString());
        String version = app.get("version").getAsString();
        String publishId = params.get("publishId");
        if (publishId != null && !publishId.isEmpty()) {
            JsonElement preview = app.getAsJsonObject("publishIds").get(publishId);
            if (preview == null) {
                fail(exchange, "unknown publishId");
                return;
            }
            version = preview.getAsString();
        }
        boolean hasUpdate = !version.equals(params.get("version"));
        model.addProperty("hasUpdate", hasUpdate);
        if (hasUpdate) {
            model.addProperty("url", base(exchange) + "/miniapp/packages/" + app.get("package").getAsString() + ".zip");
            model.addProperty("version", version);
            JsonObject meta = new JsonObject();
            meta.addProperty("framework", app.get("framework").getAsString());
            meta.addProperty("name", app.get("name").getAsString());
            meta.addProperty("description", app.get("description").getAsString());
            meta.addProperty("iconPublicUrl", base(exchange) + "/miniapp/icon.png");
            model.add("metaInfo", meta);
        }
        ok(exchange, model);
    }

    private static JsonObject info(HttpExchange exchange, JsonObject app, String iconKey) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"appId", "name", "framework", "description", "slogan", "customerEmail", "customerPhone"}) {
            info.add(key, app.get(key));
        }
        info.addProperty(iconKey, base(exchange) + "/miniapp/icon.png");
        return info;
    }

    private static void list(BackendServer server, HttpExchange exchange) throws IOException {
        JsonObject platform = platform(server);
        if (!signedQuery(exchange, platform)) {
            return;
        }
        String ids = query(exchange).get("appIds");
        JsonArray model = new JsonArray();
        for (JsonElement app : platform.getAsJsonArray("apps")) {
            String appId = app.getAsJsonObject().get("appId").getAsString();
            if (ids == null || ids.isEmpty() || List.of(ids.split(",")).contains(appId)) {
                model.add(info(exchange, app.getAsJsonObject(), "iconPublicUrl"));
            }
        }
        ok(exchange, model);
    }

    /** A page of the channel's apps whose name contains the keyword; "after" is the offset. */
    private static void search(BackendServer server, HttpExchange exchange) throws IOException {
        JsonObject platform = platform(server);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!signed(exchange, platform, Base64.getEncoder().encodeToString(body))) {
            return;
        }
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!platform.get("channel").getAsString().equals(request.get("channelCode").getAsString())) {
            fail(exchange, "unknown channel");
            return;
        }
        String keyword = request.get("keyword").getAsString().toLowerCase();
        int after = Integer.parseInt(request.get("after").getAsString());
        int limit = request.get("limit").getAsInt();
        JsonArray found = new JsonArray();
        for (JsonElement app : platform.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("name").getAsString().toLowerCase().contains(keyword)) {
                JsonObject info = info(exchange, app.getAsJsonObject(), "publicIcon");
                info.add("category", app.getAsJsonObject().get("category"));
                info.add("tag", app.getAsJsonObject().get("tag"));
                found.add(info);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = after; i < found.size() && page.size() < limit; i++) {
            page.add(found.get(i));
        }
        JsonObject model = new JsonObject();
        model.addProperty("after", String.valueOf(after + page.size()));
        model.addProperty("size", page.size());
        model.add("data", page);
        ok(exchange, model);
    }

    private static void categories(BackendServer server, HttpExchange exchange) throws IOException {
        JsonObject platform = platform(server);
        if (signed(exchange, platform, Base64.getEncoder().encodeToString(exchange.getRequestBody().readAllBytes()))) {
            ok(exchange, platform.getAsJsonArray("categories"));
        }
    }

    private static void appsInCategory(BackendServer server, HttpExchange exchange) throws IOException {
        JsonObject platform = platform(server);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!signed(exchange, platform, Base64.getEncoder().encodeToString(body))) {
            return;
        }
        String categoryId = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("categoryId").getAsString();
        JsonArray model = new JsonArray();
        for (JsonElement element : platform.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("categoryId").getAsString().equals(categoryId)) {
                JsonObject info = info(exchange, app, "iconPublicUrl");
                info.add("miniappCode", info.remove("appId"));
                info.add("categoryId", app.get("categoryId"));
                info.add("channelTagName", app.get("tag"));
                model.add(info);
            }
        }
        ok(exchange, model);
    }

    /** /miniapp/packages/NAME.zip: the files platform.json lists for NAME, from data/miniapp/packages/NAME/. */
    private static void pack(BackendServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/miniapp/packages/".length()).replace(".zip", "");
        JsonArray files = platform(server).getAsJsonObject("packages").getAsJsonArray(name);
        if (files == null) {
            BackendServer.json(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement file : files) {
                zip.putNextEntry(new ZipEntry(file.getAsString()));
                zip.write(server.dataFile(PART, "packages/" + name + "/" + file.getAsString()));
                zip.closeEntry();
            }
        }
        BackendServer.send(exchange, 200, "application/zip", bytes.toByteArray());
    }
}
