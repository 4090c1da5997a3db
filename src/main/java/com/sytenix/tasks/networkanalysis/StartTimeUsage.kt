/*
 * Turns a CoreStartTimeUsage into a public StartTimeUsage, one new wrapper per call.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStartTimeUsage

public class StartTimeUsage internal constructor(internal val coreStartTimeUsage: CoreStartTimeUsage) {
    public object Factory {
        public fun convertToPublic(coreStartTimeUsage: CoreStartTimeUsage): StartTimeUsage = StartTimeUsage(coreStartTimeUsage)

        /**
         * Separate JVM name because erasure drops nullability; null returns null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreStartTimeUsage: CoreStartTimeUsage?): StartTimeUsage? = coreStartTimeUsage?.let(::StartTimeUsage)
    }
}
