package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreak
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A class break defines a range of numeric values and a symbol that will be used to display data
 * values that are within the range minimum value to maximum value. Class breaks are used to define
 * class break renderers, which render features with different symbols depending on the range into
 * which their attribute value falls.
 */
public class ClassBreak internal constructor(
    internal val coreClassBreak: CoreClassBreak,
    addToCache: Boolean
) : JsonSerializable by JsonSerializableImpl(coreClassBreak) {

    /**
     * Registers this wrapper for its core object, so later conversions of that core object can
     * find this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreClassBreak, this)
        }
    }

    /**
     * With all defaults, the break has empty text, NaN bounds, no symbol and no alternate symbols.
     */
    public constructor(
        description: String = "",
        label: String = "",
        minValue: Double = Double.NaN,
        maxValue: Double = Double.NaN,
        symbol: Symbol? = null,
        alternateSymbols: Iterable<Symbol> = emptyList()
    ) : this(
        CoreClassBreak(
            description,
            label,
            minValue,
            maxValue,
            symbol?.coreSymbol,
            alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
        ),
        true
    ) {
        // Keeps the caller's symbol wrapper, so the getter returns this same instance.
        _symbol = symbol
    }

    /**
     * Creates a stable and deep copy of the class break.
     */
    public fun clone(): ClassBreak = Factory.convertToPublic(
        coreClassBreak.clone()
    )!!

    /**
     * Equality follows the core objects, not wrapper identity. Two wrappers of one core break
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassBreak && coreClassBreak == other.coreClassBreak

    private lateinit var _alternateSymbols: MutableListImpl<Symbol>

    /**
     * The list of alternate symbols that can be used to render a feature for this class break.
     */
    public val alternateSymbols: List<Symbol>
        get() {
            // Converted on first read only. Later reads return the same list object.
            if (!::_alternateSymbols.isInitialized) {
                _alternateSymbols = coreClassBreak.alternateSymbols.convertToPublic<Symbol>()
            }
            return _alternateSymbols
        }

    /**
     * The description of the class break. Default value: "".
     */
    public var description: String
        get() = coreClassBreak.description
        set(value) {
            coreClassBreak.description = value
        }

    /**
     * The label for the class break. Default value: "".
     */
    public var label: String
        get() = coreClassBreak.label
        set(value) {
            coreClassBreak.label = value
        }

    /**
     * The maximum data value contained within the class break. Default value is [Double.NaN].
     */
    public var maxValue: Double
        get() = coreClassBreak.maxValue
        set(value) {
            coreClassBreak.maxValue = value
        }

    /**
     * The minimum data value contained within the class break. Default value is [Double.NaN].
     */
    public var minValue: Double
        get() = coreClassBreak.minValue
        set(value) {
            coreClassBreak.minValue = value
        }

    private var _symbol: Symbol? = null

    /**
     * The symbol that will be used for graphics that fall within the minimum value to maximum value range.
     */
    public var symbol: Symbol?
        get() {
            // A null cache is retried on every read, so a break with no symbol looks in the core
            // each time.
            if (_symbol == null) _symbol = Symbol.Factory.convertToPublic(coreClassBreak.symbol)
            return _symbol
        }
        set(value) {
            // The cache and the core are updated together, so the getter and the core never
            // disagree after a set.
            _symbol = value
            coreClassBreak.symbol = value?.coreSymbol
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    internal val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                // Built once on first read, with JSON null values handled by the converter.
                _unknownJson = coreClassBreak.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreClassBreak.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    internal object Factory : WrapperCachingFactory<CoreClassBreak, ClassBreak>(::ClassBreak)

    /**
     * Hash comes from the core object, which matches equals. The core hash is narrowed to Int.
     */
    public override fun hashCode(): Int = coreClassBreak.hash.toInt()

    public companion object {
        /**
         * Creates a ClassBreak from its JSON representation, or returns null if the string is not valid JSON.
         *
         * @param json String containing JSON representation of the ClassBreak.
         */
        public fun fromJsonOrNull(json: String): ClassBreak? = try {
            // Any throwable, including a parse failure in the core, is turned into a null result.
            Factory.convertToPublic(
                CoreClassBreak.fromJSON(json)
            )
        } catch (e: Throwable) {
            null
        }
    }
}
