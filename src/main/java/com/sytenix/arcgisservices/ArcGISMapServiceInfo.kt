package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.TileInfo

/**
* Represents a map service's information.
*/
public class ArcGISMapServiceInfo(
    internal val coreArcGISMapServiceInfo: CoreArcGISMapServiceInfo
) : JsonSerializable by JsonSerializableImpl(coreArcGISMapServiceInfo) {
    /**
     * The attributions that should be shown onscreen when the service is used.
     */
    public val attribution: String get() = coreArcGISMapServiceInfo.attribution

    /**
     * Cache for the capabilities wrapper. The first read fills it, so later reads return the same
     * object instead of converting the core value again.
     */
    private var _capabilities: MapServiceCapabilities? = null
    /**
     * The capabilities of the service.
     */
    public val capabilities: MapServiceCapabilities
        get() = _capabilities ?: MapServiceCapabilities.Factory.convertToPublic(coreArcGISMapServiceInfo.capabilities)!!.also {
            // The converted value is asserted with !!, so a null from the core conversion throws
            // NullPointerException before anything is stored.
            _capabilities = it
        }

    /**
     * The service's current version.
     */
    public val currentVersion: String get() = coreArcGISMapServiceInfo.currentVersion

    /**
     * Description of the map service.
     */
    public val description: String get() = coreArcGISMapServiceInfo.description

    /**
     * Cache for documentInfo. A null conversion result is stored as null, which reads the same as
     * empty, so each later read converts again until a non-null value is returned.
     */
    private var _documentInfo: ServiceDocumentInfo? = null
    /**
     * A [ServiceDocumentInfo] object containing general information about the document.
     */
    public val documentInfo: ServiceDocumentInfo?
        get() = _documentInfo ?: ServiceDocumentInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.documentInfo).also {
            // Stores the conversion result even when it is null.
            _documentInfo = it
        }

    /**
     * Whether tiles can be exported in the compact V2 cache format.
     */
    public val exportTileCacheCompactV2Allowed: Boolean
        get() = coreArcGISMapServiceInfo.exportTileCacheCompactV2Allowed

    /**
     * Whether tiles can be downloaded using the export tiles operation.
     */
    public val exportTilesAllowed: Boolean get() = coreArcGISMapServiceInfo.exportTilesAllowed

    /**
     * fullExtent and initialExtent keep separate caches, so each envelope is converted on its own
     * first read.
     */
    private var _fullExtent: Envelope? = null
    /**
     * The full extent of the service. This is specified as an [Envelope] object.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.fullExtent).also {
            _fullExtent = it
        }

    /**
     * Whether the map serviceinfo has a single fused map cache.
     */
    public val hasSingleFusedMapCache: Boolean
        get() = coreArcGISMapServiceInfo.singleFusedMapCache

    private var _initialExtent: Envelope? = null
    /**
     * The initial extent of the service. This is specified as an [Envelope] object.
     */
    public val initialExtent: Envelope?
        get() = _initialExtent ?: Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.initialExtent).also {
            _initialExtent = it
        }

    /**
     * A list of info for each layer in the service.
     */
    public val layerInfos: List<IdInfo> get() = coreArcGISMapServiceInfo.layerInfos.convertToPublic()

    /**
     * Name of the service.
     */
    public val mapName: String get() = coreArcGISMapServiceInfo.mapName

    /**
     * The max number of tiles that can be exported by a single export tile job.
     */
    public val maxExportTilesCount: Int get() = coreArcGISMapServiceInfo.maxExportTilesCount

    /**
     * The maximum height in pixels of the exported image.
     */
    public val maxImageHeight: Int get() = coreArcGISMapServiceInfo.maxImageHeight

    /**
     * The maximum width in pixels of the exported image.
     */
    public val maxImageWidth: Int get() = coreArcGISMapServiceInfo.maxImageWidth

    /**
     * The maximum number of features that can be returned from a query operation.
     */
    public val maxRecordCount: Int get() = coreArcGISMapServiceInfo.maxRecordCount

    /**
     * The maximum scale the data is available for, or null if it is not positive.
     */
    public val maxScale: Double? get() = if (coreArcGISMapServiceInfo.maxScale.lte(0.0)
        || coreArcGISMapServiceInfo.maxScale.isNaN()) null else coreArcGISMapServiceInfo.maxScale

    /**
     * The minimum scale the data is available for, or null if it is not positive.
     */
    public val minScale: Double? get() = if (coreArcGISMapServiceInfo.minScale.lte(0.0)
        || coreArcGISMapServiceInfo.minScale.isNaN()) null else coreArcGISMapServiceInfo.minScale

    /**
     * Description of the service.
     */
    public val serviceDescription: String get() = coreArcGISMapServiceInfo.serviceDescription

    /**
     * Type of service.
     */
    public val serviceSourceType: ServiceType
        get() = ServiceType.Factory.convertToPublic(coreArcGISMapServiceInfo.serviceSourceType)

    /**
     * Same caching rule as documentInfo. Only a non-null spatial reference is reused across reads.
     */
    private var _spatialReference: SpatialReference? = null
    /**
     * The [SpatialReference] of the service.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreArcGISMapServiceInfo.spatialReference).also {
            _spatialReference = it
        }

    /**
     * Supported image format types for the service.
     */
    public val supportedImageFormatTypes: List<String>
        get() = coreArcGISMapServiceInfo.supportedImageFormatTypes.convertToPublic()

    /**
     * Informs whether the service map can be used to display dynamic layers.
     */
    public val supportsDynamicLayers: Boolean
        get() = coreArcGISMapServiceInfo.supportsDynamicLayers

    /**
     * A list of info for each table in the service.
     */
    public val tableInfos: List<IdInfo> get() = coreArcGISMapServiceInfo.tableInfos.convertToPublic()

    /**
     * Same caching rule as documentInfo. A service without tile info converts again on every read.
     */
    private var _tileInfo: TileInfo? = null
    /**
     * The tile information in the service.
     */
    public val tileInfo: TileInfo?
        get() = _tileInfo ?: TileInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.tileInfo).also {
            _tileInfo = it
        }

    /**
     * The tile servers in the service.
     */
    public val tileServers: List<String> get() = coreArcGISMapServiceInfo.tileServers.convertToPublic()

    /**
     * Same caching rule as documentInfo. Only a non-null time info is reused across reads.
     */
    private var _timeInfo: ServiceTimeInfo? = null
    /**
     * Time information about the service.
     */
    public val timeInfo: ServiceTimeInfo?
      get() = _timeInfo ?: ServiceTimeInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.timeInfo).also {
          _timeInfo = it
      }

    /**
     * Cache for the unit wrapper. It is filled independently of the spatialReference cache even
     * though the unit describes that reference.
     */
    private var _unit: MeasurementUnit? = null
    /**
     * The linear measurement unit for the map service's [spatialReference].
     */
    public val unit: MeasurementUnit?
        get() = _unit ?: MeasurementUnit.Factory.convertToPublic(coreArcGISMapServiceInfo.unit).also {
            _unit = it
        }

    /**
     * Cache for unrecognized properties. JsonNullElementConverter is passed to the one-time
     * conversion so JSON null entries in the core dictionary are converted by it.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Contains any unrecognized JSON properties of the service info.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson
            ?: coreArcGISMapServiceInfo.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
                // Later reads return this same dictionary instance, not a fresh copy.
                _unknownJson = it
            }

    /**
     * Kept apart from the unknownJson cache, so each map is converted only on its own first read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Contains any unsupported JSON properties of the service info.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson
            ?: coreArcGISMapServiceInfo.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
                _unsupportedJson = it
            }

    /**
     * The URL to the service.
     */
    public val url: String? get() = coreArcGISMapServiceInfo.url

    public companion object {
        /**
         * Creates an instance of [ArcGISMapServiceInfo] from the given [json]. Returns null if the object
         * could not be constructed.
         */
        public fun fromJsonOrNull(json: String): ArcGISMapServiceInfo? {
            // Parsing and wrapping happen inside one try, so a failure in either yields null.
            return try {
                Factory.convertToPublic(CoreArcGISMapServiceInfo.fromJSON(json))
            } catch (e: Throwable) {
                // Catches Throwable, not only Exception, so errors raised during parsing also come
                // back as null instead of propagating.
                null
            }
        }
    }

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreArcGISMapServiceInfo, ArcGISMapServiceInfo>({
        /**
         * Each new wrapper starts with every cache field empty and reads through to the given core
         * object.
         */
        ArcGISMapServiceInfo(coreArcGISMapServiceInfo = it)
    })
}
