package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaOverlapGeometry

/**
 * Periodically applied methods to resolve overlapping areas in multiple service area facility polygons during a task. These determine the amount of time required to arrive at a point within the overlapping areas and then the most appropriate service area facility polygon.
 *
 * ## Summary
 *
 * The geometry method applied to resolve overlap that occurs between multiple polygons.
 *
 */
public sealed class ServiceAreaOverlapGeometry private constructor(
  internal val coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry
) {

  /** Denotes that the overlapping polygons should be aggregated on a dissolve. */
  public object Dissolve : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.DISSOLVE)

  /** Denotes that the overlapping polygons should overlap each other one by one. */
  public object Overlap : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.OVERLAP)

  /** Denotes that the overlapping polygons should be split between one another. */
  public object Split : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.SPLIT)

  /**
   * Maps each core value back to the singleton above whose constructor takes the same constant.
   * Both directions must therefore list the same three values.
   */
  public object Factory {
    public fun convertToPublic(coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry): ServiceAreaOverlapGeometry {
      return when (coreServiceAreaOverlapGeometry) {
        CoreServiceAreaOverlapGeometry.OVERLAP -> Overlap
        CoreServiceAreaOverlapGeometry.DISSOLVE -> Dissolve
        // Any core value not listed here throws IllegalArgumentException. A new subclass needs its
        // own branch here as well.
        CoreServiceAreaOverlapGeometry.SPLIT -> Split
        else -> throw IllegalArgumentException("Could not convert internal CoreServiceAreaOverlapGeometry enum value to public type.")
      }
    }
  }
}
