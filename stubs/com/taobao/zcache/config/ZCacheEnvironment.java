// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config;

import android.app.Application;
import android.content.Context;

/** The app context, keys, environment and package prefix zcache runs with. */
public class ZCacheEnvironment {
    private static final ZCacheEnvironment instance = new ZCacheEnvironment();
    public static Context context;
    public static EnvEnum env = EnvEnum.ONLINE;
    private static String packageZipPrefix;
    private static String ttid;
    private String appKey;
    private String appSecret;

    public static ZCacheEnvironment getInstance() {
        return instance;
    }

    public static void initParams(Application application, String appKey, String appSecret) {
        context = application;
        instance.appKey = appKey;
        instance.appSecret = appSecret;
    }

    public static void setPackageZipPrefix(String prefix) {
        packageZipPrefix = prefix;
    }

    public static String getPackageZipPrefix() {
        return packageZipPrefix;
    }

    /** The config host prefix of the current environment (its name picks the sub-domain). */
    public static String getCdnConfigUrlPre() {
        return hk.gov.alvilio.mobile.env.BackendUrl.of("https://config-cdn.example/") + env.getValue() + "/bizcache/";
    }

    public static String getTtid() {
        return ttid;
    }

    public String getAppKey() {
        return appKey;
    }
}
