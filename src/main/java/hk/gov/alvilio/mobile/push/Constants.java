/*
 * Shared constants for the push code: the intent action, extras and package name for C2DM
 * registration, the RSA key, hash and signature settings, the JSON field names that JsonUtils
 * reads and writes, query-string fragments, one-letter status flags and a few numeric codes.
 * KeyPairCrypto reads the PKI values. It also compares KEY_PUBLIC and KEY_PRIVATE to decide which
 * key spec bytesToKey builds.
 */
package hk.gov.alvilio.mobile.push;

public class Constants {

    /**
     * Action, extra names and handling package for the C2DM REGISTER intent.
     */
    public final static String STR_INTENT_REG_C2DM = "com.google.android.c2dm.intent.REGISTER";
    public final static String STR_INTENT_EXTRA_APP = "app";
    public final static String STR_INTENT_EXTRA_SENDER = "sender";
    public final static String STR_INTENT_GSF_PACKAGENAME = "com.google.android.gsf";

    public final static String PKI_CRYPT_ALGO = "RSA";
    public final static String PKI_HASH_ALGO = "SHA256";
    public final static String PKI_SIGN_ALGO = "SHA256withRSA";
    /**
     * Passed to KeyPairGenerator.initialize, so generated RSA keys are 2048 bits.
     */
    public final static int PKI_KEY_LEN = 2048;
    /**
     * bytesToKey compares its selector against exactly these two strings. Any other value makes it
     * return null.
     */
    public final static String KEY_PRIVATE = "private-key";
    public final static String KEY_PUBLIC = "public-key";

    public final static String JSON_APP_ID = "app-id";
    public final static String JSON_DEVICE_ID = "device-id";
    public final static String JSON_MODEL = "model";
    public final static String JSON_OS_VERSION = "os-version";
    public final static String JSON_KEY = "key";
    /**
     * Same text as KEY_PUBLIC, but this one is used as a JSON field name in packRegistration. The
     * two constants are separate, so changing one does not change the other.
     */
    public final static String JSON_PUBLIC_KEY = "public-key";
    public final static String JSON_TOKEN = "token";
    public final static String JSON_LANG = "lang";
    public final static String JSON_MUTE_NOTI = "mute";
    public final static String JSON_MUTE_NOTI_DAILY = "daily-mute";
    public final static String JSON_BADGE = "badge";
    public final static String JSON_CODE = "code";
    public final static String JSON_CUSTOM = "custom";
    public final static String JSON_NAME = "name";
    public final static String JSON_SOURCE = "source";
    public final static String JSON_TYPE = "type";
    public final static String JSON_SUBJECT = "subject";
    public final static String JSON_MESSAGE = "message";
    public final static String JSON_LATEST = "latest";
    public final static String JSON_ID = "id";
    public final static String JSON_MSGS = "messages";
    public final static String JSON_VALUE = "value";
    public final static String JSON_DESC = "description";
    public final static String JSON_SUBCAT = "subcategories";
    public final static String JSON_SEQ = "seq";
    public final static String JSON_CAT = "categories";
    public final static String JSON_CAT_PARENT = "parent";
    public final static String JSON_TIMESTAMP = "timestamp";

    /**
     * Has no leading '?' or '&', unlike QUERY_MSG_TS and SINCE, which begin a query string. The
     * separator has to come from the string it is appended to.
     */
    public final static String QUERY_LANG = "lang=";
    public final static String QUERY_MSG_TS = "?start=";
    public final static String JSON_MSG_START = "start";

    public final static String STATUS_TRUE = "T";
    public final static String STATUS_FALSE = "F";

    // REST body and query params
    public static final String KEY_QUERY_RESULT_STRING = "results";
    public final static String SIGNATURE = "signature";
    public final static String SINCE = "?since=";
    public final static String HEADER_REACTIVATED="X-MNOT-Reactivated";
    /**
     * Negative, so it cannot collide with any HTTP status code, which are all positive.
     */
    public static final int REST_REREGISTER_REQ = -100;

    public final static String JSON_DEVICE_ID_RANGE = "device-id-range";

    public final static int BC_WARNING_TIME_ID = 8002;
    public final static int BC_WARNING_TOKEN_ID = 8003;

}
