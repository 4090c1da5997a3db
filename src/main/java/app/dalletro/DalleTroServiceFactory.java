/*
 * Lazily builds one Retrofit LoginApi client that the helpers in this package share. The client
 * runs on OkHttp with TlsUtils' socket factory and trust manager, does not follow redirects, and
 * gives up on connects and reads after 30 seconds. getInstance creates the factory on first use
 * behind a lock, and getService then returns the same service object on every call.
 */
package app.dalletro;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.api.LoginApi;
import app.tls.TlsUtils;
import hk.gov.alvilio.mobile.env.BackendUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DalleTroServiceFactory {
    public final LoginApi service;
    public static DalleTroServiceFactory instance;

    public DalleTroServiceFactory() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient()
                .newBuilder();
        SSLSocketFactory sslSocketFactory = TlsUtils.getSocketFactory();
        X509TrustManager trustManager = TlsUtils.getTrustManager();
        // With redirects disabled, callers receive 3xx responses as they are instead of the
        // redirect target.
        okHttpClientBuilder = okHttpClientBuilder
                .followRedirects(false)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendUrl.of("https://sso.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(LoginApi.class);
    }

    public static DalleTroServiceFactory getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a client.
        if (instance == null) {
            synchronized (DalleTroServiceFactory.class) {
                if (instance == null) {
                    instance = new DalleTroServiceFactory();
                }
            }
        }
        return instance;
    }

    public LoginApi getService() {
        return service;
    }

    /**
     * Concatenates the current access token from AuthState, so a null token yields "Bearer null".
     */
    public String buildAuthHeader(net.openid.appauth.AuthState authState) {
        return "Bearer " + authState.getAccessToken();
    }
}
