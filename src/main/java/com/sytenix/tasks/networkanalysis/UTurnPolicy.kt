package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreUTurnPolicy

/**
 * Algorithm that specifies how U-turns are handled.
 */
public sealed class UTurnPolicy(internal val coreUTurnPolicy: CoreUTurnPolicy) {

    /**
     * U-turn at dead ends only.
     */
    public object AllowedAtDeadEnds : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDS)

    /**
     * U-turn at dead ends and intersections.
     */
    public object AllowedAtDeadEndsAndIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS)

    /**
     * U-turn at intersection only.
     */
    public object AllowedAtIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATINTERSECTIONS)

    /**
     * U-turn not allowed.
     */
    public object NotAllowed : UTurnPolicy(CoreUTurnPolicy.NOTALLOWED)

    /**
     * An object to help with bridging between the implementation
     * and the wrapper class.
     */
    internal object Factory {
        /**
         * This is the inverse of the constructor arguments above. Each core value must map back to
         * the object built with it, or setting a policy and then reading it would return a
         * different one. Unmapped values throw IllegalArgumentException.
         */
        fun convertToPublic(coreUTurnPolicy: CoreUTurnPolicy): UTurnPolicy = when (coreUTurnPolicy) {
            CoreUTurnPolicy.NOTALLOWED -> NotAllowed
            CoreUTurnPolicy.ALLOWEDATDEADENDS -> AllowedAtDeadEnds
            CoreUTurnPolicy.ALLOWEDATINTERSECTIONS -> AllowedAtIntersections
            CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS -> AllowedAtDeadEndsAndIntersections
            else -> throw IllegalArgumentException("Could not convert internal CoreUTurnPolicy enum value to public type.")
        }
    }
}
