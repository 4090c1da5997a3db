package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLevelLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/** The floor metadata definitions for level layer.
 *
 * Level layer definitions identify the fields of the layer that holds level information.
 */
public class LevelLayerDefinition internal constructor(
    internal val coreLevelLayerDefinition: CoreLevelLayerDefinition
) : JsonSerializable {

    /**
     * All seven parameters are strings, so swapped arguments still compile. Their order must match
     * the core constructor argument for argument.
     */
    public constructor(
        layerId: String,
        levelIdField: String,
        levelNumberField: String,
        shortNameField: String,
        longNameField: String,
        verticalOrderField: String,
        facilityIdField: String
    ) : this(
        CoreLevelLayerDefinition(
            layerId,
            levelIdField,
            levelNumberField,
            shortNameField,
            longNameField,
            verticalOrderField,
            facilityIdField
        )
    )

    /**
     * toJson delegates here, so the output always comes from the core object.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreLevelLayerDefinition)

    /**
     * The field contained in the level layer that stores the ID of the parent facility for the given
     * level.
     */
    public val facilityIdField: String get() = coreLevelLayerDefinition.facilityIdField

    /**
     * The level layer ID to read floor definitions from.
     */
    public val layerId: String get() = coreLevelLayerDefinition.layerId

    /**
     * The field contained in the level layer that has the unique ID for each level.
     */
    public val levelIdField: String get() = coreLevelLayerDefinition.levelIdField

    /**
     * The field contained in the level layer that has the feature level number.
     */
    public val levelNumberField: String get() = coreLevelLayerDefinition.levelNumberField

    /**
     * The field contained in the level layer that has the long name for a particular level.
     */
    public val longNameField: String get() = coreLevelLayerDefinition.longNameField

    /**
     * The field contained in the level layer that has the abbreviated name for a particular level.
     */
    public val shortNameField: String get() = coreLevelLayerDefinition.shortNameField

    /**
     * Converted from the core object on first read, then returned from the cache on later reads.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            return _unknownJson
                ?: coreLevelLayerDefinition.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unknownJson = it
                }
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Cached the same way as unknownJson, from the core object's unsupported JSON.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            return _unsupportedJson
                ?: coreLevelLayerDefinition.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
                    _unsupportedJson = it
                }
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The field contained in the level layer that indicates the vertical order or stacking order of the levels.
     */
    public val verticalOrderField: String get() = coreLevelLayerDefinition.verticalOrderField

    /**
     * Serializes the core object, which includes any unknown or unsupported JSON it holds.
     */
    override fun toJson(): String {
        return jsonSerializableImpl.toJson()
    }

    public companion object {
        /**
         * Returns a level layer definition object from a JSON payload or null if undeserializable.
         */
        public fun fromJsonOrNull(json: String): LevelLayerDefinition? {
            // runCatching turns any failure in parsing or wrapping into null, so malformed JSON
            // never throws to the caller.
            return runCatching { Factory.convertToPublic(CoreLevelLayerDefinition.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * Wraps an existing core handle through the internal constructor. The field getters read from
     * that handle on every call.
     */
    public object Factory : WrappingFactory<CoreLevelLayerDefinition, LevelLayerDefinition>(
        ::LevelLayerDefinition
    )
}
