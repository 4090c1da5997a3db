package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreRelatedFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of a query for related features.
 */
public class RelatedFeatureQueryResult internal constructor(
  internal val coreRelatedFeatureQueryResult: CoreRelatedFeatureQueryResult
) : FeatureSet by FeatureSetImpl(coreRelatedFeatureQueryResult) {

  /**
   * Filled on first read, so each getter returns the same wrapper on later reads.
   */
  private var _feature: ArcGISFeature? = null
  private var _relatedTable: ArcGISFeatureTable? = null
  private var _relationshipInfo: RelationshipInfo? = null

  /**
   * Builds a result around an existing core result. The FeatureSet members delegate to the same
   * core object.
   */
  public companion object Factory : WrappingFactory<
    CoreRelatedFeatureQueryResult,
    RelatedFeatureQueryResult
    >(
    ::RelatedFeatureQueryResult
  )

  /**
   * The [ArcGISFeature] associated with the related features.
   */
  public val feature: ArcGISFeature
    get() {
      // Converted once, then cached. Later reads skip the conversion.
      return _feature ?: ArcGISFeature.Factory.convertToPublic(coreRelatedFeatureQueryResult.feature)!!
        .also { _feature = it }
    }

  /**
   * The related [ArcGISFeatureTable].
   */
  public val relatedTable: ArcGISFeatureTable
    get() {
      // Same first-read caching as feature.
      return _relatedTable
        ?: ArcGISFeatureTable.Factory.convertToPublic(coreRelatedFeatureQueryResult.relatedTable)!!
          .also {
            _relatedTable = it
          }
    }

  /**
   * The relationship information associated with the related feature query.
   */
  public val relationshipInfo: RelationshipInfo
    get() {
      // Same first-read caching as feature.
      return _relationshipInfo
        ?: RelationshipInfo.Factory.convertToPublic(coreRelatedFeatureQueryResult.relationshipInfo)!!
          .also {
            _relationshipInfo = it
          }
    }

  /**
   * Returns true if more results are available from the current query.
   */
  public val isTransferLimitExceeded: Boolean
    get() = coreRelatedFeatureQueryResult.isTransferLimitExceeded
}
