package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOGCFeatureCollectionInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Contains details about the feature collection that is part of an [OgcFeatureService].
 */
public class OgcFeatureCollectionInfo(
  internal val coreOgcFeatureCollectionInfo: CoreOGCFeatureCollectionInfo,
  addToCache: Boolean
) {
  /**
   * Registers this wrapper with Factory under its core object only when addToCache is true, so the
   * factory can reuse it instead of building another wrapper.
   */
  init {
    if (addToCache) {
      Factory.cache(coreOgcFeatureCollectionInfo, this)
    }
  }

  /**
   * The feature collection identifier.
   */
  public val collectionId: String
    get() = coreOgcFeatureCollectionInfo.collectionId

  /**
   * The feature collection description.
   */
  public val description: String
    get() = coreOgcFeatureCollectionInfo.description

  /**
   * The feature collection extent, converted once and then kept.
   */
  public val extent: com.sytenix.geometry.Envelope?
    get() = _extent
      ?: com.sytenix.geometry.Envelope.Factory.convertToPublic(
        coreOgcFeatureCollectionInfo.extent
      ).also {
        // Only a non-null result is kept; when the conversion gives null, every later read
        // converts again.
        _extent = it
      }

  /**
   * The feature collection title.
   */
  public val title: String
    get() = coreOgcFeatureCollectionInfo.title

  /**
   * Stays null until extent is first read with a non-null core extent.
   */
  private var _extent: com.sytenix.geometry.Envelope? = null

  internal object Factory : WrapperCachingFactory<CoreOGCFeatureCollectionInfo,
    OgcFeatureCollectionInfo>(::OgcFeatureCollectionInfo)
}
