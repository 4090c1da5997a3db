/*
 * Static front for permission checks that relies on a PermissionProvider installed with
 * setProvider. With no provider, or one that says the app does not need to authorize, every check
 * passes: isAuthorized returns true, getAuthError null and isAuthRequired false. Otherwise the
 * provider's user ID is used to look up denials in PermissionStore.
 */
package app.permission;

import android.content.Context;

import org.json.JSONObject;

public abstract class PermissionManager {

    public static PermissionProvider provider;

    public static JSONObject getPlatformPermissionInfo(Context context, String jsapiCode) {
        if (provider == null) {
            return null;
        }
        return provider.getJsapiPlatformControlPermissionInfo(context, jsapiCode);
    }

    public static String getAuthError() {
        if (provider == null || !provider.isNeedAuthFromApp()) {
            return null;
        }
        String userId = provider.getUserId();
        // A null user ID and an empty one produce different messages, so providers must keep that
        // distinction.
        if (userId == null) {
            return "User not bound";
        }
        if (userId.equals("")) {
            return "User not login";
        }
        return null;
    }


    public static boolean isAuthorized(Context context, String permission, String miniAppId) {
        if (provider == null || !provider.isNeedAuthFromApp()) {
            return true;
        }
        String userId = provider.getUserId();
        // Only a stored denial blocks. A permission with no row counts as authorized, and so does
        // an empty user ID, because the store returns false on empty input.
        return !PermissionStore.getInstance(context)
                .isAuthorizationDenied(permission, userId, miniAppId);
    }

    public static boolean isAuthRequired() {
        if (provider == null) {
            return false;
        }
        return provider.isNeedAuthFromApp();
    }

    public static void setProvider(PermissionProvider provider) {
        PermissionManager.provider = provider;
    }
}
