package com.sytenix

import com.sytenix.internal.jni.CoreFilePathSerializationParameterDirection

/**
 * Each public value wraps exactly one core value, so conversion in either direction is one-to-one.
 */
public sealed class FilePathSerializationParameterDirection(
    internal val coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection
) {
    public object Factory {
        public fun convertToPublic(
            coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection
        ): FilePathSerializationParameterDirection {
            // Only TOJSON and FROMJSON map; any other core value throws IllegalArgumentException
            // instead of returning a default.
            return when (coreFilePathSerializationParameterDirection) {
                CoreFilePathSerializationParameterDirection.TOJSON -> ToJson
                CoreFilePathSerializationParameterDirection.FROMJSON -> FromJson
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreFilePathSerializationParameterDirection enum value to public type."
                )
            }
        }
    }

    /**
     * A constant representing the serialization parameter direction that
     * serializes a file path to JSON.
     */
    public object ToJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.TOJSON
    )

    /**
     * A constant representing the serialization parameter direction that
     * deserializes a file path from JSON.
     */
    public object FromJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.FROMJSON
    )
}
