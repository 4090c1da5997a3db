package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.kml.KmlDataset

/**
 * Represents a KML layer. KML (Keyhole Markup Language) is an XML schema and language used to store,
 * transport, and style geographic data.
 *
 * A KML layer references a KML dataset either directly or via a Portal Item.
 *
 * @see KmlDataset
 */

public class KmlLayer internal constructor(
  internal val coreKmlLayer: CoreKMLLayer,
  addToCache: Boolean
) : Layer(coreKmlLayer), TimeAware by TimeAwareImpl(coreKmlLayer) {

    /**
     * Creates a KmlLayer from a portal item.
     *
     * @param item A portal item.
     */
    public constructor(item: Item) : this(CoreKMLLayer(item.coreItem), true) {
      // Keeps the caller's Item so the `item` getter returns this same instance instead of
      // converting a new wrapper from the core layer.
      _item = item
    }

  /**
   * Creates a KmlLayer with a dataset.
   *
   * @param kmlDataset A KmlDataset.
   */
  public constructor(kmlDataset: KmlDataset ) : this(CoreKMLLayer(kmlDataset.coreKmlDataset), true)

      /**
   * Dataset metadata for KmlLayer loaded from KML files.
   */
  public val dataset: KmlDataset
    get() {
      // Converted once, then cached. The `!!` relies on a KML layer always having a dataset on the
      // core side.
      return _dataset ?: KmlDataset.Factory.convertToPublic(coreKmlLayer.getDataset())!!.also {
        _dataset = it
      }
    }

      private var _dataset: KmlDataset? = null

      init {
      // Registering the wrapper lets the factory map this core layer back to this object rather
      // than building a second one.
      if (addToCache) {
        Factory.cache(coreKmlLayer, this)
      }
    }

      /**
       * The core object is cloned and then wrapped through the factory, so the clone gets its own
       * wrapper.
       */
      override fun clone(): KmlLayer = Factory.convertToPublic(coreKmlLayer.clone() as CoreKMLLayer)!!

    internal object Factory: WrapperCachingFactory<CoreKMLLayer, KmlLayer>(::KmlLayer)

}
