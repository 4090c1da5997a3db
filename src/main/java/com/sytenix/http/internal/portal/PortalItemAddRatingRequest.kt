/*
 * Posts a numeric rating for one item, which is identified in the route; the rating is the only
 * parameter added after f=json.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * Add a rating to a portal item.
 */
internal class PortalItemAddRatingRequest(
    baseUrl: String,
    private val itemId: String,
    private val rating: Float
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/addRating"
    override val httpOperation: HttpOperation = HttpOperation.Post
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // Float.toString formats the value, e.g. 4.5f gives "4.5" and 5f gives "5.0".
            add(Request.Parameter("rating", rating.toString()))
        }
}
