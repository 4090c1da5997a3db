/*
 * Wraps a core analysis overlay; the WrappingFactory builds wrappers from the constructor, and the
 * extension below turns the core object into a fresh CoreElement on each read.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreAnalysisOverlay
import com.sytenix.internal.wrapping.WrappingFactory

public class AnalysisOverlay internal constructor(internal val coreAnalysisOverlay: CoreAnalysisOverlay) {
    public object Factory : WrappingFactory<CoreAnalysisOverlay, AnalysisOverlay>(::AnalysisOverlay)
}

/**
 * Wraps the core analysisOverlay in a new CoreElement on every read.
 */
internal val AnalysisOverlay.coreElementForAnalysisOverlay: CoreElement
    get() = CoreElement.fromAnalysisOverlay(this.coreAnalysisOverlay)
