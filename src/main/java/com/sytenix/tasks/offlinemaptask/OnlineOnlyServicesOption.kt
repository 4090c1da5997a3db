/*
 * Converts CoreOnlineOnlyServicesOption values into public wrappers; the constructor is internal,
 * so Factory is the only way outside code gets one.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOnlineOnlyServicesOption

public class OnlineOnlyServicesOption internal constructor(internal val coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption) {
    public object Factory {
        public fun convertToPublic(coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption): OnlineOnlyServicesOption = OnlineOnlyServicesOption(coreOnlineOnlyServicesOption)

        /**
         * Gets its own JVM name since both overloads erase to one signature; null maps to null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption?): OnlineOnlyServicesOption? = coreOnlineOnlyServicesOption?.let(::OnlineOnlyServicesOption)
    }
}
