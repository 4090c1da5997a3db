// Stand-in backend routes of the older screens (see BackendServer): the content update list and the
// content packs it names (each pack zipped from its files under stubs/backend/data/legacy/contentPacks/
// <version>/, its SHA-1 given in the list), the usage log upload (counts added up in memory), and the
// files the screens read (crime statistics, press release and clarification feeds, appeals, lost and
// found notices, pictures). Their push server is the notification server of MessagesRoutes
// (/api/devices/...).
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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LegacyRoutes {
    private static final String PART = "legacy";

    private final BackendServer server;
    /** Zipped content packs by version, made on first request. */
    private final Map<Integer, byte[]> packs = new HashMap<>();
    /** Usage counts uploaded by the app, by key. */
    private final Map<String, Integer> usage = new TreeMap<>();

    private LegacyRoutes(BackendServer server) {
        this.server = server;
    }

    public static void register(BackendServer server) {
        LegacyRoutes routes = new LegacyRoutes(server);
        server.route("GET /android/contentUpdateList.json", routes::updateList);
        server.route("GET /android/contentPack*", routes::pack);
        server.route("POST /android/usageLog", routes::usageLog);
        server.route("GET /android/usageLog", routes::usageTotals);
        for (String folder : new String[] {"data", "rss", "appeals", "lono", "img"}) {
            server.route("GET /" + folder + "/*", server.files(PART, "/"));
        }
    }

    /** The list file, each pack's file list replaced by its zip's name and SHA-1. */
    private void updateList(HttpExchange exchange) throws IOException {
        JsonObject list = list();
        JsonArray packList = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("contentPacks")) {
            int version = element.getAsJsonObject().get("contentVer").getAsInt();
            JsonObject pack = new JsonObject();
            pack.addProperty("contentVer", version);
            pack.addProperty("url", "contentPack" + version + ".zip");
            pack.addProperty("sha1", sha1(pack(version)));
            packList.add(pack);
        }
        list.add("contentPacks", packList);
        BackendServer.json(exchange, 200, list.toString());
    }

    /** GET /android/contentPack<version>.zip */
    private void pack(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/android/contentPack".length());
        byte[] zip = name.matches("\\d+\\.zip") ? pack(Integer.parseInt(name.substring(0, name.length() - 4))) : null;
        if (zip == null) {
            BackendServer.json(exchange, 404, "{\"error\":\"not found\"}");
        } else {
            BackendServer.send(exchange, 200, "application/zip", zip);
        }
    }

    private JsonObject list() throws IOException {
        return JsonParser.parseString(new String(server.dataFile(PART, "android/contentUpdateList.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The pack of that version, or null when the list names none. Folders come before their files, as the app's unzip needs. */
    private synchronized byte[] pack(int version) throws IOException {
        if (!packs.containsKey(version)) {
            for (JsonElement element : list().getAsJsonArray("contentPacks")) {
                JsonObject pack = element.getAsJsonObject();
                if (pack.get("contentVer").getAsInt() != version) {
                    continue;
                }
                TreeSet<String> entries = new TreeSet<>();
                for (JsonElement file : pack.getAsJsonArray("files")) {
                    String path = file.getAsString();
                    for (int slash = path.indexOf('/'); slash > 0; slash = path.indexOf('/', slash + 1)) {
                        entries.add(path.substring(0, slash + 1));
                    }
                    entries.add(path);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                    for (String entry : entries) {
                        ZipEntry zipEntry = new ZipEntry(entry);
                        zipEntry.setTime(0);
                        out.putNextEntry(zipEntry);
                        if (!entry.endsWith("/")) {
                            out.write(server.dataFile(PART, "contentPacks/" + version + "/" + entry));
                        }
                        out.closeEntry();
                    }
                }
                packs.put(version, bytes.toByteArray());
            }
        }
        return packs.get(version);
    }

    /** The form fields are usage counts (besides ver, device and os); they are added up. */
    private void usageLog(HttpExchange exchange) throws IOException {
        String form = BackendServer.body(exchange);
        synchronized (this) {
            for (String field : form.split("&")) {
                int eq = field.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String value = URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8);
                if (value.matches("\\d+")) {
                    usage.merge(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8), Integer.parseInt(value), Integer::sum);
                }
            }
        }
        BackendServer.send(exchange, 200, "application/json", "{result:ok}");
    }

    private void usageTotals(HttpExchange exchange) throws IOException {
        JsonObject totals = new JsonObject();
        synchronized (this) {
            usage.forEach(totals::addProperty);
        }
        BackendServer.json(exchange, 200, totals.toString());
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
