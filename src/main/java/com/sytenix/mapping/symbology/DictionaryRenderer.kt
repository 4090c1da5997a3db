package com.sytenix.mapping.symbology

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A DictionaryRenderer renders symbols in accordance with the field values of the feature.
 * Every feature is assigned the same dictionary symbol style, which is used to generate appropriate symbols.
 * The fields to use for the rendering are set in the symbologyFieldOverrides property.
 * It takes a mapping from dictionary fields to a feature layer fields.
 */
public class DictionaryRenderer internal constructor(
    internal val coreDictionaryRenderer: CoreDictionaryRenderer,
    addToCache: Boolean
) : Renderer(coreDictionaryRenderer) {

    /**
     * Registers this wrapper with Factory under its core renderer only when addToCache is true;
     * the public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreDictionaryRenderer, this)
        }
    }

    /**
     * Constructs a DictionaryRenderer with given [dictionarySymbolStyle], [symbologyFieldOverrides] and [textFieldOverrides].
     */
    public constructor(
        dictionarySymbolStyle : DictionarySymbolStyle,
        symbologyFieldOverrides : Map<String, String> = emptyMap(),
        textFieldOverrides : Map<String, String> = emptyMap()
    ): this(
        CoreDictionaryRenderer(
            dictionarySymbolStyle.coreDictionarySymbolStyle,
            symbologyFieldOverrides.createCoreDictionary(CoreElementType.STRING, CoreElementType.STRING),
            textFieldOverrides.createCoreDictionary(CoreElementType.STRING, CoreElementType.STRING)
        ),
        true
    ) {
        // Keeps the caller's style instance so the getter returns it instead of wrapping the core
        // style again.
        _dictionarySymbolStyle = dictionarySymbolStyle
    }

    /**
     * The copy is wrapped through Factory from the cloned core renderer, so its properties are
     * read from that copy, not from this wrapper's cached fields.
     */
    public override fun clone(): DictionaryRenderer =
        Factory.convertToPublic(coreDictionaryRenderer.clone() as CoreDictionaryRenderer)!!

    private lateinit var _dictionarySymbolStyle: DictionarySymbolStyle

    /**
     * A dictionary symbol style. Specifies the symbol dictionary to use with the renderer.
     */
    public var dictionarySymbolStyle: DictionarySymbolStyle
        get() {
            // A wrapper built from a core renderer has no style yet; it is wrapped from the core
            // on first read and then reused.
            if (!this::_dictionarySymbolStyle.isInitialized)
                _dictionarySymbolStyle = DictionarySymbolStyle.Factory.convertToPublic(coreDictionaryRenderer.dictionarySymbolStyle)!!
            return _dictionarySymbolStyle
        }
        set(value) {
            // Cache and core are updated together so later reads match what the core renders with.
            _dictionarySymbolStyle = value
            coreDictionaryRenderer.dictionarySymbolStyle = value.coreDictionarySymbolStyle
        }

    private var _scaleExpression: ArcadeExpression? = null

    /**
     * An optional Arcade expression to scale the symbol.
     */
    public var scaleExpression: ArcadeExpression?
        get() = _scaleExpression ?: ArcadeExpression.Factory.convertToPublic(coreDictionaryRenderer.scaleExpression).also {
            _scaleExpression = it
        }
        set(value) {
            // Setting null clears both the cached value and the core's expression.
            _scaleExpression = value
            coreDictionaryRenderer.scaleExpression = value?.coreArcadeExpression
        }

    private lateinit var _symbologyFieldOverrides: MutableDictionaryImpl<String, String>

    /**
     * A mapping from the dictionary fields to the feature layer fields.
     */
    public val symbologyFieldOverrides: Map<String, String>
        get() {
            // Wrapped once on first read; later reads return the same dictionary, exposed as a
            // read-only Map.
            if (!this::_symbologyFieldOverrides.isInitialized)
                _symbologyFieldOverrides = coreDictionaryRenderer.symbologyFieldOverrides.convertToPublic<String, String>()
            return _symbologyFieldOverrides
        }

    private lateinit var _textFieldOverrides: MutableDictionaryImpl<String, String>

    /**
     * A mapping from the dictionary fields to the feature layer fields used for text.
     * Works in addition to the symbology field overrides.
     */
    public val textFieldOverrides: Map<String, String>
        get() {
            // Same one-time wrapping as symbologyFieldOverrides; the two maps are cached
            // independently.
            if (!this::_textFieldOverrides.isInitialized)
                _textFieldOverrides = coreDictionaryRenderer.textFieldOverrides.convertToPublic<String, String>()
            return _textFieldOverrides
        }

    public object Factory :
        WrapperCachingFactory<CoreDictionaryRenderer, DictionaryRenderer>(::DictionaryRenderer)
}
