package com.sytenix.navigation

import com.sytenix.internal.jni.CoreDestinationStatus

/**
 * The current status of the journey in relation to the configured destination.
 */
public sealed class DestinationStatus private constructor(
    // The equivalent CoreDestinationStatus, used internally.
    internal val coreDestinationStatus: CoreDestinationStatus
) {
    /**
     * The destination has been reached.
     */
    public object Reached : DestinationStatus(CoreDestinationStatus.REACHED)

    /**
     * The destination is being approached.
     */
    public object Approaching : DestinationStatus(CoreDestinationStatus.APPROACHING)

    /**
     * The destination has not been reached.
     */
    public object NotReached : DestinationStatus(CoreDestinationStatus.NOTREACHED)

    /**
     * Maps core values back to the shared singleton objects, so public values can be compared by
     * identity.
     */
    internal object Factory {
        /**
         * Converts between [CoreDestinationStatus] and [DestinationStatus].
         */
        public fun convertToPublic(
            coreDestinationStatus: CoreDestinationStatus
        ): DestinationStatus {
            // Any core value without a branch here throws instead of falling back to a default, so
            // each new core status needs its own case.
            return when (coreDestinationStatus) {
                CoreDestinationStatus.NOTREACHED -> NotReached
                CoreDestinationStatus.APPROACHING -> Approaching
                CoreDestinationStatus.REACHED -> Reached
                else -> throw IllegalArgumentException("Could not convert internal CoreDestinationStatus enum value to public type.")
            }
        }
    }
}
