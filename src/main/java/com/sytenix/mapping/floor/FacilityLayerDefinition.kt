package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFacilityLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Represents the definition specific to facility layer types.
 * Includes Facility ID field, Layer ID, Name field and Site ID field.
 */
public class FacilityLayerDefinition internal constructor(
    internal val coreFacilityLayerDefinition: CoreFacilityLayerDefinition,
) : JsonSerializable by JsonSerializableImpl(coreFacilityLayerDefinition) {
    /**
     * @param layerId The [layerId] of the FacilityLayerDefinition.
     * @param facilityIdField The field containing the facility ID.
     * @param nameField The field containing the facility name.
     * @param siteIdField The field containing the site ID.
     */
    public constructor(
        layerId: String,
        facilityIdField: String,
        nameField: String,
        siteIdField: String,
    ) : this(CoreFacilityLayerDefinition(layerId, facilityIdField, nameField, siteIdField))

    /**
     * The field containing the facility ID.
     */
    public val facilityIdField: String
        get() = coreFacilityLayerDefinition.facilityIdField

    /**
     * The Layer ID.
     */
    public val layerId: String
        get() = coreFacilityLayerDefinition.layerId

    /**
     * The field containing the facility name.
     */
    public val nameField: String
        get() = coreFacilityLayerDefinition.nameField

    /**
     * The field containing the site ID.
     */
    public val siteIdField: String
        get() = coreFacilityLayerDefinition.siteIdField

    /**
     * Holds the converted unknown JSON after the first read. Later reads return this same map and
     * do not query the core again.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * The JSON keys and values that were defined in the JSON but not recognized.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // Conversion happens only on first access. Null JSON values are mapped by
            // JsonNullElementConverter.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreFacilityLayerDefinition.unknownJSON
                    .convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Holds the converted unsupported JSON after the first read. Later reads return this same map.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The JSON keys and values that were defined in the JSON but are not supported.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Converts on first access only, mapping null JSON values through
            // JsonNullElementConverter.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreFacilityLayerDefinition.unsupportedJSON
                    .convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Wraps a core definition through the internal constructor. Every path that turns a core
     * object into this public type goes through it.
     */
    public object Factory : WrappingFactory<CoreFacilityLayerDefinition, FacilityLayerDefinition>(::FacilityLayerDefinition)

    public companion object {
        /**
         * Creates a facility layer definition from a JSON string, or returns null if
         * parsing fails.
         *
         * @param json the JSON string to parse
         * @return a new facility layer definition or null
         */
        public fun fromJsonOrNull(json: String): FacilityLayerDefinition? {
            return try {
                Factory.convertToPublic(CoreFacilityLayerDefinition.fromJSON(json))
            } catch (e : Throwable) {
                null
            }
        }
    }
}
