/*
 * Turns a core KML color style into its public wrapper by reading its style type and handing it,
 * cast to the matching core subtype, to that subtype's factory.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorStyle
import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.jni.CoreKMLStyleType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory class that converts a [CoreKMLColorStyle] to a [KmlColorStyle].
 */
internal class KmlColorStyleFactory : ArcGISFactory<CoreKMLColorStyle, KmlColorStyle>() {
  /**
   * Null input makes the safe call yield null and hit the else branch, as does an unlisted style
   * type; the non-null assertions throw if a subtype factory returns null.
   */
  override fun convertToPublic(coreObject: CoreKMLColorStyle?): KmlColorStyle? =
    when (coreObject?.objectType) {
      CoreKMLStyleType.KMLICONSTYLE -> KmlIconStyle.Factory.convertToPublic(coreObject as CoreKMLIconStyle)!!
      CoreKMLStyleType.KMLLABELSTYLE -> KmlLabelStyle.Factory.convertToPublic(coreObject as CoreKMLLabelStyle)!!
      CoreKMLStyleType.KMLLINESTYLE -> KmlLineStyle.Factory.convertToPublic(coreObject as CoreKMLLineStyle)!!
      CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlPolygonStyle.Factory.convertToPublic(coreObject as CoreKMLPolygonStyle)!!
      else -> null
    }
}
