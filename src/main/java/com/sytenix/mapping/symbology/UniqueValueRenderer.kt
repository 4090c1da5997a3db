package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A renderer that uses symbols based on unique field values.
 *
 * Features may be symbolized by the values of one or more fields. Any value that doesn't match
 * one of the unique values is drawn with the default symbol and default label.
 */
public class UniqueValueRenderer internal constructor(
    internal val coreUniqueValueRenderer: CoreUniqueValueRenderer,
    addToCache: Boolean
) : Renderer(coreUniqueValueRenderer) {
    /**
     * Maps core renderers to their wrappers. The init block below adds this instance only when
     * addToCache is true.
     */
    internal object Factory : WrapperCachingFactory<CoreUniqueValueRenderer, UniqueValueRenderer>(::UniqueValueRenderer)

    init {
        if (addToCache) Factory.cache(coreUniqueValueRenderer, this)
    }

    public constructor(
        fieldNames: Iterable<String> = emptyList(),
        uniqueValues: Iterable<UniqueValue> = emptyList(),
        defaultLabel: String = "",
        defaultSymbol: Symbol? = null
    ) : this(
        CoreUniqueValueRenderer(
            fieldNames.createCoreVector(CoreElementType.STRING),
            uniqueValues.createCoreVector(CoreElementType.UNIQUEVALUE),
            defaultLabel,
            defaultSymbol?.coreSymbol
        ),
        true
    ) {
        // Keeps the caller's Symbol instance, so defaultSymbol returns it without wrapping the
        // core symbol again.
        _defaultSymbol = defaultSymbol
    }

    /**
     * Creates a clone of this unique value renderer.
     */
    override fun clone(): UniqueValueRenderer = Factory.convertToPublic(coreUniqueValueRenderer.clone() as CoreUniqueValueRenderer)!!

    /**
     * used for the default symbol, which is for any value that doesn't match one of the unique
     * values.
     */
    public var defaultLabel: String
        get() = coreUniqueValueRenderer.getDefaultLabel()
        set(value) {
            coreUniqueValueRenderer.setDefaultLabel(value)
        }

    /**
     * Null means either not read yet or no default symbol. With no core symbol, the getter queries
     * the core again on each read.
     */
    private var _defaultSymbol: Symbol? = null

    /**
     * An optional symbol for any value that doesn't match one of the unique values.
     */
    public var defaultSymbol: Symbol?
        get() = _defaultSymbol ?: Symbol.Factory.convertToPublic(coreUniqueValueRenderer.getDefaultSymbol()).also { _defaultSymbol = it }
        set(value) {
            // Updating the cached wrapper along with the core keeps the getter from returning the
            // previous symbol.
            _defaultSymbol = value
            coreUniqueValueRenderer.setDefaultSymbol(value?.coreSymbol)
        }

    private lateinit var _fieldNames: MutableListImpl<String>

    /**
     * The fields by which the features will be symbolized.
     */
    public val fieldNames: List<String>
        get() {
            if (!::_fieldNames.isInitialized) {
                _fieldNames = coreUniqueValueRenderer.getFieldNames().convertToPublic<String>()
            }
            return _fieldNames
        }

    /**
     * Converted from the core list on first read and reused afterwards, so all reads of
     * uniqueValues share one list instance.
     */
    private lateinit var _uniqueValues: MutableListImpl<UniqueValue>

    /**
     * Contains symbols to be used with unique values supplied.
     */
    public val uniqueValues: List<UniqueValue>
        get() {
            if (!::_uniqueValues.isInitialized) {
                _uniqueValues = coreUniqueValueRenderer.getUniqueValues().convertToPublic<UniqueValue>()
            }
            return _uniqueValues
        }
}
