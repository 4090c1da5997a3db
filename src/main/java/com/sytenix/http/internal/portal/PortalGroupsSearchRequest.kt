/*
 * Searches community groups on a fixed route, appending every caller-supplied search parameter in
 * the given order after the base f=json parameter.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request

internal class PortalGroupsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Request.Parameter>
) : PortalRequest(baseUrl) {
    override val route: String
        get() = "community/groups"
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            addAll(searchParameters)
        }
}
