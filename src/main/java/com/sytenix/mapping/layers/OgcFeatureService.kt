package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureService
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents an OGC feature service. Once loaded, the list of [OgcFeatureCollectionInfo] will
 * indicate which feature collections are part of the feature service.
 */
public class OgcFeatureService(
  internal val coreOgcFeatureService: CoreOGCFeatureService
) : Loadable {

  /**
   * Creates an OgcFeatureService from a URL.
   */
  public constructor(url: String) : this(CoreOGCFeatureService(url)) {
  }

  /**
   * Returns a String Dictionary of custom parameters.
   */
  public val customParameters: Map<String, String>
    get() {
      // The first read converts the core dictionary and keeps it, so later reads return that same
      // object rather than a fresh conversion.
      _customParameters?.let { return it }
      return coreOgcFeatureService.customParameters.convertToPublic<String, String>()
        .also { _customParameters = it }
    }

  /**
   * Must be declared before loadStatus, because the delegate binds to loadableImpl while the
   * object is being initialized.
   */
  private val loadableImpl = LoadableImplWithCore(coreOgcFeatureService)

  /**
   * Returns the loading status of the OGC feature service object.
   */
  override val loadStatus: StateFlow<LoadStatus> by loadableImpl::loadStatus

  /**
   * Returns the info object for the OGC feature service.
   */
  public val serviceInfo: OgcFeatureServiceInfo?
    get() = _serviceInfo ?: OgcFeatureServiceInfo.Factory.convertToPublic(
      coreOgcFeatureService.serviceInfo
    ).also { _serviceInfo = it }

  /**
   * Returns the URL that was used to create the OGC feature service.
   */
  public val url: String
    get() = coreOgcFeatureService.url

  private var _customParameters: MutableDictionaryImpl<String, String>? = null

  /**
   * Filled on the first read that converts a non-null value; a null result is not stored, so each
   * read retries the conversion.
   */
  private var _serviceInfo: OgcFeatureServiceInfo? = null

  /**
   * load, retryLoad and cancelLoad all forward to loadableImpl, which works on the same core
   * service.
   */
  override suspend fun load(): Result<Unit> = loadableImpl.load()

  override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

  override fun cancelLoad() {
    loadableImpl.cancelLoad()
  }

  /**
   * The constructor reference takes only the core object; there is no addToCache flag here.
   */
  internal object Factory : WrappingFactory<CoreOGCFeatureService, OgcFeatureService>(::OgcFeatureService)
}
