package com.sytenix.geometry

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSpatialReference
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

public class SpatialReference(internal val coreSpatialReference: CoreSpatialReference) :
    JsonSerializable by JsonSerializableImpl(coreSpatialReference) {

    /**
     * The nullable caches, here and for the vertical unit, are refilled only when non-null. A
     * spatial reference without a base geographic asks the core on every read.
     */
    private var _baseGeographic: SpatialReference? = null
    /**
     * The lateinit caches are set on first read and then returned as is. Later reads get the same
     * instance, not a fresh conversion.
     */
    private lateinit var _unit: MeasurementUnit
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    private var _verticalUnit: LinearUnit? = null

    /**
     * Constructs a SpatialReference for a known well-known ID (WKID).
     *
     * @param wkid the well-known id
     */
    public constructor(wkid: Int): this(CoreSpatialReference(wkid))

    /**
     * Constructs a SpatialReference for a known well-known ID (WKID) and vertical WKID pair.
     *
     * @param wkid the well-known id
     * @param verticalWkid the vertical well-known id
     */
    public constructor(wkid: Int, verticalWkid: Int): this(CoreSpatialReference(wkid, verticalWkid))

    /**
     * Constructs a SpatialReference for a well-known text string (WKT).
     *
     * @param wkText the well-known text
     */
    public constructor(wkText: String): this(CoreSpatialReference(wkText))

    /**
     * Represents the base geographic spatial reference, or null if there is none.
     */
    public val baseGeographic: SpatialReference?
        get() = _baseGeographic ?: Factory.convertToPublic(coreSpatialReference.baseGeographic)
            .also { _baseGeographic = it }

    /**
     * Gets the convergence angle for a given [point].
     */
    public fun getConvergenceAngle(point: Point): Double =
        coreSpatialReference.getConvergenceAngle(point.corePoint)

    /**
     * True if this spatial reference has a
     * vertical definition.
     */
    public val hasVertical: Boolean
        get() = coreSpatialReference.hasVertical

    /**
     * Returns the unit of this spatial reference.
     */
    public val unit: MeasurementUnit
        get() = if (this::_unit.isInitialized) _unit else {
            // The `!!` assumes the core always reports a unit. A null result throws
            // NullPointerException and leaves the cache unset.
            _unit = MeasurementUnit.Factory.convertToPublic(coreSpatialReference.unit)!!
            _unit
        }

    /**
     * A map representation of the unknown members of this object.
     */
    internal val unknownJson: Map<String, Any?>
        get() = if (this::_unknownJson.isInitialized) _unknownJson else {
            // Converted once. Null JSON values are handled by JsonNullElementConverter, and later
            // reads return this same map.
            _unknownJson = coreSpatialReference.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            _unknownJson
        }

    /**
     * A map representation of the unsupported (unimplemented) members of this object.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() = if (this::_unsupportedJson.isInitialized) _unsupportedJson else {
            _unsupportedJson = coreSpatialReference.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            _unsupportedJson
        }

    /**
     * Returns the vertical unit of this spatial reference; otherwise, null.
     */
    public val verticalUnit: LinearUnit?
        get() = _verticalUnit ?: LinearUnit.Factory.convertToPublic(coreSpatialReference.verticalUnit)
            .also { _verticalUnit = it }

    /**
     * The vertical well-known ID of this spatial reference.
     */
    public val verticalWkid: Int
        get() = coreSpatialReference.verticalWKID

    /**
     * Returns a well-known-text representation of the spatial reference.
     */
    public val wkText: String
        get() = coreSpatialReference.wkText

    /**
     * The well-known ID of this spatial reference.
     */
    public val wkid: Int
        get() = coreSpatialReference.wkid

    /**
     * True if this spatial reference uses geographic
     * coordinates.
     */
    public val isGeographic: Boolean
        get() = coreSpatialReference.isGeographic

    /**
     * True if this spatial reference is pannable, false otherwise.
     */
    public val isPannable: Boolean
        get() = coreSpatialReference.isPannable

    /**
     * True if this spatial reference uses projected
     * coordinates.
     */
    public val isProjected: Boolean
        get() = coreSpatialReference.isProjected

    /**
     * Hash and equality both follow the wrapped core object rather than this wrapper's identity or
     * caches.
     */
    override fun hashCode(): Int {
        return coreSpatialReference.hash.toInt()
    }

    override fun equals(other: Any?): Boolean = when (other) {
        null -> false
        is SpatialReference -> (coreSpatialReference == other.coreSpatialReference)
        else -> false
    }

    /**
     * webMercator and wgs84 use `!!`, so a null result from the core throws rather than returning
     * null.
     */
    public companion object {

        /**
         * Represents Web Mercator coordinate system
         */
        public fun webMercator(): SpatialReference =
            Factory.convertToPublic(CoreSpatialReference.webMercator())!!

        /**
         * Represents the WGS84 coordinate system
         */
        public fun wgs84(): SpatialReference = Factory.convertToPublic(CoreSpatialReference.WGS84())!!

        /**
         * Create a SpatialReference instance from an JSON string
         *
         * @param json JSON string
         * @return the SpatialReference, or null if it could not be created
         */
        public fun fromJsonOrNull(json: String): SpatialReference? =
            runCatching {
                // runCatching turns any exception from parsing, such as malformed JSON, into null.
                // A null conversion result also yields null.
                Factory.convertToPublic(CoreSpatialReference.fromJSON(json))
            }.getOrNull()
    }

    /**
     * Wraps core objects through the primary constructor, so each wrapper starts with empty
     * caches.
     */
    internal object Factory : WrappingFactory<CoreSpatialReference, SpatialReference>(::SpatialReference)
}
