package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Represents an OAuth 2.0 credential retrieved through the user authorization code flow.
 *
 * OAuth 2.0 provides a single app with cross-platform SSO capabilities through an OAuth
 * identity provider (IdP), which is critical when building a suite of apps. This method creates
 * an instance of the OAuth user credential to be used with an authentication manager or added
 * directly to its credential cache.
 *
 * In most cases, the end-user is prompted to actively sign into their corresponding OAuth IdP
 * through the [OAuthUserSignIn] class. However, in specific cases, an application can acquire valid
 * ArcGIS credentials upon successfully signing into an OAuth IdP through [OAuthUserLoginPrompt].
 *
 * #### Note:
 * To successfully authenticate resources with the ArcGIS Online IdP, the app's redirect URL and
 * client ID must be specified. Refer to [OAuthUserConfiguration] for examples.
 *
 * For details on how to create and access the OAuth portion of the portal authentication chain,
 * see [Authentication Overview](https://developers.arcgis.com/documentation/mapping-apis-and-services/security/authentication/#options-and-environments).
 *
 * For an example on how to use Chrome Custom Tabs to obtain user OAuth credentials, see the
 * [OAuth Tutorial](https://developers.arcgis.com/kotlin/security/authentication/authenticate-with-oauth/#create-an-oauth-enabled-app).
 */
public class OAuthUserCredential(
    internal val coreOAuthUserCredential: CoreOAuthUserCredential
) : ArcGISCredential(coreOAuthUserCredential) {

    public companion object {

        /**
         * Creates an instance to be used with an authentication manager or added directly to its
         * credential cache with the given [configuration].
         *
         * This method outputs an instance of the OAuth user credential authenticated with the
         * ArcGIS OAuth 2.0 IdP and initiates the browser-based sign-in process.
         *
         * In most cases, the end-user is prompted to actively sign into a corresponding OAuth
         * identity provider (IdP) through the [startSignIn].
         */
        public suspend fun create(
            configuration: OAuthUserConfiguration,
            startSignIn: (OAuthUserSignIn) -> Unit
        ): Result<OAuthUserCredential> {
            // startSignIn reaches the core only through this login context. createWithLoginContext
            // itself accepts any context object, including null.
            return createWithLoginContext(
                configuration = configuration,
                loginContext = OAuthUserSignIn.Bundle(configuration, startSignIn)
            )
        }

        /**
         * Internal implementation of create that only differs in how the login context is created.
         */
        internal suspend fun createWithLoginContext(
            configuration: OAuthUserConfiguration,
            loginContext: Any?
        ): Result<OAuthUserCredential> = runCatching {
            // If either conversion yields null, the !! throws. runCatching turns that into a
            // failed Result instead of an exception at the caller.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreOAuthUserCredential.createWithLoginContextAsync(
                    configuration.coreOAuthUserConfiguration,
                    loginContext
                )
            )!!.run {
                // The core task's value is converted to the public wrapper inside await, so the
                // Result carries OAuthUserCredential rather than the core type.
                await { coreElement ->
                    Factory.convertToPublic(
                        coreElement.valueAsOAuthUserCredential
                    )!!
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The user OAuth 2.0 authorization code or URL, depending on what was passed in during
     * the initial fetch.
     */
    public val authorizationCode: String
        get() = coreOAuthUserCredential.authorizationCode

    /**
     * Holds the converted configuration, so the wrapper is built on first read and reused on later
     * reads.
     */
    private var _configuration: OAuthUserConfiguration? = null
    /**
     * The user OAuth 2.0 configuration.
     */
    public val configuration: OAuthUserConfiguration
        get() = _configuration
            ?: OAuthUserConfiguration.Factory.convertToPublic(coreOAuthUserCredential.configuration)!!.also {
                // A conversion that returns null fails at !! before this assignment, so the cache
                // only ever holds a non-null configuration.
                _configuration = it
            }

    /**
     * Gets the latest OAuth token that has been retrieved from the configured OAuth server.
     *
     * If the IdP has not been configured or has not previously returned a valid OAuth token, then
     * an error will be returned. Note that tokens themselves may expire, and this function does not
     * check for expiration of the token itself before responding. Returns the current OAuth token
     * information struct. If the token does not exist, this returns a failed [Result] containing the
     * error information.
     */
    public suspend fun getTokenInfo(): Result<OAuthUserTokenInfo> {
        // runCatching also catches CancellationException. The onFailure below rethrows it, so
        // coroutine cancellation propagates instead of becoming a failed Result.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.tokenInfoAsync)!!
                .run {
                    // As in create, a null token info makes !! throw, and the caller sees a failed
                    // Result.
                    await { coreElement ->
                        OAuthUserTokenInfo.Factory.convertToPublic(coreElement.valueAsOAuthUserTokenInfo)!!
                    }
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Invalidates the credential's OAuth 2.0 token.
     *
     * This should be called when signing out of the application, in order to revoke any tokens
     * being used by the app.
     */
    public suspend fun revokeToken(): Result<Unit> {
        // The explicit Unit type argument discards whatever await returns, which gives
        // Result<Unit>.
        return runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.revokeTokenAsync())!!
                .await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Maps core credentials to public wrappers through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthUserCredential, OAuthUserCredential>(::OAuthUserCredential)
}

/**
 * Provides access to the [CoreElement] for an [OAuthUserCredential].
 */
public val OAuthUserCredential.coreElementForOAuthUserCredential: CoreElement
    get() = CoreElement.fromOAuthUserCredential(coreOAuthUserCredential)
