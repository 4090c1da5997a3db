package com.sytenix.mapping.symbology

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreVectorMarkerSymbolElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An element of a scalable vector symbol defined by a geometry and a fill/outline symbol.
 *
 * @property geometry The geometry that defines the element.
 * @property multilayerSymbol The symbol that defines the appearance of the element.
 */
class VectorMarkerSymbolElement
internal constructor(internal val coreVectorMarkerSymbolElement: CoreVectorMarkerSymbolElement) {

    // Cached public wrappers. Null means not yet wrapped, so each getter builds its wrapper from
    // the core object on first read.
    private var _geometry: Geometry? = null
    private var _multilayerSymbol: MultilayerSymbol? = null

    /**
     * Constructor.
     *
     * @param geometry The geometry that defines the element.
     * @param multilayerSymbol The symbol that defines the appearance of the element.
     */
    constructor(geometry: Geometry, multilayerSymbol: MultilayerSymbol) : this(
        CoreVectorMarkerSymbolElement(
            geometry.coreGeometry,
            multilayerSymbol.coreMultilayerSymbol
        )
    ) {
        // Caching the arguments makes the getters return the caller's own instances instead of new
        // wrappers.
        _geometry = geometry
        _multilayerSymbol = multilayerSymbol
    }

    var geometry: Geometry?
        get() {
            if (_geometry == null) {
                // If the conversion gives null, the cache stays null and the next read converts
                // again.
                _geometry = Geometry.Factory.convertToPublic(coreVectorMarkerSymbolElement.geometry)
            }
            return _geometry
        }
        set(value) {
            // The cache and the core object are updated together so reads stay in step with the
            // core value. Null clears both.
            _geometry = value
            coreVectorMarkerSymbolElement.geometry = value?.coreGeometry
        }

    /** The symbol to apply to the geometry. */
    var multilayerSymbol: MultilayerSymbol?
        get() {
            if (_multilayerSymbol == null) {
                _multilayerSymbol =
                    MultilayerSymbol.Factory.convertToPublic(coreVectorMarkerSymbolElement.symbol)
            }
            return _multilayerSymbol
        }
        set(value) {
            _multilayerSymbol = value
            coreVectorMarkerSymbolElement.symbol = value?.coreMultilayerSymbol
        }

    /**
     * Defines a singleton that extends [WrappingFactory]
     * for the [VectorMarkerSymbolElement] class, provides the API to
     * convert [CoreVectorMarkerSymbolElement] instances to [VectorMarkerSymbolElement] instances.
     */
    internal object Factory :
        WrappingFactory<CoreVectorMarkerSymbolElement, VectorMarkerSymbolElement>(::VectorMarkerSymbolElement)
}
