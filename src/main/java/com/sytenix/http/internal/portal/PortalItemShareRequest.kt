/*
 * Posts a share request for an item in its owner's content, choosing either group sharing or the
 * everyone and organization flags. The route is recomputed from the item's owner, folder and id on
 * each access, while the parameters are fixed at construction.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A Portal item share request.
 */
internal class PortalItemShareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val shareWithEveryone: Boolean = false,
    private val shareWithOrg: Boolean = false,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val route: String
        get() {
            val folderId = portalItem.folderId
            // A null or empty folder id drops the folder segment, e.g. owner u and item i give
            // content/users/u/items/i/share.
            return if (folderId.isNullOrEmpty()) {
                "content/users/${portalItem.owner}/items/${portalItem.itemId}/share"
            } else {
                "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/share"
            }
        }

    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // A non-empty group list sends only groups, comma-joined with no spaces, and the
            // everyone and org flags are not sent.
            if (groupIds.isNotEmpty()) {
                add(Request.Parameter("groups", groupIds.joinToString(",")))
            } else {
                add(Request.Parameter("everyone", shareWithEveryone.toString()))
                add(Request.Parameter("org", shareWithOrg.toString()))
            }
        }
}
