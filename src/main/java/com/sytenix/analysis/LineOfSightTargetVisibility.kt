package com.sytenix.analysis

import com.sytenix.internal.jni.CoreLineOfSightTargetVisibility

/** Indicates the visibility status of the targets of a line of sight analysis.*/
public sealed class LineOfSightTargetVisibility
/**
 * Each status is a singleton object, so statuses compare by identity and a when over them needs no
 * else branch.
 */
protected constructor(internal val coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility) {

    /** Indicates that at least one of the targets is visible from the observer.*/
    public object Visible : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.VISIBLE)

    /** Indicates that none of the targets are visible from the observer.*/
    public object Obstructed : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.OBSTRUCTED)

    /** Indicates that the analysis has not yet determined the visibility status.*/
    public object Unknown : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.UNKNOWN)

    /** Contains properties and functions relating to the LineOfSightTargetVisibility class */
    public object Factory {
        /**
         * Creates a corresponding Kotlin API LineOfSightTargetVisibility value from a Core API
         * CoreLineOfSightTargetVisibility value. Throws if the value has no Kotlin API equivalent.
         */
        public fun convertToPublic(coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility): LineOfSightTargetVisibility =
            when (coreLineOfSightTargetVisibility) {
                // The three known core values map to their singletons. Any other value throws
                // IllegalArgumentException rather than returning null, so the non-null
                // targetVisibility flow never holds null.
                CoreLineOfSightTargetVisibility.VISIBLE -> Visible
                CoreLineOfSightTargetVisibility.OBSTRUCTED -> Obstructed
                CoreLineOfSightTargetVisibility.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreLineOfSightTargetVisibility enum value to public type.")
            }
    }
}
