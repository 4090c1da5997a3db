/*
 * Holds one deserialized page of portal group search results and turns it into a result set of
 * portal groups bound to a given portal, carrying the original query and the parameters for the
 * next page.
 */
package com.sytenix.portal.internal

import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalQueryParameters
import com.sytenix.portal.PortalQueryResultSet
import com.sytenix.portal.toPortalGroup
import kotlinx.serialization.Serializable

/**
 * Represents the results of searching a portal for groups.
 */
@Serializable
internal data class PortalGroupSearchResults(
    val total: Int = 0,
    val nextStart: Int = 1,
    val results: List<PortalGroupLoadableData> = listOf()
) {
    /**
     * Converts [PortalGroupSearchResults] to [PortalQueryResultSet] of [PortalGroup].
     */
    fun toPortalQueryResultSet(
        queryParameters: PortalQueryParameters,
        portal: Portal
    ): PortalQueryResultSet<PortalGroup> {
        // Each entry becomes a PortalGroup tied to the given portal, and an empty results list
        // yields an empty list.
        val portalGroups = results.map { it.toPortalGroup(portal) }
        // If the response omits these fields, total is 0 and nextStart is 1, the defaults declared
        // above.
        return PortalQueryResultSet(
            queryParameters = queryParameters,
            nextQueryParameters = queryParameters.nextRequestParameters(nextStart),
            totalResults = total,
            results = portalGroups
        )
    }
}
