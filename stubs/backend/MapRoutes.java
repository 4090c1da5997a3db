// Stand-in backend routes of the map screen (see BackendServer): the map's service points
// (/json/map_point_service_data.json, from data/map/json/).
package backend;

public final class MapRoutes {
    private static final String PART = "map";

    private MapRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET /json/map_point_service_data.json", server.files(PART, "/"));
    }
}
