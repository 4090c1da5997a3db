/*
 * Declares Retrofit calls, each returning a Call for the caller to execute or enqueue. Methods
 * with a fixed path resolve it against the Retrofit base URL. Methods taking a @Url Uri send to
 * that full address instead, which is how mini-app requests reach arbitrary endpoints. The caller
 * supplies the whole Authorization header value.
 */
package app.api;

import android.net.Uri;

import hk.gov.alvilio.mobile.auth.login.model.response.LoginResponseModel;
import hk.gov.alvilio.mobile.auth.login.model.response.SmsOtpResponseModel;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The sign-in service's app API: login form type, first-time account link-up with an OTP, password
 * check, DalleTro signing and business info, and a proxy for a mini app's authenticated calls.
 */
public interface LoginApi {
    /**
     * The reply body is converted to Boolean by whichever Retrofit converter is installed.
     */
    @POST("/sso-common-api/dsl/check-dsl-only")
    Call<Boolean> checkDslOnly(@Body RequestBody body);

    @POST("/sso-common-api/link-up/login")
    Call<SmsOtpResponseModel> login(@Body RequestBody body);

    @POST("/sso-common-api/link-up/validate-otp")
    Call<LoginResponseModel> validateOtp(@Body RequestBody body);

    /**
     * Unlike login and validate-otp, the confirm step needs an Authorization header, which the
     * caller takes from the OTP validation.
     */
    @POST("/sso-common-api/link-up/confirm")
    Call<ResponseBody> linkUp(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * The map's entries are appended to the given URL as query parameters.
     */
    @GET
    Call<ResponseBody> verifyPassword(@Url Uri url, @Header("Authorization") String authorization, @QueryMap Map<String, String> params);

    @GET
    Call<ResponseBody> get(@Url Uri url, @Header("Authorization") String authorization);

    @GET
    Call<ResponseBody> getAuthorized(@Url Uri url, @Header("Authorization") String authorization);

    @POST
    Call<ResponseBody> post(@Url Uri url, @Header("Authorization") String authorization, @Body RequestBody body);

    @PUT
    Call<ResponseBody> put(@Url Uri url, @Header("Authorization") String authorization, @Body RequestBody body);

    @DELETE
    Call<ResponseBody> delete(@Url Uri url, @Header("Authorization") String authorization);

    /**
     * These signing calls return the raw body, leaving parsing to the caller.
     */
    @POST("/sso-common-api/dalletro/v2/form-filling")
    Call<ResponseBody> formFilling(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/sso-common-api/dalletro/v2/pdf-sign")
    Call<ResponseBody> pdfSign(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/sso-common-api/dalletro/v2/hash-sign")
    Call<ResponseBody> hashSign(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/sso-common-api/dalletro/v2/re-auth")
    Call<ResponseBody> reAuth(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * No Authorization header is sent; Retrofit URL-encodes businessID into the path segment.
     */
    @GET("/sso-common-api/dalletro/business-info/{businessID}")
    Call<ResponseBody> getBusinessInfo(@Path("businessID") String businessID);
}
