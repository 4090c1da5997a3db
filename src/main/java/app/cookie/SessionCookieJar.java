package app.cookie;

import okhttp3.CookieJar;

/**
 * A cookie jar that can forget every cookie it holds (the sign-in service's session).
 */
public abstract class SessionCookieJar implements CookieJar {
    public abstract void clear();
}
