/*
 * Models an organization's portal settings, decoded from a portal's info JSON response. Serial
 * names map the wire keys onto the Kotlin property names, and custom serializers convert times,
 * basemaps, extents, images and versions. fromJsonOrNull decodes the JSON leniently, then attaches
 * the owning Portal and a CorePortalInfo built from the same string. The thumbnail and user
 * properties are built on first read and cached in transient fields, and the user depends on the
 * attached portal.
 */
package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryTransformingSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.internal.jni.CorePortalInfo
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapTransformingSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every constructor parameter has a default, so keys absent from the JSON fall back to those
 * values; as with any data class, equality and hashing use only these constructor properties,
 * never the transient fields in the body.
 */
@Serializable
public data class PortalInfo internal constructor(
    @Serializable(with = PortalAccessSerializer::class)
    val access: PortalAccess = PortalAccess.Public,
    @SerialName("allSSL")
    val requiresSSL: Boolean = false,
    val basemapGalleryGroupQuery: String? = null,
    val bingKey: String? = null,
    val canSearchPublic: Boolean = true,
    val canShareBingPublic: Boolean = false,
    val canSharePublic: Boolean = true,
    val commentsEnabled: Boolean = true,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant? = null,
    val culture: String? = null,
    @SerialName("customBaseUrl")
    val customBaseDomain: String? = null,
    @Serializable(with = BasemapTransformingSerializer::class)
    val defaultBasemap: Basemap? = null,
    @Serializable(with = GeometryTransformingSerializer::class)
    val defaultExtent: Envelope? = null,
    @Serializable(with = BasemapTransformingSerializer::class)
    val defaultVectorBasemap: Basemap? = null,
    @SerialName("devBasemapGalleryGroupQuery")
    val developerBasemapGalleryGroupQuery: String? = null,
    internal val featuredGroups: List<GroupQueryInfo> = emptyList(),
    val featuredItemsGroupQuery: String? = null,
    val helperServices: PortalHelperServices? = null,
    val homePageFeaturedContentCount: Int = 0,
    @SerialName("homePageFeaturedContent")
    val homePageFeaturedContentGroupQuery: String? = null,
    @SerialName("portalHostname")
    val hostname: String? = null,
    val ipCountryCode: String? = null,
    @SerialName("eueiEnabled")
    val isEueiEnabled: Boolean = false,
    val isPortal: Boolean = false,
    val isReadOnly: Boolean = false,
    val livingAtlasGroupQuery: String? = null,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val modified: Instant? = null,
    @Serializable(with = LoadableImageSerializer::class)
    val organizationBanner: LoadableImage? = null,
    @SerialName("description")
    val organizationDescription: String? = null,
    @SerialName("id")
    val organizationId: String? = null,
    @SerialName("name")
    val organizationName: String? = null,
    @SerialName("subdomain")
    val organizationSubdomain: String? = null,
    @Serializable(with = PortalModeSerializer::class)
    val portalMode: PortalMode = PortalMode.SingleTenant,
    val portalName: String? = null,
    @SerialName("portalThumbnail")
    internal val portalThumbnailUri: String? = null,
    val readOnlyMessage: String? = null,
    val showHomePageDescription: Boolean = false,
    val stylesGroupQuery: String? = null,
    val subscriptionInfo: SubscriptionInfo? = null,
    @SerialName("supportsOAuth")
    val supportsOauth: Boolean = false,
    val symbolSetsGroupQuery: String? = null,
    @SerialName("thumbnail")
    internal val thumbnailUri: String? = null,
    @SerialName("user")
    internal val userLoadableData: PortalUserLoadableData? = null,
    internal val useVectorBasemaps: Boolean = false,
    @SerialName("currentVersion")
    @Serializable(with = PortalVersionTransformingSerializer::class)
    internal val version: PortalVersion? = null,
    val vectorBasemapGalleryGroupQuery: String? = null,
) : JsonSerializable {
    /**
     * The portal containing these portal info properties.
     */
    public val portal: Portal
        get() = _portal

    // Set only by fromJsonOrNull; on an instance decoded any other way, reading portal throws
    // UninitializedPropertyAccessException, and so does reading user when user data is present.
    @Transient
    private lateinit var _portal: Portal

    /**
     * The query strings of the featured groups of the portal.
     */
    public val featuredGroupsQueries: List<String>
        get() = featuredGroups.map { it.queryString }

    // Cache for portalThumbnail, marked transient so it is neither written to nor read from JSON.
    @Transient
    private var _portalThumbnail: LoadableImage? = null

    /**
     * Gets the portal's thumbnail image, created on first access from the portal thumbnail URI.
     */
    public val portalThumbnail: LoadableImage?
        get() {
            // When getThumbnailImage returns null, nothing is cached and the call repeats on the
            // next read.
            if (_portalThumbnail == null) {
                _portalThumbnail =
                    this.getThumbnailImage(portalThumbnailUri)
            }
            return _portalThumbnail
        }

    @Transient
    private var _thumbnail: LoadableImage? = null

    /**
     * Gets the thumbnail image, created on first access from the thumbnail URI.
     */
    public val thumbnail: LoadableImage?
        get() {
            // Same lazy pattern as portalThumbnail, driven by thumbnailUri instead.
            if (_thumbnail == null) {
                _thumbnail = this.getThumbnailImage(thumbnailUri)
            }
            return _thumbnail
        }

    @Transient
    private var _user: PortalUser? = null

    /**
     * A [PortalUser] created from the user loadable data, or null if there is no associated
     * user loadable data with this portal info.
     */
    public val user: PortalUser?
        get() {
            if (_user == null) {
                // When userLoadableData is null, the safe call skips toPortalUser and never reads
                // portal, so user stays null without an attached portal; otherwise portal must
                // already be set.
                _user = userLoadableData?.toPortalUser(portal)
            }
            return _user
        }

    // Like _portal, assigned only in fromJsonOrNull, from the same raw JSON the Kotlin fields were
    // decoded from.
    @Transient
    internal lateinit var corePortalInfo: CorePortalInfo

    override fun toJson(): String {
        // Uses the default Json instance rather than the companion's lenient one, so transient
        // fields are left out and, since encodeDefaults is off by default, properties still equal
        // to their defaults are omitted.
        return Json.encodeToString(this)
    }

    public companion object {
        /**
         * Ignoring unknown keys lets responses that carry fields this class does not model still
         * decode instead of failing.
         */
        private val jsonSerializer = Json {
            ignoreUnknownKeys = true
        }

        /**
         * Create a [PortalInfo] from a JSON string of the response of the portal's "info"
         * endpoint.
         */
        fun fromJsonOrNull(json: String, portal: Portal): PortalInfo? {
            val portalInfo = try {
                jsonSerializer.decodeFromString<PortalInfo>(json)
            } catch (e: IllegalArgumentException) {
                return null
            }
            // The portal and core object are attached only after a successful decode, so a null
            // return never leaves a half-initialized instance behind.
            portalInfo._portal = portal
            portalInfo.corePortalInfo = CorePortalInfo(json)
            return portalInfo
        }
    }
}
