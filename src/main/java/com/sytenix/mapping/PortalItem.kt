package com.sytenix.mapping

import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.http.internal.portal.PortalItemAddCommentRequest
import com.sytenix.http.internal.portal.PortalItemAddRatingRequest
import com.sytenix.http.internal.portal.PortalItemCommentsRequest
import com.sytenix.http.internal.portal.PortalItemGroupsRequest
import com.sytenix.http.internal.portal.PortalItemInfoRequest
import com.sytenix.http.internal.portal.PortalItemShareRequest
import com.sytenix.http.internal.portal.PortalItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserItemRequest
import com.sytenix.http.internal.portal.PortalUserUpdateItemRequest
import com.sytenix.http.internal.portal.RelatedPortalItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalItemComment
import com.sytenix.portal.PortalItemComments
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemFileContentParameters
import com.sytenix.portal.PortalItemGroups
import com.sytenix.portal.PortalItemJsonContentParameters
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection
import com.sytenix.portal.PortalItemType
import com.sytenix.portal.PortalItemUrlContentParameters
import com.sytenix.portal.PortalUser
import com.sytenix.portal.internal.PortalItemAddCommentResult
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalSuccessResponse
import com.sytenix.portal.internal.PortalUserItemSharingResult
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * An item, such as a web map, scene, layer, geoprocessing service, or rest service that is part of the
 * [Portal] site. It provides metadata about its resources located in the portal, such as the
 * item type, title, summary, tags, description, thumbnail, snippet, and access information.
 */
