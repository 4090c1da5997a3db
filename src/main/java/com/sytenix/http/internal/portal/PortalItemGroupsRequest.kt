package com.sytenix.http.internal.portal

/**
 * A portal item groups request. Returns a list of groups associated with the given portal item id.
 */
internal class PortalItemGroupsRequest(baseUrl: String, private val itemId: String) :
    PortalRequest(baseUrl) {

    /**
     * Resolves to content/items/<itemId>/groups with only "f=json" sent.
     */
    override val route: String
        get() = "content/items/$itemId/groups"
}
