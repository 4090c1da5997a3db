package app.api;

import android.net.Uri;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The sign-in service's browser-side endpoints (authorize, login form, logout), called with the
 * session cookie and without following redirects: the caller reads each redirect itself.
 */
public interface LogoutApi {
    @GET
    Call<Void> authorize(@Url Uri url);

    @GET
    Call<Void> checkStatus(@Url Uri url, @Header("Authorization") String authorization, @QueryMap Map<String, String> params);

    @GET
    Call<Void> authorizeWithParams(@Url Uri url, @Header("User-Agent") String userAgent, @QueryMap Map<String, String> params);

    @GET
    Call<ResponseBody> redirect(@Url Uri url, @Header("User-Agent") String userAgent);

    @GET
    Call<ResponseBody> redirectDalleTro(@Url Uri url);

    @FormUrlEncoded
    @POST
    Call<Void> submitLogin(@Url Uri url, @FieldMap Map<String, String> fields);

    @GET
    Call<Void> logout(@Url Uri url);
}
