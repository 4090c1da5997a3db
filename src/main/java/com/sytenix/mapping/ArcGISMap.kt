package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.Color
import com.sytenix.LoadStatus
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.EnvelopeBuilder
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.location.IndoorPositioningDefinition
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException

/**
 * Represents a map of geographic content.
 *
 * An ArcGISMap can be created from a [Basemap], a [BasemapStyle], an [Item], a [SpatialReference]
 * or a uri, and can be saved to a portal with [save] or [saveAs].
 */
public class ArcGISMap internal constructor(
    internal val coreMap: CoreMap,
    addToCache: Boolean
) : GeoModel(coreMap), JsonSerializable by JsonSerializableImpl(coreMap) {

    /**
     * Registers this wrapper with Factory under coreMap, so later conversions of the same CoreMap
     * through Factory can resolve to this instance instead of building a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreMap, this)
        }
    }

    /**
     * Instantiates a [ArcGISMap] from a [basemap].
     */
    public constructor(basemap: Basemap) :
            this(coreMap = CoreMap(basemap.coreBasemap), addToCache = true)

    /**
     * Instantiates a [ArcGISMap] from a [basemapStyle].
     */
    public constructor(basemapStyle: BasemapStyle) : this(
        coreMap = CoreMap(basemapStyle.coreBasemapStyle),
        addToCache = true
    )

    /**
     * Instantiates a [ArcGISMap] from an [Item].
     */
    public constructor(item: Item) : this(coreMap = CoreMap(item.coreItem), addToCache = true) {
        // Stores the caller's Item in the backing field, so the item property can return this
        // instance.
        this._item = item
    }

    /**
     * Instantiates a [ArcGISMap] with the [spatialReference] set.
     *
     * @param spatialReference the spatial reference of the map.
     */
    public constructor(spatialReference: SpatialReference? = null) : this(
        coreMap = CoreMap(spatialReference?.coreSpatialReference),
        addToCache = true
    ) {
        // Keeps the caller's SpatialReference instance, which may be null when the map is created
        // without one.
        this._spatialReference = spatialReference
    }

    /**
     * Instantiates a [ArcGISMap] from the [uri] of a map item.
     */
    public constructor(uri: String) : this(coreMap = CoreMap(uri), addToCache = true)

    /**
     * Clones the [ArcGISMap].
     */
    override fun clone(): ArcGISMap {
        // The core clone is a separate CoreMap, so the result is a new wrapper. The !! throws if
        // conversion returns null.
        return Factory.convertToPublic(coreMap.clone() as CoreMap)!!
    }

    /**
     * The union of the extents of the map's tables, projected to WGS 84.
     */
    private val extent: Envelope
        get() {
            // The union starts empty in WGS 84. Tables with no extent, or whose extent cannot be
            // projected, are skipped, so a map with no such tables yields an empty envelope.
            val unionEnvelopeBuilder = EnvelopeBuilder(SpatialReference.wgs84())
            tables.mapNotNull { table ->
                table.extent?.let { GeometryEngine.projectOrNull(it, SpatialReference.wgs84()) }
            }.forEach { envelope ->
                unionEnvelopeBuilder.union(envelope)
            }
            return unionEnvelopeBuilder.toGeometry()
        }

    /**
     * Sets the given [item]'s extent to the normalized extent of the map's tables, if that extent
     * is not empty.
     */
    private fun setItemExtentToMaxExtent(item: Item) {
        // Normalizing brings an extent that wraps across the antimeridian back into the standard
        // longitude range. The cast throws ClassCastException if the result is not an Envelope.
        val normalizedExtent =
            GeometryEngine.normalizeCentralMeridian(extent) as Envelope
        // An empty union leaves the item's existing extent untouched rather than clearing it.
        if (normalizedExtent.isEmpty.not()) item.extent = normalizedExtent
    }

    /**
     * Updates the type keywords of [portalItem], the map's [item] unless another is given, to
     * include `UtilityNetwork` if and only if the map has utility networks.
     */
    private fun updateKeywordsForUtilityNetworks(portalItem: Item? = item) {
        // Keywords are changed only when the item and its typeKeywords are non-null. Adding checks
        // contains first, so the keyword is never listed twice.
        if (utilityNetworks.isNotEmpty()) {
            portalItem?.typeKeywords?.let { keywords ->
                if (!keywords.contains("UtilityNetwork")) {
                    // add utility network keyword
                    keywords.add("UtilityNetwork")
                }
            }
        } else if (utilityNetworks.isEmpty()) {
            portalItem?.typeKeywords?.let { keywords ->
                if (keywords.contains("UtilityNetwork")) {
                    // remove utility network keyword
                    keywords.remove("UtilityNetwork")
                }
            }
        }
    }

    /**
     * Returns true if the map can be saved to the same version without data loss, false otherwise.
     * This only needs to be called if ArcGISMap.save() will be called without forcing saving to the
     * supported version.
     */
    internal fun canSaveWithoutForce(): Boolean = coreMap.canSaveWithoutForce()

    /**
     * The background color of the map.
     */
    /**
     * Sets the map's background color.
     */
    public var backgroundColor: Color?
        get() = Color.Factory.convertToPublic(coreMap.backgroundColor)
        set(value) {
            coreMap.setBackgroundColor(value?.coreColor)
        }

    /**
     * Cached after first access. If the core value converts to null, nothing is cached and
     * conversion runs again on every read.
     */
    private var _indoorPositioningDefinition: IndoorPositioningDefinition? = null

    /**
     * Defines how the map works with an [IndoorPositioningDefinition].
     */
    public val indoorPositioningDefinition: IndoorPositioningDefinition?
        get() = _indoorPositioningDefinition ?: IndoorPositioningDefinition.Factory.convertToPublic(
            coreMap.indoorPositioningDefinition
        ).also {
            _indoorPositioningDefinition = it
        }

    private var _maxExtent: Envelope? = null

    /**
     * The maximum visible extent of the map.
     */
    /**
     * Sets the map's maximum extent.
     *
     * @param value Envelope
     */
    public var maxExtent: Envelope?
        get() = _maxExtent ?: Envelope.Factory.convertToPublic(coreMap.maxExtent).also {
            _maxExtent = it
        }
        set(value) {
            // The cache and the core value are updated together, so the getter returns this exact
            // instance without converting again.
            _maxExtent = value
            coreMap.setMaxExtent(value?.coreEnvelope)
        }

    /**
     * The smallest scale (i.e. the most "zoomed in") at which the map can be viewed.
     *
     * Null means that there are no constraints on the smallest scale.
     */
    /**
     * Sets the smallest scale (i.e. the most "zoomed in") at which the map can be viewed.
     * Null, NaN and negative values remove the constraint.
     *
     * @param value Double
     */
    public var maxScale: Double?
        get() = if (coreMap.maxScale lte 0.0 || coreMap.maxScale.isNaN()) null
        else coreMap.maxScale
        set(value) {
            // Core stores 0.0 to mean no constraint, and the getter maps values of 0 or less, and
            // NaN, back to null. For example, setting -5.0 stores 0.0 and later reads back as
            // null.
            coreMap.setMaxScale(
                if (value == null || value.isNaN() || value < 0) 0.0
                else value
            )
        }

    /**
     * The largest scale (i.e. the most "zoomed out") at which the map can be viewed.
     *
     * Null means that there are no constraints on the largest scale.
     */
    /**
     * Sets the largest scale (i.e. the most "zoomed out") at which the map can be viewed.
     * Null, NaN and negative values remove the constraint.
     *
     * @param value Double
     */
    public var minScale: Double?
        get() = if (coreMap.minScale lte 0.0 || coreMap.minScale.isNaN()) null
        else coreMap.minScale
        set(value) {
            // Uses the same 0.0 convention as maxScale, so null, NaN and negative input all read
            // back as null.
            coreMap.setMinScale(
                if (value == null || value.isNaN() || value < 0) 0.0
                else value
            )
        }

    /**
     * Gets the named trace configurations in the map for the given [utilityNetwork].
     *
     * @param [utilityNetwork] The [UtilityNetwork] instance being queried for named trace configurations.
     *
     * @return a [Result] with a list of [UtilityNamedTraceConfiguration] for the provided utility network.
     */
    public suspend fun getNamedTraceConfigurationsFromUtilityNetwork(utilityNetwork: UtilityNetwork):
    Result<List<UtilityNamedTraceConfiguration>> {
        // runCatching turns every exception into a failed Result, including CancellationException,
        // which would otherwise hide coroutine cancellation from the caller.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreMap.getNamedTraceConfigurationsFromUtilityNetworkAsync(utilityNetwork.coreUtilityNetwork)
            )!!.await {
                it.valueAsArray.convertToPublic<UtilityNamedTraceConfiguration>()
            }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            val exception = result.exceptionOrNull()
            // Rethrowing cancellation keeps structured concurrency working: a cancelled caller
            // stops here instead of receiving a failure Result.
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Cached lazily, in the same way as indoorPositioningDefinition. A null result is not cached.
     */
    private var _offlineSettings: OfflineSettings? = null

    /**
     * Gets the settings when used for offline workflows. May be null if the map has no offline settings.
     */
    public val offlineSettings: OfflineSettings?
        get() = _offlineSettings ?: OfflineSettings.Factory.convertToPublic(coreMap.offlineSettings).also {
            _offlineSettings = it
        }

    /**
     * The map's reference scale, also referred to as "nominal scale".
     */
    /**
     * Sets the reference scale.
     *
     * @param value Double
     */
    public var referenceScale: Double
        get() = coreMap.referenceScale
        set(value) {
            // Unlike minScale and maxScale, the value is passed through unchanged, with no mapping
            // of NaN or negative values.
            coreMap.referenceScale = value
        }

    /**
     * The enumerated sourceType for the MapSource.
     */
    internal val sourceType: MapSourceType
        get() = MapSourceType.Factory.convertToPublic(
            coreMap.sourceType
        )

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A dictionary of unknown properties that were read from the map's JSON and have not been
     * interpreted. The returned dictionary is mutable.
     */
    public val unknownJson: MutableMap<String, Any?>
        get() = _unknownJson ?: coreMap.unknownJSON.convertToPublic<String, Any?>(
            JsonNullElementConverter()
        ).also {
            // Once cached, every read returns the same mutable dictionary instance, so edits made
            // through it remain visible on later reads.
            _unknownJson = it
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A dictionary of unsupported values that were read from the map's JSON and could not be
     * deserialized. The returned dictionary is mutable.
     */
    public val unsupportedJson: MutableMap<String, Any?>
        get() = _unsupportedJson ?: coreMap.unsupportedJSON.convertToPublic<String, Any?>(
            JsonNullElementConverter()
        ).also {
            _unsupportedJson = it
        }

    /**
     * The uri that was used to load this ArcGISMap.
     */
    public val uri: String?
        get() = coreMap.uri

    /**
     * The cached list is exposed as a read-only List. The utility-network keyword logic used when
     * saving depends on its contents.
     */
    private var _utilityNetworks: MutableListImpl<UtilityNetwork>? = null

    /**
     * The utility networks of the map.
     */
    public val utilityNetworks: List<UtilityNetwork>
        get() = _utilityNetworks ?: coreMap.utilityNetworks.convertToPublic<UtilityNetwork>().also {
            _utilityNetworks = it
        }

    /**
     * Saves the [ArcGISMap] to its [item], which must be a [PortalItem]. The map is loaded first
     * if it is not loaded yet.
     *
     * @param [forceSaveToSupportedVersion] indicates if the map should be saved to the version
     * supported by the current API even if data that cannot be saved is removed in the process.
     * If false, saving fails when the map contains such data.
     */
    public suspend fun save(forceSaveToSupportedVersion: Boolean): Result<Unit> =
        runIfEditingAllowed(ArcGISEnvironment.license) {
            // These checks run before any loading, so a map without a PortalItem fails without
            // triggering a load.
            check(item != null) { "This ArcGISMap.item property must not be null." }
            check(item is PortalItem) { "This ArcGISMap.item property must be of type PortalITem." }
            // the map must be loaded to be saved
            if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()
            // without forcing, the map cannot be saved if it contains data that would be lost
            require(forceSaveToSupportedVersion || this.canSaveWithoutForce()) {
                "Map contains data that cannot be saved. " +
                        "To save this map, which will remove this data, " +
                        "pass true for forceSaveToSupportedVersion."
            }
            val portalItem = checkNotNull(item as PortalItem?) { "This ArcGISMap.item property must not be null." }
            // Keywords and extent are written onto the item before updateItemProperties, so they
            // are sent with this save.
            updateKeywordsForUtilityNetworks()
            setItemExtentToMaxExtent(portalItem)
            portalItem.updateItemProperties().getOrThrow()
        }

    /**
     * Saves the [ArcGISMap] as a new web map [PortalItem] on the [portal]. The map and the
     * [portal] are loaded first if they are not loaded yet, and the portal must not be loaded
     * anonymously.
     *
     * The [item] property of the ArcGISMap is set to the new portal item.
     *
     * @param [portal] [Portal] instance to save the map to.
     * @param [folder] Optional [PortalFolder] instance that the map will be added to, can be null.
     * @param [title] The title of the new saved portal item.
     * @param [description] The description of the new saved portal item.
     * @param [tags] The tags of the new saved portal item.
     * @param [thumbnail] An optional [BitmapDrawable] image to be used as the newly saved portal item's thumbnail.
     * @param [forceSaveToSupportedVersion] indicates if the map should be saved to the version
     * supported by the current API even if data that cannot be saved is removed in the process.
     * If false, saving fails when the map contains such data.
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String?,
        description: String?,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?,
        forceSaveToSupportedVersion: Boolean
    ): Result<Unit> = runIfEditingAllowed(ArcGISEnvironment.license) {
        // The map is loaded before the data-loss check and before toJson, so both see the full map
        // content.
        if (loadStatus.value != LoadStatus.Loaded) load().getOrThrow()
        // without forcing, the map cannot be saved if it contains data that would be lost
        require(forceSaveToSupportedVersion || this.canSaveWithoutForce()) {
            "Map contains data that cannot be saved. " +
                    "To save this map, which will remove this data, " +
                    "pass true for forceSaveToSupportedVersion."
        }
        // The portal is loaded before user is read, so a null user reflects an anonymous session
        // rather than a portal that has not loaded yet.
        if (portal.loadStatus.value != LoadStatus.Loaded) {
            portal.load().getOrThrow()
        }
        check(portal.user != null) {
            "Map cannot be saved to a portal that is loaded anonymously"
        }
        // create a new PortalItem with WebMap portal item type
        val portalItem = PortalItem(portal, PortalItemType.WebMap)
        portalItem.title = title ?: ""
        portalItem.description = description ?: ""
        portalItem.tags.addAll(tags)
        portalItem.setThumbnail(thumbnail)
        portalItem.setFolderId(folder?.folderId)
        // set the thumbnail
        portalItem.setThumbnail(thumbnail)

        // The new item's extent is set from the map's tables before it is added, so the portal
        // receives it with the first upload.
        setItemExtentToMaxExtent(portalItem)
        updateKeywordsForUtilityNetworks(portalItem)

        // create the PortalItemContentParameters using the map json parameters
        val portalContentParams = PortalItemContentParameters.json(toJson())
        // user is read a second time here, so the elvis repeats the anonymous check instead of
        // using !!.
        val addedItem = portal.user?.addPortalItem(
            portalItem,
            portalContentParams,
            folder,
        ) ?: throw IllegalStateException("Map cannot be saved to a portal that is loaded anonymously")
        // set the item on the map once the portal item has been added
        addedItem.getOrThrow()
        item = portalItem
    }

    internal companion object {

        /**
         * Creates an ArcGISMap from a JSON string, or returns null if that fails.
         */
        fun fromJsonOrNull(json: String): ArcGISMap? {
            // Any exception thrown while parsing the JSON or converting the result yields null
            // instead of propagating.
            return runCatching { Factory.convertToPublic(CoreMap.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Wrappers are built through ::ArcGISMap and cached by their CoreMap.
     */
    internal object Factory : WrapperCachingFactory<CoreMap, ArcGISMap>(::ArcGISMap)
}
