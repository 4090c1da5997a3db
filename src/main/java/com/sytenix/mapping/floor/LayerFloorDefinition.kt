package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLayerFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/** The floor metadata definition for a Layer.
 *
 * This definition is used to associate features with a given floor through its floor field.
 */
public class LayerFloorDefinition internal constructor(
    internal val coreLayerFloorDefinition: CoreLayerFloorDefinition
) : JsonSerializable {

    /**
     * The field name goes straight to the core object and is not checked here.
     */
    public constructor(floorField: String) : this(CoreLayerFloorDefinition(floorField))

    /**
     * toJson delegates here, so its output reflects the core object.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreLayerFloorDefinition)

    /**
     * The field that contains the floor value.
     */
    public val floorField: String get() = coreLayerFloorDefinition.floorField

    /**
     * Converted from the core object on first read and cached for later reads.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            return _unknownJson
                ?: coreLayerFloorDefinition.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unknownJson = it
                }
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Cached the same way as unknownJson, from the unsupported JSON of the core object.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            return _unsupportedJson
                ?: coreLayerFloorDefinition.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unsupportedJson = it
                }
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    override fun toJson(): String {
        return jsonSerializableImpl.toJson()
    }

    public companion object {
        /**
         * Returns a layer floor definition object from a JSON payload or null if undeserializable.
         */
        public fun fromJsonOrNull(json: String): LayerFloorDefinition? {
            // runCatching turns any failure in parsing or wrapping into null instead of an
            // exception.
            return runCatching { Factory.convertToPublic(CoreLayerFloorDefinition.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Wraps an existing core handle without copying it into public fields.
     */
    public object Factory : WrappingFactory<CoreLayerFloorDefinition, LayerFloorDefinition>(
        ::LayerFloorDefinition
    )
}
