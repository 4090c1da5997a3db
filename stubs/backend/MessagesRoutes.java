// Stand-in backend routes of the messages part (see BackendServer): the announcement list, each
// user's messages (list, mark read, delete, unread count), the device sign-up of /vpr_api/add/device
// and the mobile notification server's device registration (/api/devices/...), whose updates are
// checked against the signature the device makes with its registered key, and its key messages
// (/api/messages/: the list, and one by its id, the RefNo without its letter). State lives in memory,
// seeded from stubs/backend/data/messages/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MessagesRoutes {
    /**
     * The Base64 AES key the app encrypts /vpr_api request bodies with (api/EncryptedJsonBody.kt):
     * the system property api.encryption.key, else the literal the app names.
     */
    static String requestKey() {
        return System.getProperty("api.encryption.key", "YOUR_ENCRYPTION_KEY");
    }

    private final BackendServer server;
    /** Each user's messages, made from the data file on the user's first request. */
    public static final Map<String, List<JsonObject>> mailboxes = new LinkedHashMap<>();
    /** Devices signed up through /vpr_api/add/device, by MNS device id. */
    public static final Map<String, JsonObject> appDevices = new LinkedHashMap<>();
    /** Devices registered with the notification server, by device id. */
    public static final Map<String, JsonObject> mnsDevices = new LinkedHashMap<>();

    private MessagesRoutes(BackendServer server) {
        this.server = server;
    }

    public static void register(BackendServer server) {
        MessagesRoutes routes = new MessagesRoutes(server);
        server.route("POST /vpr_api/announcement/list", routes::announcements);
        server.route("POST /vpr_api/myMessage/list", routes::myMessages);
        server.route("POST /vpr_api/myMessage/unRead", routes::markRead);
        server.route("POST /vpr_api/myMessage/delete", routes::delete);
        server.route("POST /vpr_api/home/countUnReadForLogin", routes::countUnread);
        server.route("POST /vpr_api/add/device", routes::addDevice);
        server.route("POST /api/devices/*", routes::registerDevice);
        server.route("PUT /api/devices/*", routes::updateDevice);
        server.route("GET /api/messages/", routes::keyMessages);
        server.route("GET /api/messages/*", routes::keyMessage);
    }

    private void announcements(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        int pageIndex = intOf(request, "pageIndex", 0);
        int pageSize = intOf(request, "pageSize", 20);
        JsonArray all = dataArray("announcements.json");
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(all.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.addProperty("unRead", all.size());
        result.add("announcement", page);
        result.addProperty("end", (pageIndex + 1) * pageSize >= all.size());
        ok(exchange, result);
    }

    private void myMessages(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        int offset = intOf(request, "offset", 0);
        int size = intOf(request, "size", 20);
        synchronized (this) {
            List<JsonObject> box = mailbox(request);
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(box.size(), offset + size); i++) {
                page.add(box.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", box.size());
            result.addProperty("unRead", unread(box));
            result.addProperty("unReadMessageForAccount", false);
            result.add("myMessage", page);
            ok(exchange, result);
        }
    }

    private void markRead(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        String messageId = stringOf(request, "messageId");
        boolean found = false;
        synchronized (this) {
            for (JsonObject message : mailbox(request)) {
                if (message.get("messageId").getAsString().equals(messageId)) {
                    message.addProperty("unRead", "1");
                    found = true;
                }
            }
        }
        if (found) {
            ok(exchange, new JsonPrimitive(true));
        } else {
            fail(exchange, "100404", "message not found");
        }
    }

    private void delete(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        List<String> ids = new ArrayList<>();
        if (request.has("messageIds")) {
            for (JsonElement id : request.getAsJsonArray("messageIds")) {
                ids.add(id.getAsString());
            }
        }
        synchronized (this) {
            mailbox(request).removeIf(message -> ids.contains(message.get("messageId").getAsString()));
        }
        ok(exchange, new JsonPrimitive(true));
    }

    private void countUnread(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        JsonObject result = new JsonObject();
        synchronized (this) {
            result.addProperty("unRead", unread(mailbox(request)));
        }
        ok(exchange, result);
    }

    private void addDevice(HttpExchange exchange) throws IOException {
        JsonObject request = request(exchange);
        synchronized (this) {
            appDevices.put(stringOf(request, "mnsDeviceId"), request);
        }
        ok(exchange, new JsonPrimitive(true));
    }

    /** POST /api/devices/{type}/ with the device's token and public key: gives it an id. */
    private void registerDevice(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(BackendServer.body(exchange)).getAsJsonObject();
        if (!body.has("token") || !body.has("public-key")) {
            BackendServer.json(exchange, 400, "{\"error\":\"token and public-key are required\"}");
            return;
        }
        JsonObject result = new JsonObject();
        synchronized (this) {
            String deviceId = String.valueOf(mnsDevices.size() + 1);
            body.addProperty("type", pathPart(exchange, 3));
            mnsDevices.put(deviceId, body);
            result.addProperty("device-id", Integer.parseInt(deviceId));
        }
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.add("categories", new JsonArray());
        BackendServer.json(exchange, 200, result.toString());
    }

    /**
     * PUT /api/devices/{type}/{device_id}: Authorization is "deviceId:signature", the signature
     * being SHA256withRSA of "PUT\n" + Date + "\n" + body under the device's registered key.
     */
    private void updateDevice(HttpExchange exchange) throws IOException {
        String deviceId = pathPart(exchange, 4);
        String body = BackendServer.body(exchange);
        String date = exchange.getRequestHeaders().getFirst("Date");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject device;
        synchronized (this) {
            device = mnsDevices.get(deviceId);
        }
        if (device == null) {
            BackendServer.json(exchange, 404, "{\"error\":\"unknown device\"}");
            return;
        }
        if (authorization == null || date == null || !authorization.startsWith(deviceId + ":")
                || !verify(device.get("public-key").getAsString(), "PUT\n" + date + "\n" + body,
                authorization.substring(deviceId.length() + 1))) {
            BackendServer.json(exchange, 401, "{\"error\":\"bad signature\"}");
            return;
        }
        JsonObject settings = JsonParser.parseString(body).getAsJsonObject();
        synchronized (this) {
            for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
                device.add(entry.getKey(), entry.getValue());
            }
        }
        BackendServer.json(exchange, 200, "{\"category-hash\":\"" + Integer.toHexString(settings.hashCode()) + "\"}");
    }

    /** GET /api/messages/?device={device_id}: the key messages, each {"item": ...}. */
    private void keyMessages(HttpExchange exchange) throws IOException {
        BackendServer.json(exchange, 200, dataArray("key_messages.json").toString());
    }

    /** GET /api/messages/{id}: the key message whose RefNo is a letter and the id. */
    private void keyMessage(HttpExchange exchange) throws IOException {
        String id = pathPart(exchange, 3);
        for (JsonElement message : dataArray("key_messages.json")) {
            if (message.getAsJsonObject().getAsJsonObject("item").get("RefNo").getAsString().substring(1).equals(id)) {
                BackendServer.json(exchange, 200, message.toString());
                return;
            }
        }
        BackendServer.json(exchange, 404, "{\"error\":\"unknown message\"}");
    }

    private static boolean verify(String publicKeyBase64, String text, String signatureBase64) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(signatureBase64));
        } catch (Exception e) {
            return false;
        }
    }

    private List<JsonObject> mailbox(JsonObject request) throws IOException {
        String userId = stringOf(request, "userId");
        List<JsonObject> box = mailboxes.get(userId);
        if (box == null) {
            box = new ArrayList<>();
            for (JsonElement message : dataArray("my_messages.json")) {
                box.add(message.getAsJsonObject().deepCopy());
            }
            mailboxes.put(userId, box);
        }
        return box;
    }

    private static int unread(List<JsonObject> box) {
        int count = 0;
        for (JsonObject message : box) {
            if ("0".equals(message.get("unRead").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private JsonArray dataArray(String name) throws IOException {
        byte[] data = server.dataFile("messages", name);
        return data == null ? new JsonArray()
                : JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /**
     * The request's fields. The app sends {"encData": Base64(IV + AES-GCM ciphertext)} under
     * requestKey(); a body that can't be decrypted gives its own plain fields.
     */
    static JsonObject request(HttpExchange exchange) throws IOException {
        String text = BackendServer.body(exchange);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (body.has("encData")) {
            try {
                byte[] data = Base64.getDecoder().decode(body.get("encData").getAsString());
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(requestKey()), "AES"),
                        new GCMParameterSpec(128, data, 0, 12));
                String plain = new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
                return JsonParser.parseString(plain).getAsJsonObject();
            } catch (Exception e) {
                return body;
            }
        }
        return body;
    }

    private static String pathPart(HttpExchange exchange, int index) {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        return parts.length > index ? parts[index] : "";
    }

    private static int intOf(JsonObject json, String name, int fallback) {
        return json.has(name) ? json.get(name).getAsInt() : fallback;
    }

    private static String stringOf(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : "";
    }

    private void ok(HttpExchange exchange, JsonElement result) throws IOException {
        BackendServer.appResponse(exchange, "0", "success", result);
    }

    private void fail(HttpExchange exchange, String code, String message) throws IOException {
        BackendServer.appResponse(exchange, code, message, null);
    }
}
