/*
 * Converts CorePreplannedScheduledUpdatesOption values into public wrappers, building a new one
 * per call and keeping the core value in an unchangeable property.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedScheduledUpdatesOption

public class PreplannedScheduledUpdatesOption internal constructor(internal val corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption) {
    public object Factory {
        public fun convertToPublic(corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption): PreplannedScheduledUpdatesOption = PreplannedScheduledUpdatesOption(corePreplannedScheduledUpdatesOption)

        /**
         * Erasure gives both overloads the same JVM signature, so this one is renamed; passing
         * null returns null rather than a wrapper around null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption?): PreplannedScheduledUpdatesOption? = corePreplannedScheduledUpdatesOption?.let(::PreplannedScheduledUpdatesOption)
    }
}
