// Stand-in backend routes of the services part (see BackendServer): the services, hot services and
// More-sheet layout files (/json/services*, /json/hot_services*, /json/more* from
// stubs/backend/data/services/json/), each signed-in user's bookmarks and browsing history
// (/vpr_api/services/getBookmarkList, isBookmark, getHistoryList, browse) and the service click
// counts (/vpr_api/services/record). Requests come encrypted as the app sends them
// (MessagesRoutes.request); state lives in memory, in static fields tests may read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServicesRoutes {
    private static final String PART = "services";

    /** Each user's bookmarked service ids, in the order they were added. */
    public static final Map<String, Set<String>> bookmarks = new LinkedHashMap<>();
    /** Each user's browsed service ids, most recent first, each once. */
    public static final Map<String, List<String>> histories = new LinkedHashMap<>();
    /** How often each service was opened, over every upload. */
    public static final Map<String, Integer> clicks = new LinkedHashMap<>();

    public static void register(BackendServer server) {
        ServicesRoutes routes = new ServicesRoutes();
        server.route("GET /json/services*", server.files(PART, "/"));
        server.route("GET /json/hot_services*", server.files(PART, "/"));
        server.route("GET /json/more*", server.files(PART, "/"));
        server.route("POST /vpr_api/services/getBookmarkList", routes::bookmarkList);
        server.route("POST /vpr_api/services/isBookmark", routes::toggleBookmark);
        server.route("POST /vpr_api/services/getHistoryList", routes::historyList);
        server.route("POST /vpr_api/services/browse", routes::browse);
        server.route("POST /vpr_api/services/record", routes::record);
    }

    private synchronized void bookmarkList(HttpExchange exchange) throws IOException {
        String user = user(exchange, MessagesRoutes.request(exchange));
        if (user != null) {
            JsonObject result = new JsonObject();
            result.add("bookmark", array(bookmarks.getOrDefault(user, new LinkedHashSet<>())));
            ok(exchange, result);
        }
    }

    /** Adds the service to the user's bookmarks, or removes it when it is there already. */
    private synchronized void toggleBookmark(HttpExchange exchange) throws IOException {
        JsonObject request = MessagesRoutes.request(exchange);
        String user = user(exchange, request);
        String service = serviceId(exchange, request, user);
        if (service != null) {
            Set<String> ids = bookmarks.computeIfAbsent(user, key -> new LinkedHashSet<>());
            if (!ids.remove(service)) {
                ids.add(service);
            }
            ok(exchange, new JsonPrimitive(true));
        }
    }

    /** One page (pageIndex from 1) of the user's history, most recent first. */
    private synchronized void historyList(HttpExchange exchange) throws IOException {
        JsonObject request = MessagesRoutes.request(exchange);
        String user = user(exchange, request);
        if (user != null) {
            List<String> ids = histories.getOrDefault(user, new ArrayList<>());
            int size = request.has("pageSize") ? Math.max(request.get("pageSize").getAsInt(), 0) : 10;
            int from = (request.has("pageIndex") ? Math.max(request.get("pageIndex").getAsInt() - 1, 0) : 0) * size;
            JsonObject result = new JsonObject();
            result.add("history", array(ids.subList(Math.min(from, ids.size()), Math.min(from + size, ids.size()))));
            ok(exchange, result);
        }
    }

    private synchronized void browse(HttpExchange exchange) throws IOException {
        JsonObject request = MessagesRoutes.request(exchange);
        String user = user(exchange, request);
        String service = serviceId(exchange, request, user);
        if (service != null) {
            List<String> ids = histories.computeIfAbsent(user, key -> new ArrayList<>());
            ids.remove(service);
            ids.add(0, service);
            ok(exchange, new JsonPrimitive(true));
        }
    }

    /** Counts each id of servicesList as one opening; no user is needed. */
    private synchronized void record(HttpExchange exchange) throws IOException {
        JsonObject request = MessagesRoutes.request(exchange);
        if (!request.has("servicesList") || !request.get("servicesList").isJsonArray()) {
            fail(exchange, "000400", "servicesList is missing");
            return;
        }
        for (JsonElement id : request.getAsJsonArray("servicesList")) {
            clicks.merge(id.getAsString(), 1, Integer::sum);
        }
        ok(exchange, new JsonPrimitive(true));
    }

    /** The request's user id; without a user id and token the reply says the session expired. */
    private static String user(HttpExchange exchange, JsonObject request) throws IOException {
        String user = text(request, "userId");
        if (user.isEmpty() || text(request, "accessToken").isEmpty()) {
            fail(exchange, "000101", "session expired");
            return null;
        }
        return user;
    }

    private static String serviceId(HttpExchange exchange, JsonObject request, String user) throws IOException {
        if (user == null) {
            return null;
        }
        String service = text(request, "servicesUuid");
        if (service.isEmpty()) {
            fail(exchange, "000400", "servicesUuid is missing");
            return null;
        }
        return service;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static JsonArray array(Iterable<String> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    private static void ok(HttpExchange exchange, JsonElement result) throws IOException {
        BackendServer.appResponse(exchange, "0", "success", result);
    }

    private static void fail(HttpExchange exchange, String code, String message) throws IOException {
        BackendServer.appResponse(exchange, code, message, null);
    }
}
