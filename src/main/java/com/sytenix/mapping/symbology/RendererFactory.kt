/*
 * Turns a core renderer into its public wrapper. It reads the core object's type, casts the object
 * to the matching core subclass and passes it to that subclass's own factory. A null input gives
 * null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.internal.jni.CoreRendererType
import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Renderer.Factory extends this class, so Renderer.fromJsonOrNull turns parsed JSON into a typed
 * renderer through convertToPublic here.
 */
internal open class RendererFactory : ArcGISFactory<CoreRenderer, Renderer>() {
    override fun convertToPublic(coreObject: CoreRenderer?): Renderer? {
        return if (coreObject != null) {
            // Each cast below assumes objectType matches the core object's real class; if they
            // disagree, the cast throws ClassCastException.
            when (coreObject.objectType) {
                // The !! asserts that the subclass factory returns a wrapper for a non-null core
                // object; if it returns null, a NullPointerException follows.
                CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer.Factory.convertToPublic(
                    coreObject as CoreClassBreaksRenderer
                )!!
                CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer.Factory.convertToPublic(
                    coreObject as CoreDictionaryRenderer
                )!!
                CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer.Factory.convertToPublic(
                    coreObject as CoreHeatmapRenderer
                )!!
                CoreRendererType.SIMPLERENDERER -> SimpleRenderer.Factory.convertToPublic(
                    coreObject as CoreSimpleRenderer
                )!!
                CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer.Factory.convertToPublic(
                    coreObject as CoreUniqueValueRenderer
                )!!
                // Any type other than these six goes to the else branch and returns null, not an
                // exception.
                CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer.Factory.convertToPublic(
                    coreObject as CoreUnsupportedRenderer
                )!!
                else -> null
            }
        } else null
    }
}
