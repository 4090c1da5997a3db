package com.sytenix.httpcore.authentication

/**
 * The regular interval at which OAuth refresh token credentials are exchanged for new
 * access tokens.
 */
public sealed class RefreshTokenExchangeInterval(public val minutes: Int) {

    /**
     * The regular interval at which OAuth refresh token credentials are exchanged for new access token credentials.
     *
     * @param minutes the interval in minutes.
     */
    public class Minutes(minutes: Int) : RefreshTokenExchangeInterval(minutes)

    /**
     * Never carries 0 minutes, the same value Minutes(0) would hold, so minutes alone cannot tell
     * them apart.
     */
    public object Never : RefreshTokenExchangeInterval(0)
}
