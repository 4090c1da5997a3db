package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents information about a Web Map Service (WMS) layer.
 *
 * @property name The name of the layer.
 * @property title A human-readable name for the layer.
 * @property description The description of the layer.
 * @property keywords List containing keywords describing the layer.
 * @property spatialReferences List containing the spatial references available for a layer.
 * @property extent The extent of the layer.
 * @property queryable Whether or not the layer is queryable.
 * @property fixedImageWidth Get the fixed map image width, if any.
 * @property fixedImageHeight Get the fixed map image height, if any.
 * @property opaque True if the layer is opaque, otherwise false.
 * @property styles List containing the styles available for the layer.
 * @property sublayerInfos List containing the sublayers that comprise this layer.
 */
public class WmsLayerInfo internal constructor(
  internal val coreWmsLayerInfo: CoreWMSLayerInfo,
  addToCache: Boolean
) {

  /**
   * When addToCache is true, this wrapper is registered with Factory under its core object during
   * construction, before any property is read.
   */
  init {
    if (addToCache) {
      Factory.cache(coreWmsLayerInfo, this)
    }
  }

  public val description: String by coreWmsLayerInfo::description
  /**
   * The list properties are converted again on every read, so repeated reads may return different
   * list objects.
   */
  public val keywords: List<String>
    get() = coreWmsLayerInfo.keywords.convertToPublic()
  public val name: String by coreWmsLayerInfo::name
  public val opaque: Boolean by coreWmsLayerInfo::opaque
  public val queryable: Boolean by coreWmsLayerInfo::queryable
  public val spatialReferences: List<SpatialReference>
    get() = coreWmsLayerInfo.spatialReferences.convertToPublic()
  public val styles: List<String>
    get() = coreWmsLayerInfo.styles.convertToPublic()
  public val sublayerInfos: List<WmsLayerInfo>
    get() = coreWmsLayerInfo.sublayerInfos.convertToPublic()
  public val title: String by coreWmsLayerInfo::title
  public val fixedImageHeight: Int by coreWmsLayerInfo::fixedImageHeight
  public val fixedImageWidth: Int by coreWmsLayerInfo::fixedImageWidth

  /**
   * The converted extent is stored on first read, and later reads return that same Envelope
   * instance.
   */
  private var _extent: Envelope? = null
  public val extent: Envelope
    get() = _extent ?: Envelope.Factory.convertToPublic(coreWmsLayerInfo.extent)!!.also {
      _extent = it
    }

  /**
   * The constructor takes addToCache, so Factory can build a wrapper with or without registering
   * it.
   */
  internal object Factory : WrapperCachingFactory<CoreWMSLayerInfo, WmsLayerInfo>(
    ::WmsLayerInfo
  )
}
