package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphic
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.symbology.Symbol

/**
 * A graphic is a spatial representation of a point, polyline, polygon, or multipoint geometry and its symbology.
 * Graphics can be managed using a [GraphicsOverlay].
 *
 * The geometry of a graphic is defined using the [geometry] property.
 *
 * The symbol of a graphic is defined using the [symbol] property. This is optional and when not specified, the graphic
 * geometry is symbolized using the [Renderer] set on the overlay.
 *
 * The graphic attributes are a sequence of key/value pairs which may be used to store the properties of the graphic.
 * An example is name/value.
 *
 * The [zIndex] specifies the order in which the graphic is rendered in the graphics overlay relative to members of the
 * same collection.
 *
 * The attributes dictionary may be mutated as necessary.
 */
public class Graphic internal constructor(
    internal val coreGraphic: CoreGraphic,
    addToCache: Boolean,
) : GeoElement {

    private var _geometry: Geometry? = null
    private var _symbol: Symbol? = null
    private var _attributes: MutableDictionaryImpl<String, Any?>? = null

    init {
        if (addToCache) {
            // Registers this wrapper against coreGraphic in the factory cache. Both public
            // constructors pass true, so a graphic built by callers is always registered.
            Factory.cache(coreGraphic, this)
        }
    }

    /**
     * Creates a graphic with all properties. The created graphic is not associated with a Graphics Overlay by default.
     *
     * @param geometry The [Geometry]
     * @param attributes A map containing key:value pairs representing the attributes for a [Graphic].
     * @param symbol The [Symbol] displayed on graphic
     */
    public constructor(
        geometry: Geometry? = null,
        attributes: Map<String, Any> = emptyMap(),
        symbol: Symbol? = null
    ) : this(
        CoreGraphic(
            geometry?.coreGeometry,
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
            symbol?.coreSymbol
        ),
        true
    ) {
        // Keeps the caller's Symbol instance so the getter returns it rather than a freshly
        // converted wrapper. Geometry is not cached here and is converted on first read.
        _symbol = symbol
    }

    /**
     * Creates a graphic with a geometry and a symbol.
     */
    public constructor(
        geometry: Geometry?,
        symbol: Symbol?
    ) : this(
        CoreGraphic(geometry?.coreGeometry, symbol?.coreSymbol),
        true
    ) {
        // Keeps the caller's Symbol so later reads return the same instance.
        _symbol = symbol
    }

    /**
     * Graphic attributes.
     */
    override val attributes: MutableMap<String, Any?>
        get() {
            // Converted once and then held, so every read returns the same map object.
            return _attributes ?: coreGraphic.attributes.convertToPublic<String, Any?>().also { _attributes = it }
        }

    /**
     * The geometry of the graphic.
     */
    override var geometry: Geometry?
        get() {
            // A null cache is retried on each read, so a graphic with no geometry queries the core
            // graphic every time.
            if (_geometry == null) {
                _geometry = Geometry.Factory.convertToPublic(coreGraphic.geometry)
            }
            return _geometry
        }
        set(value) {
            // The cache and the core graphic are updated together so the getter returns the
            // assigned instance.
            _geometry = value
            coreGraphic.geometry = value?.coreGeometry
        }


    /**
     * Returns the [GraphicsOverlay] that the graphic is associated with. This property will be null for graphics not
     * added to a GraphicsOverlay.
     */
    public val graphicsOverlay: GraphicsOverlay?
        get() {
            // Not cached: read from the core graphic on every access, so it follows whichever
            // overlay currently holds the graphic.
            return GraphicsOverlay.Factory.convertToPublic(coreGraphic.graphicsOverlay)
        }

    /**
     * The symbol for the graphic.
     */
    public var symbol: Symbol?
        get() {
            // As with geometry, a graphic with no symbol queries the core graphic on every read.
            if (_symbol == null) {
                _symbol = Symbol.Factory.convertToPublic(coreGraphic.symbol)
            }
            return _symbol
        }
        set(value) {
            _symbol = value
            coreGraphic.symbol = value?.coreSymbol
        }

    /** Determines the order that the graphic is drawn. */
    public var zIndex: Int
        get() {
            return coreGraphic.zIndex
        }
        set(value) {
            coreGraphic.zIndex = value
        }

    /** Determines whether the graphic is selected. */
    public var isSelected: Boolean
        get() {
            return coreGraphic.isSelected
        }
        set(value) {
            coreGraphic.isSelected = value
        }

    /** Determines whether the graphic is visible. */
    public var isVisible: Boolean
        get() {
            return coreGraphic.isVisible
        }
        set(value) {
            coreGraphic.isVisible = value
        }

    /**
     * Sets the geometry of the Graphic as a Point from X and Y coordinates, with optional Z and M values
     * and SpatialReference.
     */
    internal fun setPointGeometry(
        x: Double,
        y: Double,
        z: Double,
        m: Double,
        hasZ: Boolean,
        hasM: Boolean,
        spatialReference: SpatialReference?
    ) {
        // Takes raw coordinates and passes them straight to the core graphic. No Geometry wrapper
        // is built here.
        coreGraphic.setPointGeometry(
            x,
            y,
            z,
            m,
            hasZ,
            hasM,
            spatialReference?.coreSpatialReference
        )
        _geometry = null
    }

    /**
     * Caching factory: the constructor reference is used to wrap core graphics that have no
     * registered wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreGraphic, Graphic>(
        ::Graphic
    )
}
