/*
 * Exposes a native CoreRequest through the public Request model. Each value, such as URL, headers,
 * operation, content type, raw body and attachments, is read from the core object on first access
 * and cached. Parameters are instead copied eagerly when the object is constructed. The headers
 * and parameters are new mutable lists, so editing them leaves the CoreRequest unchanged. create
 * chooses the concrete class from the core object's type.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

/**
 * A class that implements [BaseRequest] and serves as a base class for
 * [Request] implementations using the Runtime Core.
 */
internal open class RtcRequest(private val coreRequest: CoreRequest) : BaseRequest(coreRequest) {

    companion object {

        fun create(coreRequest: CoreRequest): RtcRequest {
            // Only TILEREQUEST maps to RtcTileRequest, which requires a cast to CoreTileRequest;
            // every other type falls back to this class.
            return when (coreRequest.objectType) {
                CoreRequestType.TILEREQUEST -> RtcTileRequest(coreRequest as CoreTileRequest)
                else -> RtcRequest(coreRequest)
            }
        }
    }

    override val url: String by lazy { coreRequest.getURI() }

    /**
     * Filled during construction rather than lazily, so the parameters are captured as they stand
     * when the wrapper is created.
     */
    private val _parameters = initializeParams().toMutableList()

    override val headers: MutableList<Request.Header> by lazy {
        // The core dictionary maps each name to one value, so each name yields exactly one header.
        coreRequest.getHeaders().convertToPublic<String, String>()
            .map {
                Request.Header(it.key, it.value)
            }
            .toMutableList()
    }

    override val httpOperation: HttpOperation by lazy {
        coreRequest.getHTTPOperation().convertToPublic()
    }

    override val contentType: String by lazy { coreRequest.getContentType() }

    override val rawData: ByteArray? by lazy {
        // Raw bytes are exposed only for RawPost; every other operation gives null, as does a
        // RawPost whose core body is null.
        if (httpOperation == HttpOperation.RawPost)
            coreRequest.getBody()?.byteArray
        else
            null
    }

    private fun CoreDictionary.convertToRequestParameters(): List<Request.Parameter> {
        return convertToPublic<String, String>().entries.map {
            Request.Parameter(it.key, it.value)
        }
    }

    private fun initializeParams(): List<Request.Parameter> {
        return coreRequest.getParameters().convertToRequestParameters()
    }

    override val parameters: MutableList<Request.Parameter>
        get() = _parameters

    override val fileParts: List<FilePart> by lazy {
        // The attachments array is closed once its elements have been copied out.
        coreRequest.getAttachments().use { attachments ->
            val fileParts = mutableListOf<FilePart>()
            // The size is a Long, so the indices are Longs running from 0 up to size - 1.
            for (index in 0L until attachments.size) {
                val attachment = attachments.at(index).getValueAsRequestAttachment()
                fileParts.add(
                    FilePart(
                        attachment.getParameterName(),
                        attachment.getContentType(),
                        attachment.getFileName(),
                        attachment.getData().byteArray ?: byteArrayOf()
                    )
                )
            }
            fileParts
        }
    }
}
