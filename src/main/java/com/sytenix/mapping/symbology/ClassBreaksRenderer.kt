package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A class break renderer defines how data in a [FeatureLayer] or [ArcGISVectorTileLayer] is
 * represented using symbols that are calculated based on attribute values. The renderer breaks the
 * range of attribute values into sub-ranges and assigns a symbol to each sub-range.
 */
public class ClassBreaksRenderer(
    internal val coreClassBreaksRenderer: CoreClassBreaksRenderer,
    addToCache: Boolean,
) : Renderer(coreClassBreaksRenderer) {

    /**
     * Copies the given breaks into a core vector of CLASSBREAK elements, then passes true so this
     * new wrapper is registered in the cache against its core renderer.
     */
    public constructor(
        fieldName: String = "",
        classBreaks: Iterable<ClassBreak> = listOf(),
    ) : this(
        CoreClassBreaksRenderer(
            fieldName,
            classBreaks.createCoreVector(CoreElementType.CLASSBREAK),
        ),
        true
    )

    /**
     * Only registers when asked. The Factory passes its own flag, so a wrapper it builds for an
     * existing core object is not registered twice.
     */
    init {
        if (addToCache) {
            // After this, converting the same core renderer through Factory yields this instance
            // rather than a second wrapper.
            Factory.cache(coreClassBreaksRenderer, this)
        }
    }

    /**
     * Symbol used to paint the areas outside the ends of the class breaks.
     */
    public var backgroundFillSymbol: Symbol?
        get() = _backgroundFillSymbol ?: Symbol.Factory.convertToPublic(coreClassBreaksRenderer.backgroundFillSymbol)
            .also { _backgroundFillSymbol = it }
        set(value) {
            // The wrapper is stored before the core is updated, so the getter returns this same
            // instance instead of rewrapping. Assigning null clears both.
            _backgroundFillSymbol = value
            coreClassBreaksRenderer.backgroundFillSymbol = value?.coreSymbol
        }
    /**
     * Null means "not yet wrapped". If the core symbol is also null, every read asks the core
     * again.
     */
    private var _backgroundFillSymbol: Symbol? = null

    /** The class breaks used to classify the attribute values into bins,
     * where each bin is depicted using its symbol.
     */
    public val classBreaks: List<ClassBreak>
        get() {
            // Wrapped lazily on first access
            if (!::_classBreaks.isInitialized) {
                // Built once. Later reads return this same list object.
                _classBreaks = coreClassBreaksRenderer.classBreaks.convertToPublic<ClassBreak>()
            }
            return _classBreaks
        }
    private lateinit var _classBreaks: MutableListImpl<ClassBreak>

    /** The method that was used to generate the class breaks. */
    public val classificationMethod: RendererClassificationMethod
        get() = RendererClassificationMethod.Factory.convertToPublic(coreClassBreaksRenderer.classificationMethod)

    /** Label for features that do not fall into any of the class breaks. */
    public var defaultLabel: String
        get() = coreClassBreaksRenderer.defaultLabel
        set(value) {
            coreClassBreaksRenderer.defaultLabel = value
        }

    /** Symbol used to draw features that do not fall into any of the class breaks. */
    public var defaultSymbol: Symbol?
        get() = _defaultSymbol ?: Symbol.Factory.convertToPublic(coreClassBreaksRenderer.defaultSymbol)
            .also { _defaultSymbol = it }
        set(value) {
            _defaultSymbol = value
            coreClassBreaksRenderer.defaultSymbol = value?.coreSymbol
        }
    private var _defaultSymbol: Symbol? = null

    /** The field name in the layer used to classify features into class breaks. */
    public var fieldName: String
        get() = coreClassBreaksRenderer.fieldName
        set(value) {
            coreClassBreaksRenderer.fieldName = value
        }

    /** The smallest value for the attribute field. */
    public var minValue: Double
        get() = coreClassBreaksRenderer.minValue
        set(value) {
            coreClassBreaksRenderer.minValue = value
        }

    /** Field used to normalize the renderer class breaks. See also [normalizationTotal].
     */
    public var normalizationField: String
        get() = coreClassBreaksRenderer.normalizationField
        set(value) {
            coreClassBreaksRenderer.normalizationField = value
        }

    /** A value used to normalize the class breaks. */
    public var normalizationTotal: Double
        get() = coreClassBreaksRenderer.normalizationTotal
        set(value) {
            coreClassBreaksRenderer.normalizationTotal = value
        }

    /** Type of renderer normalization. */
    public var normalizationType: RendererNormalizationType
        get() = RendererNormalizationType.Factory.convertToPublic(coreClassBreaksRenderer.normalizationType)
        set(value) {
            // Only the underlying core enum value is stored; the getter maps it back to the public
            // type.
            coreClassBreaksRenderer.normalizationType = value.coreRendererNormalizationType
        }

    /**
     * Clones the renderer and returns the clone.
     */
    override fun clone(): ClassBreaksRenderer =
        Factory.convertToPublic(coreClassBreaksRenderer.clone() as CoreClassBreaksRenderer)!!

    /**
     * A caching factory, so one core renderer maps to one wrapper. It passes the addToCache flag
     * into the primary constructor.
     */
    public object Factory : WrapperCachingFactory<CoreClassBreaksRenderer, ClassBreaksRenderer>({ core, addToCache -> ClassBreaksRenderer(core, addToCache) })
}
