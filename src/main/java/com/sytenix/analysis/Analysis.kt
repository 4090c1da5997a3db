package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreViewshed

/**
 * The base of the analyses that can be shown in an analysis overlay: viewsheds, lines of sight and
 * location distance measurements.
 */
public sealed class Analysis(internal val coreAnalysis: CoreAnalysis) {

    /**
     * Converts a core analysis to the wrapper of its kind; an analysis of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreAnalysis: CoreAnalysis?): Analysis? = when (coreAnalysis) {
            is CoreViewshed -> Viewshed.Factory.convertToPublic(coreAnalysis)
            is CoreLineOfSight -> LineOfSight.Factory.convertToPublic(coreAnalysis)
            is CoreLocationDistanceMeasurement -> LocationDistanceMeasurement.Factory.convertToPublic(coreAnalysis)
            else -> null
        }
    }
}

/**
 * Wraps the core analysis in a new CoreElement on every read.
 */
internal val Analysis.coreElementForAnalysis: CoreElement
    get() = CoreElement.fromAnalysis(this.coreAnalysis)
