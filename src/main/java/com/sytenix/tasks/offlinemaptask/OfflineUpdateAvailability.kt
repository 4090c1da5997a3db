/*
 * Converts CoreOfflineUpdateAvailability values into public wrappers; the constructor is internal,
 * so Factory is the only way outside code gets one.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineUpdateAvailability

public class OfflineUpdateAvailability internal constructor(internal val coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability) {
    public object Factory {
        public fun convertToPublic(coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability): OfflineUpdateAvailability = OfflineUpdateAvailability(coreOfflineUpdateAvailability)

        /**
         * Gets its own JVM name since both overloads erase to one signature; null maps to null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability?): OfflineUpdateAvailability? = coreOfflineUpdateAvailability?.let(::OfflineUpdateAvailability)
    }
}
