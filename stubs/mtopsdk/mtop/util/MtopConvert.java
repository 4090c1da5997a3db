// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.mtop.util;

import java.util.Map;

import org.json.JSONObject;

public class MtopConvert {
    /** Request parameters as the JSON data string of a request. */
    public static String convertMapToDataStr(Map<String, String> params) {
        return new JSONObject(params).toString();
    }
}
