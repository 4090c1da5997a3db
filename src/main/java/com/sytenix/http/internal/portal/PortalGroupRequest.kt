/*
 * Builds the REST route that fetches one community group by its id.
 */
package com.sytenix.http.internal.portal

internal class PortalGroupRequest(baseUrl: String, private val groupId: String) :
    PortalRequest(baseUrl) {

    override val route: String
        get() = "community/groups/$groupId"
}
