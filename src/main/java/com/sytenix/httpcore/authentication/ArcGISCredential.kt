package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * `ArcGISCredential` classes are for 2 use cases:
 * 1. Providing the ability to authenticate during an ArcGISAuthenticationChallenge.
 * 2. Fetching the token info for an ArcGISCredential.
 */
public sealed class ArcGISCredential(internal val coreArcGISCredential: CoreArcGISCredential) :
    JsonSerializable by JsonSerializableImpl(coreArcGISCredential) {

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    override fun equals(other: Any?): Boolean {
        // Equality follows the core credentials, so separate wrappers around equal core objects
        // compare equal.
        return other != null && other is ArcGISCredential && coreArcGISCredential == other.coreArcGISCredential
    }

    /**
     * Taken from the core hash, so equal core credentials hash alike, consistent with equals.
     */
    override fun hashCode(): Int = coreArcGISCredential.hash().toInt()

    internal val objectType: ArcGISCredentialType
        get() = ArcGISCredentialType.Factory.convertToPublic(coreArcGISCredential.objectType)

    /**
     * Referer HTTP header field.
     */
    public val referer: String
        get() = coreArcGISCredential.referer

    /**
     * The context of the server.
     */
    public val serverContext: String
        get() = coreArcGISCredential.serverContext

    /**
     *  A JSON dictionary containing any unrecognized keys and values.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // Converted once; later reads return the same map instance.
            if (!this::_unknownJson.isInitialized) {
                _unknownJson = coreArcGISCredential.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * A JSON dictionary containing any `unsupported` keys and values.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Same one-time conversion as unknownJson.
            if (!this::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreArcGISCredential.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    public val username: String
        get() = coreArcGISCredential.username

    /**
     * The token, expiration and optional SSL hint for this credential.
     */
    internal suspend fun getArcGISTokenInfo(): Result<ArcGISTokenInfo> {
        return runCatching {
            // A null from either conversion makes !! throw, and runCatching returns that as a
            // failure.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISCredential.getArcGISTokenInfoAsync())!!
                .await { coreElement ->
                    ArcGISTokenInfo.Factory.convertToPublic(coreElement.valueAsArcGISTokenInfo)!!
                }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            val error = result.exceptionOrNull()
            // runCatching also catches CancellationException, which kotlinx coroutines uses for
            // cancellation; rethrowing keeps a cancelled caller from getting it as an ordinary
            // failed Result.
            if (error != null && error is CancellationException) {
                throw error
            }
        }
    }

    /**
     * This determines if the platform sends ArcGISCredential token info from the client to
     * an HTTP server using an HTTP header.
     */
    internal val isTokenInHeaderSupported: Boolean
        get() = coreArcGISCredential.isTokenInHeaderSupported

    /**
     * Determines if the credential is valid.
     */
    internal val isValid: Boolean
        get() = coreArcGISCredential.isValid

    public companion object {
        /**
         * Creates an [ArcGISCredential] instance from a string in JSON format or returns null if the
         * JSON is invalid. Intended for advanced usages only.
         */
        public fun fromJsonOrNull(json: String): ArcGISCredential? {
            return try {
                // Any exception from parsing or conversion gives null, as does a credential type
                // the factory does not handle.
                Factory.convertToPublic(CoreArcGISCredential.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * For internal use only.
     */
    internal object Factory : ArcGISCredentialFactory()
}
