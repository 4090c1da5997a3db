package com.sytenix.http.internal.portal

/**
 * Get all the comments for a portal item.
 */
internal class PortalItemCommentsRequest(baseUrl: String, private val itemId: String) :
    PortalRequest(baseUrl) {

    /**
     * Read-only listing: a GET-style request carrying only "f=json".
     */
    override val route: String
        get() = "content/items/$itemId/comments"
}
