package com.sytenix.mapping.layers

import com.sytenix.data.FeatureCollection
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * FeatureCollectionLayer represents a layer from a feature collection data.
 * The layer is created from a FeatureCollection.
 * @see [FeatureCollection][com.sytenix.data.FeatureCollection]
 */
public class FeatureCollectionLayer(
    @Suppress("UnsafeOptInUsageError") internal val coreFeatureCollectionLayer: CoreFeatureCollectionLayer,
    addToCache: Boolean
) : Layer(coreFeatureCollectionLayer) {

  /**
   * Creates a FeatureCollectionLayer from a FeatureCollection.
   */
    public constructor(featureCollection: FeatureCollection) : this(CoreFeatureCollectionLayer(featureCollection.coreFeatureCollection), addToCache = true) {
        // Set after init has cached the wrapper, so the getter reuses the caller's
        // FeatureCollection.
        _featureCollection = featureCollection
    }

    init {
        // Cached only when addToCache is true, so later conversions of this core layer return this
        // instance.
        if (addToCache) Factory.cache(coreFeatureCollectionLayer, this)
    }

    /**
     * Returns a cloned instance of this FeatureCollectionLayer.
     */
    override fun clone(): FeatureCollectionLayer {
        // The clone gets its own wrapper. The !! throws if the conversion yields null.
        return Factory.convertToPublic(coreFeatureCollectionLayer.clone() as CoreFeatureCollectionLayer)!!
    }

    /**
     * Created on first read and then reused, so every read of layers returns one StateFlow instance.
     */
    private var _layers: StateFlow<List<Layer>>? = null
    /**
     * The child layers of this feature collection layer.
     */
    public val layers: StateFlow<List<Layer>>
        get() = _layers ?: ObservableListFlow<Layer>(coreFeatureCollectionLayer.layers).also {
            _layers = it
        }

    /**
     * Holds either the constructor's argument or the first converted value.
     */
    private var _featureCollection: FeatureCollection? = null
    /**
     * The feature collection used by the layer.
     */
    public val featureCollection: FeatureCollection
        get() = _featureCollection ?: FeatureCollection.Factory.convertToPublic(coreFeatureCollectionLayer.featureCollection)!!.also { _featureCollection = it }

    /**
     * Builds wrappers through the primary constructor.
     */
    public object Factory : WrapperCachingFactory<CoreFeatureCollectionLayer, FeatureCollectionLayer>(
        ::FeatureCollectionLayer
    )
}
