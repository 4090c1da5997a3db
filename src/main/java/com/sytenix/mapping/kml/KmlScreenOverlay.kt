/*
 * Wraps a core KML screen overlay as a public KML node; Factory builds wrappers from core
 * overlays.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlScreenOverlay internal constructor(internal val coreKMLScreenOverlay: CoreKMLScreenOverlay) :
    KmlNode(coreKMLScreenOverlay) {
    public object Factory : WrappingFactory<CoreKMLScreenOverlay, KmlScreenOverlay>(::KmlScreenOverlay)
}
