/*
 * Converts CorePreplannedUpdateMode values into public wrappers, building a new one per call.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedUpdateMode

public class PreplannedUpdateMode internal constructor(internal val corePreplannedUpdateMode: CorePreplannedUpdateMode) {
    public object Factory {
        public fun convertToPublic(corePreplannedUpdateMode: CorePreplannedUpdateMode): PreplannedUpdateMode = PreplannedUpdateMode(corePreplannedUpdateMode)

        /**
         * Renamed for the JVM to avoid a clash with the non-null overload; null maps to null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(corePreplannedUpdateMode: CorePreplannedUpdateMode?): PreplannedUpdateMode? = corePreplannedUpdateMode?.let(::PreplannedUpdateMode)
    }
}
