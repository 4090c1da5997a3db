/*
 * Wraps a core KML ground overlay as a public KML node; Factory builds the wrapper from the core
 * object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlGroundOverlay internal constructor(internal val coreKMLGroundOverlay: CoreKMLGroundOverlay) :
    KmlNode(coreKMLGroundOverlay) {
    public object Factory : WrappingFactory<CoreKMLGroundOverlay, KmlGroundOverlay>(::KmlGroundOverlay)
}
