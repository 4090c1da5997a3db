package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelDefinition
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.symbology.TextSymbol

/**
 * Defines labeling properties such as the text expression and a TextSymbol.
 */
public class LabelDefinition internal constructor(
    internal val coreLabelDefinition: CoreLabelDefinition
) : JsonSerializable by JsonSerializableImpl(coreLabelDefinition) {

    /**
     * Creates a LabelDefinition using the provided label expression and text symbol.
     *
     * @param labelExpression The label expression.
     * @param textSymbol The text symbol, or null.
     */
    public constructor(labelExpression: LabelExpression, textSymbol: TextSymbol?) : this(
        CoreLabelDefinition(
            labelExpression.coreLabelExpression,
            textSymbol?.coreTextSymbol
        )
    ) {
        // Seed the cache with the caller's symbol so the getter returns this same instance instead
        // of wrapping the core symbol again.
        _textSymbol = textSymbol
    }

    /**
     * The label angle defines how the angle of the label is calculated.
     */
    public var angle: LabelAngle?
        get() {
            // Cache the wrapper on first read. A null result is not cached, so a definition
            // without an angle queries the core again on every read.
            if (_angle == null)
                _angle = LabelAngle.Factory.convertToPublic(coreLabelDefinition.angle)
            return _angle
        }
        set(value) {
            // Update the cache before the core so the getter returns the caller's instance.
            // Assigning null clears the cache, and the next read goes back to the core.
            _angle = value
            coreLabelDefinition.setAngle(value?.coreLabelAngle)
        }
    /**
     * Null means either not read yet or no angle in the core. The getter cannot tell these apart.
     */
    private var _angle: LabelAngle? = null

    /**
     * The deconfliction strategy for labels.
     */
    public var deconflictionStrategy: LabelDeconflictionStrategy
        get() = LabelDeconflictionStrategy.Factory.convertToPublic(coreLabelDefinition.deconflictionStrategy)
        set(value) = coreLabelDefinition.setDeconflictionStrategy(value.coreLabelDeconflictionStrategy)

    /**
     * The text expression for the label definition. This expression defines the value for the text
     * to be displayed on the label.
     */
    public var expression: LabelExpression
        get() {
            // Wrapped once on first read, then reused until the setter replaces it.
            if (_expression == null)
                _expression = LabelExpression.Factory.convertToPublic(coreLabelDefinition.expression)
            // Throws NullPointerException if the conversion yields null.
            return _expression!!
        }

        set(value) {
            _expression = value
            coreLabelDefinition.setExpression(value.coreLabelExpression)
        }

    /**
     * Stays null until the first read or write of expression.
     */
    private var _expression: LabelExpression? = null

    /**
     * The feature boundary overlap strategy.
     */
    public var featureBoundaryOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureBoundaryOverlapStrategy)
        set(value) = coreLabelDefinition.setFeatureBoundaryOverlapStrategy(value.coreLabelOverlapStrategy)

    /**
     * The feature interior overlap strategy.
     */
    public var featureInteriorOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureInteriorOverlapStrategy)
        set(value) { coreLabelDefinition.setFeatureInteriorOverlapStrategy(value.coreLabelOverlapStrategy)}



    /**
     * The geometry strategy.
     */
    public var geometryStrategy: LabelGeometryStrategy
        get() = LabelGeometryStrategy.Factory.convertToPublic(coreLabelDefinition.geometryStrategy)
        set(value) = coreLabelDefinition.setGeometryStrategy(value.coreLabelGeometryStrategy)


    /**
     * The label overlap strategy.
     */
    public var labelOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.labelOverlapStrategy)
        set(value) = coreLabelDefinition.setLabelOverlapStrategy(value.coreLabelOverlapStrategy)

    /**
     * The line connection defines how the label should be threaded through the multipart line
     * features.
     */
    public var lineConnection: LabelLineConnection
        get() = LabelLineConnection.Factory.convertToPublic(coreLabelDefinition.lineConnection)
        set(value) = coreLabelDefinition.setLineConnection(value.coreLabelLineConnection)

    /**
     * The line orientation used when placing the label.
     */
    public var lineOrientation: LabelLineOrientation
        get() = LabelLineOrientation.Factory.convertToPublic(coreLabelDefinition.lineOrientation)
        set(value) = coreLabelDefinition.setLineOrientation(value.coreLabelLineOrientation)

    /**
     * The maximum scale at which the label definition will be used. A value of null indicates that
     * there is no maximum scale limit for this label definition.
     */
    public var maxScale: Double?
        get() {
            // Zero, negative and NaN values read back as null, so the setter's 0.0 for no limit
            // round-trips. For example, null, 0.0 or -5.0 all read back as null, while 5000.0
            // reads back as 5000.0.
            return if (coreLabelDefinition.maxScale.lte(0.0) || coreLabelDefinition.maxScale.isNaN()) null
            else coreLabelDefinition.maxScale
        }
        set(value) {
            // null, NaN and negative values are stored as 0.0 (no limit)
            val maxScaleLocal = value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0
            coreLabelDefinition.setMaxScale(maxScaleLocal)
        }

    /**
     * The minimum scale at which the label definition will be used. A value of null indicates that
     * there is no minimum scale limit for this label definition.
     */
    public var minScale: Double?
        get() {
            // Same mapping as maxScale: 0.0, negatives and NaN read back as null, and 1000.0 reads
            // back as 1000.0.
            return if (coreLabelDefinition.minScale.lte(0.0) || coreLabelDefinition.minScale.isNaN()) null
            else coreLabelDefinition.minScale
        }
        set(value) {
            // null, NaN and negative values are stored as 0.0 (no limit)
            val minScaleLocal = value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0
            coreLabelDefinition.setMinScale(minScaleLocal)
        }

    /**
     * The multipart strategy. This property defines how labels on multipart features should be
     * processed.
     */
    public var multipartStrategy: LabelMultipartStrategy
        get() = LabelMultipartStrategy.Factory.convertToPublic(coreLabelDefinition.multipartStrategy)
        set(value) {
            coreLabelDefinition.setMultipartStrategy(value.coreLabelMultipartStrategy)
        }

    /**
     * The name of the label definition.
     */
    public var name: String
        get() = coreLabelDefinition.name
        set(value) {
            coreLabelDefinition.setName(value)
        }

    /**
     * The offset distance between the label location and the position where the label is drawn.
     */
    public var offsetDistance: Double
        get() = coreLabelDefinition.offsetDistance
        set(value) = coreLabelDefinition.setOffsetDistance(value)

    /**
     * The overrun strategy dictates the spacing between letters and words.
     */
    public var overrunStrategy: LabelOverrunStrategy
        get() = LabelOverrunStrategy.Factory.convertToPublic(coreLabelDefinition.overrunStrategy)
        set(value) { coreLabelDefinition.setOverrunStrategy(value.coreLabelOverrunStrategy) }

    /**
     * The placement of the label.
     */
    public var placement: LabelingPlacement
        get() = LabelingPlacement.Factory.convertToPublic(coreLabelDefinition.placement)
        set(value) { coreLabelDefinition.setPlacement(value.coreLabelingPlacement) }

    /**
     * The priority of the label in relation to other labels. A higher value will indicate a higher
     * priority.
     */
    public var priority: Double
        get() = coreLabelDefinition.priority
        set(value) {
            coreLabelDefinition.setPriority(value)
        }

    /**
     * The distance used when removing duplicate labels.
     */
    public var removeDuplicatesDistance: Double
        get() = coreLabelDefinition.removeDuplicatesDistance
        set(value) { coreLabelDefinition.setRemoveDuplicatesDistance(value) }

    /**
     * The strategy for removing duplicate labels.
     */
    public var removeDuplicatesStrategy: LabelRemoveDuplicatesStrategy
        get() = LabelRemoveDuplicatesStrategy.Factory.convertToPublic(coreLabelDefinition.removeDuplicatesStrategy)
        set(value) { coreLabelDefinition.setRemoveDuplicatesStrategy(value.coreLabelRemoveDuplicatesStrategy) }

    /**
     * The distance used to repeat a label along a line geometry.
     */
    public var repeatDistance: Double
        get() = coreLabelDefinition.repeatDistance
        set(value) { coreLabelDefinition.setRepeatDistance(value) }

    /**
     * The repeat strategy. This property defines the behavior of label repeats.
     */
    public var repeatStrategy: LabelRepeatStrategy
        get() = LabelRepeatStrategy.Factory.convertToPublic(coreLabelDefinition.repeatStrategy)
        set(value) { coreLabelDefinition.setRepeatStrategy(value.coreLabelRepeatStrategy) }

    /**
     * The stack alignment defines how stacked labels are aligned relative to each other.
     */
    public var stackAlignment: LabelStackAlignment
        get() = LabelStackAlignment.Factory.convertToPublic(coreLabelDefinition.stackAlignment)
        set(value) { coreLabelDefinition.setStackAlignment(value.coreLabelStackAlignment)}

    /**
     * The stack break position defines how stacked labels are split into multiple rows.
     */
    public var stackBreakPosition: LabelStackBreakPosition
        get() = LabelStackBreakPosition.Factory.convertToPublic(coreLabelDefinition.stackBreakPosition)
        set(value) { coreLabelDefinition.setStackBreakPosition(value.coreLabelStackBreakPosition) }

    /**
     * The target stack row length.
     */
    public var stackRowLength: Double
        get() = coreLabelDefinition.stackRowLength
        set(value) { coreLabelDefinition.setStackRowLength(value) }

    /**
     * The stack separators define the break points for rows of stacked labels.
     */
    public val stackSeparators: List<LabelStackSeparator>
        get() {
            // Converted only once; every later read returns the same list object.
            if (_stackSeparators == null) {
                _stackSeparators = coreLabelDefinition.stackSeparators.convertToPublic<LabelStackSeparator>()
            }
            return _stackSeparators!!
        }
    /**
     * Held as MutableListImpl although the property exposes it as a read-only List.
     */
    private var _stackSeparators: MutableListImpl<LabelStackSeparator>? = null

    /**
     * The stack strategy defines if the label should be stacked or placed on a single row.
     */
    public var stackStrategy: LabelStackStrategy
        get() = LabelStackStrategy.Factory.convertToPublic(coreLabelDefinition.stackStrategy)
        set(value) {
            coreLabelDefinition.setStackStrategy(value.coreLabelStackStrategy)
        }

    /**
     * The text layout defines the style of the label and how the text should be distributed.
     */
    public var textLayout: LabelTextLayout
        get() = LabelTextLayout.Factory.convertToPublic(coreLabelDefinition.textLayout)
        set(value) { coreLabelDefinition.setTextLayout(value.coreLabelTextLayout) }

    /**
     * The text orientation of the label.
     */
    public var textOrientation: LabelTextOrientation
        get() = LabelTextOrientation.Factory.convertToPublic(coreLabelDefinition.textOrientation)
        set(value) { coreLabelDefinition.setTextOrientation(value.coreLabelTextOrientation) }

    /**
     * The text symbol for the label definition. The symbol describes how the labels will
     * be drawn, for example, the font, size and color of text, and so on.
     */
    public var textSymbol: TextSymbol?
        get() {
            // Wrapped lazily as for angle. A null result is not cached, so it is queried again on
            // each read.
            if (_textSymbol == null) {
                _textSymbol = TextSymbol.Factory.convertToPublic(coreLabelDefinition.textSymbol)
            }
            return _textSymbol
        }
         set(value) {
        // Update the cache first so the getter hands back the assigned instance. Assigning null
        // clears the cache, and the next read returns to the core.
        _textSymbol = value
            coreLabelDefinition.setTextSymbol(value?.coreTextSymbol)
        }
    private var _textSymbol: TextSymbol? = null

    /**
     * Unknown JSON properties.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // Converted once with JsonNullElementConverter; later reads return the same map.
            if (_unknownJson == null) {
                _unknownJson = coreLabelDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson!!
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Unsupported JSON properties.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Same one-time conversion as unknownJson.
            if (_unsupportedJson == null) {
                _unsupportedJson = coreLabelDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson!!
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * If true and the field is a coded value field that has a description associated with it, the
     * label will use the description. If false, the label will use the actual coded value.
     */
    public var useCodedValues: Boolean
        get() = coreLabelDefinition.useCodedValues
        set(value) {
            coreLabelDefinition.setUseCodedValues(value)
        }

    /**
     * The label expression's Where clause.
     */
    public var whereClause: String
        get() = coreLabelDefinition.whereClause
        set(value) {
            coreLabelDefinition.setWhereClause(value)
        }

    public companion object {
        /**
         * Creates a label definition from a JSON string.
         *
         * If the JSON is invalid, then null is returned.
         *
         * @param json A JSON object string for label definition.
         */
        public fun fromJsonOrNull(json: String): LabelDefinition? =  runCatching {
            // runCatching catches any Throwable from parsing or wrapping, so every failure yields
            // null, not only malformed JSON.
            Factory.convertToPublic(CoreLabelDefinition.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Builds public wrappers from core objects through the internal
     * LabelDefinition(CoreLabelDefinition) constructor.
     */
    internal object Factory : WrappingFactory<CoreLabelDefinition, LabelDefinition>(::LabelDefinition)
}
