/*
 * Wraps a CoreGeometryDimension in a public class with two converters. The nullable converter has
 * its own JVM name because both overloads erase to one signature, and it returns null for null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryDimension

public class GeometryDimension internal constructor(internal val coreGeometryDimension: CoreGeometryDimension) {
    public object Factory {
        public fun convertToPublic(coreGeometryDimension: CoreGeometryDimension): GeometryDimension = GeometryDimension(coreGeometryDimension)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreGeometryDimension: CoreGeometryDimension?): GeometryDimension? = coreGeometryDimension?.let(::GeometryDimension)
    }
}
