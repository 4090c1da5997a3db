// Stand-in backend routes of the start path (see BackendServer): the version file that the app
// checks for layout versions, feature switches and app updates, the promotion pop-up (its
// layout, whose "{base}" becomes this server's address, and its picture) and the texts that take
// the place of the app's string resources.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CoreRoutes {
    private static final String PART = "core";

    private CoreRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET /json/app_version.json", server.files(PART, "/"));
        server.route("GET /json/promotion*", exchange -> promotion(server, exchange));
        server.route("GET /promotion/*", server.files(PART, "/"));
        server.route("GET /json/stringFile*", server.files(PART, "/"));
    }

    private static void promotion(BackendServer server, HttpExchange exchange) throws IOException {
        byte[] body = server.dataFile(PART, exchange.getRequestURI().getPath().substring(1));
        if (body == null) {
            BackendServer.json(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        BackendServer.json(exchange, 200, new String(body, StandardCharsets.UTF_8).replace("{base}", base));
    }
}
