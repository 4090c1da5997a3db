/*
 * Wraps a core Arcade profile. Factory converts a non-null one directly and passes a null through
 * unchanged.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeProfile

public class ArcadeProfile internal constructor(internal val coreArcadeProfile: CoreArcadeProfile) {
    public object Factory {
        public fun convertToPublic(coreArcadeProfile: CoreArcadeProfile): ArcadeProfile = ArcadeProfile(coreArcadeProfile)

        /**
         * Both overloads erase to one JVM signature, so this one gets its own name.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreArcadeProfile: CoreArcadeProfile?): ArcadeProfile? = coreArcadeProfile?.let(::ArcadeProfile)
    }
}
