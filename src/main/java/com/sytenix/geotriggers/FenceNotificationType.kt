/*
 * Maps the two core fence notification values to public singletons, each holding its core value
 * for the reverse direction.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceNotificationType

/**
 * A type of fence notification.
 */
public sealed class FenceNotificationType(
    internal val coreFenceNotificationType: CoreFenceNotificationType) {

    /**
     * Entered notification.
     */
    public object Entered : FenceNotificationType(CoreFenceNotificationType.ENTERED)

    /**
     * Exited notification.
     */
    public object Exited : FenceNotificationType(CoreFenceNotificationType.EXITED)

    public object Factory {
        /**
         * Returns the same singleton on every call for a given value, so callers can compare with
         * `==` or match in `when`; any other core value throws IllegalArgumentException.
         */
        public fun convertToPublic(coreFenceNotificationType: CoreFenceNotificationType): FenceNotificationType =
            when (coreFenceNotificationType) {
                CoreFenceNotificationType.ENTERED -> Entered
                CoreFenceNotificationType.EXITED -> Exited
                else -> throw IllegalArgumentException("Could not convert internal CoreFenceNotificationType enum value to public type.")
            }
    }
}
