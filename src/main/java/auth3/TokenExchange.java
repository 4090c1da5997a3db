/*
 * Runs two asynchronous authorization steps and reports each outcome through an AuthCallback.
 * requestAuthCode sends a URL through the Retrofit login service and takes the code, or an error,
 * from a redirect's Location header. exchangeToken reads the client id, redirect URI, code, code
 * verifier and nonce from JSON and hands a token request to AuthRequestFactory, whose completion
 * goes to handleTokenResponse. Each failure path gives the callback either the string "Failed" or
 * a map whose code is null.
 */
package auth3;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.HashMap;

import app.foreground.AppContext;

import app.auth.AuthRequestFactory;

import callback.AuthCallback;

import app.dalletro.LoginServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.TokenResponse;

import org.json.JSONObject;

public abstract class TokenExchange {

    /**
     * Missing JSON keys become empty strings through optString, so an absent redirectUri reaches
     * Uri.parse as an empty string rather than failing here.
     */
    public static void exchangeToken(JSONObject jsonObject, AuthCallback authCallback) {
        String clientId = jsonObject.optString("clientId");
        String redirectUri = jsonObject.optString("redirectUri");
        String code = jsonObject.optString("code");
        String codeVerifier = jsonObject.optString("codeVerifier");
        String nonce = jsonObject.optString("nonce");
        AuthRequestFactory auth = AuthRequestFactory.getInstance(AppContext.getContext());
        try {
            // The token outcome arrives later through the lambda; only exceptions thrown while
            // building or submitting the request reach the catch below.
            auth.performTokenRequest(auth.buildTokenRequest(
                    code,
                    clientId,
                    Uri.parse(redirectUri),
                    codeVerifier,
                    nonce
            ), (response, ex) -> handleTokenResponse(authCallback, response, ex));
        } catch (Exception e) {
            Log.e("MiniAppAuthenticator", "MiniApp TokenDto Exception: " + e.getMessage());
            // A synchronous failure reports the same "Failed" string as a failed response, so
            // callers cannot tell the two apart by the result.
            authCallback.onResult("Failed");
        }
    }

    public static void requestAuthCode(String url, AuthCallback callback) {
        // enqueue runs the call asynchronously, and each call of requestAuthCode builds a fresh
        // anonymous Callback with its own result map.
        LoginServiceFactory.getInstance().getService().authorize(Uri.parse(url)).enqueue(new Callback<Void>() {
            public final HashMap<String, String> result = new HashMap<>();

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure reports a map holding only a null code, with no
                // code_verifier or error key.
                result.put("code", null);
                callback.onResult(result);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> res) {
                // Both keys are seeded as null so the map always carries them; code_verifier stays
                // null on every path shown.
                result.put("code", null);
                result.put("code_verifier", null);
                // The AuthRequest preferences are cleared on any HTTP response, whatever its
                // status, before the redirect is examined.
                SharedPreferences preferences = AppContext.getContext().getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
                preferences.edit().clear().apply();
                // The "location" value is read only when res.code() is 302. A "code" parameter wins
                // over "error", and any parse failure leaves code null.
                if (res.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    try {
                        Uri callbackUrl = Uri.parse(res.headers().get("location"));
                        if (callbackUrl.getQueryParameter("code") != null) {
                            // replace works here because code was seeded above; on the error
                            // branch code stays null beside the error value.
                            result.replace("code", callbackUrl.getQueryParameter("code"));
                        } else if (callbackUrl.getQueryParameter("error") != null) {
                            result.put("error", callbackUrl.getQueryParameter("error"));
                        }
                    } catch (Exception ignored) {
                    }
                }
                callback.onResult(result);
            }
        });
    }

    /**
     * The response branch wins even if ex is also non-null; otherwise the exception or the null
     * case is logged and "Failed" is reported, so exactly one result reaches the callback.
     */
    public static void handleTokenResponse(AuthCallback authCallback, TokenResponse response, AuthorizationException ex) {
        if (response != null) {
            Log.i("MiniAppAuthenticator", response.toString());
            authCallback.onResult(response.jsonSerializeString());
            return;
        } else if (ex != null)
            Log.e("MiniAppAuthenticator", "MiniApp TokenDto Response Exception: " + ex.toJsonString());
        else
            Log.e("MiniAppAuthenticator", "MiniApp TokenDto Response null");
        authCallback.onResult("Failed");
    }
}
