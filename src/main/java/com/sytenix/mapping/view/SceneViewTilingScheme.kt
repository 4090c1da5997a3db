/*
 * Wraps a core scene view tiling scheme; each Factory call builds a new wrapper, and a null core
 * value gives null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneViewTilingScheme

public class SceneViewTilingScheme internal constructor(internal val coreSceneViewTilingScheme: CoreSceneViewTilingScheme) {
    public object Factory {
        public fun convertToPublic(coreSceneViewTilingScheme: CoreSceneViewTilingScheme): SceneViewTilingScheme = SceneViewTilingScheme(coreSceneViewTilingScheme)

        /**
         * Both overloads erase to one JVM signature, so this name keeps them apart.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreSceneViewTilingScheme: CoreSceneViewTilingScheme?): SceneViewTilingScheme? = coreSceneViewTilingScheme?.let(::SceneViewTilingScheme)
    }
}
