package com.sytenix.tasks.offlinemaptask

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection

/**
 * Specifies the parameters to control an offline map generation task. For more
 * information see the individual property documentation.
 *
 * Objects created with `constructor()` have no area of interest and no item info;
 * assign values to [areaOfInterest] and [itemInfo] before use.
 */
public class GenerateOfflineMapParameters internal constructor(
    internal val coreGenerateOfflineMapParameters: CoreGenerateOfflineMapParameters
) {

    /**
     * Creates [GenerateOfflineMapParameters] object with default values.
     * Assign values to [areaOfInterest] and [itemInfo] before use.
     */
    public constructor() : this(
        coreGenerateOfflineMapParameters = CoreGenerateOfflineMapParameters()
    )

    /**
     * Creates [GenerateOfflineMapParameters] object with [areaOfInterest] and
     * [minScale] and [maxScale] values if set. A `null`, NaN or negative scale
     * is passed on as `0.0`.
     *
     * @param areaOfInterest the [Geometry] of the area of interest to download layers and maps in the generate offline map task
     * @param minScale the minimum scale which controls the maximum amount of data downloaded
     * @param maxScale the maximum scale which controls the minimum amount of data downloaded
     */
    public constructor(areaOfInterest: Geometry, minScale: Double? = null, maxScale: Double? = null) : this(
        coreGenerateOfflineMapParameters = CoreGenerateOfflineMapParameters(
            areaOfInterest.coreGeometry,
            if (minScale != null && !minScale.isNaN() && minScale >= 0.0) minScale else 0.0,
            if (maxScale != null && !maxScale.isNaN() && maxScale >= 0.0) maxScale else 0.0
        )
    ) {
        // Seeds the cache with the caller's own Geometry, so reading areaOfInterest returns that
        // instance instead of a new wrapper around the core geometry.
        _areaOfInterest = areaOfInterest
    }

    /** The area of interest used to filter the offline map content, in map coordinates. */
    private var _areaOfInterest: Geometry? = null
    /**
     * When nothing is cached, the core geometry is converted and the result is stored. A null
     * result leaves the cache empty, so the next read tries the conversion again.
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest
            ?: Geometry.Factory.convertToPublic(coreGenerateOfflineMapParameters.areaOfInterest)
                .also { newValue -> _areaOfInterest = newValue }
        set(value) {
            // The cache and the core value are set together so that reads and the core stay in
            // step. Assigning null clears the cache, and later reads fall back to converting the
            // core value.
            _areaOfInterest = value
            // A null area is passed to the core as a null geometry.
            coreGenerateOfflineMapParameters.areaOfInterest = value?.coreGeometry
        }

    /** The attachment synchronization direction. */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(coreGenerateOfflineMapParameters.attachmentSyncDirection)
        set(value) {
            // No local cache: every read converts the current core value, and every write goes
            // straight to the core object.
            coreGenerateOfflineMapParameters.attachmentSyncDirection = value.coreAttachmentSyncDirection
        }

    /** Whether to continue generating the offline map if a layer returns an error. */
    public var continueOnErrors: Boolean
        get() = coreGenerateOfflineMapParameters.continueOnErrors
        set(value) {
            coreGenerateOfflineMapParameters.continueOnErrors = value
        }

    /** The row filter used for destination tables. */
    public var destinationTableRowFilter: DestinationTableRowFilter
        get() = DestinationTableRowFilter.Factory.convertToPublic(coreGenerateOfflineMapParameters.destinationTableRowFilter)
        set(value) {
            coreGenerateOfflineMapParameters.destinationTableRowFilter = value.coreDestinationTableRowFilter
        }

    /**
     * The mode used when generating a vector tile layer(s).
     */
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption)
        set(value) {
            coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /** Whether to include the basemap in the offline map(s). */
    public var includeBasemap: Boolean
        get() = coreGenerateOfflineMapParameters.includeBasemap
        set(value) {
            coreGenerateOfflineMapParameters.includeBasemap = value
        }

    /** Specifies basic information about the offline map that is being generated. */
     private var _itemInfo: OfflineMapItemInfo? = null
    /**
     * Uses the same caching as areaOfInterest. A null conversion result is not remembered, so the
     * next read converts again.
     */
    public var itemInfo: OfflineMapItemInfo?
        get() = _itemInfo
            ?: OfflineMapItemInfo.Factory.convertToPublic(coreGenerateOfflineMapParameters.itemInfo)
                .also { newValue -> _itemInfo = newValue }
        set(value) {
            // Keeps the cached wrapper in step with the core value. Assigning null clears both.
            _itemInfo = value
            // A null item info is passed to the core as null.
            coreGenerateOfflineMapParameters.itemInfo = value?.coreOfflineMapItemInfo
        }

    /** The maximum scale to use when generating an offline map; `null` when not positive or NaN. */
    public var maxScale: Double?
        get() = if (coreGenerateOfflineMapParameters.maxScale.lte(0.0) || coreGenerateOfflineMapParameters.maxScale.isNaN()) null else coreGenerateOfflineMapParameters.maxScale
        set(value) { coreGenerateOfflineMapParameters.maxScale = if (value != null && !value.isNaN() && value >= 0.0) value else 0.0 }

    /** The minimum scale to use when generating an offline map; `null` when not positive or NaN. */
    public var minScale: Double?
        get() = if (coreGenerateOfflineMapParameters.minScale.lte(0.0) || coreGenerateOfflineMapParameters.minScale.isNaN()) null else coreGenerateOfflineMapParameters.minScale
        set(value) { coreGenerateOfflineMapParameters.minScale = if (value != null && !value.isNaN() && value >= 0.0) value else 0.0 }

    /** Controls how layers and tables from online-only services are handled. */
    public var onlineOnlyServicesOption: OnlineOnlyServicesOption
        get() = OnlineOnlyServicesOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.onlineOnlyServicesOption)
        set(value) {
            coreGenerateOfflineMapParameters.onlineOnlyServicesOption = value.coreOnlineOnlyServicesOption
        }

    /** The reference basemap directory when downloading a reference basemap. */
    public var referenceBasemapDirectory: String?
        get() = coreGenerateOfflineMapParameters.referenceBasemapDirectory
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapDirectory = value
        }

    /** The reference basemap filename when downloading a reference basemap. */
    public var referenceBasemapFilename: String
        get() = coreGenerateOfflineMapParameters.referenceBasemapFilename
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapFilename = value
        }

    /** Indicates whether and how to return attachments for a layer. */
    public var returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.returnLayerAttachmentOption)
        set(value) {
            coreGenerateOfflineMapParameters.returnLayerAttachmentOption = value.coreReturnLayerAttachmentOption
        }

    /**
     * Whether the offline package should return only the schema for tables and
     * layers marked as editable.
     */
    public var returnSchemaOnlyForEditableLayers: Boolean
        get() = coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers
        set(value) {
            coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers = value
        }

    /** The update mode of the offline map when generating an offline map. */
    public var updateMode: GenerateOfflineMapUpdateMode
        get() = GenerateOfflineMapUpdateMode.Factory.convertToPublic(coreGenerateOfflineMapParameters.updateMode)
        set(value) {
            coreGenerateOfflineMapParameters.updateMode = value.coreGenerateOfflineMapUpdateMode
        }

    /** Whether or not definition expressions should be respected when taking layers offline. */
    public var isDefinitionExpressionFilterEnabled: Boolean
        get() = coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled
        set(value) {
            coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled = value
        }

    /**
     * Builds a wrapper around an existing core object through the internal constructor. That
     * wrapper starts with empty caches, so its first reads of areaOfInterest and itemInfo convert
     * the core values.
     */
    internal object Factory : WrappingFactory<CoreGenerateOfflineMapParameters, GenerateOfflineMapParameters>(::GenerateOfflineMapParameters)
}
