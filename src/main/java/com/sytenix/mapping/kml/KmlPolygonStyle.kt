/*
 * Wraps a core KML polygon style as a KmlColorStyle subclass, made by Factory from the core
 * polygon style.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlPolygonStyle internal constructor(internal val coreKMLPolygonStyle: CoreKMLPolygonStyle) :
    KmlColorStyle(coreKMLPolygonStyle) {
    public object Factory : WrappingFactory<CoreKMLPolygonStyle, KmlPolygonStyle>(::KmlPolygonStyle)
}
