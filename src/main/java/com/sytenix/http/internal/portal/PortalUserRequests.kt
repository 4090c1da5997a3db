/*
 * Portal requests on a user's content, each fixing a route and, for POSTs, parameters appended to
 * the base request's list. Item routes go through userItemRoute, which inserts the folder segment
 * only for a non-empty folder id. Add and update requests send the item's properties through
 * itemProperties. The sealed add request picks between addItem and an overwrite through update,
 * and its three subclasses append text, a URL or a file part as the content.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemFileContentParameters
import com.sytenix.portal.PortalItemJsonContentParameters
import com.sytenix.portal.PortalItemUrlContentParameters

/*
 * Requests on a portal user's own content, addressed like the item requests beside them:
 * content/users/{user}[/{folder}]/....
 */

/** The user's profile. */
internal class PortalUserRequest(baseUrl: String, private val user: String) : PortalRequest(baseUrl) {
    /**
     * Unlike the other requests here, this route is under community rather than content.
     */
    override val route: String
        get() = "community/users/$user"
}

/** The items and folders of the user's root folder, or of one of the user's folders. */
internal class PortalUserContentRequest(
    baseUrl: String,
    private val username: String,
    private val folderId: String? = null
) : PortalRequest(baseUrl) {
    /**
     * A null or empty folder id both give the root folder route.
     */
    override val route: String
        get() = if (folderId.isNullOrEmpty()) "content/users/$username" else "content/users/$username/$folderId"
}

/** An item of the user's content, with its sharing. */
internal class PortalUserItemRequest(baseUrl: String, private val portalItem: PortalItem) : PortalRequest(baseUrl) {
    /**
     * The owner comes from the item rather than from a given username. The empty action gives the
     * item's own route, with no trailing segment.
     */
    override val route: String
        get() = userItemRoute(portalItem.owner, portalItem.folderId, portalItem.itemId, "")
}

internal class PortalUserCreateFolderRequest(
    baseUrl: String,
    private val username: String,
    title: String
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    override val route: String
        get() = "content/users/$username/createFolder"

    /**
     * The title is appended to the list from the base request, so the base parameters come first.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { add(Request.Parameter("title", title)) }
}

internal class PortalUserDeleteFolderRequest(
    baseUrl: String,
    private val username: String,
    private val folderId: String
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    /**
     * Deleting a folder posts to a route ending in the folder id followed by /delete.
     */
    override val route: String
        get() = "content/users/$username/$folderId/delete"
}

internal class PortalUserDeleteItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    /**
     * The username passed in is used, not the item's owner, while the folder is taken from the
     * item.
     */
    override val route: String
        get() = userItemRoute(username, portalItem.folderId, portalItem.itemId, "/delete")
}

