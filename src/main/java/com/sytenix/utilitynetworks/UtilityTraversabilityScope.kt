/*
 * Converts CoreUtilityTraversabilityScope values into public wrappers, building a new one per
 * call.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversabilityScope

public class UtilityTraversabilityScope internal constructor(internal val coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope) {
    public object Factory {
        public fun convertToPublic(coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope): UtilityTraversabilityScope = UtilityTraversabilityScope(coreUtilityTraversabilityScope)

        /**
         * Both overloads share a signature once nullability is erased, so this one gets its own
         * JVM name; a null argument returns null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope?): UtilityTraversabilityScope? = coreUtilityTraversabilityScope?.let(::UtilityTraversabilityScope)
    }
}
