/*
 * Pairs each core rerouting strategy value with one public singleton object; each object keeps its
 * core value for handing back to the core layer, and Factory.convertToPublic maps a core value to
 * the matching object.
 */
package com.sytenix.navigation

import com.sytenix.internal.jni.CoreReroutingStrategy

/**
 * The active rerouting strategy.
 */
public sealed class ReroutingStrategy private constructor(
    // The equivalent CoreReroutingStrategy.
    internal val coreReroutingStrategy: CoreReroutingStrategy
) {
    /**
     * Rerouting to the next waypoint.
     */
    public object ToNextWaypoint : ReroutingStrategy(CoreReroutingStrategy.TONEXTWAYPOINT)

    /**
     * Rerouting to the next stop.
     */
    public object ToNextStop : ReroutingStrategy(CoreReroutingStrategy.TONEXTSTOP)

    /**
     * Resequence stops.
     */
    public object ResequenceStopsOnly :
        ReroutingStrategy(CoreReroutingStrategy.RESEQUENCESTOPSONLY)

    /**
     * Each branch returns the shared singleton, so converted results can be compared by identity.
     */
    internal object Factory {
        /**
         * Converts between [CoreReroutingStrategy] and [ReroutingStrategy]
         */
        public fun convertToPublic(coreReroutingStrategy: CoreReroutingStrategy): ReroutingStrategy {
            // Any core value without a listed branch throws IllegalArgumentException, so a new
            // core strategy needs its own branch here.
            return when (coreReroutingStrategy) {
                CoreReroutingStrategy.TONEXTWAYPOINT -> ToNextWaypoint
                CoreReroutingStrategy.TONEXTSTOP -> ToNextStop
                CoreReroutingStrategy.RESEQUENCESTOPSONLY -> ResequenceStopsOnly
                else -> throw IllegalArgumentException("Could not convert internal CoreReroutingStrategy enum value to public type.")
            }
        }
    }
}
