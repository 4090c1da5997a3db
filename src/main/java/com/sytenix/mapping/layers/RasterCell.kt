package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRasterCell
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * A raster cell is an individual cell in a raster.
 */
public class RasterCell(
  internal val coreRasterCell: CoreRasterCell
) : GeoElement {

  /**
   * Built once from the core cell; attributes and geometry are both read through it.
   */
  private val geoElementImpl =  GeoElementImpl(coreRasterCell)

  /**
   * The attributes of this raster cell.
   */
  override val attributes: Map<String, Any?>
    get() = geoElementImpl.attributes

  /**
   * The geometry of this raster cell.
   */
  override val geometry: com.sytenix.geometry.Geometry?
    get() = geoElementImpl.geometry

  /**
   * Factory that wraps core raster cells in RasterCell objects.
   */
  internal object Factory : WrappingFactory<CoreRasterCell, RasterCell>(::RasterCell)

}
