package com.sytenix.arcgisservices

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Layer information for a sublayer of a map service.
 */
class ArcGISMapServiceSublayerInfo internal constructor(
    internal val coreArcGISMapServiceSublayerInfo: CoreArcGISMapServiceSublayerInfo
) : JsonSerializable by JsonSerializableImpl(coreArcGISMapServiceSublayerInfo) {

    /** The attribution for the layer. */
    val attribution: String
        get() = coreArcGISMapServiceSublayerInfo.attribution

    /** Returns true if the user is allowed to modify this layer. */
    val canModifyLayer: Boolean
        get() = coreArcGISMapServiceSublayerInfo.canModifyLayer

    /** `true` if symbols can be scaled for this layer, `false` otherwise. */
    val canScaleSymbols: Boolean
        get() = coreArcGISMapServiceSublayerInfo.canScaleSymbols

    /** The map service capabilities. */
    val capabilities: MapServiceCapabilities
        get() = _capabilities ?: MapServiceCapabilities.Factory.convertToPublic(
            coreArcGISMapServiceSublayerInfo.capabilities
        )!!.also { _capabilities = it }

    /**
     * Caches the wrapper built on first read, so later reads return the same instance and never
     * see later core changes. The getter asserts non-null with !!, so a null conversion throws
     * NullPointerException instead of being cached.
     */
    private var _capabilities: MapServiceCapabilities? = null

    /**
     * The default subtype code value. Can be a String or a Integer code.
     */
    val defaultSubtypeCode: Any?
        get() = _defaultSubtypeCode ?: coreArcGISMapServiceSublayerInfo.defaultSubtypeCode
            ?.convertToPublic<Any>().also { _defaultSubtypeCode = it }

    /**
     * Null here means "not yet read", so when the core code is null every access queries the core
     * object again. A non-null code is kept for the life of this object.
     */
    private var _defaultSubtypeCode: Any? = null

    /** The default visibility of the layer. */
    val defaultVisibility: Boolean
        get() = coreArcGISMapServiceSublayerInfo.defaultVisibility

    /** The definition expression for the layer. */
    val definitionExpression: String
        get() = coreArcGISMapServiceSublayerInfo.definitionExpression

    /** The description for the layer. */
    val description: String
        get() = coreArcGISMapServiceSublayerInfo.description

    /** The name of the field that holds the display name of the layer. */
    val displayFieldName: String
        get() = coreArcGISMapServiceSublayerInfo.displayFieldName

    /** Drawing information for the layer. */
    val drawingInfo: DrawingInfo?
        get() = _drawingInfo ?: DrawingInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.drawingInfo)
            .also { _drawingInfo = it }

    /**
     * Same caching rule as the other backing fields: a null conversion result looks the same as
     * "not cached", so a layer without drawing info is converted again on each read.
     */
    private var _drawingInfo: DrawingInfo? = null

    /** The effective maximum scale at which the layer is visible. */
    val effectiveMaxScale: Double?
        get() = coreArcGISMapServiceSublayerInfo.effectiveMaxScale
            .takeIf { it.lte(0.0).not() && it.isNaN().not() }

    /** The effective minimum scale at which the layer is visible. */
    val effectiveMinScale: Double?
        get() = coreArcGISMapServiceSublayerInfo.effectiveMinScale
            .takeIf { it.lte(0.0).not() && it.isNaN().not() }

    /** The extent of the layer. */
    val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.extent)
            .also { _extent = it }

    /**
     * Once set, this is never refreshed, so it reflects the core extent at the first non-null
     * read.
     */
    private var _extent: Envelope? = null

    /** Feature subtypes for the layer. */
    val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISMapServiceSublayerInfo.featureSubtypes.convertToPublic()

    /** The feature types for the layer. */
    val featureTypes: List<FeatureType>
        get() = coreArcGISMapServiceSublayerInfo.featureTypes.convertToPublic()

    /** Returns the field with the provided name. */
    fun getField(fieldName: String): Field? {
        // Converts on every call. Field lookups are not cached, unlike the properties with private
        // backing fields.
        return Field.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.getField(fieldName))
    }

    /** Fields for the layer. */
    val fields: List<Field>
        get() = coreArcGISMapServiceSublayerInfo.fields.convertToPublic()

    /** The geometry type. */
    val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.geometryType)

    /** Whether the layer has attachments associated with records. */
    val hasAttachments: Boolean
        get() = coreArcGISMapServiceSublayerInfo.hasAttachments

    /** Whether the layer has labels. */
    val hasLabels: Boolean
        get() = coreArcGISMapServiceSublayerInfo.hasLabels

    /** True if the geometries have valid M-values. */
    val hasM: Boolean
        get() = coreArcGISMapServiceSublayerInfo.hasM

    /** True if the geometries have valid Z-values. */
    val hasZ: Boolean
        get() = coreArcGISMapServiceSublayerInfo.hasZ

    /** The maximum record count. */
    val maxRecordCount: Long
        get() = coreArcGISMapServiceSublayerInfo.maxRecordCount

    /** The maximum scale at which the layer is visible. */
    val maxScale: Double?
        get() = coreArcGISMapServiceSublayerInfo.maxScale
            .takeIf { it.lte(0.0).not() && it.isNaN().not() }

    /** The minimum scale at which the layer is visible. */
    val minScale: Double?
        get() = coreArcGISMapServiceSublayerInfo.minScale
            .takeIf { it.lte(0.0).not() && it.isNaN().not() }

    /** Ownership based access control information. */
    val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo?
        get() = _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory.convertToPublic(
            coreArcGISMapServiceSublayerInfo.ownershipBasedAccessControl
        ).also { _ownershipBasedAccessControl = it }

    /**
     * Cached on the first non-null read. When there is no access control info, it is looked up
     * again on every access.
     */
    private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null

    /** Returns the parent layer of this layer. */
    val parentLayerInfo: IdInfo?
        get() = _parentLayerInfo ?: IdInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.parentLayerInfo)
            .also { _parentLayerInfo = it }

    /**
     * Cached on the first non-null read. When there is no parent info, the core object is queried
     * again on each access.
     */
    private var _parentLayerInfo: IdInfo? = null

    /** The relationships supported by the layer. */
    val relationshipInfos: List<RelationshipInfo>
        get() = coreArcGISMapServiceSublayerInfo.relationshipInfos.convertToPublic()

    /** The id of the layer on the server. */
    val serviceLayerId: Long
        get() = coreArcGISMapServiceSublayerInfo.serviceLayerId

    /** The name of the layer on the server. */
    val serviceLayerName: String
        get() = coreArcGISMapServiceSublayerInfo.serviceLayerName

    /** The sublayers of this layer. */
    val sublayerInfos: List<IdInfo>
        get() = coreArcGISMapServiceSublayerInfo.sublayerInfos.convertToPublic()

    /** The ArcGIS map service sublayer type. */
    val sublayerType: ArcGISMapServiceSublayerType
        get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.sublayerType)

    /** The name of the subtype field for the layer. */
    val subtypeField: String
        get() = coreArcGISMapServiceSublayerInfo.subtypeField

    /** Whether the layer supports advanced queries. */
    val supportsAdvancedQueries: Boolean
        get() = coreArcGISMapServiceSublayerInfo.supportsAdvancedQueries

    /** Whether the layer supports statistics. */
    val supportsStatistics: Boolean
        get() = coreArcGISMapServiceSublayerInfo.supportsStatistics

    /** The time information of the layer. */
    val timeInfo: LayerTimeInfo?
        get() = _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.timeInfo)
            .also { _timeInfo = it }

    /**
     * Cached on the first non-null read. Null time info is fetched again on every access.
     */
    private var _timeInfo: LayerTimeInfo? = null

    /** The name of the layer's type id field. */
    val typeIdFieldName: String
        get() = coreArcGISMapServiceSublayerInfo.typeIdFieldName

    /**
     * The JSON that contains properties and values that are not stored in this type.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreArcGISMapServiceSublayerInfo.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unknownJson = it }

    /**
     * Holds the converted dictionary after the first read, so the core JSON is converted only once
     * and later core changes are not seen. The convertToPublic result is assigned here, so its
     * type must fit MutableDictionaryImpl.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null


    /**
     * The JSON that contains properties and values that are supported by this type, but
     * are disregarded or reserved for future use by the client.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreArcGISMapServiceSublayerInfo.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also { _unsupportedJson = it }

    /**
     * Same convert-once cache as unknownJson, kept separately for the unsupported properties.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /** The URL of the sublayer. */
    val url: String?
        get() = coreArcGISMapServiceSublayerInfo.url

    /** Whether the layer uses standardized queries. */
    val useStandardizedQueries: Boolean
        get() = coreArcGISMapServiceSublayerInfo.useStandardizedQueries

    /** The version. */
    val version: String
        get() = coreArcGISMapServiceSublayerInfo.version

    /** Whether the data is versioned. */
    val isDataVersioned: Boolean
        get() = coreArcGISMapServiceSublayerInfo.isDataVersioned

    companion object {
        /**
         * Creates an ArcGISMapServiceSublayerInfo from a JSON string, or null if the JSON could not be
         * parsed.
         */
        fun fromJsonOrNull(json: String): ArcGISMapServiceSublayerInfo? {
            // runCatching catches every Throwable, from parsing or from wrapping alike, and
            // discards the cause. Malformed JSON therefore yields null rather than an exception.
            return runCatching { Factory.convertToPublic(CoreArcGISMapServiceSublayerInfo.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Wraps core objects through the internal constructor. fromJsonOrNull goes through this
     * factory rather than calling the constructor directly.
     */
    object Factory : WrappingFactory<CoreArcGISMapServiceSublayerInfo, ArcGISMapServiceSublayerInfo>(
        ::ArcGISMapServiceSublayerInfo
    )
}
