// Stand-in for the app's backends (the API, web/JSON, weather and notification hosts): one HTTP
// server on 127.0.0.1 that keeps its state in memory. Runs and tests start it and set the system
// property backend.url to the URL start() returns; hk.gov.alvilio.mobile.env.BackendUrl then points
// every base URL the app names at it. Each part registers its endpoints from a <Part>Routes class
// (see ROUTES) and keeps its files under stubs/backend/data/<part>/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** What a route does with one request. */
    public interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    /** The part route classes; each has a static register(BackendServer). */
    private static final String[] ROUTES = {"backend.CoreRoutes", "backend.MessagesRoutes", "backend.HomeRoutes", "backend.MiniAppRoutes", "backend.AuthRoutes", "backend.ServicesRoutes", "backend.SettingsRoutes", "backend.MapRoutes", "backend.StickerRoutes", "backend.LegacyRoutes"};

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Path dataRoot;
    private HttpServer server;

    public BackendServer() {
        this(Paths.get("stubs", "backend", "data"));
    }

    public BackendServer(Path dataRoot) {
        this.dataRoot = dataRoot;
        for (String name : ROUTES) {
            try {
                Class.forName(name).getMethod("register", BackendServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }

    /** Adds a route: "GET /json/app_version.json", or a prefix ending in "*" ("GET /json/*"). */
    public BackendServer route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
        return this;
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL, e.g. http://127.0.0.1:41234. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Handler handler = routes.get(key);
        if (handler == null) {
            int best = -1;
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                String pattern = route.getKey();
                if (pattern.endsWith("*") && key.startsWith(pattern.substring(0, pattern.length() - 1))
                        && pattern.length() > best) {
                    best = pattern.length();
                    handler = route.getValue();
                }
            }
        }
        try {
            if (handler == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", "{\"error\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** A file under stubs/backend/data/<part>/; null when there is none. */
    public byte[] dataFile(String part, String relativePath) throws IOException {
        Path file = dataRoot.resolve(part).resolve(relativePath).normalize();
        if (!file.startsWith(dataRoot.resolve(part)) || !Files.isRegularFile(file)) {
            return null;
        }
        return Files.readAllBytes(file);
    }

    /** Serves the files of a part: the request path below prefix names the file. */
    public Handler files(String part, String prefix) {
        return exchange -> {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            byte[] body = dataFile(part, path);
            if (body == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, path.endsWith(".json") ? "application/json" : "application/octet-stream", body);
            }
        };
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void json(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json);
    }

    /** An answer of the app's API (/vpr_api/*, SSO): status code and message in the body, HTTP 200. */
    public static void appResponse(HttpExchange exchange, String code, String message, JsonElement result) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("apiVersion", "1.0");
        response.addProperty("statusCode", code);
        response.addProperty("statusMessage", message);
        response.add("result", result);
        json(exchange, 200, response.toString());
    }

    public static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server until the process ends: java backend.BackendServer */
    public static void main(String[] args) throws IOException {
        System.out.println(new BackendServer().start());
    }
}
