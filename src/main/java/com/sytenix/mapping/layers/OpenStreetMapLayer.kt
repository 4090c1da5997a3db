package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A tiled layer showing OpenStreetMap data.
 *
 * @see [WebTiledLayer]
 */
public class OpenStreetMapLayer(
  internal val coreOpenStreetMapLayer: CoreOpenStreetMapLayer,
  addToCache: Boolean
) : WebTiledLayer(coreOpenStreetMapLayer) {
  /**
   * Constructs an OpenStreetMapLayer object.
   */
  public constructor() : this(CoreOpenStreetMapLayer(), true)

  /**
   * The public constructor passes true, so a layer created in Kotlin is always registered for its
   * new core layer.
   */
  init {
    if (addToCache) {
      Factory.cache(coreOpenStreetMapLayer, this)
    }
  }

  override fun clone(): OpenStreetMapLayer {
    // Clones the core layer and wraps it through Factory. The cast requires the core clone to be a
    // CoreOpenStreetMapLayer, and !! throws if the conversion gives null.
    return Factory.convertToPublic(coreOpenStreetMapLayer.clone() as CoreOpenStreetMapLayer)!!
  }

  /**
   * Factory that caches the Kotlin wrappers that already exist.
   */
  internal object Factory :
    WrapperCachingFactory<CoreOpenStreetMapLayer, OpenStreetMapLayer>(::OpenStreetMapLayer)
}
