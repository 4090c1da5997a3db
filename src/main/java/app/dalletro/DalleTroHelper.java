/*
 * Drives signing and re-authentication against the shared LoginApi service and an external app.
 * executeSignRequest posts a body prepared by buildSignBody to one of four endpoints.
 * launchAuthApp opens a custom-scheme deep link that carries a ticket ID, and getBusinessInfo
 * fetches details for a business ID. Network results go back through AuthCallback as a Response or
 * null, while the launch reports true or false. The type strings differ between the two steps:
 * underscores for the API call, hyphens for the deep link. Callers must pass the form that each
 * method expects.
 */
package app.dalletro;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.LoginApi;
import app.foreground.AppContext;
import callback.AuthCallback;

public abstract class DalleTroHelper {
    /**
     * The body is built before the type is checked. A malformed "body" string therefore throws
     * JSONException even when the type is not one of the four endpoints.
     */
    public static void executeSignRequest(String type, JSONObject json, AuthCallback callback) throws JSONException {
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        RequestBody requestBody = buildSignBody(type, json);

        Call call = null;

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
        // An unrecognised type leaves call null and is reported synchronously with null through
        // the else branch.
        if (call != null)
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Logs the status code and the body object's string form. The response itself
                    // is passed on unchanged.
                    Log.i("dalleTroApiPlugin", String.valueOf(response.code()));
                    Log.i("dalleTroApiPlugin", String.valueOf(response.body()));

                    callback.onResult(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    callback.onResult(null);
                }
            });
        else callback.onResult(null);
    }

    /**
     * Maps the type to a deep-link host and appends ticketID without URL-encoding. For example,
     * type "re-auth" with ticketID "T1" opens the re-auth link with ticketID=T1. Any other type,
     * including the underscore forms used by executeSignRequest, returns false.
     */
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
            // NEW_TASK is needed because the activity is started from the context AppContext
            // returns, which need not be an Activity. MULTIPLE_TASK allows it to open in a
            // separate task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            AppContext.getContext().startActivity(intent);
            // true reports only that the intent was dispatched, not that signing or
            // re-authentication succeeded.
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    public static void getBusinessInfo(JSONObject json, AuthCallback callback) {
        String businessID = json.optString("businessID");
        LoginApi loginApi = DalleTroServiceFactory.getInstance().getService();
        Call<ResponseBody> call = loginApi.getBusinessInfo(businessID);
        // call.request() builds the request without sending it, so it can be logged before
        // enqueue.
        Log.i("dalleTroApiPlugin", call.request().toString());

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.i("dalleTroApiPlugin", businessID);
                Log.i("dalleTroApiPlugin", String.valueOf(response.code()));
                Log.i("dalleTroApiPlugin", String.valueOf(response.body()));

                callback.onResult(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.i("dalleTroApiPlugin", "Request Failed");
                callback.onResult(null);
            }
        });
    }

    /**
     * Parses the caller's "body" string into JSON, so an empty or missing body throws
     * JSONException. For the two signing types it adds a callback URI chosen by type, plus fixed
     * package, activity, parameter and source fields. put overwrites any same-named keys the
     * caller supplied. Other types are sent with their body unchanged.
     */
    public static RequestBody buildSignBody(String type, JSONObject json) throws JSONException {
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

        return RequestBody.create(bodyJson.toString(), MediaType.get("application/json"));
    }
}
