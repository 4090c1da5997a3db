package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFacility
import com.sytenix.internal.wrapping.WrappingFactory

public class Facility internal constructor(internal val coreFacility: CoreFacility) {
    public object Factory : WrappingFactory<CoreFacility, Facility>(::Facility)
}

/**
 * Wraps the core facility in a new CoreElement on every read.
 */
internal val Facility.coreElementForFacility: CoreElement
    get() = CoreElement.fromFacility(this.coreFacility)
