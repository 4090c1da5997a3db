/*
 * Wraps a core dynamic entity observation and keeps that core object as its only state. Factory
 * builds the wrappers, and an extension property lets internal code hand the observation back to
 * the core as a CoreElement.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreDynamicEntityObservation
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityObservation internal constructor(internal val coreDynamicEntityObservation: CoreDynamicEntityObservation) {
    public object Factory : WrappingFactory<CoreDynamicEntityObservation, DynamicEntityObservation>(::DynamicEntityObservation)
}

/**
 * Wraps the core dynamicEntityObservation in a new CoreElement on every read.
 */
internal val DynamicEntityObservation.coreElementForDynamicEntityObservation: CoreElement
    get() = CoreElement.fromDynamicEntityObservation(this.coreDynamicEntityObservation)
