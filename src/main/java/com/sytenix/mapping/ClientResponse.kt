package com.sytenix.mapping

import com.sytenix.internal.jni.CoreClientResponse
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A generic class used to encapsulate data from client responses.
 */
public class ClientResponse(internal val coreClientResponse: CoreClientResponse) {

    internal object Factory : WrappingFactory<CoreClientResponse, ClientResponse>(
        coreObjectToWrappedObject = { ClientResponse(it) }
    )

    /**
     * Read from the core response on first access and reused afterwards.
     */
    private var _data: ByteArray? = null

    /**
     * The binary data of the response to a request.
     */
    internal val data: ByteArray
        get() = _data ?: coreClientResponse.data.byteArray.also { _data = it }

    /**
     * A null response is not kept, so each read asks the core object again until it gives a
     * non-null value.
     */
    private var _response: Any? = null

    /**
     * The response object.
     */
    internal val response: Any?
        get() = _response ?: coreClientResponse.response.also { _response = it }
}
