package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelAngle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Defines the angle property of a [LabelDefinition] to control the angle placement of label sprites.
 */
public class LabelAngle(internal val coreLabelAngle: CoreLabelAngle) : JsonSerializable by JsonSerializableImpl(coreLabelAngle) {

    /**
     * Creates a label angle from an [ArcadeExpression] and a [LabelAngleRotationType].
     *
     * @param arcadeExpression The Arcade [ArcadeExpression] that returns an extracted angle from a Feature for label
     * placement.
     * @param rotationType The [LabelAngleRotationType] that describes the rotation method to be used for the label.
     */
    public constructor(
        arcadeExpression: ArcadeExpression,
        rotationType: LabelAngleRotationType = LabelAngleRotationType.Automatic
    ) : this(CoreLabelAngle(arcadeExpression.coreArcadeExpression, rotationType.coreLabelAngleRotationType))

    /**
     * Creates and returns a copy of this [LabelAngle] instance.
     */
    public fun clone(): LabelAngle {
        // The copy is a separate core object, so changing it does not change this label angle.
        return Factory.convertToPublic(coreLabelAngle.clone())!!
    }

    // Wrapped lazily on first access to angleExpression.
    private lateinit var _angleExpression: ArcadeExpression

    /**
     * A valid [ArcadeExpression] that returns an extracted angle from a Feature for label placement.
     */
    public var angleExpression: ArcadeExpression
        get() {
            // The core expression is wrapped once on first read, and later reads return that same
            // wrapper.
            if (!::_angleExpression.isInitialized) {
                // The non-null assertion makes this getter throw if the core angle expression
                // cannot be wrapped.
                _angleExpression = ArcadeExpression.Factory.convertToPublic(coreLabelAngle.angleExpression)!!
            }
            return _angleExpression
        }
        set(value) {
            // The setter stores the caller's instance, so the getter returns that same object
            // instead of a new wrapper.
            _angleExpression = value
            // The core object must be updated as well, or rendering and JSON output would still
            // use the old expression.
            coreLabelAngle.angleExpression = _angleExpression.coreArcadeExpression
        }

    /**
     * Specifies the method used to apply angles to the label text.
     */
    public var rotationType: LabelAngleRotationType
        get() = LabelAngleRotationType.Factory.convertToPublic(coreLabelAngle.rotationType)
        set(value) {
            // Nothing is cached here, so the getter converts the core value again on every read.
            coreLabelAngle.rotationType = value.coreLabelAngleRotationType
        }

    /**
     * Filled on first read of unknownJson and reused afterwards; JSON null elements go through
     * JsonNullElementConverter.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * Retrieves any unknown or vendor specific content on the object as a
     * [String]-[Any] [Map].
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreLabelAngle.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Filled on first read of unsupportedJson and reused afterwards, the same way as _unknownJson.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Retrieves any unsupported content on the object as a [String]-[Any] [Map].
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreLabelAngle.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    public companion object {
        /**
         * Returns the [LabelAngle] that was created using the definition specified in the supplied JSON string,
         * or null if the string does not contain a valid label angle definition.
         */
        public fun fromJsonOrNull(json: String): LabelAngle? {
            // Every Throwable from parsing or wrapping is caught, so malformed or empty JSON
            // yields null and never throws to the caller.
            return try {
                Factory.convertToPublic(CoreLabelAngle.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    internal object Factory : WrappingFactory<CoreLabelAngle, LabelAngle>(::LabelAngle)
}
