package app.dalletro;

import fm.a0_2;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.api.LoginApi;
import app.tls.TlsUtils;
import jn.y_2;

public class DalleTroServiceFactory {
    public final LoginApi service;
    public static DalleTroServiceFactory instance;

    public DalleTroServiceFactory() {
        a0_2.a_2 okHttpClientBuilder = new a0_2()
                .x();
        SSLSocketFactory sslSocketFactory = TlsUtils.createSocketFactory();
        X509TrustManager trustManager = TlsUtils.createTrustManager();
        okHttpClientBuilder = okHttpClientBuilder
                .j(false)
                .U(sslSocketFactory, trustManager)
                .f(30, TimeUnit.SECONDS)
                .R(30, TimeUnit.SECONDS);

        a0_2 okHttpClient = okHttpClientBuilder.c();

        y_2 retrofit = new y_2.b_2()
                .d("https://sso.example")
                .g(okHttpClient)
                .b(kn.a_2.a())
                .e();

        service = retrofit.b(LoginApi.class);
    }

    public static DalleTroServiceFactory getInstance() {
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

    public String buildAuthHeader(net.openid.appauth.a_2 authState) {
        return "Bearer " + authState.c();
    }
}
