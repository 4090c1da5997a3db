package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The service info of a Web Map Service.
 *
 * @property name The name of the service.
 * @property title A human readable title for the service.
 * @property description The description of the service.
 * @property keywords List containing keywords describing the service.
 * @property imageFormats List containing the image formats available for the service.
 * @property layerInfos List containing summary information for each layer in a Web Map Service.
 */
public class WmsServiceInfo internal constructor(internal val coreWmsServiceInfo: CoreWMSServiceInfo) {

  public val description: String by coreWmsServiceInfo::description

  /**
   * Each list is converted again on every read, so callers should not rely on getting the same
   * list object twice.
   */
  public val imageFormats: List<MapServiceImageFormat>
    get() = coreWmsServiceInfo.imageFormats.convertToPublic()

  public val keywords: List<String>
    get() = coreWmsServiceInfo.keywords.convertToPublic()

  public val layerInfos: List<WmsLayerInfo>
    get() = coreWmsServiceInfo.layerInfos.convertToPublic()

  public val name: String by coreWmsServiceInfo::name

  public val title: String by  coreWmsServiceInfo::title

  /**
   * The constructor takes only the core object, so creating a WmsServiceInfo does not register it
   * anywhere.
   */
  internal object Factory : WrappingFactory<CoreWMSServiceInfo, WmsServiceInfo>(
    ::WmsServiceInfo
  )
}
