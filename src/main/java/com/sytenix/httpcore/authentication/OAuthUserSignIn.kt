package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * An OAuth user sign in. Finish it with [complete], passing the redirect URI the sign in
 * produced, or stop it with [cancel].
 *
 * @param authorizeUrl the sign in URL.
 * @param oAuthUserConfiguration the OAuth user configuration used to sign in.
 */
public data class OAuthUserSignIn internal constructor(
    public val authorizeUrl: String,
    public val oAuthUserConfiguration: OAuthUserConfiguration,
    private val prompt: OAuthUserLoginPrompt
) {
    /** Cancel OAuth user sign in. */
    public fun cancel(exception: Exception? = null) {
        // With no exception given, an OperationCancelledException is sent, so the prompt always
        // receives an error rather than a redirect URI.
        prompt.respond(exception ?: OperationCancelledException("OAuth user sign in has been canceled."))
    }

    /** Continue OAuth user sign in. */
    public fun complete(redirectUri: String) {
        prompt.respond(redirectUri)
    }

    /**
     * Pairs a configuration with the callback that is handed the sign in to start.
     */
    internal data class Bundle(
        val oAuthUserConfiguration: OAuthUserConfiguration,
        val startSignIn: (OAuthUserSignIn) -> Unit,
    )
}
