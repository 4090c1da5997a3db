/*
 * Wraps a core KML style object; Factory builds the wrapper from it.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKmlStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlStyle internal constructor(internal val coreKmlStyle: CoreKmlStyle) {
    public object Factory : WrappingFactory<CoreKmlStyle, KmlStyle>(::KmlStyle)
}
