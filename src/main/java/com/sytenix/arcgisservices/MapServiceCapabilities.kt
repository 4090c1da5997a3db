/*
 * Wraps a core map service capabilities object, and Factory hands its constructor to
 * WrappingFactory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreMapServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

public class MapServiceCapabilities internal constructor(internal val coreMapServiceCapabilities: CoreMapServiceCapabilities) {
    public object Factory : WrappingFactory<CoreMapServiceCapabilities, MapServiceCapabilities>(::MapServiceCapabilities)
}
