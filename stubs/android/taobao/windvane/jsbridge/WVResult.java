// Stand-in for WindVane's WVResult (WindVane SDK, not served): a plugin's answer, a "ret" code plus data.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final String PARAM_ERR = "HY_PARAM_ERR";

    private String ret = SUCCESS;
    private JSONObject data = new JSONObject();

    public void setSuccess() {
        ret = SUCCESS;
    }

    public void setResult(String ret) {
        this.ret = ret;
    }

    public String getResult() {
        return ret;
    }

    public void setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** The data value under the key as text, or the fallback when there is none. */
    public String get(String key, String fallback) {
        return data.optString(key, fallback);
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject(data.toString());
            json.put("ret", ret);
            return json.toString();
        } catch (JSONException e) {
            return "{\"ret\":\"" + ret + "\"}";
        }
    }
}
