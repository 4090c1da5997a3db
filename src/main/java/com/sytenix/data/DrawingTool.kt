/*
 * Wraps a core drawing tool. Of Factory's two overloads, the nullable one returns null for null
 * and is named convertToPublicOrNull on the JVM.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDrawingTool

public class DrawingTool internal constructor(internal val coreDrawingTool: CoreDrawingTool) {
    public object Factory {
        public fun convertToPublic(coreDrawingTool: CoreDrawingTool): DrawingTool = DrawingTool(coreDrawingTool)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreDrawingTool: CoreDrawingTool?): DrawingTool? = coreDrawingTool?.let(::DrawingTool)
    }
}
