/*
 * Same as the single-group route, with "/users" appended after the group id.
 */
package com.sytenix.http.internal.portal

internal class PortalGroupUsersRequest(baseUrl: String, private val groupId: String) :
    PortalRequest(baseUrl) {

    override val route: String
        get() = "community/groups/$groupId/users"
}
