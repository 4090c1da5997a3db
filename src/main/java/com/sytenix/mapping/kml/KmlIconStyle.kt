/*
 * Wraps a core KML icon style as a KmlColorStyle subclass, made by Factory from the core style.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlIconStyle internal constructor(internal val coreKMLIconStyle: CoreKMLIconStyle) :
    KmlColorStyle(coreKMLIconStyle) {
    public object Factory : WrappingFactory<CoreKMLIconStyle, KmlIconStyle>(::KmlIconStyle)
}
