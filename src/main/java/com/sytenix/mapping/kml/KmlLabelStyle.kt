/*
 * Wraps a core KML label style as a KmlColorStyle subclass, made by Factory from the core style.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlLabelStyle internal constructor(internal val coreKMLLabelStyle: CoreKMLLabelStyle) :
    KmlColorStyle(coreKMLLabelStyle) {
    public object Factory : WrappingFactory<CoreKMLLabelStyle, KmlLabelStyle>(::KmlLabelStyle)
}
