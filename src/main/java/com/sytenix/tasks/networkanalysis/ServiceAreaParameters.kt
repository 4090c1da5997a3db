package com.sytenix.tasks.networkanalysis

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreServiceAreaParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Parameters for a [ServiceAreaTask].
 *
 * ## Summary
 * Holds the parameters for a [ServiceAreaTask].
 *
 * See the [ServiceAreaTask] for more information.
 *
 */
public class ServiceAreaParameters internal constructor(
  internal val coreServiceAreaParameters: CoreServiceAreaParameters
) {

  /**
   * Holds the wrapper around the core list. It is filled on the first read of
   * accumulateAttributeNames, not when the parameters are constructed.
   */
  private lateinit var _accumulateAttributeNames: MutableListImpl<String>
  /**
   * The list of network attribute names which need to be accumulated while traveling along the network.
   *
   * ## Summary
   * The list of network attribute names which need to be accumulated while traveling along the network.
   *
   */
  public val accumulateAttributeNames: MutableList<String>
    get() {
      // The isInitialized check runs the conversion only once. Later reads return this same list
      // object instead of building a new wrapper each time.
      if (!::_accumulateAttributeNames.isInitialized) {
        _accumulateAttributeNames = coreServiceAreaParameters.accumulateAttributeNames.convertToPublic<String>()
      }
      // Edits made through the returned list go to the core list.
      return _accumulateAttributeNames
    }

  /**
   * Uses the same once-only lazy wrapping as _accumulateAttributeNames, here for the cutoff
   * values.
   */
  private lateinit var _defaultImpedanceCutoffs: MutableListImpl<Double>
  /**
   * The list of default impedance cutoffs used for the task.
   *
   * ## Summary
   * The list of default impedance cutoffs used for the task.
   *
   */
  public val defaultImpedanceCutoffs: MutableList<Double>
    get() {
      // The property has no setter, so once this wrapper is assigned it is never replaced for the
      // life of these parameters.
      if (!::_defaultImpedanceCutoffs.isInitialized) {
        _defaultImpedanceCutoffs = coreServiceAreaParameters.defaultImpedanceCutoffs.convertToPublic<Double>()
      }
      return _defaultImpedanceCutoffs
    }

  /**
   * The method used to calculate the geometry when cutoffs are applied to paths other than the base path.
   *
   * ## Summary
   * The method used to calculate the geometry when cutoffs are applied to paths other than the base path.
   *
   */
  public var geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
    get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaParameters.geometryAtCutoff)
    set(value) { coreServiceAreaParameters.geometryAtCutoff = value.coreServiceAreaPolygonCutoffGeometry }

  /**
   * The method used to calculate the overlapping geometry when multiple paths from the same facility overlap.
   *
   * ## Summary
   * The method used to calculate the overlapped geometry when multiple paths from overlapping facility service areas overlap.
   *
   */
  public var geometryAtOverlap: ServiceAreaOverlapGeometry
    get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaParameters.geometryAtOverlap)
    set(value) { coreServiceAreaParameters.geometryAtOverlap = value.coreServiceAreaOverlapGeometry }

  /**
   * Caches the SpatialReference most recently set or read, so repeated reads return the same
   * object. While the cache is null, each read asks the core object again. Setting null stores
   * null both here and in the core parameters.
   */
  private var _outputSpatialReference: SpatialReference? = null
  /**
   * The spatial reference of the analysis service.
   *
   * ## Summary
   * The spatial reference of the analysis service.
   *
   */
  public var outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreServiceAreaParameters.outputSpatialReference).also { _outputSpatialReference = it }
    set(value) { _outputSpatialReference = value; coreServiceAreaParameters.outputSpatialReference = value?.coreSpatialReference }

  /**
   * The buffer distance used to generate detailed service area polygons around the lines when generating service area polylines.
   *
   * ## Summary
   * The buffer distance used to generate detailed service area polygons around the lines when generating service area polylines.
   *
   */
  public var polygonBufferDistance: Double
    get() = coreServiceAreaParameters.polygonBufferDistance
    set(value) { coreServiceAreaParameters.polygonBufferDistance = value }

  /**
   * The amount of detail to permit in the service area polygons rather than trading quality for performance.
   *
   * ## Summary
   * The amount of detail to permit in the service area polygons rather than trading quality for performance.
   *
   */
  public var polygonDetail: ServiceAreaPolygonDetail
    get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaParameters.polygonDetail)
    set(value) { coreServiceAreaParameters.polygonDetail = value.coreServiceAreaPolygonDetail }

  /**
   * When true, the task will return the point barriers used while solving the analysis.
   *
   * ## Summary
   * When true, the task will return the point barriers used while solving the analysis.
   *
   */
  public var returnPointBarriers: Boolean
    get() = coreServiceAreaParameters.returnPointBarriers
    set(value) { coreServiceAreaParameters.returnPointBarriers = value }

  /**
   * When true, the task will return the polygon barriers used while solving the analysis.
   *
   * ## Summary
   * When true, the task will return the polygon barriers used while solving the analysis.
   *
   */
  public var returnPolygonBarriers: Boolean
    get() = coreServiceAreaParameters.returnPolygonBarriers
    set(value) { coreServiceAreaParameters.returnPolygonBarriers = value }

  /**
   * When true, the task will return the service area polygons generated by the analysis.
   *
   * ## Summary
   * When true, the task will return the service area polygons generated by the analysis.
   *
   */
  public var returnPolygons: Boolean
    get() = coreServiceAreaParameters.returnPolygons
    set(value) { coreServiceAreaParameters.returnPolygons = value }

  /**
   * When true, the task will return the line barriers used while solving the analysis.
   *
   * ## Summary
   * When true, the task will return the line barriers used while solving the analysis.
   *
   */
  public var returnPolylineBarriers: Boolean
    get() = coreServiceAreaParameters.returnPolylineBarriers
    set(value) { coreServiceAreaParameters.returnPolylineBarriers = value }

  /**
   * When true, the task will return the service area polylines generated by the analysis.
   *
   * ## Summary
   * When true, the task will return the service area polylines generated by the analysis.
   *
   */
  public var returnPolylines: Boolean
    get() = coreServiceAreaParameters.returnPolylines
    set(value) { coreServiceAreaParameters.returnPolylines = value }

  /**
   * Gets a where clause for a network source label or name that will be applied to searches when snapping all facilities and barriers.
   *
   * ## Summary
   * Gets a where clause for a network source label or name that will be applied to searches when snapping all facilities and barriers.
   *
   */
  public fun getSearchWhereClause(sourceName: String): String = coreServiceAreaParameters.getSearchWhereClause(sourceName)

  /**
   * Sets a whereClause for the given network source label or name. It will be applied to searches when snapping all facilities and barriers.
   *
   * ## Summary
   * Sets a whereClause for the given network source label or name. It will be applied to searches when snapping all facilities and barriers.
   *
   */
  public fun setSearchWhereClause(sourceName: String, searchWhereClause: String): Unit = coreServiceAreaParameters.setSearchWhereClause(sourceName, searchWhereClause)

  /**
   * Holds the Instant most recently set or read. The setter writes this cache and the core date
   * together, which keeps the two in step. When the cache is null, the getter converts the core
   * value again and caches the result only if it is not null.
   */
  private var _startTime: Instant? = null
  /**
   * The date and time at which you would like to arrive at your facilities.
   *
   * ## Summary
   * The date and time at which you would like to arrive at your facilities.
   *
   */
  public var startTime: Instant?
    get() = _startTime ?: coreServiceAreaParameters.startTime?.instant?.also { _startTime = it }
    set(value) { _startTime = value; coreServiceAreaParameters.startTime = value?.coreDateTime }

  /**
   * The travel direction to or from your facilities.
   *
   * ## Summary
   * The travel direction to or from your facilities.
   *
   */
  public var travelDirection: TravelDirection
    get() = TravelDirection.Factory.convertToPublic(coreServiceAreaParameters.travelDirection)
    set(value) { coreServiceAreaParameters.travelDirection = value.coreTravelDirection }

  /**
   * Follows the same cache pattern as _outputSpatialReference. The setter updates this cache and
   * the core object together, so a read right after a set returns the exact TravelMode instance
   * that was passed in.
   */
  private var _travelMode: TravelMode? = null
  /**
   * The travel mode associated with the task.
   *
   * ## Summary
   * The travel mode associated with the task.
   *
   */
  public var travelMode: TravelMode?
    get() = _travelMode ?: TravelMode.Factory.convertToPublic(coreServiceAreaParameters.travelMode).also { _travelMode = it }
    set(value) { _travelMode = value; coreServiceAreaParameters.travelMode = value?.coreTravelMode }

  /**
   * The features selected as facilities.
   *
   * ## Summary
   * The features selected as facilities.
   *
   * @param featureTable The feature table containing the selected features.
   * @param queryParameters The query parameters as [QueryParameters].
   *
   */
  public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit = coreServiceAreaParameters.setFacilitiesWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)

  /**
   * The features selected as point barriers.
   *
   * ## Summary
   * The features selected as point barriers.
   *
   * @param featureTable The feature table containing the selected features.
   * @param queryParameters The query parameters as [QueryParameters].
   *
   */
  public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit = coreServiceAreaParameters.setPointBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)

  /**
   * The features selected as polygon barriers.
   *
   * ## Summary
   * The features selected as polygon barriers.
   *
   * @param featureTable The feature table containing the selected features.
   * @param queryParameters The query parameters as [QueryParameters].
   *
   */
  public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit = coreServiceAreaParameters.setPolygonBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)

  /**
   * The features selected as line barriers.
   *
   * ## Summary
   * The features selected as line barriers.
   *
   * @param featureTable The feature table containing the selected features.
   * @param queryParameters The query parameters as [QueryParameters].
   *
   */
  public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit = coreServiceAreaParameters.setPolylineBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)

  /**
   * The list of service area facilities.
   *
   * ## Summary
   * The list of service area facilities used while solving an analysis.
   *
   * @param facilities A list of facilities.
   *
   */
  public fun setFacilities(facilities: Iterable<ServiceAreaFacility>): Unit = coreServiceAreaParameters.setFacilities(facilities.createCoreVector(CoreElementType.SERVICEAREAFACILITY))

  /**
   * The list of point barriers
   *
   * ## Summary
   * The list of point barriers. The barriers affect the service area polygons by preventing travel past these barriers.
   *
   * @param pointBarriers A list of point barriers.
   *
   */
  public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>): Unit = coreServiceAreaParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))

  /**
   * The list of polygon barriers.
   *
   * ## Summary
   * These barriers block traversal through the network elements that intersect the polygon barriers.
   *
   * @param polygonBarriers A list of polygon barriers.
   *
   */
  public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>): Unit = coreServiceAreaParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))

  /**
   * The list of polyline barriers.
   *
   * ## Summary
   * While traversing the network, any network source element that intersects the polyline barriers will block the traversal either completely or partially.
   *
   * @param lineBarriers A list of polyline barriers.
   *
   */
  public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>): Unit = coreServiceAreaParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))

  /**
   * This function clears the list of features selected as service area facilities.
   *
   * ## Summary
   * This function clears the list of features selected as service area facilities.
   *
   */
  public fun clearFacilities(): Unit = coreServiceAreaParameters.clearFacilities()

  /**
   * This function clears the list of features selected as point barriers.
   *
   * ## Summary
   * This function clears the list of features selected as point barriers.
   *
   */
  public fun clearPointBarriers(): Unit = coreServiceAreaParameters.clearPointBarriers()

  /**
   * This function clears the list of features selected as polygon barriers.
   *
   * ## Summary
   * This function clears the list of features selected as polygon barriers.
   *
   */
  public fun clearPolygonBarriers(): Unit = coreServiceAreaParameters.clearPolygonBarriers()

  /**
   * This function clears the list of features selected as line barriers.
   *
   * ## Summary
   * This function clears the list of features selected as line barriers.
   *
   */
  public fun clearPolylineBarriers(): Unit = coreServiceAreaParameters.clearPolylineBarriers()

  /**
   * The clone method allows users to create a clone of the given object.
   *
   * ## Summary
   * The clone method allows users to create a clone of the given object.
   *
   * @return The cloned [ServiceAreaParameters] object.
   *
   */
  public fun clone(): ServiceAreaParameters = Factory.convertToPublic(coreServiceAreaParameters.clone())!!

  /**
   * Builds wrappers from an existing core object through the internal constructor. clone depends
   * on this to wrap the core copy it gets back.
   */
  public object Factory: WrappingFactory<CoreServiceAreaParameters, ServiceAreaParameters>(::ServiceAreaParameters)
}
