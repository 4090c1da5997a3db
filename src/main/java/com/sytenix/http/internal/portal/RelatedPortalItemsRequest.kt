/*
 * Builds the related-items request by setting its route from the item id and appending
 * relationship and direction parameters to the base request's parameters.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection

/**
 * Request for retrieving the items related to a given [itemId].
 */
internal class RelatedPortalItemsRequest(
    baseUrl: String,
    itemId: String,
    private val relationships: Iterable<PortalItemRelationship>,
    private val direction: PortalItemRelationshipDirection
) : PortalRequest(baseUrl) {

    override val route: String = "content/items/$itemId/relatedItems"

    /**
     * `also` appends to the list returned by `super.parameters`, so the base parameters come
     * first.
     */
    override val parameters: MutableList<Parameter> = super.parameters.also {
        // Two or more relationships use the plural name, and zero or one use the singular.
        val name = if (relationships.count() > 1) "relationshipTypes" else "relationshipType"
        // Joins the encodings with commas.
        it += Parameter(name, relationships.joinToString(",") { relationship -> relationship.encoding })
        it += Parameter("direction", direction.encoding)
    }
}
