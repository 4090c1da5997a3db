// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.mtop.domain;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class MtopResponse {
    private final boolean success;
    private final String retMsg;
    private final JSONObject data;

    public MtopResponse(boolean success, String retMsg, JSONObject data) {
        this.success = success;
        this.retMsg = retMsg;
        this.data = data;
    }

    public boolean isApiSuccess() {
        return success;
    }

    public Map<String, Object> getHeaderFields() {
        return Collections.emptyMap();
    }

    public JSONObject getDataJsonObject() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public String toString() {
        return "MtopResponse{success=" + success + ", retMsg=" + retMsg + "}";
    }
}
