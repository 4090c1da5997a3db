package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStyleInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.portal.LoadableImage

/**
 * Basemap styles define metadata about a specific basemap style.
 */
public class BasemapStyleInfo internal constructor(
  internal val coreBasemapStyleInfo: CoreBasemapStyleInfo,
) {

  /**
   * The available language strategies of a BasemapStyleInfo instance.
   */
  public val languageStrategies: List<BasemapStyleLanguageStrategy>
    get() = coreBasemapStyleInfo.languageStrategies.convertToPublic()

  /**
   * The available languages of a BasemapStyleInfo instance.
   */
  public val languages: List<BasemapStyleLanguageInfo>
    get() = coreBasemapStyleInfo.languages.convertToPublic()

  /**
   * The identifier of a BasemapStyleInfo instance.
   */
  public val style: BasemapStyle
    get() = BasemapStyle.Factory.convertToPublic(coreBasemapStyleInfo.style)

  /**
   * The style name of a BasemapStyleInfo instance.
   */
  public val styleName: String
    get() = coreBasemapStyleInfo.styleName

  /**
   * Only the thumbnail is kept after the first read; the list and style properties convert core
   * values again on every read, giving new objects each time.
   */
  private var _thumbnail: LoadableImage? = null

  /**
   * The thumbnail image of a BasemapStyleInfo instance.
   */
  public val thumbnail: LoadableImage?
    get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreBasemapStyleInfo.thumbnail).also { _thumbnail = it }

  /**
   * The available worldview identifiers of a BasemapStyleInfo instance.
   */
  public val worldviews: List<Worldview>
    get() = coreBasemapStyleInfo.worldviews.convertToPublic()

  /**
   * Uses WrappingFactory, unlike Basemap, whose WrapperCachingFactory keeps wrappers in a cache.
   */
  public object Factory : WrappingFactory<CoreBasemapStyleInfo, BasemapStyleInfo>(::BasemapStyleInfo)
}
