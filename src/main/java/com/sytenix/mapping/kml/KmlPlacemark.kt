package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

/**
 * A KML placemark node.
 */
public class KmlPlacemark internal constructor(
    internal val coreKmlPlacemark: CoreKMLPlacemark,
    addToCache: Boolean
) : KmlNode(coreKmlPlacemark), GeoElement {

    /**
     * Only when addToCache is set is this wrapper registered in Factory's cache under its core
     * object. The public geometry constructor always sets it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlPlacemark, this)
        }
    }

    /**
     * Creates a placemark with a [geometry].
     */
    public constructor(
        geometry: KmlGeometry
    ) : this(
        coreKmlPlacemark = CoreKMLPlacemark(geometry.coreKmlGeometry),
        addToCache = true
    )

    /**
     * Built on the first read of attributes and reused afterward.
     */
    private lateinit var _attributes: MutableDictionaryImpl<String, Any>

    /**
     * A collection of attributes describing the placemark.
     */
    override val attributes: Map<String, Any>
        get() {
            if (!::_attributes.isInitialized) {
                _attributes = coreKmlPlacemark.getAttributes().convertToPublic()
            }
            return _attributes
        }

    /**
     * The geometry of the placemark. Setting it clears the cached `kmlGeometries` list.
     *
     * @see [Geometry]
     */
    override var geometry: Geometry?
        get() = Geometry.Factory.convertToPublic(coreKmlPlacemark.geometry)
        set(value) {
            // Core geometry is updated first, so that geometry reads afterward reflect the new
            // value.
            coreKmlPlacemark.geometry = value?.coreGeometry
            // Only an already-read list is cleared. Reading an unassigned lateinit would throw,
            // and a list not yet built is fetched fresh from the core on first access anyway.
            if (::_kmlGeometries.isInitialized) {
                _kmlGeometries.clearCache()
            }
        }

    /**
     * The graphic type of the placemark. See [KmlGraphicType]
     * for details.
     */
    public val graphicType: KmlGraphicType
        get() = KmlGraphicType.Factory.convertToPublic(coreKmlPlacemark.graphicType)

    private lateinit var _kmlGeometries: MutableListImpl<KmlGeometry>

    /**
     * Returns an ordered list of [KmlGeometry] objects, each of which defines an individual part of the KML placemark.
     *
     * @see [KmlGeometry]
     */
    public val kmlGeometries: List<KmlGeometry>
        get() {
            // The list is built once and then reused. Setting geometry clears its cache.
            if (!::_kmlGeometries.isInitialized) {
                _kmlGeometries = coreKmlPlacemark.getGeometries().convertToPublic<KmlGeometry>()
            }
            return _kmlGeometries
        }

    public object Factory : WrapperCachingFactory<CoreKMLPlacemark, KmlPlacemark>(::KmlPlacemark)
}
