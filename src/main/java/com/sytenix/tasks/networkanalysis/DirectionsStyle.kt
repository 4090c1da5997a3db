/*
 * Wraps a core directions style, and each Factory conversion returns a new wrapper. The nullable
 * overload, renamed for the JVM, returns null for null.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionsStyle

public class DirectionsStyle internal constructor(internal val coreDirectionsStyle: CoreDirectionsStyle) {
    public object Factory {
        public fun convertToPublic(coreDirectionsStyle: CoreDirectionsStyle): DirectionsStyle = DirectionsStyle(coreDirectionsStyle)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreDirectionsStyle: CoreDirectionsStyle?): DirectionsStyle? = coreDirectionsStyle?.let(::DirectionsStyle)
    }
}
