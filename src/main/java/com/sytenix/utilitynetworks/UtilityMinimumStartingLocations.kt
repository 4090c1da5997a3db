/*
 * Converts CoreUtilityMinimumStartingLocations values into public wrappers, with a new wrapper for
 * each call.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations

public class UtilityMinimumStartingLocations internal constructor(internal val coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations) {
    public object Factory {
        public fun convertToPublic(coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations): UtilityMinimumStartingLocations = UtilityMinimumStartingLocations(coreUtilityMinimumStartingLocations)

        /**
         * With nullability erased, this overload would have the same JVM signature as the one
         * above, so it is renamed; null in gives null out, never a wrapper around null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations?): UtilityMinimumStartingLocations? = coreUtilityMinimumStartingLocations?.let(::UtilityMinimumStartingLocations)
    }
}
