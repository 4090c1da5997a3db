package com.sytenix.mapping

import com.sytenix.arcgisservices.TimeUnit
import com.sytenix.internal.jni.CoreTimeValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a time value made of a duration and a time unit.
 */
public class TimeValue(
    internal val coreTimeValue: CoreTimeValue
) {
    /**
     * Creates a TimeValue given duration and unit.
     *
     * @param duration the duration.
     * @param unit the time unit.
     */
    public constructor(
        duration: Double,
        unit: TimeUnit
    ) : this(CoreTimeValue(duration, unit.coreTimeUnit))

    /**
     * Duration in the desired units.
     */
    public val duration: Double
        get() = coreTimeValue.duration

    /**
     * The unit of time.
     */
    public val unit: TimeUnit
        get() = TimeUnit.Factory.convertToPublic(coreTimeValue.unit)

    /**
     * Wraps an existing native value. Duration and unit are read from it on every access and never
     * cached.
     */
    public object Factory :
        WrappingFactory<CoreTimeValue, TimeValue>(::TimeValue)
}
