package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * Represents a sublayer of a map service layer.
 */
public sealed class ArcGISSublayer(internal val coreArcGISSublayer: CoreArcGISSublayer) :
    LayerContent by LayerContentImpl(coreArcGISSublayer),
    Loadable by LoadableImplWithCore(coreArcGISSublayer),
    PopupSource by PopupSourceImpl(coreArcGISSublayer) {

  /**
   * Each subclass returns a copy of its own sublayer type.
   */
  public abstract fun clone(): ArcGISSublayer

  /**
   * The display filter definition expression for the sublayer.
   */
  public open val definitionExpression: String
    get() = coreArcGISSublayer.definitionExpression

  /**
   * The ID of the sublayer.
   */
  public val id: Long
    get() = coreArcGISSublayer.id

  /**
   * Indicates whether labeling is enabled for the sublayer.
   */
  public open val labelsEnabled: Boolean
    get() = coreArcGISSublayer.labelsEnabled

  /**
   * Layout information for displaying the sublayer.
   */
  public val mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo
    get() = mapServiceSublayerInfoCache
      ?: ArcGISMapServiceSublayerInfo.Factory.convertToPublic(coreArcGISSublayer.mapServiceSublayerInfo)!!.also {
        // The converted info is cached after the first read and later reads skip the core
        // sublayer.
        mapServiceSublayerInfoCache = it
      }

  private var mapServiceSublayerInfoCache: ArcGISMapServiceSublayerInfo? = null

  /**
   * The maximum scale at which this sublayer will be visible, or null if the value is less than or equal to 0 or NaN.
   */
  public open val maxScale: Double?
    get() = coreArcGISSublayer.maxScale.let { if (it.lte(0.0) || it.isNaN()) null else it }

  /**
   * The minimum scale at which this sublayer will be visible, or null if the value is less than or equal to 0 or NaN.
   */
  public open val minScale: Double?
    get() = coreArcGISSublayer.minScale.let { if (it.lte(0.0) || it.isNaN()) null else it }

  /**
   * The object type of the sublayer.
   */
  internal val objectType: ArcGISSublayerType
    get() = ArcGISSublayerType.Factory.convertToPublic(coreArcGISSublayer.objectType)

  /**
   * The opacity value of the sublayer.
   */
  public open val opacity: Float
    get() = coreArcGISSublayer.opacity

  /**
   * Renderer for the sublayer.
   */
  public open val renderer: Renderer?
    get() = rendererCache
      ?: Renderer.Factory.convertToPublic(coreArcGISSublayer.renderer).also {
        // A null renderer is cached as null, so reads keep querying the core sublayer until one
        // exists.
        rendererCache = it
      }

  private var rendererCache: Renderer? = null

  /**
   * Specifies whether symbols scale as the map is zoomed in or out.
   */
  public open val scaleSymbols: Boolean
    get() = coreArcGISSublayer.scaleSymbols

  /**
   * The sublayers of this sublayer.
   */
  public val sublayers: List<ArcGISSublayer>
    get() = sublayersCache ?: coreArcGISSublayer.sublayers.convertToPublic<ArcGISSublayer>().also {
      // The converted list is built once and the same list object is returned on every later read.
      sublayersCache = it
    }
  private var sublayersCache: MutableListImpl<ArcGISSublayer>? = null

  /**
   * Builds the public sublayer wrapper for a core sublayer.
   */
  public object Factory : ArcGISSublayerFactory()
}
