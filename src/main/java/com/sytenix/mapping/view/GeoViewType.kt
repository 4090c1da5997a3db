package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGeoViewType

/**
 * Used to identify the geoview type.
 */
public sealed class GeoViewType(internal val coreGeoViewType: CoreGeoViewType) {

  /**
   * Type for [MapView].
   */
  public object MapView : GeoViewType(CoreGeoViewType.MAPVIEW)

  /**
   * Type for [SceneView].
   */
  public object SceneView : GeoViewType(CoreGeoViewType.SCENEVIEW)

  /**
   * Used to identify an unknown geoview.
   */
  public object Unknown : GeoViewType(CoreGeoViewType.UNKNOWN)

  /**
   * Each core value maps to a singleton object, so the same instance is returned for each value.
   */
  public object Factory {
      public fun convertToPublic(coreGeoViewType: CoreGeoViewType): GeoViewType =
          when (coreGeoViewType) {
              CoreGeoViewType.MAPVIEW -> MapView
              CoreGeoViewType.SCENEVIEW -> SceneView
              // Any value not listed here falls through to else and throws
              // IllegalArgumentException, so a new CoreGeoViewType needs its own case.
              CoreGeoViewType.UNKNOWN -> Unknown
              else -> throw IllegalArgumentException("Could not convert internal CoreGeoViewType enum value to public type.")
          }
  }
}
