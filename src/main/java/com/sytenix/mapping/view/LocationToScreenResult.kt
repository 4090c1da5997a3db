package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLocationToScreenResult
import com.sytenix.internal.wrapping.WrappingFactory

/** The screen point and visibility of a location.  */
public class LocationToScreenResult internal constructor(
  internal val coreLocationToScreenResult: CoreLocationToScreenResult,
) {

  /** The location visibility. */
  public val visibility: SceneLocationVisibility
    get() = SceneLocationVisibility.Factory.convertToPublic(coreLocationToScreenResult.visibility)

  /** The screen coordinate of the location. */
  public val screenPoint: DoubleXY
    get() = DoubleXY.Factory.convertToPublic(coreLocationToScreenResult.screenPoint)!!

  /**
   * The getters above convert from the core result on every read; this class keeps no converted
   * values.
   */
  public companion object Factory : WrappingFactory<CoreLocationToScreenResult, LocationToScreenResult>(
    ::LocationToScreenResult
  )
}
