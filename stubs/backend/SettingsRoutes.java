// Stand-in backend routes of the settings part (see BackendServer): the versioned settings layout
// (/json/setting_<version>.json, the information pages listed in the Settings tab) from the files
// under stubs/backend/data/settings/json/.
package backend;

public final class SettingsRoutes {
    private static final String PART = "settings";

    private SettingsRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET /json/setting*", server.files(PART, "/"));
    }
}
