package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValue
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A unique value is used with the [UniqueValueRenderer] to draw symbols for the value that matches
 * this unique value.
 */
public class UniqueValue internal constructor(
    internal val coreUniqueValue: CoreUniqueValue,
    addToCache: Boolean
) : JsonSerializable by JsonSerializableImpl(coreUniqueValue) {

    /**
     * Registers this wrapper for its core object so later lookups through Factory can return this
     * same instance. This only happens when addToCache is true, which the public constructor
     * passes.
     */
    init {
        if (addToCache) Factory.cache(coreUniqueValue, this)
    }

    public constructor(
        description: String = "",
        label: String = "",
        symbol: Symbol? = null,
        values: Iterable<Any> = emptyList(),
        alternateSymbols: Iterable<Symbol> = emptyList()
    ) : this(
        CoreUniqueValue(
            description,
            label,
            symbol?.coreSymbol,
            values.createCoreVector(CoreElementType.VARIANT),
            alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
        ),
        true
    ) {
        // Keeps the caller's Symbol instance, so the symbol getter returns it as-is instead of
        // wrapping the core symbol again.
        _symbol = symbol
    }

    public companion object {
        /**
         * Creates a unique value from JSON, or returns null if the JSON cannot be read.
         */
        public fun fromJsonOrNull(json: String): UniqueValue? =
            try {
                // Any Throwable from parsing or conversion becomes null, so callers cannot tell
                // malformed JSON from other failures.
                Factory.convertToPublic(CoreUniqueValue.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }

    internal object Factory : WrapperCachingFactory<CoreUniqueValue, UniqueValue>(::UniqueValue)

    /**
     * Equality follows the wrapped core objects, not wrapper identity.
     */
    override fun equals(other: Any?): Boolean = when(other) {
        is UniqueValue -> coreUniqueValue == other.coreUniqueValue
        else -> false
    }

    /**
     * The core hash is narrowed with toInt, so distinct core hashes may map to the same Int.
     */
    override fun hashCode(): Int = coreUniqueValue.getHash().toInt()

    /**
     * Creates a clone of this unique value.
     *
     * @return a new [UniqueValue] that is copy of this unique value.
     */
    public fun clone(): UniqueValue = Factory.convertToPublic(coreUniqueValue.clone())!!

    /**
     * The description for the unique value.
     */
    public var description: String
        get() = coreUniqueValue.getDescription()
        set(value) = coreUniqueValue.setDescription(value)

    /**
     * Filled on the first read of alternateSymbols and then reused, so every read returns the same
     * list instance.
     */
    private lateinit var _alternateSymbols: MutableListImpl<Symbol>

    /**
     * The optional collection of alternate symbols for the unique value.
     */
    public val alternateSymbols: List<Symbol>
        get() {
            if (!::_alternateSymbols.isInitialized) {
                _alternateSymbols = coreUniqueValue.getAlternateSymbols().convertToPublic<Symbol>()
            }
            return _alternateSymbols
        }

    /**
     * The label for the unique value.
     */
    public var label: String
        get() = coreUniqueValue.getLabel()
        set(value) = coreUniqueValue.setLabel(value)

    /**
     * Null means either not yet read or no symbol. When the core has no symbol, the getter asks it
     * again on every read.
     */
    private var _symbol: Symbol? = null

    /**
     * This symbol for the unique value.
     */
    public var symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreUniqueValue.getSymbol()).also { _symbol = it }
        set(value) {
            // The cached wrapper and the core symbol are both updated, so the getter never returns
            // the previous Symbol.
            _symbol = value
            coreUniqueValue.setSymbol(value?.coreSymbol)
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * The representation of unknown JSON values.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreUniqueValue.getUnknownJSON().convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The representation of unsupported JSON values.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreUniqueValue.getUnsupportedJSON().convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Converted once on the first read of values; later reads return that same list.
     */
    private lateinit var _values: MutableListImpl<Any>

    /**
     * The unique values.
     */
    public val values: List<Any?>
        get() {
            if (!::_values.isInitialized) {
                _values = coreUniqueValue.getValues().convertToPublic<Any>()
            }
            return _values
        }
}
