/*
 * Wraps a core image overlay; the shared WrappingFactory builds each wrapper from the constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreImageOverlay
import com.sytenix.internal.wrapping.WrappingFactory

public class ImageOverlay internal constructor(internal val coreImageOverlay: CoreImageOverlay) {
    public object Factory : WrappingFactory<CoreImageOverlay, ImageOverlay>(::ImageOverlay)
}
