/*
 * Converts CoreUtilityTraceType values into public wrappers, one new wrapper per call.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceType

public class UtilityTraceType internal constructor(internal val coreUtilityTraceType: CoreUtilityTraceType) {
    public object Factory {
        public fun convertToPublic(coreUtilityTraceType: CoreUtilityTraceType): UtilityTraceType = UtilityTraceType(coreUtilityTraceType)

        /**
         * Separate JVM name because erasure drops nullability; null maps to null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreUtilityTraceType: CoreUtilityTraceType?): UtilityTraceType? = coreUtilityTraceType?.let(::UtilityTraceType)
    }
}
