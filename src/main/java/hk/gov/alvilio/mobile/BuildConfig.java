package hk.gov.alvilio.mobile;

/**
 * Build constants of the app module (the Android build generates this class; written by hand
 * here). FLAVOR names the Huawei build, whose push sources (HMS) the tree holds. The mini-app
 * platform settings are what the Application hands to SuperApp.init; the host goes through
 * BackendUrl.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "hk.gov.alvilio.mobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prodHuawei";
    public static final String MINI_APP_ACCESS_KEY = "vpr-mini-app";
    public static final String MINI_APP_SECRET_KEY = "vpr-mini-app-secret";
    public static final String MINI_APP_HOST = "https://miniapp.example";
    public static final String MINI_APP_CODE = "vpr";

    private BuildConfig() {
    }
}
