package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A dedicated layer for 3D point cloud data.
 */
public class PointCloudLayer(
  internal val corePointCloudLayer: CorePointCloudLayer,
  addToCache: Boolean
) : Layer(corePointCloudLayer) {

  /**
   * Registers this wrapper for its core layer only when addToCache is true; both public
   * constructors pass true.
   */
  init {
    if (addToCache) {
      Factory.cache(corePointCloudLayer, this)
    }
  }

  override fun clone(): PointCloudLayer {
    // Clones the core layer and wraps it through Factory; !! throws if the conversion gives null.
    return Factory.convertToPublic(corePointCloudLayer.clone() as CorePointCloudLayer)!!
  }

  /**
   * Creates a PointCloudLayer with the specified Item.
   */
  public constructor(item: Item) : this(CorePointCloudLayer(item.coreItem), true) {
    // Stores the caller's Item after the core layer has been built from item.coreItem.
    _item = item
  }

  /**
   * Creates a PointCloudLayer with the specified URI.
   */
  public constructor(uri: String) : this(CorePointCloudLayer(uri), true) {
  }

  /**
   * A value in [altitudeUnit]s which is added to the output altitude values from the point cloud.
   */
  public var altitudeOffset: Double
    get() = corePointCloudLayer.altitudeOffset
    set(value) {
      // Not cached; it is written straight to the core layer.
      corePointCloudLayer.altitudeOffset = value
    }

  /**
   * The unit of measure for altitude data.
   */
  internal var altitudeUnit: LinearUnit
    get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(
      corePointCloudLayer.altitudeUnit
    )!!.also { _altitudeUnit = it }
    set(value) {
      // Keeps the cached wrapper in step with the core value so the getter does not convert again.
      _altitudeUnit = value
      corePointCloudLayer.altitudeUnit = value.coreLinearUnit
    }

  /**
   * The URI specified for the point cloud layer.
   */
  public var uri: String?
    get() = corePointCloudLayer.uri
    set(value) {
      corePointCloudLayer.uri = value
    }

  /**
   * Null until altitudeUnit is first read or set; the getter's !! throws if the core unit converts
   * to null.
   */
  private var _altitudeUnit: LinearUnit? = null

  internal object Factory :
    WrapperCachingFactory<CorePointCloudLayer, PointCloudLayer>(::PointCloudLayer)
}
