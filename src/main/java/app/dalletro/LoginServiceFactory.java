/*
 * Builds the shared LogoutApi client with the same TLS, no-redirect and 30-second settings as the
 * login client. It adds an in-memory cookie jar, so cookies set by one response are sent on later
 * requests to the same host. The jar keys cookie lists by host name, merges each response's
 * cookies over the stored ones, and is emptied through clearCookies. getInstance creates the
 * single instance lazily.
 */
package app.dalletro;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.api.LogoutApi;
import app.cookie.SessionCookieJar;
import app.tls.TlsUtils;
import hk.gov.alvilio.mobile.env.BackendUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginServiceFactory {
    public final LogoutApi logoutApi;
    public static LoginServiceFactory instance;

    /**
     * Cookies live only in memory, keyed by the exact host string. All three methods are
     * synchronized on the jar, so concurrent saves and loads do not interleave.
     */
    public final SessionCookieJar cookieJar = new SessionCookieJar() {
        public final HashMap _cookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A new cookie replaces a stored one with the same name, domain and path, and all
            // other stored cookies are kept. Example: stored A and B, and a response setting B'
            // and C, leave the list A, B', C.
            List<Cookie> merged = new ArrayList<>();
            List<Cookie> existing = (List<Cookie>) _cookies.get(url.host());
            if (existing != null) {
                for (Cookie old : existing) {
                    boolean replaced = false;
                    for (Cookie c : cookies) {
                        if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        merged.add(old);
                    }
                }
            }
            merged.addAll(cookies);
            _cookies.put(url.host(), merged);
            Log.i("LoginServiceFactory", "saveFromResponse: " + url.host());
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Returns every cookie stored for the host. A host never seen gets a new empty list.
            List<Cookie> cookies = (List<Cookie>) _cookies.get(url.host());
            Log.i("LoginServiceFactory", "loadForRequest: " + url.host());
            return cookies != null ? cookies : new ArrayList<>();
        }

        @Override
        public synchronized void clear() {
            _cookies.clear();
            Log.i("LoginServiceFactory", "Cookie cleared");
        }
    };

    public LoginServiceFactory() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient()
                .newBuilder();

        SSLSocketFactory sslSocketFactory = TlsUtils.getSocketFactory();
        X509TrustManager trustManager = TlsUtils.getTrustManager();
        // The same jar instance is given to the client, so clearCookies affects every later
        // request through this factory.
        okHttpClientBuilder = okHttpClientBuilder
                .followRedirects(false)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .cookieJar(this.cookieJar)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BackendUrl.of("https://sso.example")).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();

        logoutApi = retrofit.create(LogoutApi.class);
    }

    public static LoginServiceFactory getInstance() {
        if (instance == null) {
            synchronized (LoginServiceFactory.class) {
                if (instance == null) {
                    instance = new LoginServiceFactory();
                }
            }
        }
        return instance;
    }

    public LogoutApi getService() {
        return logoutApi;
    }

    /**
     * Drops the stored cookies of every host at once.
     */
    public void clearCookies() {
        cookieJar.clear();
    }
}
