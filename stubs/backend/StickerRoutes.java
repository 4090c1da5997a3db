// Stand-in backend routes of the sticker screens (see BackendServer): the versioned sticker-pack
// list (/json/sticker*, from data/sticker/json/; "{base}" in it is filled in with this server's
// address) and the sticker images that list names (/sticker/<pack>/<file>, from data/sticker/).
package backend;

import java.nio.charset.StandardCharsets;

public final class StickerRoutes {
    private static final String PART = "sticker";

    private StickerRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET /json/sticker*", exchange -> {
            byte[] body = server.dataFile(PART, exchange.getRequestURI().getPath().substring(1));
            if (body == null) {
                BackendServer.json(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            BackendServer.json(exchange, 200, new String(body, StandardCharsets.UTF_8).replace("{base}", base));
        });
        server.route("GET /sticker/*", server.files(PART, "/sticker/"));
    }
}
