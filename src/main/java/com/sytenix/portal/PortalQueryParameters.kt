package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.Request.Parameter

/**
 * The parameters by which to filter a portal query.
 *
 * ArcGIS organizes content into items. An item can represent data, such as a tiled map service or a web map;
 * results of analysis, such as a tile package or a geoprocessing package; or an application such as a story map.
 * You can filter the item search to get only the content you are interested in.
 */
public class PortalQueryParameters(
    query: String = "",
    boundingBox: Envelope? = null,
    limit: Int = 10
) {
    /**
     * The portal items within the bounding box, specified as xmin, ymin, xmax, and ymax values.
     */
    public var boundingBox: Envelope? = boundingBox

    /**
     * [PortalItem] categories to include in portal query
     */
    public val categories: MutableList<String> by lazy { mutableListOf() }

    /**
     * The portal query string. Will be empty initially (unless passed into the parameters constructor).
     *
     */
    public val query: String
        get() = _query
    /**
     * Builders only ever append to this backing field, so the public query stays read-only outside
     * the class.
     */
    private var _query = query

    /**
     * The maximum number of [PortalItem] instances to return in the query. The default is 10.
     *
     */
    public var limit: Int = limit

    /**
     * Set to true to search public items, false to search only your own items
     *
     */
    public var searchPublic: Boolean = true

    /**
     * The value by which to sort the [PortalItem] query
     *
     */
    public var sortField: String = ""

    /**
     * The [PortalQuerySortOrder] direction to sort the [PortalItem] query.
     *
     *Default is ascending order.
     */
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending

    /**
     * The starting index of the [PortalItem] query
     *
     */
    public var startIndex: Int = 1

    /**
     * Adds the [owner] parameter to the query string.
     */
    private fun addGroupOwner(owner: String) {
        if (owner.isEmpty()) return
        // The first clause has no " AND " prefix. For example, owner "a" then title "b" gives
        // 'owner:"a" AND title:"b"'.
        _query += if (_query.isEmpty()) {
            "owner:\"$owner\""
        } else {
            " AND owner:\"$owner\""
        }
    }

    /**
     * Adds the [search] string to the query string.
     */
    private fun addSearchString(search: String) {
        if (search.isEmpty()) return
        // A search appended after other clauses is wrapped in parentheses so its own OR terms stay
        // grouped. A search that is the only clause is left unwrapped.
        _query += if (_query.isNotEmpty()) " AND ($search)" else search
    }

    /**
     * Adds the group [title] to the query string.
     */
    private fun addTitle(title: String) {
        if (title.isEmpty()) return
        _query += if (_query.isEmpty()) {
            "title:\"$title\""
        } else {
            " AND title:\"$title\""
        }
    }

    /**
     * Returns the bounding box in WGS84 formatted as an "xmin,ymin,xmax,ymax" string.
     *
     */
    private fun getBboxString(): String {
        // get bounding box geometry in wgs84
        val wgs84Bbox = if (boundingBox?.spatialReference != SpatialReference.wgs84()) {
            // Callers must check boundingBox first, because a null box also takes this branch and
            // fails on the !! operator. If projectOrNull returns null, the cast throws.
            GeometryEngine.projectOrNull(boundingBox!!, SpatialReference.wgs84()) as Envelope
        } else {
            boundingBox!!
        }
        // get envelope string and return
        return "${wgs84Bbox.xMin},${wgs84Bbox.yMin},${wgs84Bbox.xMax},${wgs84Bbox.yMax}"
    }

    /**
     * Get a [portalItemType] string
     */
    private fun getPortalItemTypeString(portalItemType: PortalItemType): String {
        // An Unknown type contributes nothing, so it never adds an empty type clause.
        if (portalItemType is PortalItemType.Unknown) return ""
        var itemsString = ""

        itemsString += """+type:"${portalItemType.encoding}""""

        val lowercaseEncoding = portalItemType.encoding.lowercase()
        // Excludes every other type whose encoding contains this one ignoring case. This restricts
        // results to exactly this type's encoding.
        val subtypes = PortalItemType::class.sealedSubclasses.mapNotNull { it.objectInstance }
            .filter { it != portalItemType && it.encoding.lowercase().contains(lowercaseEncoding) }

        subtypes.forEach { itemsString += """ -type:"${it.encoding}"""" }

        return itemsString
    }

    /**
     * Get a list of [types] string
     */
    private fun getPortalItemTypesString(types: Iterable<PortalItemType>): String {
        val filteredTypes = types.filter { it !is PortalItemType.Unknown }
        // Types A and B give '((+type:"A") OR (+type:"B"))'. Unknown types are dropped first so
        // they add no "()" group.
        return filteredTypes.joinToString(separator = ") OR (", prefix = "((", postfix = "))") {
            getPortalItemTypeString(it)
        }
    }

    /**
     * Set query to search for [PortalGroup] instances matching the [owner] and/or [title] parameters.
     */
    private fun setQueryForGroups(owner: String, title: String) {
        addGroupOwner(owner)
        addTitle(title)
    }

    /**
     * Sets the query to search for [PortalItem] instances matching the [types]. The query is formatted
     * depending on the number of item types in [types].
     *      In the case of a single type in [types], the query will be '+type:"xyz"'
     *      In the case of more than one type in [types], the query will be '(()) OR (()) OR (()) ...'
     *
     * If [owner], [groupId] and/or [search] are passed into the function, they will be added to and AND-ed with the
     * query parameters.
     *
     * The query has the form '((+type:"xyz" -type:"zyx") OR (+type:"abc" -type:"cba" -type:"def"))'. '(+type:"xyz" -type:"zyx" -type:"123")'
     * restricts the search to only items with type of "xyz", and not "zyx" or "123".
     *
     */
    private fun setQueryForItemsOfTypes(
        types: Iterable<PortalItemType>,
        owner: String,
        groupId: String,
        search: String
    ) {
        // get the query string
        if (types.toList().isNotEmpty()) {
            // This replaces any earlier query instead of appending to it. The type clause
            // therefore always comes first, and owner, group and search are AND-ed after it. The
            // types are traversed several times, so they must be iterable more than once.
            _query = if (types.count() == 1) {
                getPortalItemTypeString(types.first())
            } else {
                getPortalItemTypesString(types)
            }
        }

        // add the optional parameters to this query
        addGroupOwner(owner)
        // The order of these calls sets the order of the AND-ed clauses in the query.
        addGroupId(groupId)
        addSearchString(search)
    }

    /**
     * Sets the query to search for [PortalItem] instances that match the given [itemId]
     */
    private fun setQueryForItemsWithId(itemId: String) {
        // only add the item id to the query string if it's not empty
        if (itemId.isNotEmpty()) {
            // An empty itemId leaves the query empty, so the request falls back to the default
            // time range.
            _query = "id:\"$itemId\""
        }
    }

    /**
     * Adds the group id [groupId] to query string.
     */
    internal fun addGroupId(groupId: String) {
        if (groupId.isEmpty()) return
        _query += if (_query.isEmpty()) {
            "group:\"$groupId\""
        } else {
            " AND group:\"$groupId\""
        }
    }

    /**
     * Returns the parameters formatted for serialization.
     */
    internal fun getRequestParameters(
        findItems: Boolean = true,
        organizationId: String = ""
    ): MutableList<Parameter> {
        val parameters = mutableListOf<Parameter>()

        val queryString = if (query.isNotEmpty()) {
            query
        } else {
            // time period to be used by default if no query provided
            val start = "0".padStart(10,'0')
            // Example: for a time of 1234567890123 the range end is "0000001234567890123", and the
            // start is ten zeros. findItems chooses between the uploaded field and the created
            // field.
            if (findItems) "uploaded: [$start TO 000000${System.currentTimeMillis()}]"
            else "created: [$start TO 000000${System.currentTimeMillis()}]"
        }

        // The organization filter is AND-ed onto whichever query was chosen, including the default
        // range.
        if (organizationId.isNotEmpty())
            parameters.add(Parameter("q", "$queryString AND orgid:$organizationId"))
        else
            parameters.add(Parameter("q", queryString))

        // Each category becomes its own repeated "categories" parameter. An empty list adds none.
        categories.forEach {
            parameters.add(Parameter("categories", it))
        }

        parameters.add(Parameter("sortOrder", sortOrder.encoding))
        parameters.add(Parameter("num",  limit.toString()))
        parameters.add(Parameter("start", startIndex.toString()))

        // This check is what lets getBboxString assume a non-null box.
        if (boundingBox != null) parameters.add(Parameter("bbox", getBboxString()))
        // An empty sortField is left out of the request entirely.
        if (sortField.isNotEmpty()) parameters.add(Parameter("sortField", sortField))

        return parameters
    }

    /**
     * Returns next portal query parameters for searching [nextStart] offset.
     */
    internal fun nextRequestParameters(nextStart: Int): PortalQueryParameters? {
        // A negative offset means there is no further page, which leaves the result set's
        // nextQueryParameters null.
        if(nextStart < 0) return null

        // The built query is copied directly, bypassing the factory builders, so it is not rebuilt
        // or appended to twice. Categories go into the copy's own list, while the bounding box
        // reference is shared.
        val next = PortalQueryParameters()
        next._query = _query
        next.limit = limit
        next.sortField = sortField
        next.sortOrder = sortOrder
        next.startIndex = nextStart
        next.searchPublic = searchPublic
        next.boundingBox = boundingBox
        next.categories.addAll(categories)

        return next
    }

    public companion object {

        /**
         * Create a [PortalQueryParameters] matching the [owner] and/or [title] parameters.
         *
         * @param owner The username of the owner of the portal group
         * @param title The portal group title
         */
        public fun groups(
            owner: String = "",
            title: String = ""
        ): PortalQueryParameters = PortalQueryParameters().apply {
            setQueryForGroups(owner, title)
        }

        /**
         * Create a single-item [PortalQueryParameters]
         * Matching the given [itemId].
         *
         * @param itemId The identifier of the portal item to search for
         */
        public fun item(itemId: String): PortalQueryParameters = PortalQueryParameters().apply {
            setQueryForItemsWithId(itemId)
        }

        /**
         * Create a [PortalQueryParameters] matching the [types].
         * The query is formatted depending on the number of item types in [types].
         * In the case of a single type in [types], the query will be '+type:"xyz"'
         * In the case of more than one type in [types], the query will be '(()) OR (()) OR (()) ...'
         *
         * If [owner], [groupId] and/or [searchQuery] are passed into the function, they will be added to and AND-ed with the
         * query parameters.
         *
         * The query has the form '((+type:"xyz" -type:"zyx") OR (+type:"abc" -type:"cba" -type:"def"))'. '(+type:"xyz" -type:"zyx" -type:"123")'
         * restricts the search to only items with type of "xyz", and not "zyx" or "123".
         *
         * @param types the [PortalItemType] content type to be included
         * @param owner the username of the owner
         * @param groupId searches items in the group with Id [groupId].
         * @param searchQuery a valid portal search query to search items.
         */
        public fun items(
            types: Iterable<PortalItemType> = listOf(),
            owner: String = "",
            groupId: String = "",
            searchQuery: String = ""
        ): PortalQueryParameters = PortalQueryParameters().apply {
            setQueryForItemsOfTypes(types, owner, groupId, searchQuery)
        }
    }


}
