/*
 * Searches items either across the portal or within one group, appending the caller's search
 * parameters after f=json.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request

internal class PortalItemsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Request.Parameter>,
    private val groupId: String? = null
) : PortalRequest(baseUrl) {
    override val route: String
        get() = when (groupId) {
            // Only a null groupId selects the portal-wide "search" route.
            null -> "search"
            else -> "content/groups/$groupId/search"
        }
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            addAll(searchParameters)
        }
}
