/*
 * Wraps a core KML line style as a KmlColorStyle subclass, made by Factory from the core style.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlLineStyle internal constructor(internal val coreKMLLineStyle: CoreKMLLineStyle) :
    KmlColorStyle(coreKMLLineStyle) {
    public object Factory : WrappingFactory<CoreKMLLineStyle, KmlLineStyle>(::KmlLineStyle)
}
