package app.dalletro;

import android.net.Uri;

import fm.d0_2;
import fm.o_2;
import fm.y_2;

import java.util.HashMap;

import app.api.LoginApi;
import app.auth.AuthRequestFactory;
import app.foreground.AppContext;
import app.plugin.AuthCallback;
import jn.d_2;
import jn.f_2;
import jn.x_2;

import org.json.JSONObject;

public abstract class ApiRequestHelper {
    public static void callApi(JSONObject json, AuthCallback callback) {
        String url = json.optString("url");
        String method = json.optString("method");
        String token = json.optString("token");
        String body = json.optString("body");

        d0_2 requestBody = json.isNull("body") ? null : d0_2.f(body, y_2.g("application/json"));
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();

        d_2 call = null;

        switch (method) {
            case "GET":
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
                call = loginApi.delete(Uri.parse(url), "Bearer " + token);
                break;
        }

        // Unsupported HTTP method
        if (call == null) {
            callback.onResult(null);
            return;
        }

        call.enqueue(new f_2() {
            @Override
            public void onResponse(d_2 call, x_2 response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(d_2 call, Throwable throwable) {
                callback.onResult(null);
            }
        });
    }

    public static void getWithToken(JSONObject json, AuthCallback callback) {
        String url = json.optString("url");
        String token = json.optString("token");
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        d_2 call = loginApi.getAuthorized(Uri.parse(url), "Bearer " + token);
        call.enqueue(new f_2() {
            @Override
            public void onResponse(d_2 call, x_2 response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(d_2 call, Throwable throwable) {
                callback.onResult(null);
            }
        });
    }

    public static void loginWithPassword(JSONObject json, AuthCallback callback) {
        String passwordBase64 = o_2.a(json.optString("username"), json.optString("password"));

        am.f_2 request = AuthRequestFactory.getInstance(AppContext.getContext()).createRequest(null, null);

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("client_id", request.b);
        queryParams.put("response_type", request.g);
        queryParams.put("redirect_uri", request.h.toString());
        queryParams.put("scope", request.i);
        queryParams.put("code_challenge", request.m);
        queryParams.put("code_challenge_method", request.n);
        queryParams.put("verifyPasswordMode", "on");

        Uri authUri = request.e();

        // Get LoginApi service
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();

        // Make the API call
        d_2 call = loginApi.verifyPassword(authUri, passwordBase64, queryParams);

        call.enqueue(new jn.f_2() {
            @Override
            public void onResponse(d_2 call, x_2 response) {
                callback.onResult(response);
            }

            @Override
            public void onFailure(d_2 call, Throwable t) {
                callback.onResult(null);
            }
        });
    }

}
