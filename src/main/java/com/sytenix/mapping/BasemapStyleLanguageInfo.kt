package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Basemap style languages define metadata about a specific language of a basemap.
 */
public class BasemapStyleLanguageInfo internal constructor(
  internal val coreBasemapStyleLanguageInfo: CoreBasemapStyleLanguageInfo,
) {

  /**
   * The display name of a BasemapStyleLanguageInfo instance.
   */
  public val displayName: String
    get() = coreBasemapStyleLanguageInfo.displayName

  /**
   * The language code of a BasemapStyleLanguageInfo instance.
   */
  public val languageCode: String
    get() = coreBasemapStyleLanguageInfo.languageCode

  /**
   * Both properties read straight from the core object, so this wrapper keeps no state of its own.
   */
  public object Factory :
    WrappingFactory<CoreBasemapStyleLanguageInfo, BasemapStyleLanguageInfo>(::BasemapStyleLanguageInfo)
}
