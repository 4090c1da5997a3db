/*
 * Gives PermissionManager the host app's user ID, whether the app must authorize permissions, and
 * platform permission info for a jsapi code.
 */
package app.permission;

import android.content.Context;

import org.json.JSONObject;

public interface PermissionProvider {
    JSONObject getJsapiPlatformControlPermissionInfo(Context context, String jsapiCode);

    boolean isNeedAuthFromApp();

    String getUserId();
}
