package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.UnitSystem
import com.sytenix.annotations.SyteNixApiExperimental
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserContentRequest
import com.sytenix.http.internal.portal.PortalUserCreateFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteItemRequest
import com.sytenix.http.internal.portal.PortalItemShareRequest
import com.sytenix.http.internal.portal.PortalItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResults
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalUserCreateDeleteFolderResult
import com.sytenix.portal.internal.PortalUserDeleteItemResult
import com.sytenix.internal.kotlinextensions.runCatchingCancellable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import java.time.Instant
/**
 * Represents an ArcGIS user.
 *
 * @property portal The [Portal] that this [PortalUser] belongs to.
 * @property username The username of the [PortalUser].
 */
public class PortalUser internal constructor(
    public val portal: Portal,
    public val username: String,
    private val loadableData: LoadableImplWithData<PortalUserLoadableData>
) : Loadable, JsonSerializable {

    /**
     * Constructs a [PortalUser] with the given [Portal] and [username].
     *
     * @param portal the [Portal] that this [PortalUser] belongs to.
     * @param username the username of the [PortalUser].
     */
    public constructor(
        portal: Portal,
        username: String
    ) : this(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username))

    /**
     * This field backs the thumbnail property and stays null until loaded data supplies an image.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * The portal access of this portal user.
     */
    public val access: PortalAccess?
        get() = loadableData.getOrNull()?.access

    /**
     * The number of assigned credits to this portal user.
     */
    public val assignedCredits: Double?
        get() = loadableData.getOrNull()?.assignedCredits

    /**
     * The number of available credits that this portal user can consume out of their assigned credits.
     */
    public val availableCredits: Double?
        get() = loadableData.getOrNull()?.availableCredits

    /**
     * The list of categories for this portal user.
     *
     * @return the list of categories for this portal user.
     */
    public val categories: List<String>
        get() = loadableData.getOrNull()?.categories ?: emptyList()

    /**
     * The creation date of this portal user.
     */
    public val creationDate: Instant?
        get() = loadableData.getOrNull()?.created

    /**
     * The description of this portal user.
     */
    public val description: String
        get() = loadableData.getOrNull()?.description ?: ""

    /**
     * The email of this portal user.
     */
    public val email: String
        get() = loadableData.getOrNull()?.email ?: ""

    /**
     * The id of the default Shared Favorites group for this portal user.
     */
    public val favoritesGroupId: String
        get() = loadableData.getOrNull()?.favGroupId ?: ""

    /**
     * The full name of this portal user.
     */
    public val fullName: String
        get() = loadableData.getOrNull()?.fullName ?: ""

    /**
     * The list of [PortalGroup]s in this portal user's organization to which they either own or are a member.
     */
    public val groups: List<PortalGroup>
        get() =
            loadableData.getOrNull()?.groups?.map {
                // Each read of groups maps the loaded data again, so every access returns new
                // PortalGroup instances bound to this user's portal.
                it.toPortalGroup(portal)
            } ?: emptyList()

    /**
     * The flow through which the [LoadableImplWithData] of [PortalUserLoadableData] datatype provides updates on its [LoadStatus].
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableData.loadStatus

    /**
     * The last modification date of this portal user.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modified

    /**
     * The organization id of this portal user.
     */
    public val organizationId: String
        get() = loadableData.getOrNull()?.orgId ?: ""

    /**
     * The list of privileges for a portal user determines what operations the user is allowed to perform on a server.
     */
    public val privileges: List<PortalPrivilege>
        get() = loadableData.getOrNull()?.privileges ?: emptyList()

    /**
     * The role of the portal user.
     */
    public val role: PortalUserRole?
        get() = loadableData.getOrNull()?.role

    /**
     * The list of tags for this portal user.
     */
    public val tags: List<String>
        get() = loadableData.getOrNull()?.tags ?: emptyList()

    /**
     * The thumbnail image of this portal user.
     */
    public val thumbnail: LoadableImage?
        get() {
            // The thumbnail is cached after the first non-null result, so later reloads of this
            // user never replace it. While the user is not loaded the lookup yields null, nothing
            // is cached, and the next access tries again.
            if (_thumbnail == null) {
                _thumbnail = loadableData.getOrNull()?.getThumbnailImage(portal)
            }
            return _thumbnail
        }

    /**
     * The preferred unit system for length and area measurements of this portal user.
     */
    public val units: UnitSystem?
        get() = loadableData.getOrNull()?.units

    /**
     * The user-defined name of the portal user.
     */
    @SyteNixApiExperimental
    public val userDefinedName: String?
        get() = loadableData.getOrNull()?.udn

    /**
     * The unique ID of the portal user.
     */
    public val userId: String?
        get() = loadableData.getOrNull()?.id

    /**
     * Cancels the pending operation(s) from the last call to [load] or [retryLoad].
     */
    override fun cancelLoad() {
        loadableData.cancelLoad()
    }

    /**
     * Return a JSON representation of this [PortalUser].
     *
     * @return JSON string that represents the [PortalUser].
     */
    override fun toJson(): String =
        loadableData.getOrNull()?.toJson() ?: ""

    /**
     * Loads the [PortalUser] metadata.
     */
    override suspend fun load(): Result<Unit> =
        loadableData.load()

    /**
     * Retries loading the [PortalUser] metadata.
     */
    override suspend fun retryLoad(): Result<Unit> =
        loadableData.retryLoad()

    /**
     * Adds a [PortalItem] that does not yet exist on the portal.
     *
     * @param portalItem the [PortalItem] to add to the portal. Must not be loaded.
     * @param contentParameters the [PortalItemContentParameters] used to configure the [PortalItem] upon addition.
     * @param portalFolder the optional [PortalFolder] in which to add the item.
     */
    public suspend fun addPortalItem(
        portalItem: PortalItem,
        contentParameters: PortalItemContentParameters,
        portalFolder: PortalFolder? = null
    ): Result<Unit> = runCatchingCancellable {
        // Adding is only allowed for an item that has never been loaded. This check runs before
        // the license check. The thrown Throwable is caught by runCatchingCancellable and returned
        // as a failed Result.
        if (portalItem.loadStatus.value != LoadStatus.NotLoaded) {
            throw Throwable("The PortalItem to be added to the Portal must not be loaded.")
        }
        // Editing operations check the license before any request is built. A refusal surfaces as
        // a failed Result.
        checkIfEditingAllowed(ArcGISEnvironment.license)
        // This when is used as a value, so it must cover every PortalItemContentParameters
        // subtype. A new subtype will not compile until it gets a branch here that picks its
        // request kind.
        val serviceRequest = when (contentParameters) {
            is PortalItemFileContentParameters -> {
                PortalUserAddItemWithFileRequest(
                    portal.url,
                    username,
                    portalItem,
                    contentParameters,
                    portalFolder?.folderId
                )
            }

            is PortalItemJsonContentParameters -> {
                PortalUserAddItemWithTextRequest(
                    portal.url,
                    username,
                    portalItem,
                    contentParameters,
                    portalFolder?.folderId
                )
            }

            is PortalItemUrlContentParameters -> {
                PortalUserAddItemWithUrlRequest(
                    portal.url,
                    username,
                    portalItem,
                    contentParameters,
                    portalFolder?.folderId
                )
            }
        }

        // The authentication mode is looked up on each request, so every call uses the portal's
        // current setting.
        val authenticationMode = portal.getAuthenticationMode()
        val response = serviceRequest.response(authenticationMode).getOrThrow()
        val addItemResult = json.decodeFromString(
            PortalItemAddUpdateResult.serializer(),
            response
        )
        // A response that decodes but reports success = false becomes a service exception. The
        // item id in the message may be null.
        if (!addItemResult.success) {
            throw Portal.createServiceException(
                message = "Failed to add the PortalItem ${addItemResult.itemId} to the Portal."
            )
        }
        // On success the caller's own PortalItem is given the server-issued id and folder, then
        // loaded. If that load fails, the call fails even though the item was already added on the
        // portal.
        reloadPortalItem(portalItem, addItemResult.itemId, addItemResult.folderId)
    }

    /**
     * Adds a [PortalItem] to the user's shared favorites folder on the portal.
     *
     * @param portalItem the [PortalItem] to add to the shared favorites folder.
     */
    public suspend fun addToFavorites(portalItem: PortalItem): Result<Unit> =
        runCatchingCancellable {
            // The portal and this user are both loaded here, so favoritesGroupId holds the group
            // id before it is used.
            portal.load().getOrThrow()
            load().getOrThrow()
            val serviceRequest = PortalItemShareRequest(
                portal.url,
                portalItem,
                shareWithEveryone = false,
                shareWithOrg = true,
                listOf(favoritesGroupId) // shared to the favorites folder
            )
            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val shareItemResult = json.decodeFromString(
                PortalItemShareResult.serializer(),
                response
            )
            // Success is judged only by the favorites group being absent from notSharedWith. The
            // response carries no success flag for this check.
            if (shareItemResult.notSharedWith.contains(favoritesGroupId)) {
                throw Portal.createServiceException(
                    message = "Failed to add the portal item to favorites folder."
                )
            }
            // Sharing changes who can see the item, so the item's access property is refreshed
            // after the share succeeds.
            portalItem.tryUpdateAccessProperty()
        }

    /**
     * Creates a new [PortalFolder] with the given [title] and adds it to the user.
     *
     * @param title the title of the folder to be created.
     */
    public suspend fun createFolder(title: String): Result<PortalFolder> =
        runCatchingCancellable {
            checkIfEditingAllowed(ArcGISEnvironment.license)

            val serviceRequest = PortalUserCreateFolderRequest(
                portal.url,
                username,
                title
            )
            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val createFolderResult = json.decodeFromString(
                PortalUserCreateDeleteFolderResult.serializer(),
                response
            )
            if (!createFolderResult.success) {
                throw Portal.createServiceException(
                    message = "Failed to create folder $title for user $username."
                )
            }
            // The folder returned to the caller is the one decoded from the service response.
            createFolderResult.folder
        }

    /**
     * Deletes the specified [PortalFolder] from the user.
     *
     * @param folder the [PortalFolder] to delete.
     */
    public suspend fun deleteFolder(folder: PortalFolder): Result<Unit> =
        runCatchingCancellable {
            checkIfEditingAllowed(ArcGISEnvironment.license)

            // The request path uses the folder's own username, not this user's, so the folder's
            // owner decides whose content is changed.
            val serviceRequest = PortalUserDeleteFolderRequest(
                portal.url,
                folder.username,
                folder.folderId
            )
            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val deleteFolderResult = json.decodeFromString(
                PortalUserCreateDeleteFolderResult.serializer(),
                response
            )
            if (!deleteFolderResult.success) {
                throw Portal.createServiceException(
                    message = "Failed to delete folder ${folder.title} for user ${folder.username}."
                )
            }
        }

    /**
     * Deletes the [portalItem] from the portal.
     *
     * @param portalItem the [PortalItem] to delete.
     */
    public suspend fun deletePortalItem(portalItem: PortalItem): Result<Unit> =
        runCatchingCancellable {
            checkIfEditingAllowed(ArcGISEnvironment.license)

            // The item is loaded before deletion. If loading fails, no delete request is sent.
            portalItem.load().getOrThrow()
            deleteItem(portalItem).getOrThrow()
        }

    /**
     * Deletes the [PortalItem] from the user.
     *
     * @param portalItem to be deleted.
     */
    private suspend fun deleteItem(portalItem: PortalItem): Result<Unit> =
        runCatchingCancellable {
            val serviceRequest = PortalUserDeleteItemRequest(
                portal.url,
                username,
                portalItem
            )
            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val deleteItemResult = json.decodeFromString(
                PortalUserDeleteItemResult.serializer(),
                response
            )
            if (!deleteItemResult.success) {
                throw Portal.createServiceException(
                    message = "Failed to delete portal item with ID ${portalItem.itemId} for user $username."
                )
            }
        }

    /**
     * The contents of this [PortalUser]. The fetched [PortalUserContent] contains the user's items, subfolders
     * and portal address.
     */
    public suspend fun fetchContent(): Result<PortalUserContent> = runCatchingCancellable {
        portal.load().getOrThrow()

        val serviceRequest = PortalUserContentRequest(portal.url, username)
        val authenticationMode = portal.getAuthenticationMode()
        val response = serviceRequest.response(authenticationMode).getOrThrow()

        // Serializer for the PortalItems, which needs a reference to the Portal.
        val stringSerializer = PortalItemStringSerializer

        // PortalItems inside the content need a Portal reference while they are built. The portal
        // is injected as the serializer's resource for the length of this decode.
        json.decodeFromStringWithLockingStringSerializer(
            PortalUserContent.serializer(),
            response,
            stringSerializer
        ) {
            // Inject a reference to the Portal.
            resource = portal
        }
    }

    /**
     * Fetches [PortalFolder] contents. The contents include [PortalItem]s only.
     *
     * @param folderId The folder id.
     */
    public suspend fun fetchContentInFolder(folderId: String): Result<List<PortalItem>> = runCatchingCancellable {
        portal.load().getOrThrow()

        val serviceRequest = PortalUserContentRequest(portal.url, username, folderId)
        val authenticationMode = portal.getAuthenticationMode()
        val response = serviceRequest.response(authenticationMode).getOrThrow()

        // Serializer for the PortalItems, which needs a reference to the Portal.
        val stringSerializer = PortalItemStringSerializer

        // Only the items are returned. Any subfolders in the decoded content are dropped.
        json.decodeFromStringWithLockingStringSerializer(
            PortalUserContent.serializer(),
            response,
            stringSerializer
        ) {
            // Inject a reference to the Portal.
            resource = portal
        }.items
    }

    /**
     * Checks the favorites group membership of [portalItem].
     *
     * @param portalItem the [PortalItem] to check the favorites group membership for.
     */
    public suspend fun fetchFavoritesStatus(portalItem: PortalItem): Result<Boolean> = runCatchingCancellable {
        // The user, not just the portal, is loaded here, so favoritesGroupId is filled in before
        // it is compared.
        load().getOrThrow()

        val groups = portalItem.fetchGroups().getOrThrow()
        // Favorites status counts as true only when the favorites group appears among the item's
        // admin groups.
        groups.admins.any { it.id == favoritesGroupId }
    }

    /**
     * Moves a [portalItem] from one folder to another in the user's content.
     *
     * @param portalItem to be moved.
     * @param toFolder the folder to which to move the portal item.
     */
    public suspend fun movePortalItem(
        portalItem: PortalItem,
        toFolder: PortalFolder? = null
    ): Result<Unit> = runCatchingCancellable {
        checkIfEditingAllowed(ArcGISEnvironment.license)

        portalItem.load().getOrThrow()
        moveItem(portalItem, toFolder).getOrThrow()
    }

    /**
     * Moves the [PortalItem] to a folder in the user's content.
     *
     * @param portalItem to be moved.
     * @param toFolder to move item to.
     */
    private suspend fun moveItem(portalItem: PortalItem, toFolder: PortalFolder?): Result<Unit> =
        runCatchingCancellable {
            // When toFolder is null, the request is built without a folder id.
            val serviceRequest = if (toFolder != null) {
                PortalUserMoveItemRequest(
                    portal.url,
                    username,
                    portalItem,
                    toFolder.folderId
                )
            } else {
                PortalUserMoveItemRequest(
                    portal.url,
                    username,
                    portalItem
                )
            }

            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val moveItemResult = json.decodeFromString(
                PortalItemMoveDeleteResult.serializer(),
                response
            )

            if (!moveItemResult.success) {
                // If the service gives no error details, the code falls back to
                // CoreErrorType.UNKNOWN. The folder is interpolated through its string form, so a
                // null target appears as "null".
                throw Portal.createServiceException(
                    "Failed to move portal item with ID ${portalItem.itemId} to folder $toFolder.",
                    moveItemResult.error?.code ?: CoreErrorType.UNKNOWN.value,
                    moveItemResult.error?.message
                )
            }
        }

    /**
     * Moves a collection of [portalItems] from one folder to another in the user's content.
     *
     * @param portalItems the collection of [PortalItem]s to be moved.
     * @param toFolder the folder to which to move the portal items.
     * @return A [Result] containing any errors that occurred during the move operation.
     */
    public suspend fun movePortalItems(
        portalItems: Iterable<PortalItem>,
        toFolder: PortalFolder? = null,
    ): Result<List<PortalItemMoveError>> = runCatchingCancellable {
        checkIfEditingAllowed(ArcGISEnvironment.license)
        // The ids go as one comma-separated string. For example, items "a" and "b" give "a,b", and
        // an empty iterable gives an empty string.
        val itemIds = portalItems.joinToString(separator = ",") { it.itemId }
        // A null target folder is sent as "/".
        val folderId = toFolder?.folderId ?: "/"

        val serviceRequest = PortalUserMoveItemsRequest(
            portal.url,
            username,
            itemIds,
            folderId
        )

        val authenticationMode = portal.getAuthenticationMode()
        val response = serviceRequest.response(authenticationMode).getOrThrow()
        val moveItemsResult = json.decodeFromString(
            PortalItemMoveDeleteResults.serializer(),
            response
        )
        // Only failed entries that carry an error object are reported, and failed entries without
        // one are dropped. The overall Result succeeds even when some items fail to move. It holds
        // an empty list when all moves succeed.
        moveItemsResult.results.filter { !it.success }.mapNotNull { item ->
            item.error?.let {
                PortalItemMoveError(
                    it.code,
                    it.message ?: "",
                    item.itemId
                )
            }
        }
    }

    /**
     * Removes the [portalItem] from the user's shared favorites folder on the portal.
     *
     * @param portalItem the [PortalItem] to remove from the shared favorites folder.
     */
    public suspend fun removeFromFavorites(portalItem: PortalItem): Result<Unit> =
        runCatchingCancellable {
            portal.load().getOrThrow()
            load().getOrThrow()
            val serviceRequest = PortalItemUnshareRequest(
                portal.url,
                portalItem,
                listOf(favoritesGroupId) // unshared from the favorites folder
            )
            val authenticationMode = portal.getAuthenticationMode()
            val response = serviceRequest.response(authenticationMode).getOrThrow()
            val unshareItemResult = json.decodeFromString(
                PortalItemUnshareResult.serializer(),
                response
            )
            // This mirrors addToFavorites. Failure means the favorites group is still listed in
            // notUnsharedFrom.
            if (unshareItemResult.notUnsharedFrom.contains(favoritesGroupId)) {
                throw Portal.createServiceException(
                    message = "Failed to remove the portal item from favorites folder."
                )
            }
            // The item's access property is refreshed because unsharing may change it.
            portalItem.tryUpdateAccessProperty()
        }

    /**
     * Reloads the [PortalItem] from the service with a new [itemId] and [folderId].
     */
    private suspend fun reloadPortalItem(
        portalItem: PortalItem,
        itemId: String?,
        folderId: String?
    ) {
        // The id and folder are set before load so that load fetches the item just created, not
        // whatever the object held before.
        portalItem.itemId = itemId ?: portalItem.itemId
        portalItem.setFolderId(folderId)
        portalItem.load().getOrThrow()
    }

    /**
     * The shared json instance below decodes every operation result in this class.
     */
    public companion object {
        /**
         * [Json] instance used for decoding the portal responses of the [PortalUser] operations.
         */
        internal val json: Json = Json {
            // Portal responses contain more fields than the result classes declare. Without this
            // setting, any extra key would make decoding throw.
            ignoreUnknownKeys = true
        }

        /**
         * Creates a [PortalUser] from the [encodedString] and [portal].
         * Returns null if the [encodedString] is invalid.
         *
         * @param encodedString The JSON string to be parsed.
         * @param portal The portal object.
         */
        public fun fromJsonOrNull(encodedString: String, portal: Portal): PortalUser? {
            // The username comes from the parsed JSON, and the loadable is built from data already
            // in hand. Invalid JSON yields null and does not throw.
            PortalUserLoadableData
                .fromJsonOrNull(encodedString)?.let { portalUserInfo ->
                    return PortalUser(portal, portalUserInfo.username, LoadableImplWithData(portalUserInfo))
                }
            return null
        }
    }
}

/**
 * Returns null when the user has no thumbnail. Otherwise the image URI is built from the portal
 * URL and the username.
 */
internal fun PortalUserLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
  thumbnailUri?.let {
    return LoadableImage("${portal.url}/sharing/rest/community/users/$username/info/$thumbnailUri")
  }
  return null
}

internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser =
  PortalUser(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username, this))
