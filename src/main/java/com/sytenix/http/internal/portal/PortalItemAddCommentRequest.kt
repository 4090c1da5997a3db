/*
 * Posts a comment on one item. The item id goes in the route, while the comment text and an
 * optional parent comment id are sent as parameters after f=json.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * Add a comment request.
 */
internal class PortalItemAddCommentRequest(
    baseUrl: String,
    private val itemId: String,
    private val comment: String,
    private val parentId: String? = null
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/addComment"
    override val httpOperation: HttpOperation = HttpOperation.Post
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // optional parameter
            if (!parentId.isNullOrEmpty()) {
                // Null and empty parentId are treated alike, so neither adds this parameter.
                add(Request.Parameter("parentId", parentId))
            }

            // mandatory parameter
            add(Request.Parameter("comment", comment))
        }
}
