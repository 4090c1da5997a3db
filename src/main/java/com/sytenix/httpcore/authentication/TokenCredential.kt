package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Used by clients that use token authentication to access secured services.
 *
 * @property tokenExpirationInterval the duration for which a token is valid for the given client.
 * return a null value if a custom duration is not set
 */
public class TokenCredential : ArcGISCredential {

    /**
     * The duration for which a token is valid for the given client.
     * Returns a null value if a custom duration is not set.
     */
    public val tokenExpirationInterval: Int?
        get() = coreTokenCredential.tokenExpirationInterval.takeIf { it > 0 }

    /**
     * Retrieves the [TokenInfo] for this token credential.
     */
    public suspend fun getTokenInfo(): Result<TokenInfo> = runCatching {
        // If a conversion yields null, the !! throws inside runCatching, so it surfaces as a
        // failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreTokenCredential.tokenInfoAsync)!!.await { coreElement ->
            TokenInfo.Factory.convertToPublic(coreElement.valueAsTokenInfo)!!
        }
    }.onFailure {
        // runCatching also catches CancellationException, so it is rethrown here to let coroutine
        // cancellation propagate instead of coming back as a failed Result.
        if (it is CancellationException) {
            throw it
        }
    }

    /**
     * The same core object is passed to the superclass and kept here with its specific type.
     */
    internal constructor(coreTokenCredential: CoreTokenCredential) : super(coreTokenCredential) {
        this.coreTokenCredential = coreTokenCredential
    }

    internal val coreTokenCredential: CoreTokenCredential

    public companion object {

        /**
         * Creates a [TokenCredential] for the given URL, username, password
         * and optionally [tokenExpirationInterval]. Negative intervals are treated as 0.
         */
        public suspend fun create(
            url: String,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> =
            runCatching {
                // Both null and negative intervals reach the core as 0, which
                // tokenExpirationInterval later reports as null. For example, -5 becomes 0 and
                // reads back as null, while 30 stays 30.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreTokenCredential.createAsync(
                        url,
                        username,
                        password,
                        tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                    )
                )!!.await { coreElement ->
                    TokenCredential.Factory.convertToPublic(coreElement.valueAsTokenCredential)!!
                }
            }.onFailure {
                // Rethrown so cancelling the caller's coroutine is not reported as a failed
                // Result.
                if (it is CancellationException) {
                    throw it
                }
            }

        /**
         * A static method that creates a [TokenCredential] for the given URL and username
         * of a network secured resource, and optionally [tokenExpirationInterval].
         */
        public suspend fun createNetworkSecured(
            url: String,
            username: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // As in create, a null or negative interval is sent as 0.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createNetworkSecuredAsync(
                    url,
                    username,
                    tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                )
            )!!.await { coreElement ->
                TokenCredential.Factory.convertToPublic(coreElement.valueAsTokenCredential)!!
            }
        }.onFailure {
            // Rethrown so cancelling the caller's coroutine is not reported as a failed Result.
            if (it is CancellationException) {
                throw it
            }
        }

        /**
         * A static method that creates a [TokenCredential] for the given
         * [ArcGISAuthenticationChallenge] and optionally [tokenExpirationInterval].
         */
        public suspend fun createWithChallenge(
            challenge: ArcGISAuthenticationChallenge,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> {
            return runCatching {
                // As in create, a null or negative interval is sent as 0.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreTokenCredential.createWithChallengeAsync(
                        challenge.coreArcGISAuthenticationChallenge,
                        username,
                        password,
                        tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                    )
                )!!.await { coreElement ->
                    TokenCredential.Factory.convertToPublic(coreElement.valueAsTokenCredential)!!
                }
            }.onFailure {
                // Rethrown so cancelling the caller's coroutine is not reported as a failed
                // Result.
                if (it is CancellationException) {
                    throw it
                }
            }
        }
    }

    /**
     * Builds public wrappers through the internal constructor; the create methods use it to
     * convert their core results.
     */
    internal object Factory : WrappingFactory<CoreTokenCredential, TokenCredential>(::TokenCredential)
}
