/*
 * Wraps a core drawing info object, and Factory builds the wrappers through WrappingFactory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreDrawingInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class DrawingInfo internal constructor(internal val coreDrawingInfo: CoreDrawingInfo) {
    public object Factory : WrappingFactory<CoreDrawingInfo, DrawingInfo>(::DrawingInfo)
}
