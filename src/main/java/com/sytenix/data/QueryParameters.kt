package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * Contains properties which specify a search condition on a feature table.
 */
public class QueryParameters internal constructor(
  internal val coreQueryParameters: CoreQueryParameters
) {

  /**
   * Creates its own core parameters object, which holds every setting not cached below.
   */
  public constructor() : this(CoreQueryParameters())

  /**
   * Filled on first read of urlParameters, so later reads return the same map instance.
   */
  private var _urlParameters: MutableDictionaryImpl<String, String>? = null

  private var _timeExtent: TimeExtent? = null
    get() = field ?: TimeExtent.Factory.convertToPublic(coreQueryParameters.timeExtent).also {
      field = it
    }

  private var _geometry: Geometry? = null
    get() = field ?: Geometry.Factory.convertToPublic(coreQueryParameters.geometry).also {
      field = it
    }

  private var _objectIds: MutableListImpl<Long>? = null

  internal val urlParameters: Map<String, String>
    get() = _urlParameters
      ?: coreQueryParameters.urlParameters.convertToPublic<String, String>()
        .also {
          _urlParameters = it
        }

  /**
   * Enables you to define a filter based on geometry. For example, you
   * can sub-select features from a feature layer that intersect a map's visible extent.
   */
  public var geometry: Geometry?
    get() = _geometry
    set(value) {
      _geometry = value
      // The cache and the core object are updated together, so the getter and the query agree.
      // Setting null clears the core geometry.
      coreQueryParameters.geometry = value?.coreGeometry
    }

  /**
   * Specifies the maximum allowable offset to be used for generalizing geometries returned
   * by the query operation, in the units of the geometry spatial reference.
   */
  public var maxAllowableOffset: Double
    get() = coreQueryParameters.maxAllowableOffset
    set(value) {
      coreQueryParameters.maxAllowableOffset = value
    }

  /**
   * The maximum number of features that will be returned.
   */
  public var maxFeatures: Int
    get() = coreQueryParameters.maxFeatures
    set(value) {
      coreQueryParameters.maxFeatures = value
    }

  /**
   * Returns a list of the OBJECTID values to query against.
   *
   * To clear ids, set this value to an empty list.
   */
  public val objectIds: MutableList<Long>
    get() = _objectIds
      ?: coreQueryParameters.objectIds.convertToPublic<Long>()
        .also {
          // Cached on first read so every caller gets the same list object. Clearing means
          // emptying this list, since there is no setter.
          _objectIds = it
        }

  private var _orderByFields: MutableListImpl<OrderBy>? = null

  /**
   * Specifies the property by which the result should be ordered.
   */
  public val orderByFields: MutableList<OrderBy>
    get() = _orderByFields
      ?: coreQueryParameters.orderByFields.convertToPublic<OrderBy>()
        .also {
          // Cached like objectIds, so repeated reads return one list instance.
          _orderByFields = it
        }

  private var _outFields: MutableListImpl<String>? = null

  /**
   * Specifies the list of field names to be included in the returned result set.
   */
  internal val outFields: MutableList<String>
    get() = _outFields ?: coreQueryParameters.outFields.convertToPublic<String>()
      .also {
        // Same first-read caching as the other list properties.
        _outFields = it
      }

  private var _outSpatialReference: SpatialReference? = null

  /**
   * The SpatialReference defining the active spatial reference
   * of the QueryParameters.
   */
  public var outSpatialReference: SpatialReference?
    get() = _outSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreQueryParameters.outSpatialReference)
        .also {
          // A null core value is not cached and is converted again on the next read.
          _outSpatialReference = it
        }
    set(value) {
      // Updating the cache first makes the getter return exactly the object passed in, not a fresh
      // conversion.
      _outSpatialReference = value
      coreQueryParameters.outSpatialReference = value?.coreSpatialReference
    }

  /**
   * Supports controlled paging of the results returned by query operations.
   * The value represents the index of the first record to be returned.
   */
  public var resultOffset: Int
    get() = coreQueryParameters.resultOffset
    set(value) {
      coreQueryParameters.resultOffset = value
    }

  /**
   * Whether to return the geometry in the results.
   */
  public var returnGeometry: Boolean
    get() = coreQueryParameters.returnGeometry
    set(value) {
      coreQueryParameters.returnGeometry = value
    }

  /**
   * Specifies how spatial filters will work.
   */
  public var spatialRelationship: SpatialRelationship
    get() = SpatialRelationship.Factory.convertToPublic(coreQueryParameters.spatialRelationship)
    set(value) {
      // Not cached: each read converts the core value again.
      coreQueryParameters.spatialRelationship = value.coreSpatialRelationship
    }

  /**
   * The time extent to filter the features.
   */
  public var timeExtent: TimeExtent?
    get() = _timeExtent
    set(value) {
      // Kept in step with the core object. Null clears the core time extent.
      _timeExtent = value
      coreQueryParameters.timeExtent = value?.coreTimeExtent
    }

  /**
   * The SQL where clause used to filter by attribute.
   */
  public var whereClause: String
    get() = coreQueryParameters.whereClause
    set(value) {
      coreQueryParameters.whereClause = value
    }

  /**
   * Wraps an existing core object instead of creating new parameters.
   */
  public companion object Factory : WrappingFactory<CoreQueryParameters, QueryParameters>(
    ::QueryParameters
  )
}
