/*
 * Wraps a core camera; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCamera

public class Camera internal constructor(internal val coreCamera: CoreCamera) {
    public object Factory {
        public fun convertToPublic(coreCamera: CoreCamera): Camera = Camera(coreCamera)

        /**
         * Renamed because both overloads erase to one JVM signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreCamera: CoreCamera?): Camera? = coreCamera?.let(::Camera)
    }
}
