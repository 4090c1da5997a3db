package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSpaceEffect

/**
 * Determines the way that features within a [SceneView] are terminated when no
 * surface is defined.
 *
 * For example, at the horizon of a [SceneView] when no surface is defined.
 *
 */
public sealed class SpaceEffect private constructor(
    internal val coreSpaceEffect: CoreSpaceEffect
) {

    /**
     * The background used below the horizon of the [SceneView] is the color set by a call
     * to [SceneView.setBackground].
     *
     * The default color is black.
     */
    public object Stars : SpaceEffect(CoreSpaceEffect.STARS)

    /**
     * A transparent gradient is applied to [SceneView] features.
     */
    public object Transparent : SpaceEffect(CoreSpaceEffect.TRANSPARENT)

    /** Exposes static conversion method to public. */
    internal object Factory {
        /**
         * Converts a [CoreSpaceEffect] to public [SpaceEffect].
         *
         * @param coreSpaceEffect the [CoreSpaceEffect] to convert.
         * @return public SpaceEffect, equivalent enum value of the [coreSpaceEffect] type.
         * @throws IllegalArgumentException for unknown enum values.
         */
        fun convertToPublic(coreSpaceEffect: CoreSpaceEffect): SpaceEffect = when (coreSpaceEffect) {
            // Each core value maps back to the object built from that same constant, so converting
            // any object's coreSpaceEffect returns that object. Any other core value throws
            // IllegalArgumentException instead of falling back to a default, so a new core value
            // needs its own branch here.
            CoreSpaceEffect.TRANSPARENT -> Transparent
            CoreSpaceEffect.STARS -> Stars
            else -> throw IllegalArgumentException("Could not convert internal CoreSpaceEffect enum value to public type.")
        }
    }
}
