package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIncident
import com.sytenix.internal.wrapping.WrappingFactory

public class Incident internal constructor(internal val coreIncident: CoreIncident) {
    public object Factory : WrappingFactory<CoreIncident, Incident>(::Incident)
}

/**
 * Wraps the core incident in a new CoreElement on every read.
 */
internal val Incident.coreElementForIncident: CoreElement
    get() = CoreElement.fromIncident(this.coreIncident)
