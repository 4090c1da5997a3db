/*
 * Converts JSON text from the push service into Category and Message objects, and builds the
 * JSONObject request bodies sent back. extractCategories and extractMessages parse a whole
 * response string, and extractMessages calls extractSingleMsg once per array entry.
 * extractDeviceId, extractServerTimestamp and the three pack methods catch JSONException, log it
 * when a logger is given and return a default. extractCategories, extractSingleMsg,
 * extractMsgDetail and extractMessages let JSONException reach their caller.
 */
package hk.gov.alvilio.mobile.push;

import android.os.Build;
import android.util.Log;

import hk.gov.solvalia.httputils.Logger;
import hk.gov.alvilio.mobile.push.model.Category;
import hk.gov.alvilio.mobile.push.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String extractDeviceId(Logger logger, JSONObject jsonObj) {

        // Stays "" when the key is missing, so this method returns an empty string rather than
        // null on failure. A null jsonObj still throws NullPointerException.
        String deviceId = "";
        try {
            deviceId = jsonObj.getString(Constants.JSON_DEVICE_ID);
        } catch (JSONException e) {
            if (logger != null)
                logger.log(Log.ERROR, JsonUtils.class, "ExtractDeviceId", e);
        }
        return deviceId;
    }

    public static String extractServerTimestamp(Logger logger, JSONObject jsonObj) {

        // Stays null when the timestamp field is absent or JSON null, because isNull is true for
        // both. So unlike extractDeviceId, this result can be null.
        String deviceId = null;
        if (!jsonObj.isNull(Constants.JSON_TIMESTAMP)) {
            try {
                deviceId = jsonObj.getString(Constants.JSON_TIMESTAMP);
            } catch (JSONException e) {
                if (logger != null) {
                    String msg = e.getLocalizedMessage();
                    // Logged at debug level only, unlike the error-level logging in the other
                    // methods.
                    logger.debug(JsonUtils.class, "extractServerTimestamp:" + msg);
                }
            }
        }
        return deviceId;
    }

    /**
     * Throws if source is not a JSON object, lacks the categories array, or any entry lacks id,
     * name or type. One bad entry aborts the whole list. Optional fields that are absent or JSON
     * null keep Category's defaults.
     */
    static List<Category> extractCategories(String source) throws JSONException {
        JSONObject jsonObj = new JSONObject(source);
        JSONArray jsonArray = jsonObj.getJSONArray(Constants.JSON_CAT);
        int arraySize = jsonArray.length();
        List<Category> catlist = new ArrayList<Category>();
        for (int i = 0; i < arraySize; i++) {
            Category cat = new Category();
            JSONObject catObj = jsonArray.getJSONObject(i);
            cat.id = catObj.getString(Constants.JSON_ID);
            cat.name = catObj.getString(Constants.JSON_NAME);
            cat.type = catObj.getString(Constants.JSON_TYPE);
            if (!catObj.isNull(Constants.JSON_DESC)) {
                cat.description = catObj.getString(Constants.JSON_DESC);
            }
            if (!catObj.isNull(Constants.JSON_CAT_PARENT)) {
                cat.parent = catObj.getString(Constants.JSON_CAT_PARENT);
            }
            if (!catObj.isNull(Constants.JSON_VALUE)) {
                // value and previousValue both receive the server's value, so they start out
                // equal.
                cat.value = cat.previousValue = catObj.getString(Constants.JSON_VALUE);
            }
            if (!catObj.isNull(Constants.JSON_SEQ)) {
                cat.seqNum = catObj.getString(Constants.JSON_SEQ);
            }
            catlist.add(cat);
        }

        return catlist;
    }

    /**
     * id and subject are required and throw if missing. The other fields use optString, which
     * gives "" when a key is absent, so they are never null. Only subject and message are trimmed.
     */
    static Message extractSingleMsg(JSONObject jsonObj, String lang) throws JSONException {

        Message msg = new Message();

        // try to get mandatory items
        msg.id = jsonObj.getString(Constants.JSON_ID);
        msg.subject = jsonObj.getString(Constants.JSON_SUBJECT).trim();

        // get optional items
        msg.type = jsonObj.optString(Constants.JSON_TYPE);
        msg.message = jsonObj.optString(Constants.JSON_MESSAGE).trim();
        msg.timestamp = jsonObj.optString(Constants.JSON_TIMESTAMP);
        msg.key = jsonObj.optString(Constants.JSON_KEY);
        msg.source = jsonObj.optString(Constants.JSON_SOURCE);

        // A null lang leaves msg.lang at Message's default instead of overwriting it.
        if (lang != null)
            msg.lang = lang;

        return msg;

    }

    /**
     * Unlike extractSingleMsg, every content field here is required and none is trimmed. id and
     * lang come from the caller rather than from the JSON.
     */
    static Message extractMsgDetail(String source, String id, String lang) throws JSONException {
        Message msg = new Message();

        msg.id = id;
        msg.lang = lang;

        JSONObject jSonR = new JSONObject(source);

        msg.lang = lang; // use the given lang, not what is returned from the service
        msg.subject = jSonR.getString(Constants.JSON_SUBJECT);
        msg.message = jSonR.getString(Constants.JSON_MESSAGE);
        msg.type = jSonR.getString(Constants.JSON_TYPE);
        msg.timestamp = jSonR.getString(Constants.JSON_TIMESTAMP);

        return msg;

    }

    /**
     * Returns an array whose element 0 is the List<Message>. Element 1, the latest sequence
     * string, exists only when latest is present and not null, so callers must check the length
     * before reading it. For example, {"messages":[]} gives length 1, and adding "latest":"42"
     * gives length 2.
     */
    static Object[] extractMessages(String source, String lang) throws JSONException {

        JSONObject jSonR = new JSONObject(source);
        List<Message> mymessages = new ArrayList<Message>();

        // if there is a latest Seq number element in json response,
        // it will return this value to upper level.
        String seqOnServer = null;
        if (!jSonR.isNull(Constants.JSON_LATEST)) {
            seqOnServer = jSonR.getString(Constants.JSON_LATEST);
        }

        // The messages array is required. If it is missing, this throws and the latest value
        // already read is discarded.
        JSONArray mgs = jSonR.getJSONArray(Constants.JSON_MSGS);
        int arraySize = mgs.length();

        for (int i = 0; i < arraySize; i++) {
            JSONObject jObj = mgs.getJSONObject(i);

            // An entry missing id or subject throws here and aborts the whole response.
            Message msg = extractSingleMsg(jObj, lang);
            mymessages.add(msg);

        }

        Object[] messagesAndLatestSeq = null;

        if (seqOnServer != null) {
            messagesAndLatestSeq = new Object[2];
            messagesAndLatestSeq[1] = seqOnServer;
        } else {
            messagesAndLatestSeq = new Object[1];
        }
        messagesAndLatestSeq[0] = mymessages;
        return messagesAndLatestSeq;
    }

    /**
     * Returns null, after logging, when lang, key or googletoken is null. The log records only the
     * lengths of key and token, never their contents. A null appId or osver is not checked: put
     * with a null value leaves app-id out, and osver becomes the text "null".
     */
    static JSONObject packRegistration(Logger logger, String appId, String lang, String key, String googletoken, String osver) {

        JSONObject json = null;

        try {
            if (lang == null || key == null || googletoken == null) {
                String info = "PackRegistration: Data is missing, lang = " + lang;
                if (key == null) {
                    info += " key null ";
                } else {
                    info += " key len = " + key.length();
                }
                if (googletoken == null) {
                    info += " googleToken null ";
                } else {
                    info += " googleToken len = " + googletoken.length();
                }
                // Thrown only to reach the catch below. json is still null at that point, so the
                // method returns null.
                throw new JSONException(info);
            }
            json = new JSONObject();
            json.put(Constants.JSON_APP_ID, appId);
            json.put(Constants.JSON_MODEL, android.os.Build.MODEL);

            // Joins the numeric SDK level with the caller's string; for example, SDK 30 and "11"
            // give "30:11".
            json.put(Constants.JSON_OS_VERSION, android.os.Build.VERSION.SDK_INT + ":"+osver);
            json.put(Constants.JSON_TOKEN, googletoken);
            json.put(Constants.JSON_PUBLIC_KEY, key);
            json.put(Constants.JSON_LANG, lang);
        } catch (JSONException e) {
            if (logger != null)
                logger.log(Log.ERROR, JsonUtils.class, "JSON Exception in PackRegistration", e);
        }

        return json;
    }

    /**
     * app-id and os-version are always written. Each other field is added only when its argument
     * is non-null, so a null argument leaves that key out of the body.
     */
    static JSONObject packUpdateData(Logger logger, String appId, String googletoken, String lang, String mute, String dailyMute,
            String badge, String type, String osver) {

        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put(Constants.JSON_APP_ID, appId);
            json.put(Constants.JSON_OS_VERSION, android.os.Build.VERSION.SDK_INT + ":"+osver);
            if (googletoken != null) {
                json.put(Constants.JSON_TOKEN, googletoken);
            }
            if (lang != null) {
                json.put(Constants.JSON_LANG, lang);
            }
            if (mute != null) {
                json.put(Constants.JSON_MUTE_NOTI, mute);
            }
            if (dailyMute != null) {
                json.put(Constants.JSON_MUTE_NOTI_DAILY, dailyMute);
            }
            if (badge != null) {
                json.put(Constants.JSON_BADGE, badge);
            }
            if (type != null) {
                json.put(Constants.JSON_TYPE, type);
            }
        } catch (JSONException e) {
            if (logger != null)
                logger.log(Log.ERROR, JsonUtils.class, "JSON Exception in packUpdateData", e);
        }
        return json;
    }

    /**
     * Null cats gives null, and an empty list gives {"categories":[]}. Only each category's id and
     * value are sent. A null value leaves the value key out of that entry, because put with null
     * removes the mapping.
     */
    static JSONObject packUpdateCategories(Logger logger, List<Category> cats) {
        JSONObject json = null;
        if (cats != null) {
            try {
                json = new JSONObject();
                JSONArray array = new JSONArray();

                for (Category cat : cats) {
                    JSONObject entry = new JSONObject();
                    entry.put(Constants.JSON_ID, cat.id);
                    entry.put(Constants.JSON_VALUE, cat.value);
                    array.put(entry);
                }
                json.put(Constants.JSON_CAT, array);
            } catch (JSONException e) {
                if (logger != null)
                    logger.log(Log.ERROR, JsonUtils.class, "JSON Exception in packUpdateCategories", e);
            }
        }

        return json;
    }
}
