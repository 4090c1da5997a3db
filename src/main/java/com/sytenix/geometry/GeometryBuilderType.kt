/*
 * Wraps a CoreGeometryBuilderType in a public class. Factory makes a new wrapper on every call,
 * either from a non-null value or, under the JVM name convertToPublicOrNull, from a nullable one
 * that maps null to null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType

public class GeometryBuilderType internal constructor(internal val coreGeometryBuilderType: CoreGeometryBuilderType) {
    public object Factory {
        public fun convertToPublic(coreGeometryBuilderType: CoreGeometryBuilderType): GeometryBuilderType = GeometryBuilderType(coreGeometryBuilderType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreGeometryBuilderType: CoreGeometryBuilderType?): GeometryBuilderType? = coreGeometryBuilderType?.let(::GeometryBuilderType)
    }
}
