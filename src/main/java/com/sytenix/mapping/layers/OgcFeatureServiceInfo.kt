package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the OGC feature service including the title, description, and the list of
 * feature collection information.
 */
public class OgcFeatureServiceInfo(
  internal val coreOgcFeatureServiceInfo: CoreOGCFeatureServiceInfo
) {
  /**
   * Returns the feature service's description.
   */
  public val description: String
    get() = coreOgcFeatureServiceInfo.description

  /**
   * Returns the list of OGC feature collections.
   */
  public val featureCollectionInfos: List<OgcFeatureCollectionInfo>
    get() = coreOgcFeatureServiceInfo.featureCollectionInfos.convertToPublic()

  /**
   * Returns the feature service's title.
   */
  public val title: String
    get() = coreOgcFeatureServiceInfo.title

  /**
   * Wraps a core service info with the one-argument constructor. featureCollectionInfos converts
   * the core list on every read and does not keep the result.
   */
  internal object Factory :
    WrappingFactory<CoreOGCFeatureServiceInfo, OgcFeatureServiceInfo>(::OgcFeatureServiceInfo)
}
