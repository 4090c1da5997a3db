/*
 * Sorts tile responses by ETag per host: a response to a no-data tile request stores its ETag
 * under its host, and a later response from that host with the same ETag goes to
 * handleResponseNoDataTile instead of normal handling.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import com.sytenix.internal.jni.CoreTileRequest
import java.util.concurrent.ConcurrentHashMap

internal class RtcTileRequest(private val coreTileRequest: CoreTileRequest) :
    RtcRequest(coreRequest = coreTileRequest) {
    override suspend fun handleResponse(result: Result<Response>) {
        val response = result.getOrNull()
        var success = true
        // Failed results and responses with an empty ETag always go straight to
        // super.handleResponse.
        if (response != null && response.eTag.isNotEmpty()) {
            if (coreTileRequest.isNoDataTile) {
                noDataETags[response.host] = response.eTag
            } else {
                val hostnameETag = noDataETags[response.host]
                if (hostnameETag != null && hostnameETag == response.eTag) {
                    success = false
                    coreTileRequest.handleResponseNoDataTile()
                }
            }
        }
        if (success) {
            super.handleResponse(result)
        }
    }

    companion object {
        /**
         * Shared by all instances and keyed by host, holding only the latest no-data ETag for each
         * host.
         */
        internal val noDataETags = ConcurrentHashMap<String, String>()
    }
}
