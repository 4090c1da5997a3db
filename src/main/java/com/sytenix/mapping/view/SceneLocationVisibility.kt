/*
 * Maps the core scene location visibility to a public singleton object; the sealed class has one,
 * Visible.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLocationVisibility

public sealed class SceneLocationVisibility(internal val coreSceneLocationVisibility: CoreSceneLocationVisibility) {
    public object Visible : SceneLocationVisibility(CoreSceneLocationVisibility.VISIBLE)

    public object Factory {
        public fun convertToPublic(coreSceneLocationVisibility: CoreSceneLocationVisibility): SceneLocationVisibility {
            return when (coreSceneLocationVisibility) {
                // Only VISIBLE has a public object; any other core value throws
                // IllegalArgumentException here.
                CoreSceneLocationVisibility.VISIBLE -> Visible
                else -> throw IllegalArgumentException("Could not convert internal CoreSceneLocationVisibility enum value to public type.")
            }
        }
    }
}
