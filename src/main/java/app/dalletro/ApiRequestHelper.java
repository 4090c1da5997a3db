/*
 * Turns a JSON description of an HTTP request into a call on the shared LoginApi service from
 * DalleTroServiceFactory and reports the outcome through an AuthCallback. callApi chooses GET,
 * POST, PUT or DELETE from the "method" field and adds a Bearer header only when a token is
 * present. getWithToken always sends one, and loginWithPassword sends Basic credentials together
 * with authorization-request parameters built by AuthRequestFactory. Every network call is
 * enqueued asynchronously. The callback receives either the Response or null, so callers must read
 * null as a transport failure and, for callApi, also as an unsupported method.
 */
package app.dalletro;

import android.net.Uri;

import okhttp3.RequestBody;
import okhttp3.Credentials;
import okhttp3.MediaType;

import java.util.HashMap;

import app.api.LoginApi;
import app.auth.AuthRequestFactory;
import app.foreground.AppContext;
import net.openid.appauth.AuthorizationRequest;
import callback.AuthCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public abstract class ApiRequestHelper {
    /**
     * Reads url, method, token and body with optString, which gives an empty string for a missing
     * key. Method matching is exact and case-sensitive, so "get" falls through to the
     * unsupported-method branch.
     */
    public static void callApi(JSONObject json, AuthCallback callback) {
        String url = json.optString("url");
        String method = json.optString("method");
        String token = json.optString("token");
        String body = json.optString("body");

        // isNull is true for both a missing key and an explicit JSON null, so either gives a null
        // RequestBody. Otherwise the body text is sent as given with type application/json. GET
        // and DELETE never use it.
        RequestBody requestBody = json.isNull("body") ? null : RequestBody.create(body, MediaType.get("application/json"));
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();

        Call call = null;

        switch (method) {
            case "GET":
                // isNull is tested first because optString turns an explicit JSON null into
                // non-empty text. Example: {"token":"abc"} sends "Bearer abc", while a missing,
                // null or "" token passes a null header instead.
                if (!json.isNull("token") && !token.isEmpty()) {
                    call = loginApi.get(Uri.parse(url), "Bearer " + token);
                } else {
                    call = loginApi.get(Uri.parse(url), null);
                }
                break;
            case "POST":
                if (!json.isNull("token") && !token.isEmpty()) {
                    call = loginApi.post(Uri.parse(url), "Bearer " + token, requestBody);
                } else {
                    call = loginApi.post(Uri.parse(url), null, requestBody);
                }
                break;
            case "PUT":
                if (!json.isNull("token") && !token.isEmpty()) {
                    call = loginApi.put(Uri.parse(url), "Bearer " + token, requestBody);
                } else {
                    call = loginApi.put(Uri.parse(url), null, requestBody);
                }
                break;
            case "DELETE":
                if (!json.isNull("token") && !token.isEmpty()) {
                    call = loginApi.delete(Uri.parse(url), "Bearer " + token);
                } else {
                    call = loginApi.delete(Uri.parse(url), null);
                }
                break;
        }

        // Unsupported HTTP method
        if (call == null) {
            // An unsupported method is reported synchronously with null, before any request is
            // built or sent.
            callback.onResult(null);
            return;
        }

        // HTTP error statuses arrive in onResponse like successes, so the caller must inspect the
        // code. Only transport failures become null.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                callback.onResult(null);
            }
        });
    }

    /**
     * Unlike callApi, this always prefixes "Bearer ". A missing token therefore produces the
     * header "Bearer " with nothing after it.
     */
    public static void getWithToken(JSONObject json, AuthCallback callback) {
        String url = json.optString("url");
        String token = json.optString("token");
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        Call call = loginApi.getAuthorized(Uri.parse(url), "Bearer " + token);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                callback.onResult(null);
            }
        });
    }

    public static void loginWithPassword(JSONObject json, AuthCallback callback) {
        // Credentials.basic encodes "username:password" in base64 behind the "Basic " prefix.
        // Missing fields become empty strings.
        String passwordBase64 = Credentials.basic(json.optString("username"), json.optString("password"));

        // The request is built only to borrow its fields: client id, response type, redirect URI,
        // scope and PKCE challenge are copied into query parameters, and toUri supplies the target
        // URI.
        AuthorizationRequest request = AuthRequestFactory.getInstance(AppContext.getContext()).createRequest(null, null);

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("client_id", request.clientId);
        queryParams.put("response_type", request.responseType);
        queryParams.put("redirect_uri", request.redirectUri.toString());
        queryParams.put("scope", request.scope);
        queryParams.put("code_challenge", request.codeVerifierChallenge);
        queryParams.put("code_challenge_method", request.codeVerifierChallengeMethod);
        // This flag is sent on top of the authorization-request parameters copied above.
        queryParams.put("verifyPasswordMode", "on");

        Uri authUri = request.toUri();

        // Get LoginApi service
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();

        // Make the API call
        Call call = loginApi.verifyPassword(authUri, passwordBase64, queryParams);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onResult(null);
            }
        });
    }

}
