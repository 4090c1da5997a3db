/*
 * Handles a back press on the biometric enrollment screen by syncing the token store, settling any
 * pending request saved under "authRequest" in the "AuthRequest" preferences, then closing the
 * screen. When a plugin callback is registered, the request goes to AuthRequestHandler and its
 * result is reported through deliverResult. deliverResult clears the stored request and the
 * callback, then answers success with the "code" value or error with a null code. Without a
 * callback, a stored request other than "accountManagement" is parsed as a URI and reopened in
 * AuthenticatorActivity.
 */
package hk.gov.alvilio.mobile.auth.login.biometric.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.OnBackPressedCallback;

import login.AuthRequestHandler;
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;
import app.foreground.AppContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BackPressCallback extends OnBackPressedCallback {
    private final BiometricEnrollActivity activity;
    public BackPressCallback(BiometricEnrollActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // The token store is synced before anything else, so the stored token state is written out
        // even when no request is pending.
        activity.authStore.syncToken();
        PluginCallback pluginCallBack = AppContext.getPluginCallback();
        SharedPreferences prefs = activity.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
        String authRequest = prefs.getString("authRequest", null);

        // The plugin path takes precedence; the URI path runs only when no plugin callback is
        // registered.
        if (pluginCallBack != null && authRequest != null) {
            JSONObject ret = new JSONObject();
            AuthRequestHandler.Companion.getInstance().handleAuthRequest(authRequest, result -> {
                HashMap<String, String> params = (HashMap) result;
                deliverResult(ret, pluginCallBack, params);
            });
        } else if (authRequest != null && !authRequest.equals("accountManagement")) {
            Uri uri = Uri.parse(authRequest);
            Intent intent = new Intent(activity, AuthenticatorActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
        }
        // The screen is finished on every path, including when no request is stored and nothing
        // else is launched.
        activity.finishWithoutAnimation();
    }

    public final void deliverResult(JSONObject ret, PluginCallback pluginCallBack, HashMap<String, String> params) {
        SharedPreferences prefs = activity.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
        // The stored request is cleared before replying, so a later back press or enrollment finds
        // no pending request.
        prefs.edit().clear().apply();
        try {
            // The global callback is unset before it is answered, so each pending plugin call gets
            // at most one reply from here.
            AppContext.setPluginCallback(null);
            if (params != null) {
                ret.put("code", params.get("code"));
                pluginCallBack.success(ret);
            } else {
                ret.put("code", null);
                pluginCallBack.error(ret);
            }
        } catch (JSONException ignored) {
        }
    }
}
