package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A symbol layer that is drawn at a single location. It renders a symbol that can have a different scale.
 *
 * @property vectorMarkerSymbolElements The list of elements for the layer.
 */
class VectorMarkerSymbolLayer
/**
 * The base class gets the same core layer, so inherited properties act on this layer's core
 * object.
 */
internal constructor(internal val coreVectorMarkerSymbolLayer: CoreVectorMarkerSymbolLayer) :
    MarkerSymbolLayer(coreVectorMarkerSymbolLayer) {

    // the layer's elements
    private lateinit var _vectorMarkerSymbolElements: MutableListImpl<VectorMarkerSymbolElement>

    /**
     * Constructor.
     *
     * @param vectorMarkerSymbolElements The initial set of elements for the layer.
     */
    constructor(vectorMarkerSymbolElements: Iterable<VectorMarkerSymbolElement> = ArrayList()) : this(
        CoreVectorMarkerSymbolLayer(vectorMarkerSymbolElements.createCoreVector(CoreElementType.VECTORMARKERSYMBOLELEMENT))
    )

    /**  Create a new object from the one specified, using the same properties. */
    override fun clone(): VectorMarkerSymbolLayer {
        // The copy is made on the core side and wrapped anew. The cast and the non-null assertion
        // rely on the core clone keeping its concrete layer type.
        return Factory.convertToPublic(coreVectorMarkerSymbolLayer.clone() as CoreVectorMarkerSymbolLayer)!!
    }

    /**
     * The list of elements for the layer.
     */
    val vectorMarkerSymbolElements: MutableList<VectorMarkerSymbolElement>
        get() {
            // The list is wrapped only once, so every read returns the same list instance.
            if (::_vectorMarkerSymbolElements.isInitialized) {
                return _vectorMarkerSymbolElements
            }

            // First read wraps the core element collection. Later element changes go through this
            // list.
            _vectorMarkerSymbolElements = coreVectorMarkerSymbolLayer.vectorMarkerSymbolElements.convertToPublic()
            return _vectorMarkerSymbolElements
        }

    /**
     * Defines a singleton that extends [WrappingFactory]
     * for the [VectorMarkerSymbolLayer] class, provides the API to
     * convert [CoreVectorMarkerSymbolLayer] instances to [VectorMarkerSymbolLayer] instances.
     */
    internal object Factory :
        WrappingFactory<CoreVectorMarkerSymbolLayer, VectorMarkerSymbolLayer>(::VectorMarkerSymbolLayer)
}