@Serializable(with = PortalItemSerializer::class)
public class PortalItem internal constructor(
    internal val corePortalItem: CorePortalItem,
    addToCache: Boolean
) : Item(corePortalItem),
    JsonSerializable by JsonSerializableImpl(corePortalItem),
    Loadable by LoadableImplWithCore(corePortalItem) {

    /**
     * Portal responses carry more fields than the result classes declare, so unknown keys are
     * ignored. Without this, every decode below would throw on the first extra field.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The public and JSON constructors pass true and register this wrapper against its core item.
     * Instances made through Factory pass false, so construction does not register them again.
     */
    init {
        if (addToCache) {
            Factory.cache(corePortalItem, this)
        }
    }

    /**
     * Creates a new portal item of the given [type] that belongs to the given [portal].
     *
     * @param portal the [Portal] that this item belongs to
     * @param type the type of the content
     */
    public constructor(portal: Portal, type: PortalItemType) : this(
        CorePortalItem(portal.corePortal, type.corePortalItemType),
        true
    ) {
        // The portal is known here, so the portal getter never has to convert it back from the
        // core item.
        _portal = portal
    }

    /**
     * Creates a portal item that refers to the existing item with the given [itemId] in the given [portal].
     *
     * @param portal the [Portal] that this item belongs to
     * @param itemId the portal item id
     */
    public constructor(portal: Portal, itemId: String) : this(
        CorePortalItem(portal.corePortal, itemId),
        true
    ) {
        _portal = portal
    }

    /**
     * Creates a portal item from the URL of the item.
     *
     * @param url the URL of the portal item
     */
    public constructor(url: String) : this(CorePortalItem(url), true) {
        // The url getter returns this exact string instead of reading the value back from the core
        // item.
        _url = url
    }

    /**
     * Create a PortalItem from a JSON representation of a portal item. Portal item JSON is
     * obtained from a JSON response from a direct query of the portal.
     *
     * @param json JSON representation of portal item
     * @param portal The portal this item belongs to
     */
    private constructor(json: String, portal: Portal) : this(CorePortalItem(json, portal.corePortal), true) {
        _portal = portal
    }

    /**
     * Indicates whether comments are enabled on the [Portal] item.
     */
    public val commentsEnabled: Boolean
        get() = corePortalItem.commentsEnabled

    /**
     * Reads and writes go straight to the core item with no local copy. A value set here is what
     * access returns on the next read.
     */
    private var _portalAccess: PortalAccess
        get() = PortalAccess.Factory.convertToPublic(corePortalItem.access)
        set(value) {
            corePortalItem.access = value.corePortalAccess
        }

    /**
     * Defines the access role to the current [PortalItem]. See [PortalAccess] for
     * additional information.
     */
    public val access: PortalAccess
        get() = _portalAccess

    /**
     * A community assigned string to easily group Portal items based on a common culture.
     * For example: "en" for English, "fr" for french.
     */
    public val culture: String
        get() = corePortalItem.culture

    /**
     * A property for applications to store a folderId for a Portal item.
     * It is up to the application developer to use this in a meaningful way.
     */
    public val folderId: String?
        get() = corePortalItem.folderId

    /**
     * The portal username of the portal item owner.
     */
    public val owner: String
        get() = corePortalItem.owner

    private lateinit var _portal: Portal

    /**
     * The portal from where this item is retrieved.
     */
    public val portal: Portal
        get() {
            // Cached on first read. The `!!` throws a NullPointerException if the core item has no
            // portal to convert.
            if (::_portal.isInitialized) {
                return _portal
            }
            _portal = Portal.Factory.convertToPublic(corePortalItem.portal)!!
            return _portal
        }

    /**
     * The portal item type.
     */
    public val type: PortalItemType
        get() = PortalItemType.Factory.convertToPublic(corePortalItem.type)

    /**
     * The portal item type name.
     */
    public val typeName: String
        get() = corePortalItem.typeName

    private lateinit var _serviceUrl: String
    private lateinit var _url: String
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The url that points to the item's REST endpoint.
     */
    public val serviceUrl: String
        get() {
            // Read from the core item once and cached. Later changes to the core value are not
            // seen through this getter.
            if (::_serviceUrl.isInitialized) {
                return _serviceUrl
            }
            _serviceUrl = corePortalItem.serviceURL
            return _serviceUrl
        }

    /**
     * The item size, in bytes.
     */
    public val size: Long
        get() = corePortalItem.size

    /**
     * The file name of the item's thumbnail, taken from the last path segment of the thumbnail URI.
     */
    internal val thumbnailFileName: String
        get() = corePortalItem.thumbnail.uri.substringAfterLast("/")

    /**
     * The primary URL to access the item as a Web resource.
     */
    public val url: String
        get() {
            // Cached after the first read, like serviceUrl. A url passed to the constructor is
            // returned unchanged.
            if (::_url.isInitialized) {
                return _url
            }
            _url = corePortalItem.url
            return _url
        }

    /**
     * The JSON properties from the item that are unknown to this version of the API.
     *
     * Do not depend on the content of the return value for production code. There is
     * no guarantee that this content will not change the future releases of the API.
     *
     * If there is a value in this property, it may indicate that the version is
     * different between the client of the API and the instance of ArcGIS (as hosted on
     * premises or in the cloud). Possibly the client needs to be updated, or the
     * version of the deployment is out of sync with the client.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            // Converted once; later reads return the same map instance.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            _unknownJson = corePortalItem.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * The JSON properties from the item that are unsupported in this version of the API.
     *
     * Do not depend on the content of the return value for production code. There is
     * no guarantee that this content will not change the future releases of the API.
     *
     * If there is a value in this property, it may indicate some more advanced or specialized content
     * associated with this item.
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            _unsupportedJson = corePortalItem.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * The number of times the item has been viewed.
     */
    public val viewCount: Int
        get() = corePortalItem.viewCount

    /**
     * Adds a comment to the portal item.
     *
     * @param comment a comment's string data
     * @throws CancellationException if the current coroutine work is canceled
     */
    public suspend fun addComment(comment: String): Result<Unit> {
        // runCatching would also catch a coroutine cancellation. The onFailure below rethrows
        // CancellationException so cancellation propagates instead of ending up inside the
        // returned Result.
        return runCatching {
            // load the item before sending the comment
            load().getOrThrow()
            val request = PortalItemAddCommentRequest(
                baseUrl = portal.url,
                itemId = itemId,
                comment = comment
            )
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val addCommentSuccessObject = json.decodeFromString(PortalItemAddCommentResult.serializer(), response)
            if (addCommentSuccessObject.success) {
                // update the comment count property
                val updatedPortalItem = fetchPortalItemInfo().getOrThrow()
                // The count comes from a fresh fetch of the item, not a local increment. If that
                // fetch fails, the call fails even though the portal accepted the comment.
                _commentCount = updatedPortalItem.commentCount
            } else {
                throw Portal.createServiceException(
                    "Failed to add comment for the portal item with name '$name': $comment"
                )
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Adds a rating to the portal item.
     *
     * @param rating a float value between 1 and 5
     * @throws CancellationException if the current coroutine work is canceled
     */
    public suspend fun addRating(rating: Float): Result<Unit> {
        // Out-of-range input is clamped, not rejected: 0.5 becomes 1.0, 7.0 becomes 5.0, and 3.2
        // is sent unchanged. The failure message quotes the caller's original value.
        return runCatching {
            // make sure the rating is between 1.0f and 5.0f
            val newRating = rating.coerceIn(1.0f, 5.0f)
            // load the item before sending the rating
            load().getOrThrow()
            val request = PortalItemAddRatingRequest(
                baseUrl = portal.url,
                itemId = itemId,
                rating = newRating
            )
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val addRatingSuccessObject = json.decodeFromString(PortalSuccessResponse.serializer(), response)

            if (addRatingSuccessObject.success) {
                // update the average rating and rating count properties
                val updatedPortalItem = fetchPortalItemInfo().getOrThrow()
                // Both values come from one fresh fetch, so the average and the count stay
                // consistent with each other.
                _averageRating = updatedPortalItem.averageRating
                _ratingCount = updatedPortalItem.ratingCount
            } else {
                throw Portal.createServiceException(
                    "Failed to add the rating $rating for the portal item with name '$name'"
                )
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Fetches the comments on the portal item from the portal.
     */
    public suspend fun fetchComments(): Result<List<PortalItemComment>> {
        return runCatching {
            // Unlike addComment, nothing is loaded first; the request uses itemId as it currently
            // stands.
            val request = PortalItemCommentsRequest(portal.url, itemId)
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val portalItemComments = json.decodeFromString(PortalItemComments.serializer(), response)
            portalItemComments.comments
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Fetches the groups that the item is shared with from the portal.
     */
    public suspend fun fetchGroups(): Result<PortalItemGroups> {
        return runCatching {
            // Reading portal.url goes through the portal getter, which initializes _portal. That
            // is why the direct _portal read that follows cannot hit an uninitialized lateinit.
            val request = PortalItemGroupsRequest(portal.url, itemId)
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val portalItemGroups = json.decodeFromString(PortalItemGroups.serializer(), response)
            // set the portal the groups belong to
            portalItemGroups.portal = _portal
            portalItemGroups
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Fetches the current information of this item from the portal.
     */
    internal suspend fun fetchPortalItemInfo(): Result<CorePortalItem> {
        return runCatching {
            // Returns a separate core item built from the response; this item is not modified.
            // Callers copy across only the fields they need.
            val request = PortalItemInfoRequest(portal.url, itemId)
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // create a core item from the response JSON
            CorePortalItem(response, portal.corePortal)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Fetches related items of a PortalItem.
     *
     * @param relationships the [PortalItemRelationship] list
     * @param direction the [PortalItemRelationshipDirection]
     */
    public suspend fun fetchRelatedItems(
        relationships: Iterable<PortalItemRelationship>,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> {
        return runCatching {
            // Reading portal here also initializes _portal before the decode block uses it.
            val request = RelatedPortalItemsRequest(portal.url, itemId, relationships, direction)
            val response = request.response(portal.getAuthenticationMode()).getOrThrow()
            // The locking serializer runs the block before decoding, so every decoded PortalItem
            // is created against this item's portal.
            val relatedItemsData = json.decodeFromStringWithLockingStringSerializer(
                RelatedItemsData.serializer(),
                response,
                PortalItemStringSerializer
            ) {
                // the decoded related items belong to this item's portal
                resource = _portal
            }
            relatedItemsData.relatedItems
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Fetches related items of a PortalItem with a [PortalItemRelationship] and [PortalItemRelationshipDirection].
     *
     * @param relationship the [PortalItemRelationship]
     * @param direction the [PortalItemRelationshipDirection]
     */
    public suspend fun fetchRelatedItems(
        relationship: PortalItemRelationship,
        direction: PortalItemRelationshipDirection,
    ): Result<List<PortalItem>> {
        // A single relationship is sent as a one-element set.
        return fetchRelatedItems(setOf(relationship), direction)
    }

    /**
     * Updates [PortalItem] properties with those defined for a [PortalItem].
     * The [itemId] property must reference an existing [PortalItem].
     */
    override suspend fun updateItemProperties(): Result<Unit> {
        return runCatching {
            load().getOrThrow()
            // The license check runs before any request is built, so a failing check sends nothing
            // to the portal.
            checkIfEditingAllowed(ArcGISEnvironment.license)
            // The update is addressed to the owner's content, which is why the item is loaded
            // first to populate owner.
            val request: PortalUserUpdateItemRequest = PortalUserUpdateItemRequest(
                portalUrl = portal.url,
                userName = owner,
                portalItem = this
            )
            val successResponse: String = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val result = PortalUser.json.decodeFromString(
                PortalItemAddUpdateResult.serializer(),
                successResponse
            )
            // A well-formed response with success false is turned into a service exception; the
            // message uses the id from the response.
            if (!result.success) {
                throw Portal.createServiceException("Failed to update the PortalItem with id ${result.itemId}.")
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Changes the folderId property of a [PortalItem].
     */
    public fun setFolderId(value: String?) {
        // Only the local core item changes; no request is made. updateItemProperties sends the
        // item's properties to the portal.
        corePortalItem.folderId = value
    }

    /**
     * Changes the owner property of a [PortalItem].
     */
    public fun setOwner(value: String) {
        corePortalItem.owner = value
    }

    /**
     * Changes the type property of a [PortalItem].
     */
    public fun setType(value: PortalItemType) {
        corePortalItem.type = value.corePortalItemType
    }

    /**
     * Shares the [PortalItem] with all users of the portal and/or the organization.
     *
     * The item is loaded before the request is sent.
     *
     * A [PortalItem]'s access is represented using the [PortalAccess] enum. This value is read
     * only. To update the access of a [PortalItem], call [shareWith] and [unshare].
     *
     * @param everyone If true, share the item with all
     * @param organization If true, share the item with the organization
     */
    public suspend fun shareWith(everyone: Boolean, organization: Boolean = false): Result<Unit> {
        return runCatching {
            load().getOrThrow()
            checkIfEditingAllowed(ArcGISEnvironment.license)
            val response = PortalItemShareRequest(portal.url, this, everyone, organization)
                .response(portal.getAuthenticationMode()).getOrThrow()
            // The decoded result is not used further, but decoding still fails the call when the
            // response does not match the expected shape.
            json.decodeFromString(PortalItemShareResult.serializer(), response)
            // since access is a property, let's make sure to update it.
            updateAccessProperty()
            // updateAccessProperty throws on failure, so a failed access refresh fails the whole
            // share call.
            Unit
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Shares the [PortalItem] with the given [groups] belonging to the portal.
     *
     * The item is loaded before the request is sent.
     *
     * @param groups The groups to share the item with
     * @return the groups the item could not be shared with
     */
    public suspend fun shareWithGroups(groups: Iterable<PortalGroup>): Result<List<PortalGroup>> {
        return runCatching {
            // With no groups this returns early: no load, no license check and no request. The
            // return leaves the function from inside the inline runCatching block.
            if (groups.toList().isEmpty()) {
                // no need to make the request
                return Result.success(emptyList())
            }
            load().getOrThrow()
            checkIfEditingAllowed(ArcGISEnvironment.license)
            val response = PortalItemShareRequest(portal.url, this, groupIds = groups.map { it.id })
                .response(portal.getAuthenticationMode()).getOrThrow()
            val shareResult = json.decodeFromString(PortalItemShareResult.serializer(), response)
            // Returns the input groups whose id the portal reported as not shared. For example,
            // with input A, B, C and notSharedWith [B], the result is [B]. A group listed twice in
            // the input appears twice in the result.
            groups.filter { group ->
                shareResult.notSharedWith.any { id -> id == group.id }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Removes the [Portal] item from everyone, the organization and all groups it is shared with.
     * The item is loaded before the requests are sent.
     *
     * The access property is updated from the sharing information returned by the portal.
     */
    public suspend fun unshare(): Result<Unit> {
        return runCatching {
            // Order matters. shareWith clears everyone and organization sharing and runs the
            // license check. The group list is fetched only after that, then those groups are
            // removed.
            load().getOrThrow()
            // stop sharing the item with everyone and the organization.
            shareWith(everyone = false, organization = false).getOrThrow()

            // get information about the [PortalItem] and what groups it is currently shared with.
            val successResponse = PortalUserItemRequest(portal.url, this)
                .response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val sharing = json.decodeFromString(PortalUserItemSharingResult.serializer(), successResponse).sharing
            if (sharing != null) {
                // Access is taken from the sharing state fetched above and refreshed again after any
                // group unshare request. If the portal returns no sharing section, access stays as
                // shareWith left it.
                _portalAccess = sharing.access
                // The unshare request is skipped when the item is in no groups.
                if (sharing.groups.isNotEmpty()) {
                    val unshareResponse = PortalItemUnshareRequest(portal.url, this, sharing.groups)
                        .response(portal.getAuthenticationMode()).getOrThrow()
                    // parse the response JSON to object
                    json.decodeFromString(PortalItemUnshareResult.serializer(), unshareResponse)
                    // the groups were removed, so read the access again from the portal.
                    updateAccessProperty()
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Removes the [PortalItem] from the provided groups.
     *
     * The item is loaded before the request is sent.
     *
     * @param groups groups to unshare the item from.
     * @return the groups the item could not be unshared from
     */
    public suspend fun unshareGroups(groups: Iterable<PortalGroup>): Result<List<PortalGroup>> {
        return runCatching {
            // Same early return as shareWithGroups: an empty input needs no load, license check or
            // request.
            if (groups.toList().isEmpty()) {
                // no need to make the request
                return Result.success(emptyList())
            }
            load().getOrThrow()
            checkIfEditingAllowed(ArcGISEnvironment.license)
            val response = PortalItemUnshareRequest(portal.url, this, groups.map { it.id })
                .response(portal.getAuthenticationMode()).getOrThrow()
            // The groups returned are those the portal still lists as sharing the item, matched by
            // id.
            val unshareResult = json.decodeFromString(PortalItemUnshareResult.serializer(), response)
            // collect the groups that are still sharing the item.
            groups.filter { group ->
                unshareResult.notUnsharedFrom.any { id -> id == group.id }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Updates the content of an item and stores it on the portal. Any content provided on [contentParameters]
     * will be uploaded to the portal and previous versions of the item will be overwritten. Current descriptive
     * information that is part of the portal item such as the title, summary, and description will remain
     * unchanged unless the [updateItemProperties] method is subsequently called on this [PortalItem].
     *
     * @param contentParameters the content parameters for a [PortalItem]
     */
    public suspend fun updateContent(contentParameters: PortalItemContentParameters): Result<Unit> {
        return runCatching {
            load().getOrThrow()
            checkIfEditingAllowed(ArcGISEnvironment.license)
            // This when has no else branch, so it compiles only because these three cases cover
            // every PortalItemContentParameters subtype. Every branch sets isOverwrite to true, so
            // the existing content is replaced rather than a new item being added.
            val request = when (contentParameters) {
                is PortalItemUrlContentParameters -> PortalUserAddItemWithUrlRequest(
                    portalUrl = portal.url,
                    userName = owner,
                    portalItem = this,
                    contentParameters = contentParameters,
                    userFolderId = folderId,
                    isOverwrite = true
                )

                is PortalItemJsonContentParameters -> PortalUserAddItemWithTextRequest(
                    portalUrl = portal.url,
                    userName = owner,
                    portalItem = this,
                    contentParameters = contentParameters,
                    userFolderId = folderId,
                    isOverwrite = true
                )

                is PortalItemFileContentParameters -> PortalUserAddItemWithFileRequest(
                    portalUrl = portal.url,
                    userName = owner,
                    portalItem = this,
                    contentParameters = contentParameters,
                    userFolderId = folderId,
                    isOverwrite = true
                )
            }
            val successResponse = request.response(portal.getAuthenticationMode()).getOrThrow()
            // parse the response JSON to object
            val result = PortalUser.json.decodeFromString(
                PortalItemAddUpdateResult.serializer(),
                successResponse
            )
            // A response that decodes but reports failure becomes a service exception.
            if (!result.success) {
                throw Portal.createServiceException("Failed to update the PortalItem with id ${result.itemId}.")
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Rating and comment values live in the core item. Writing here is how the refreshed numbers
     * from the add calls become visible through the public getters.
     */
    private var _averageRating: Float
        get() = corePortalItem.averageRating
        set(value) {
            corePortalItem.averageRating = value
        }

    private var _commentCount: Int
        get() = corePortalItem.commentCount
        set(value) {
            corePortalItem.commentCount = value
        }

    private var _ratingCount: Int
        get() = corePortalItem.ratingCount
        set(value) {
            corePortalItem.ratingCount = value
        }

    /**
     * The average rating of the item.
     */
    public val averageRating: Float
        get() = _averageRating

    /**
     * The number of comments on the item.
     */
    public val commentCount: Int
        get() = _commentCount

    /**
     * The number of ratings of the item.
     */
    public val ratingCount: Int
        get() = _ratingCount

    /**
     * Updates the access property by requesting the current sharing information from the server and recording
     * how the item is shared for the current organization.
     *
     * Throws if the request fails.
     */
    private suspend fun updateAccessProperty(): Result<String> {
        // request the access property to put on the item, otherwise the access
        // is set to an unknown value
        val request = PortalUserItemRequest(portal.url, this)
        // The onFailure handler rethrows, so the returned Result is only ever a success; failures
        // reach callers as exceptions. A decode error inside onSuccess also propagates.
        return request.response(portal.getAuthenticationMode())
            .onSuccess { successResponse ->
                // parse the response JSON to object
                val sharing = json.decodeFromString(PortalUserItemSharingResult.serializer(), successResponse).sharing
                // When the response has no sharing section, access is set to an unknown case
                // rather than left at its previous value.
                _portalAccess = sharing?.access ?: PortalAccess.unknownCase("Unknown")
            }
            .onFailure { throw it }
    }

    /**
     * Updates the access property by requesting the current sharing information from the server and recording
     * how the item is shared for the current organization.
     *
     * Returns false if the update failed.
     */
    internal suspend fun tryUpdateAccessProperty(): Boolean {
        // Turns every failure except cancellation into false. Cancellation is rethrown so the
        // coroutine still stops.
        return try {
            updateAccessProperty()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            false
        }
    }

    public companion object {
        /**
         * Creates a [PortalItem] from a JSON representation of a portal item. Portal item JSON is obtained from
         * a JSON response from a direct query of the portal. It returns null when the object is invalid or malformed.
         */
        public fun fromJsonOrNull(json: String, portal: Portal): PortalItem? {
            // Any exception raised while building the item from JSON, such as malformed input,
            // yields null instead of being thrown.
            return runCatching {
                PortalItem(json, portal)
            }.getOrNull()
        }
    }

    /**
     * Items created through this factory pass false so the constructor does not register them
     * itself.
     */
    internal object Factory : WrapperCachingFactory<CorePortalItem, PortalItem>({ it, _ -> PortalItem(it, false) })
}
