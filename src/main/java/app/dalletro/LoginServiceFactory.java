package app.dalletro;

import android.util.Log;

import fm.a0_2;
import fm.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.api.LogoutApi;
import app.cookie.SessionCookieJar;
import app.tls.TlsUtils;
import jn.y_2;

public class LoginServiceFactory {
    public final LogoutApi logoutApi;
    public static LoginServiceFactory instance;

    public final SessionCookieJar cookieJar = new SessionCookieJar() {
        public final HashMap _cookies = new HashMap<>();

        @Override
        public void a(v_2 url, List cookies) {
            _cookies.put(url.i(), cookies);
            Log.i("LoginServiceFactory", "saveFromResponse: " + _cookies);
        }

        @Override
        public List b(v_2 url) {
            List cookies = (List) _cookies.get(url.i());
            Log.i("LoginServiceFactory", "loadForRequest: " + cookies);
            return cookies != null ? cookies : new ArrayList<>();
        }

        @Override
        public void clear() {
            _cookies.clear();
            Log.i("LoginServiceFactory", "Cookie cleared");
        }
    };

    public LoginServiceFactory() {
        a0_2.a_2 okHttpClientBuilder = new a0_2()
                .x();

        SSLSocketFactory sslSocketFactory = TlsUtils.createSocketFactory();
        X509TrustManager trustManager = TlsUtils.createTrustManager();
        okHttpClientBuilder = okHttpClientBuilder
                .j(false)
                .U(sslSocketFactory, trustManager)
                .h(this.cookieJar)
                .f(30, TimeUnit.SECONDS)
                .R(30, TimeUnit.SECONDS);

        a0_2 okHttpClient = okHttpClientBuilder.c();

        y_2 retrofit = new y_2.b_2().d("https://sso.example").g(okHttpClient).b(kn.a_2.a()).e();

        logoutApi = retrofit.b(LogoutApi.class);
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

    public void clearCookies() {
        cookieJar.clear();
    }
}
