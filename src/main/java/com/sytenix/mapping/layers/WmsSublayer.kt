/*
 * Wraps a core WMS sublayer as layer content. Visibility, legend, name and the sublayer tree go
 * through a delegate built on the same core object, while the current style and sublayer info are
 * read from the core directly. A caching factory links each core sublayer to its wrapper. Sublayer
 * info is wrapped on first read and then kept.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * A WMS sublayer.
 *
 * @property sublayerInfo Summary information for this sublayer.
 * @property currentStyle Currently selected style name.
 */
public class WmsSublayer internal constructor(
  internal val coreWmsSublayer: CoreWMSSublayer,
  addToCache: Boolean
) : LayerContent {

  private val layerContentImpl = LayerContentImpl(coreWmsSublayer)

  /**
   * Registers this wrapper so later factory lookups of the same core sublayer return it instead of
   * building another.
   */
  init {
    if (addToCache) {
      Factory.cache(coreWmsSublayer, this)
    }
  }

  /**
   * Clones the core sublayer and wraps the copy through the factory; the non-null assertion throws
   * if the factory yields null.
   */
  public fun clone(): WmsSublayer = Factory.convertToPublic(coreWmsSublayer.clone())!!

  override suspend fun fetchLegendInfos() = layerContentImpl.fetchLegendInfos()

  override val canChangeVisibility: Boolean by layerContentImpl::canChangeVisibility

  public var currentStyle: String
    get() = coreWmsSublayer.currentStyle
    set(value) {
      coreWmsSublayer.currentStyle = value
    }

  override val name: String by layerContentImpl::name

  override var showInLegend: Boolean by layerContentImpl::showInLegend

  override val subLayerContents: StateFlow<List<LayerContent>> by layerContentImpl::subLayerContents

  /**
   * Filled on first access, so later reads return the same wrapper without asking the core again.
   */
  private var _sublayerInfo: WmsLayerInfo? = null
  public val sublayerInfo: WmsLayerInfo
    get() = _sublayerInfo ?: WmsLayerInfo.Factory.convertToPublic(coreWmsSublayer.sublayerInfo)!!.also {
      _sublayerInfo = it
    }

  override var isVisible: Boolean by layerContentImpl::isVisible

  override fun isVisibleAtScale(scale: Double): Boolean = layerContentImpl.isVisibleAtScale(scale)

  internal object Factory : WrapperCachingFactory<CoreWMSSublayer, WmsSublayer>(
    ::WmsSublayer
  )
}
