/*
 * Wraps a core direction maneuver for public use. Internal code can pass it back to the core as a
 * CoreElement through the extension property.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreDirectionManeuver
import com.sytenix.internal.wrapping.WrappingFactory

public class DirectionManeuver internal constructor(internal val coreDirectionManeuver: CoreDirectionManeuver) {
    public object Factory : WrappingFactory<CoreDirectionManeuver, DirectionManeuver>(::DirectionManeuver)
}

/**
 * Wraps the core directionManeuver in a new CoreElement on every read.
 */
internal val DirectionManeuver.coreElementForDirectionManeuver: CoreElement
    get() = CoreElement.fromDirectionManeuver(this.coreDirectionManeuver)
