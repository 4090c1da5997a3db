package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the estimated size and number of tiles in a [TileCache].
 *
 */
public class EstimateTileCacheSizeResult internal constructor(
  internal val coreEstimateTileCacheSizeResult: CoreEstimateTileCacheSizeResult
) {

  /**
   * The estimated size (in bytes) of the tile cache.
   */
  public val fileSize: Long
    get() = coreEstimateTileCacheSizeResult.fileSize

  /**
   * The estimated tile count of the tile cache.
   */
  public val tileCount: Long
    get() = coreEstimateTileCacheSizeResult.tileCount

  /**
   * Factory object for the [EstimateTileCacheSizeResult].
   */
  internal object Factory : WrappingFactory<CoreEstimateTileCacheSizeResult, EstimateTileCacheSizeResult>(
    ::EstimateTileCacheSizeResult
  )
}
