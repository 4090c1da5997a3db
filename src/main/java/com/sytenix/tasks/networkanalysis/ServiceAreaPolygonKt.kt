package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core serviceAreaPolygon in a new CoreElement on every read.
 */
internal val ServiceAreaPolygon.coreElementForServiceAreaPolygon: CoreElement
    get() = CoreElement.fromServiceAreaPolygon(this.coreServiceAreaPolygon)
