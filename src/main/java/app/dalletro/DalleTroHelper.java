package app.dalletro;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import fm.d0_2;
import fm.f0_2;
import fm.y_2;

import jn.d_2;
import jn.f_2;
import jn.x_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.LoginApi;
import app.foreground.AppContext;
import app.plugin.AuthCallback;

public abstract class DalleTroHelper {
    public static void executeSignRequest(String type, JSONObject json, AuthCallback callback) throws JSONException {
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        d0_2 requestBody = buildSignBody(type, json);

        d_2 call = null;

        switch (type) {
            case "v2_formFilling":
                call = loginApi.formFilling("Bearer " + json.optString("token"), requestBody);
                break;
            case "v2_pdfSign":
                call = loginApi.pdfSign("Bearer " + json.optString("token"), requestBody);
                break;
            case "v2_hashSign":
                call = loginApi.hashSign("Bearer " + json.optString("token"), requestBody);
                break;
            case "reAuth":
                call = loginApi.reAuth("Bearer " + json.optString("token"), requestBody);
                break;
        }
        if (call != null)
            call.enqueue(new f_2() {
                @Override
                public void onResponse(d_2 call, x_2 response) {
                    Log.i("dalleTroApiPlugin", String.valueOf(response.b()));
                    Log.i("dalleTroApiPlugin", String.valueOf(response.a()));

                    callback.onResult(response);
                }

                @Override
                public void onFailure(d_2 call, Throwable throwable) {
                    callback.onResult(null);
                }
            });
        else callback.onResult(null);
    }

    public static void launchAuthApp(JSONObject json, AuthCallback callback) {
        String type = json.optString("type");
        String ticketId = json.optString("ticketID");
        Uri uri = null;

        switch (type) {
            case "v2_pdf-sign":
                uri = Uri.parse("hk.gov.dalletro://v2_pdf-sign?ticketID=" + ticketId);
                break;
            case "v2_hash-sign":
                uri = Uri.parse("hk.gov.dalletro://v2_hash-sign?ticketID=" + ticketId);
                break;
            case "re-auth":
                uri = Uri.parse("hk.gov.dalletro://re-auth?ticketID=" + ticketId);
                break;
        }

        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            AppContext.getContext().startActivity(intent);
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    public static void getBusinessInfo(JSONObject json, AuthCallback callback) {
        String businessID = json.optString("businessID");
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        d_2<f0_2> call = loginApi.getBusinessInfo(businessID);
        Log.i("dalleTroApiPlugin", call.request().toString());

        call.enqueue(new jn.f_2() {
            @Override
            public void onResponse(d_2 call, x_2 response) {
                Log.i("dalleTroApiPlugin", businessID);
                Log.i("dalleTroApiPlugin", String.valueOf(response.b()));
                Log.i("dalleTroApiPlugin", String.valueOf(response.a()));

                callback.onResult(response);
            }

            @Override
            public void onFailure(d_2 call, Throwable throwable) {
                Log.i("dalleTroApiPlugin", "Request Failed");
                callback.onResult(null);
            }
        });
    }

    public static d0_2 buildSignBody(String type, JSONObject json) throws JSONException {
        JSONObject bodyJson = new JSONObject(json.optString("body"));

        if (type.equals("v2_hashSign") || type.equals("v2_pdfSign")) {
            if (type.equals("v2_hashSign")) {
                bodyJson.put("serverRedirectURI", "https://sso.example/sso-common-api/dalletro/v2/signing-callback");
            } else {
                bodyJson.put("serverRedirectURI", "https://sso.example/sso-common-api/dalletro/v2/pdf_signing-callback");
            }
            bodyJson.put("packageName", "hk.gov.alvilio.mobile");
            bodyJson.put("activityClass", "hk.gov.alvilio.mobile.auth.login.callback.CallbackActivity");
            bodyJson.put("activityParams", "");
            bodyJson.put("source", "App_Package");
        }

        return d0_2.f(bodyJson.toString(), y_2.g("application/json"));
    }
}
