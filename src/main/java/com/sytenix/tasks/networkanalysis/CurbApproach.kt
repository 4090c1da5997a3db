/*
 * Maps each native curb-approach value to one public sealed-class object, which keeps that core
 * value, and Factory.convertToPublic picks the matching object. Since every subclass is a
 * singleton, converting the same core value twice gives the same instance, so identity checks
 * work.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreCurbApproach

public sealed class CurbApproach(internal val coreCurbApproach: CoreCurbApproach) {

    public object EitherSide : CurbApproach(CoreCurbApproach.EITHERSIDE)

    public object LeftSide : CurbApproach(CoreCurbApproach.LEFTSIDE)

    public object NoUTurn : CurbApproach(CoreCurbApproach.NOUTURN)

    public object RightSide : CurbApproach(CoreCurbApproach.RIGHTSIDE)

    public object Unknown : CurbApproach(CoreCurbApproach.UNKNOWN)

    public object Factory {
        public fun convertToPublic(coreCurbApproach: CoreCurbApproach): CurbApproach =
            when (coreCurbApproach) {
                CoreCurbApproach.EITHERSIDE -> EitherSide
                CoreCurbApproach.LEFTSIDE -> LeftSide
                CoreCurbApproach.NOUTURN -> NoUTurn
                CoreCurbApproach.RIGHTSIDE -> RightSide
                // Any core value not listed above throws IllegalArgumentException instead of
                // falling back to Unknown.
                CoreCurbApproach.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreCurbApproach enum value to public type.")
            }
    }
}
