package com.sytenix.httpcore

/** Arcgis HTTP operation used for the request. */
internal sealed class HttpOperation {
    /** Perform a GET operation. */
    object Get : HttpOperation()
    /** Perform a GET and return only the header. */
    object Head : HttpOperation()
    /** Perform a POST operation. */
    object Post : HttpOperation()
    /** Perform a POST with raw data included in the body of the request. */
    object RawPost : HttpOperation()
    /** Perform a multipart POST operation with associated files. */
    object MultipartPost : HttpOperation()

    /**
     * Gives plain names instead of the default object string. The when is exhaustive over the
     * sealed class, so a new operation needs a branch here.
     */
    override fun toString(): String = when (this) {
        is Get -> "Get"
        is Post -> "Post"
        is RawPost -> "RawPost"
        is MultipartPost -> "MultipartPost"
        is Head -> "Head"
    }
}
