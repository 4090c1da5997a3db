package com.sytenix.httpcore.authentication

/**
 * The regular interval in minutes at which OAuth refresh tokens expire.
 */
public sealed class RefreshTokenExpirationInterval(public val minutes: Int) {

    /**
     * The regular interval in minutes at which OAuth refresh tokens expire.
     *
     * @param minutes the interval in minutes.
     */
    public class Minutes(minutes: Int) : RefreshTokenExpirationInterval(minutes)

    /**
     * Default carries 0 and Maximum -1, so minutes alone cannot tell these from Minutes(0) or
     * Minutes(-1).
     */
    public object Default : RefreshTokenExpirationInterval(0)

    public object Maximum : RefreshTokenExpirationInterval(-1)
}
