/*
 * Wraps a core KML refresh mode value; Factory converts each core value to a wrapper.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKmlRefreshMode

public class KmlRefreshMode internal constructor(internal val coreKmlRefreshMode: CoreKmlRefreshMode) {
    public object Factory {
        public fun convertToPublic(coreKmlRefreshMode: CoreKmlRefreshMode): KmlRefreshMode = KmlRefreshMode(coreKmlRefreshMode)

        /**
         * A null core value gives null; JvmName keeps both overloads apart on the JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreKmlRefreshMode: CoreKmlRefreshMode?): KmlRefreshMode? = coreKmlRefreshMode?.let(::KmlRefreshMode)
    }
}
