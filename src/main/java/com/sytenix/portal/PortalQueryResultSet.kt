package com.sytenix.portal

/**
 * The results of a portal query.
 *
 *
 * The result pages can be iterated over using [nextQueryParameters].
 */
public data class PortalQueryResultSet<T>(
    /**
     * The portal query parameters.
     */
    val queryParameters: PortalQueryParameters,
    /**
     * The next query parameters for the current query section. Only available if the user has further results
     * of the same query section (for pagination). Otherwise, null.
     */
    val nextQueryParameters: PortalQueryParameters? = null,
    /**
     * The total items count for the query results.
     */
    val totalResults: Int = 0,
    /**
     * Query results for the current query section.
     */
    val results: List<T> = listOf()
)