/** Moves an item to a folder of the user's content; without a folder, to the root folder ("/"). */
internal class PortalUserMoveItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    folderId: String? = null
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    override val route: String
        get() = userItemRoute(username, portalItem.folderId, portalItem.itemId, "/move")

    /**
     * Only null becomes "/", and an empty string is sent as it is.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { add(Request.Parameter("folder", folderId ?: "/")) }
}

/** Moves items (comma-separated ids) to a folder of the user's content. */
internal class PortalUserMoveItemsRequest(
    baseUrl: String,
    private val username: String,
    itemIds: String,
    folderId: String
) : PortalRequest(baseUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    override val route: String
        get() = "content/users/$username/moveItems"

    /**
     * itemIds is passed through unchanged, so the caller must already have joined the ids with
     * commas.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            add(Request.Parameter("items", itemIds))
            add(Request.Parameter("folder", folderId))
        }
}

/** Updates the item's properties in the owner's content. */
internal class PortalUserUpdateItemRequest(
    portalUrl: String,
    private val userName: String,
    private val portalItem: PortalItem
) : PortalRequest(portalUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    override val route: String
        get() = userItemRoute(userName, portalItem.folderId, portalItem.itemId, "/update")

    /**
     * The same property set is sent as when adding an item, through itemProperties.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { addAll(itemProperties(portalItem)) }
}

/**
 * Adds an item (or, with [isOverwrite], replaces the content of the existing one) in a folder of the user's
 * content, with its properties and the content the parameters give.
 */
internal sealed class PortalUserAddItemRequest(
    portalUrl: String,
    private val userName: String,
    private val portalItem: PortalItem,
    private val userFolderId: String?,
    private val isOverwrite: Boolean
) : PortalRequest(portalUrl) {
    override val httpOperation: HttpOperation = HttpOperation.Post

    /**
     * For example, with user u, item abc and no folder, an overwrite goes to
     * content/users/u/items/abc/update. Without overwrite and with folder f, the request goes to
     * content/users/u/f/addItem.
     */
    override val route: String
        get() = if (isOverwrite) {
            userItemRoute(userName, userFolderId, portalItem.itemId, "/update")
        } else if (userFolderId.isNullOrEmpty()) {
            "content/users/$userName/addItem"
        } else {
            "content/users/$userName/$userFolderId/addItem"
        }

    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { addAll(itemProperties(portalItem)) }
}

internal class PortalUserAddItemWithTextRequest(
    portalUrl: String,
    userName: String,
    portalItem: PortalItem,
    contentParameters: PortalItemJsonContentParameters,
    userFolderId: String?,
    isOverwrite: Boolean = false
) : PortalUserAddItemRequest(portalUrl, userName, portalItem, userFolderId, isOverwrite) {
    /**
     * This list is the add request's list, which already holds the item properties, and the JSON
     * text is appended after them.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { add(Request.Parameter("text", contentParameters.value)) }
}

internal class PortalUserAddItemWithUrlRequest(
    portalUrl: String,
    userName: String,
    portalItem: PortalItem,
    contentParameters: PortalItemUrlContentParameters,
    userFolderId: String?,
    isOverwrite: Boolean = false
) : PortalUserAddItemRequest(portalUrl, userName, portalItem, userFolderId, isOverwrite) {
    /**
     * The URL is sent as its string form in the url parameter.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply { add(Request.Parameter("url", contentParameters.value.toString())) }
}

internal class PortalUserAddItemWithFileRequest(
    portalUrl: String,
    userName: String,
    portalItem: PortalItem,
    contentParameters: PortalItemFileContentParameters,
    userFolderId: String?,
    isOverwrite: Boolean = false
) : PortalUserAddItemRequest(portalUrl, userName, portalItem, userFolderId, isOverwrite) {
    /**
     * The operation is a multipart POST because the content travels as a file part rather than as
     * a form parameter.
     */
    override val httpOperation: HttpOperation = HttpOperation.MultipartPost

    /**
     * There is one part, named file, carrying the content type, the file name and the data from
     * the parameters.
     */
    override val fileParts: List<FilePart> =
        listOf(FilePart("file", contentParameters.contentType, contentParameters.fileName, contentParameters.value))
}

/**
 * For example, user u, folder f, item abc and action /move give content/users/u/f/items/abc/move.
 * A null or empty folder drops the f segment.
 */
private fun userItemRoute(user: String, folderId: String?, itemId: String, action: String): String =
    if (folderId.isNullOrEmpty()) "content/users/$user/items/$itemId$action"
    else "content/users/$user/$folderId/items/$itemId$action"

/** The item's properties as request parameters. */
private fun itemProperties(portalItem: PortalItem): List<Request.Parameter> = buildList {
    add(Request.Parameter("title", portalItem.title))
    add(Request.Parameter("type", portalItem.typeName))
    // Tags are joined with commas and no spaces, so ["a", "b"] becomes "a,b" and an empty list
    // becomes an empty string.
    add(Request.Parameter("tags", portalItem.tags.joinToString(",")))
    add(Request.Parameter("description", portalItem.description))
    add(Request.Parameter("snippet", portalItem.snippet))
    // Type keywords are joined with commas in the same way as the tags.
    add(Request.Parameter("typeKeywords", portalItem.typeKeywords.joinToString(",")))
}

