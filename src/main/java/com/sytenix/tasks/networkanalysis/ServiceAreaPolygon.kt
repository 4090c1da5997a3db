package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CoreServiceAreaPolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The realistic regions around undesirable or desirable places determined by the travel time or distance formed by the roads using the ServiceAreaTask.
 *
 * ## Summary
 * The realistic regions around undesirable or desirable places determined by [travel time][ServiceAreaParameters.defaultImpedanceCutoffs] or [distance][ServiceAreaParameters.defaultImpedanceCutoffs] formed by the roads using the [ServiceAreaTask].
 *
 * You can define a maximum cutoff for each facility, and a resulting ServiceAreaPolygon will define the furthest road you can travel on from this facility within this limit.
 *
 */
public class ServiceAreaPolygon internal constructor(internal val coreServiceAreaPolygon: CoreServiceAreaPolygon) {

  /**
   *
   * ## Summary
   * The cutoff impedance for the polygon.
   *
   */
  public val fromImpedanceCutoff: Double
    get() = coreServiceAreaPolygon.fromImpedanceCutoff

  /**
   * Set on the first read of geometry. From then on, every read returns the same Polygon object.
   */
  private lateinit var _geometry: Polygon
  /**
   *
   * ## Summary
   * The polygon geometry used in this service area polygon.
   *
   */
  public val geometry: Polygon
    get() {
      if (!::_geometry.isInitialized) {
        // The !! makes a null conversion result throw NullPointerException here rather than return
        // a null geometry.
        _geometry = Polygon.Factory.convertToPublic(coreServiceAreaPolygon.geometry)!!
      }
      return _geometry
    }

  /**
   *
   * ## Summary
   * The cutoff impedance for the polygon.
   *
   */
  public val toImpedanceCutoff: Double
    get() = coreServiceAreaPolygon.toImpedanceCutoff

  /**
   * Lets code that holds a core polygon get a ServiceAreaPolygon through the internal constructor.
   */
  public object Factory: WrappingFactory<CoreServiceAreaPolygon, ServiceAreaPolygon>(::ServiceAreaPolygon)
}
