package com.sytenix.http.internal.portal

/**
 * A Portal item info request.
 */
internal class PortalItemInfoRequest(baseUrl: String, private val itemId: String): PortalRequest(baseUrl) {
    /**
     * Item metadata lookup; only the inherited "f=json" parameter is sent.
     */
    override val route: String
        get() = "content/items/$itemId"
}
