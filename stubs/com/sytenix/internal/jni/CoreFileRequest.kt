// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a request whose response body the platform writes to a file (Kotlin, so that its answer can be given with
// named arguments).
package com.sytenix.internal.jni

open class CoreFileRequest(uri: String, val filePath: String) :
    CoreRequest(uri, CoreHTTPOperation.GET, CoreRequestType.FILEREQUEST) {
    var totalBytesToReceive: Long = 0
    var currentBytesReceived: Long = 0

    override fun handleResponseWithResponse(
        data: ByteArray?,
        etag: String?,
        contentType: String?,
        statusCode: Int,
        nonRecoverableError: Throwable?,
        recoverableError: Any?,
    ) {
        super.handleResponseWithResponse(data, etag, contentType, statusCode, nonRecoverableError, recoverableError)
    }
}
