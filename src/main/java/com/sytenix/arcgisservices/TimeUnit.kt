/*
 * Mirrors the core time unit enum with one singleton object per unit, Unknown included, each
 * holding its core value. The internal Factory maps a core value back to its object.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeUnit

/**
 * The kinds of time unit.
 */
public sealed class TimeUnit(internal val coreTimeUnit: CoreTimeUnit) {
    public object Unknown : TimeUnit(CoreTimeUnit.UNKNOWN)
    public object Centuries : TimeUnit(CoreTimeUnit.CENTURIES)
    public object Days : TimeUnit(CoreTimeUnit.DAYS)
    public object Decades : TimeUnit(CoreTimeUnit.DECADES)
    public object Hours : TimeUnit(CoreTimeUnit.HOURS)
    public object Milliseconds : TimeUnit(CoreTimeUnit.MILLISECONDS)
    public object Minutes : TimeUnit(CoreTimeUnit.MINUTES)
    public object Months : TimeUnit(CoreTimeUnit.MONTHS)
    public object Seconds : TimeUnit(CoreTimeUnit.SECONDS)
    public object Weeks : TimeUnit(CoreTimeUnit.WEEKS)
    public object Years : TimeUnit(CoreTimeUnit.YEARS)

    internal object Factory {
        /**
         * The when has no else branch, so it compiles only while it covers every CoreTimeUnit
         * constant. A new core unit needs a new object and a new branch here.
         */
        fun convertToPublic(coreTimeUnit: CoreTimeUnit): TimeUnit = when (coreTimeUnit) {
            CoreTimeUnit.UNKNOWN -> Unknown
            CoreTimeUnit.CENTURIES -> Centuries
            CoreTimeUnit.DAYS -> Days
            CoreTimeUnit.DECADES -> Decades
            CoreTimeUnit.HOURS -> Hours
            CoreTimeUnit.MILLISECONDS -> Milliseconds
            CoreTimeUnit.MINUTES -> Minutes
            CoreTimeUnit.MONTHS -> Months
            CoreTimeUnit.SECONDS -> Seconds
            CoreTimeUnit.WEEKS -> Weeks
            CoreTimeUnit.YEARS -> Years
        }
    }
}
