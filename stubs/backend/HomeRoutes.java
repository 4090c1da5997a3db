// Stand-in backend routes of the home tab (see BackendServer): the versioned JSON of the home
// layout, nearest report rooms, special mode and placeholder pictures (with the pictures), and the
// weather open-data endpoint (dataType=rhrread|warnsum|fnd) with the app's copy of the forecast.
// Answers come from the files under data/home/; "{now}", "{dayN}" and "{base}" in them are filled
// in with the current time, the date N days from today and this server's address.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeRoutes {
    private static final String PART = "home";
    private static final Pattern DAY = Pattern.compile("\\{day(\\d+)}");
    private static final Pattern DATA_TYPE = Pattern.compile("(?:^|&)dataType=([a-z]+)");

    private HomeRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("GET /json/home*", server.files(PART, "/"));
        server.route("GET /json/nearest_report_room*", server.files(PART, "/"));
        server.route("GET /json/special_mode*", server.files(PART, "/"));
        server.route("GET /json/app_preset_diagram*", exchange -> file(server, exchange, exchange.getRequestURI().getPath().substring(1)));
        server.route("GET /placeholder/*", server.files(PART, "/"));
        server.route("GET /json/weather_fnd_*", exchange -> file(server, exchange, "weather/fnd.json"));
        server.route("GET /weatherAPI/opendata/weather.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            Matcher type = DATA_TYPE.matcher(query == null ? "" : query);
            if (!type.find()) {
                BackendServer.json(exchange, 400, "{\"error\":\"dataType missing\"}");
                return;
            }
            file(server, exchange, "weather/" + type.group(1) + ".json");
        });
    }

    /** Sends a JSON file of this part with its placeholders filled in; 404 when there is none. */
    private static void file(BackendServer server, HttpExchange exchange, String path) throws IOException {
        byte[] body = server.dataFile(PART, path);
        if (body == null) {
            BackendServer.json(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        BackendServer.json(exchange, 200, fill(new String(body, StandardCharsets.UTF_8), exchange));
    }

    private static String fill(String text, HttpExchange exchange) {
        String now = OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        String result = text.replace("{now}", now)
                .replace("{base}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
        Matcher day = DAY.matcher(result);
        StringBuilder out = new StringBuilder();
        while (day.find()) {
            String date = LocalDate.now().plusDays(Integer.parseInt(day.group(1))).format(DateTimeFormatter.BASIC_ISO_DATE);
            day.appendReplacement(out, date);
        }
        day.appendTail(out);
        return out.toString();
    }
}
