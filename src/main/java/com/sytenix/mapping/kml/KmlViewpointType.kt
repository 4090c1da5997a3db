/*
 * Maps the core KML viewpoint enum to a closed set of public singletons, each holding its core
 * value so it can be handed back to the core layer, while Factory performs the reverse lookup.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewpointType

/**
 * Specifies the type of an [KML viewpoint][KmlViewpoint].
 *
 * @see [KmlViewpoint]
 */
public sealed class KmlViewpointType private constructor(
  internal val coreKmlViewpointType: CoreKMLViewpointType
) {
  /**
   * A KML camera viewpoint.
   */
  public object Camera : KmlViewpointType(CoreKMLViewpointType.CAMERA)

  /**
   * A KML "lookAt" viewpoint.
   */
  public object LookAt : KmlViewpointType(CoreKMLViewpointType.LOOKAT)

  internal object Factory {
    fun convertToPublic(coreKmlViewpointType: CoreKMLViewpointType): KmlViewpointType =
      when (coreKmlViewpointType) {
        CoreKMLViewpointType.CAMERA -> Camera
        CoreKMLViewpointType.LOOKAT -> LookAt
        // UNKNOWN has no public counterpart, so it fails with IllegalArgumentException, as does
        // any other unmatched value below.
        CoreKMLViewpointType.UNKNOWN -> throw IllegalArgumentException(
          "Could not convert internal KmlViewpointType value to public type."
        )
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreKMLViewpointType enum value to public type."
        )
      }
  }
}
