/*
 * Wraps a core background grid; the shared WrappingFactory builds each wrapper from the
 * constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreBackgroundGrid
import com.sytenix.internal.wrapping.WrappingFactory

public class BackgroundGrid internal constructor(internal val coreBackgroundGrid: CoreBackgroundGrid) {
    public object Factory : WrappingFactory<CoreBackgroundGrid, BackgroundGrid>(::BackgroundGrid)
}
