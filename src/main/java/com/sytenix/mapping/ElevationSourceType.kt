/*
 * Wraps a core elevation source type in a new public object per conversion. Both overloads erase
 * alike, so the nullable one, which turns null into null, has its own JVM name.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElevationSourceType

public class ElevationSourceType internal constructor(internal val coreElevationSourceType: CoreElevationSourceType) {
    public object Factory {
        public fun convertToPublic(coreElevationSourceType: CoreElevationSourceType): ElevationSourceType = ElevationSourceType(coreElevationSourceType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreElevationSourceType: CoreElevationSourceType?): ElevationSourceType? = coreElevationSourceType?.let(::ElevationSourceType)
    }
}
