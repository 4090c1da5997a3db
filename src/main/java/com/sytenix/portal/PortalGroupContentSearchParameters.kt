package com.sytenix.portal

import com.sytenix.httpcore.Request.Parameter

/**
 * The parameters of a search of a group's content ([PortalGroup.findItems]): the [query], how
 * the results are sorted and which page of them ([startIndex], [limit]) to return.
 */
public class PortalGroupContentSearchParameters(
    public var query: String = "",
    public var limit: Int = 10,
    public var startIndex: Int = 1,
    public var sortField: String = "",
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending
) {
    /**
     * Whether public content is searched too; when false the search keeps to the portal's
     * organization.
     */
    public var searchPublic: Boolean = true

    /**
     * The request parameters, limited to [organizationId] when it is not empty.
     */
    internal fun getRequestParameters(organizationId: String = ""): MutableList<Parameter> {
        val parameters = mutableListOf<Parameter>()
        val q = query.ifEmpty { "*" }
        parameters.add(Parameter("q", if (organizationId.isNotEmpty()) "$q AND orgid:$organizationId" else q))
        parameters.add(Parameter("num", limit.toString()))
        parameters.add(Parameter("start", startIndex.toString()))
        if (sortField.isNotEmpty()) parameters.add(Parameter("sortField", sortField))
        parameters.add(Parameter("sortOrder", sortOrder.encoding))
        return parameters
    }

    /**
     * The parameters of the page starting at [nextStart], or null when there is none (a negative
     * start).
     */
    internal fun nextRequestParameters(nextStart: Int): PortalGroupContentSearchParameters? {
        if (nextStart < 0) return null
        return PortalGroupContentSearchParameters(query, limit, nextStart, sortField, sortOrder).also {
            it.searchPublic = searchPublic
        }
    }
}

/**
 * One page of the results of a group content search.
 */
public data class PortalGroupContentSearchResultSet(
    /** The parameters that gave these results. */
    val searchParameters: PortalGroupContentSearchParameters,
    /** The parameters of the next page, or null when this is the last. */
    val nextSearchParameters: PortalGroupContentSearchParameters?,
    /** The total number of items matching the search. */
    val totalResults: Int,
    /** The items of this page. */
    val results: List<com.sytenix.mapping.PortalItem>
)
