/*
 * Wraps the core download-option enum in two public singleton objects, each holding its core value
 * for passing down to core calls. Factory.convertToPublic maps a core value back to the matching
 * singleton when reading from the core.
 */
package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreEsriVectorTilesDownloadOption

/**
 * Specifies which vector tile service to download.
 *
 */
public sealed class EsriVectorTilesDownloadOption(
  internal val coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption
) {
  /**
   * Use the original service.
   *
   */
  public object UseOriginalService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE)
  /**
   * Use the reduced fonts service.
   *
   */
  public object UseReducedFontsService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE)
  internal object Factory {
    /**
     * Any core value besides the two listed throws IllegalArgumentException instead of returning
     * null.
     */
    fun convertToPublic(coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption): EsriVectorTilesDownloadOption = when (coreEsriVectorTilesDownloadOption) {
      CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE -> UseOriginalService
      CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE -> UseReducedFontsService
      else -> throw IllegalArgumentException("Could not convert internal CoreEsriVectorTilesDownloadOption enum value to public type.")
    }
  }
}
