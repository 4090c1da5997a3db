package com.sytenix.httpcore.authentication

import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Base class representing any class which can contain credentials for network authentication.
 */
@Serializable
public sealed class NetworkCredential : JsonSerializable {

    /**
     * The validation status of the credential, initially [ValidationStatus.NotValidated].
     */
    @Transient
    internal val validationStatus = MutableStateFlow<ValidationStatus>(ValidationStatus.NotValidated)

    /**
     * Standard statuses of validation for a NetworkCredential.
     */
    public sealed class ValidationStatus {
        /** The credential has not yet been validated. */
        public object NotValidated : ValidationStatus()
        
        /** The credential has been validated and is valid. */
        public object Valid : ValidationStatus()
        
        /** The credential has been validated and is invalid. */
        public object Invalid : ValidationStatus()
    }

    public override fun toJson(): String = Json.encodeToString(this)

    public companion object {
        /**
         * Loads a network credential from a JSON string, or returns null if it cannot be decoded.
         */
        public fun fromJsonOrNull(json: String): NetworkCredential? = runCatching {
            // Any decoding failure, such as malformed JSON or an unknown subclass discriminator,
            // is caught and returned as null. A decoded credential starts again at NotValidated.
            Json.decodeFromString<NetworkCredential>(json)
        }.getOrNull()
    }
}
