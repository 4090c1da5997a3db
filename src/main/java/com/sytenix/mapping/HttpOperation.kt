package com.sytenix.mapping

import com.sytenix.internal.jni.CoreHTTPOperation

/**
 * The HTTP operation type.
 *
 */
sealed class HttpOperation(
    internal val coreHttpOperation: CoreHTTPOperation
) {
    /**
     * The unknown type.
     *
     */
    object Unknown : HttpOperation(CoreHTTPOperation.UNKNOWN)

    /**
     * The get type.
     *
     */
    object Get : HttpOperation(CoreHTTPOperation.GET)

    /**
     * The post type.
     *
     */
    object Post : HttpOperation(CoreHTTPOperation.POST)

    /**
     * The multipart post type.
     *
     */
    object MultipartPost : HttpOperation(CoreHTTPOperation.MULTIPARTPOST)

    /**
     * The raw post type.
     *
     */
    object RawPost : HttpOperation(CoreHTTPOperation.RAWPOST)

    /**
     * Each core constant maps to one singleton, so callers can compare the results by identity.
     */
    object Factory {
        /**
         * Constructs an [HttpOperation] from a [CoreHTTPOperation].
         */
        fun convertToPublic(coreHttpOperation: CoreHTTPOperation): HttpOperation {
            return when (coreHttpOperation) {
                // Only the core UNKNOWN maps to Unknown. Other core values not listed here throw
                // IllegalArgumentException instead of falling back to Unknown.
                CoreHTTPOperation.UNKNOWN -> Unknown
                CoreHTTPOperation.GET -> Get
                CoreHTTPOperation.POST -> Post
                CoreHTTPOperation.MULTIPARTPOST -> MultipartPost
                CoreHTTPOperation.RAWPOST -> RawPost
                else -> throw IllegalArgumentException("Could not convert internal CoreHTTPOperation enum value to public type.")
            }
        }
    }
}
