/*
 * Wraps a core scene layer data type; each Factory call builds a new wrapper, and a null core
 * value gives null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLayerDataType

public class SceneLayerDataType internal constructor(internal val coreSceneLayerDataType: CoreSceneLayerDataType) {
    public object Factory {
        public fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType): SceneLayerDataType = SceneLayerDataType(coreSceneLayerDataType)

        /**
         * Both overloads erase to one JVM signature, so this name keeps them apart.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType?): SceneLayerDataType? = coreSceneLayerDataType?.let(::SceneLayerDataType)
    }
}
