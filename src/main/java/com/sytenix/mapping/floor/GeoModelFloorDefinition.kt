/*
 * Wraps a native core floor definition that combines facility, level and optional site layer
 * definitions, and exposes those as public wrapper objects. The public constructor builds the core
 * object from the given wrappers' core objects and seeds the caches with those wrappers. The
 * internal constructor, used by Factory, leaves the caches empty, so each getter wraps the core's
 * child on first read. JSON output and parsing both go through the same core object.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoModelFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/** The floor metadata definitions for a GeoModel.
 *
 * Combines the facility, level and optional site layer definitions.
 */
public class GeoModelFloorDefinition internal constructor(
    internal val coreGeoModelFloorDefinition: CoreGeoModelFloorDefinition) :
    JsonSerializable {

    public constructor(
        facilityLayerDefinition: FacilityLayerDefinition,
        levelLayerDefinition: LevelLayerDefinition,
        siteLayerDefinition: SiteLayerDefinition?
    ) : this(
        CoreGeoModelFloorDefinition(
            facilityLayerDefinition.coreFacilityLayerDefinition,
            levelLayerDefinition.coreLevelLayerDefinition,
            siteLayerDefinition?.coreSiteLayerDefinition
        )
    ) {
        // Seeding the caches here means later reads return the very objects passed in, instead of
        // converting the core's fields into new wrappers.
        _facilityLayerDefinition = facilityLayerDefinition
        _levelLayerDefinition = levelLayerDefinition
        _siteLayerDefinition = siteLayerDefinition
    }

    /**
     * Built over the same core object as the getters, so toJson serializes whatever state the core
     * holds.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreGeoModelFloorDefinition)

    /**
     * The floor metadata definitions for a facility layer.
     */
    public val facilityLayerDefinition: FacilityLayerDefinition
        get() = _facilityLayerDefinition ?: run {
            // The core's facility definition is expected to exist, so `!!` throws if the
            // conversion yields null; otherwise the wrapper is cached and reused.
            FacilityLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.facilityLayerDefinition)!!
                .also { _facilityLayerDefinition = it }
        }
    private var _facilityLayerDefinition: FacilityLayerDefinition? = null

    /**
     * The floor metadata definitions for a level layer.
     */
    public val levelLayerDefinition: LevelLayerDefinition
        get() = _levelLayerDefinition ?: run {
            LevelLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.levelLayerDefinition)!!
                .also { _levelLayerDefinition = it }
        }
    private var _levelLayerDefinition: LevelLayerDefinition? = null

    /**
     * The floor metadata definition for a site layer, or null if there is none.
     */
    public val siteLayerDefinition: SiteLayerDefinition?
        get() = _siteLayerDefinition ?: run {
            // Without `!!`, a null result is stored too, so with no site layer every read calls
            // the converter again.
            SiteLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.siteLayerDefinition)
                .also { _siteLayerDefinition = it }
        }
    private var _siteLayerDefinition: SiteLayerDefinition? = null

    internal val unknownJson: Map<String, Any?>
        get() {
            // The core's unknown JSON map is converted once, with JsonNullElementConverter
            // handling null elements, and then cached.
            return _unknownJson
                ?: coreGeoModelFloorDefinition.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unknownJson = it
                }
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    internal val unsupportedJson: Map<String, Any?>
        get() {
            return _unsupportedJson
                ?: coreGeoModelFloorDefinition.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unsupportedJson = it
                }
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    override fun toJson(): String {
        return jsonSerializableImpl.toJson()
    }

    public companion object {
        /**
         * Returns a geoModel floor definition object from a JSON payload or null if undeserializable.
         */
        public fun fromJsonOrNull(json: String): GeoModelFloorDefinition? {
            // runCatching turns any exception from parsing or wrapping into a null return.
            return runCatching { Factory.convertToPublic(CoreGeoModelFloorDefinition.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Factory creates wrappers through the internal constructor, so their caches start empty.
     */
    public object Factory : WrappingFactory<CoreGeoModelFloorDefinition, GeoModelFloorDefinition>(
        ::GeoModelFloorDefinition
    )
}
