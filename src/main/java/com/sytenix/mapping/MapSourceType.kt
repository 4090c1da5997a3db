/*
 * Wraps a core map source type in a new object per conversion. The nullable overload, renamed on
 * the JVM, turns null into null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreMapSourceType

public class MapSourceType internal constructor(internal val coreMapSourceType: CoreMapSourceType) {
    public object Factory {
        public fun convertToPublic(coreMapSourceType: CoreMapSourceType): MapSourceType = MapSourceType(coreMapSourceType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreMapSourceType: CoreMapSourceType?): MapSourceType? = coreMapSourceType?.let(::MapSourceType)
    }
}
