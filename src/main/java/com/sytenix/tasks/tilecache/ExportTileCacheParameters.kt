package com.sytenix.tasks.tilecache

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreExportTileCacheParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents the parameters for exporting an [TileCache] with [OfflineTileCacheTask.createExportTileCacheJob].
 *
 */
public class ExportTileCacheParameters internal constructor(
  internal val coreExportTileCacheParameters: CoreExportTileCacheParameters,
  addToCache: Boolean
) {

  /**
   * Constructs default [ExportTileCacheParameters].
   */
  public constructor() : this(CoreExportTileCacheParameters(), true)

  /**
   * The public constructor always passes true, so every instance it creates is registered against
   * its new core object.
   */
  init {
    if (addToCache) {
      Factory.cache(coreExportTileCacheParameters, this)
    }
  }

  /**
   * Creates a deep copy of this [ExportTileCacheParameters].
   */
  public fun clone(): ExportTileCacheParameters =
    Factory.convertToPublic(coreExportTileCacheParameters.clone())!!

  /**
   * The area of interest to export. Only tiles intersecting this area of interest will be exported.
   */
  private var _areaOfInterest: Geometry? = null
  public var areaOfInterest: Geometry?
    get() {
      // A null core value leaves the field null, so the core is asked again on each read until it
      // has a geometry.
      if( _areaOfInterest == null ) {
        _areaOfInterest = Geometry.Factory.convertToPublic(coreExportTileCacheParameters.areaOfInterest)
      }
      return _areaOfInterest
    }
    set(value) {
      // Updates the local wrapper and the core together so the getter never returns a stale
      // geometry. Null clears the core value.
      _areaOfInterest = value
      coreExportTileCacheParameters.areaOfInterest = value?.coreGeometry
    }

  /**
   * Image compression quality for JPEG tiles, higher number means better quality.
   */
  public var compressionQuality: Float
    get() = coreExportTileCacheParameters.compressionQuality
    set(value) {
      coreExportTileCacheParameters.compressionQuality = value
    }

  /**
   * The IDs of the levels to export.
   */
  private lateinit var _levelIds: MutableListImpl<Int>
  public val levelIds: MutableList<Int>
    get() {
      // The core list is wrapped only on first access. Later reads return the same instance.
      if (!::_levelIds.isInitialized) {
        _levelIds =
          coreExportTileCacheParameters.levelIds.convertToPublic<Int>()
      }
      return _levelIds
    }

  /**
   * Factory object for the [ExportTileCacheParameters] class.
   */
  internal object Factory : WrapperCachingFactory<CoreExportTileCacheParameters, ExportTileCacheParameters>(::ExportTileCacheParameters)
}
