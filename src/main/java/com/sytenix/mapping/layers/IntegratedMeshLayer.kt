package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * An Integrated Mesh Layer references an online integrated mesh scene service hosted in an ArcGIS
 * portal. It is constructed using an Item referencing the integrated mesh scene service and
 * added to a Scene to be displayed.
 *
 * Example
 * ```kotlin
 * // Create an Item
 * val item = Item(portal, "<item id>")
 *
 * // Create layer from the item
 * val integratedMeshLayer = IntegratedMeshLayer(item)
 *
 * // Load the layer so its properties are fetched.
 * integratedMeshLayer.loadStatus.collect{
 *     // Add layer to the scene's operational layers if successfully loaded.
 *     if(it is LoadStatus.Loaded)
 *         scene.operationalLayers.add(integratedMeshLayer)
 * }
 * ```
 *
 * IntegratedMeshLayer can also be constructed directly from a URI which references an arbitrary
 * integrated mesh service.
 */
public class IntegratedMeshLayer internal constructor(
    internal val coreIntegratedMeshLayer: CoreIntegratedMeshLayer,
    addToCache: Boolean
) : Layer(coreIntegratedMeshLayer) {

    /**
     * Both public constructors pass true, so the new wrapper is registered for its core object.
     * Factory-created instances use whatever flag the factory supplies.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIntegratedMeshLayer, this)
        }
    }

    /**
     * Creates a copy of this IntegratedMeshLayer
     */
    override fun clone(): IntegratedMeshLayer {
        // The copy is wrapped through Factory rather than a constructor, so its caching follows
        // the factory's rules. The !! throws if the conversion returns null.
        return Factory.convertToPublic(coreIntegratedMeshLayer.clone() as CoreIntegratedMeshLayer)!!
    }

    /**
     * Creates an IntegratedMeshLayer from an integrated mesh layer Item.
     *
     * @param item referencing an integrated mesh layer from ArcGIS portal
     */
    public constructor(item: Item) : this(CoreIntegratedMeshLayer(item.coreItem), addToCache = true) {
        // Only this constructor sets _item; the URI constructor leaves it untouched.
        _item = item
    }

    /**
     * Creates an IntegratedMeshLayer from a URI.
     */
    public constructor(uri: String) : this(CoreIntegratedMeshLayer(uri), addToCache = true)

    /**
     * Gets or sets the altitude offset that is applied to the mesh's z-values.
     */
    public var altitudeOffset: Double
        get() = coreIntegratedMeshLayer.altitudeOffset
        set(value) { coreIntegratedMeshLayer.altitudeOffset = value }

    /**
     * Get or set the altitude unit.
     */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(coreIntegratedMeshLayer.altitudeUnit)!!.also { _altitudeUnit = it }
        set(value) {
            // The cache is updated before the core write, and the getter returns the cached value,
            // so the core is not read back after a set.
            _altitudeUnit = value
            coreIntegratedMeshLayer.altitudeUnit = value.coreLinearUnit
        }
    /**
     * This stays null until altitudeUnit is first read or written.
     */
    private var _altitudeUnit: LinearUnit? = null

    /**
     * The URI of the service.
     */
    public val uri: String
        get() = coreIntegratedMeshLayer.uri

    /**
     * This builds a wrapper for a core object that has none yet, passing the factory's own
     * addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreIntegratedMeshLayer, IntegratedMeshLayer>(
        fun(coreObject, addToCache) = IntegratedMeshLayer(coreObject, addToCache)
    )
}
