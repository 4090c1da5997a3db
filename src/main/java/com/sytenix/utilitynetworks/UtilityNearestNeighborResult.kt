package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNearestNeighborResult

/**
 * Contains information about the results of a nearest neighbor function evaluation.
 */
public sealed class UtilityNearestNeighborResult private constructor(
    internal val coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult
) {

    /**
     * The nearest neighbor function was not evaluated.
     */
    public object NotApplicable : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.NOTAPPLICABLE)

    /**
     * The nearest neighbor function was evaluated and all requested neighbors were found.
     */
    public object AllRequestedNeighborsFound : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND)

    /**
     * The nearest neighbor function was evaluated but fewer neighbors exist.
     */
    public object FewerNeighborsFound : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND)

    /**
     * Maps each core enum value to its singleton object, so results can be compared by identity.
     * Any core value without a branch here throws IllegalArgumentException. A new core value
     * therefore needs both a new subclass and a new branch.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult): UtilityNearestNeighborResult {
            return when (coreUtilityNearestNeighborResult) {
                CoreUtilityNearestNeighborResult.NOTAPPLICABLE -> NotApplicable
                CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND -> AllRequestedNeighborsFound
                CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND -> FewerNeighborsFound
                else -> throw IllegalArgumentException(
                    "Could not convert internal " +
                        "CoreUtilityNearestNeighborResult enum value to public type."
                )
            }
        }
    }
}
