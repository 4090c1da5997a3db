/*
 * Wraps a CoreFieldType in a public class, with converters for non-null and nullable core values.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldType

public class FieldType internal constructor(internal val coreFieldType: CoreFieldType) {
    public object Factory {
        public fun convertToPublic(coreFieldType: CoreFieldType): FieldType = FieldType(coreFieldType)

        /**
         * This overload has its own JVM name because both overloads erase to the same signature. A
         * null input gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreFieldType: CoreFieldType?): FieldType? = coreFieldType?.let(::FieldType)
    }
}
