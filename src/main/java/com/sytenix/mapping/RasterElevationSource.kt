/*
 * Wraps a core raster elevation source as an ElevationSource and exposes its file paths and full
 * extent. The public constructor passes addToCache as true, so init registers that wrapper in
 * Factory's cache; instances made with false are not registered. The file path list is converted
 * once on first read, and the extent is kept after its first non-null read.
 */
package com.sytenix.mapping

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An [ElevationSource] that provides elevation data from raster files.
 */
public class RasterElevationSource internal constructor(
  internal val coreRasterElevationSource: CoreRasterElevationSource,
  addToCache: Boolean
) : ElevationSource(coreRasterElevationSource) {

  /**
   * Creates a RasterElevationSource from the given [filePaths].
   */
  public constructor(filePaths: Iterable<String> = ArrayList()) : this(
    CoreRasterElevationSource(filePaths.createCoreVector(CoreElementType.STRING)),
    true
  )

  init {
    if (addToCache) {
      Factory.cache(coreRasterElevationSource, this)
    }
  }

  private lateinit var _filePaths: MutableListImpl<String>

  /**
   * Paths to the raster files.
   */
  public val filePaths: MutableList<String>
    get() {
      // Later reads return this same list rather than a fresh conversion.
      if (!::_filePaths.isInitialized) {
        _filePaths = coreRasterElevationSource.filePaths.convertToPublic<String>()
      }
      return _filePaths
    }

  /**
   * A null extent is stored as null, so each later read asks the core object again until it
   * returns a value.
   */
  private var _fullExtent: Envelope? = null

  /**
   * The full extent of the RasterElevationSource.
   */
  public val fullExtent: Envelope?
    get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreRasterElevationSource.fullExtent).also { _fullExtent = it }

  internal object Factory :
    WrapperCachingFactory<CoreRasterElevationSource, RasterElevationSource>(::RasterElevationSource)
}
