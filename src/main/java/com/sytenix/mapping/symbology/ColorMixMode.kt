package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreColorMixMode

/**
 * Specifies how the outline's [Symbol.color] and its fill's [Symbol.color] intersect.
 */
public sealed class ColorMixMode(
    internal val coreColorMixMode: CoreColorMixMode
) {
    /**
     * The default mode, which ignores the fill's color property and uses the outline's color property as the fill outline.
     */
    public object Replace : ColorMixMode(CoreColorMixMode.REPLACE)

    /**
     * A mode which multiplies the outline geometric effect's color with the fill's color property to give the resulting outliner effect a color.
     */
    public object Multiply : ColorMixMode(CoreColorMixMode.MULTIPLY)

    /**
     * A mode which uses the fill's color property to color the resulting outline geometric effect and applies a factor specified in the outline effect's color property.
     */
    public object Tint : ColorMixMode(CoreColorMixMode.TINT)

    /**
     * Maps each core value to its singleton object. Any core value without a branch here throws
     * IllegalArgumentException instead of returning null, so a new core mode needs its own branch.
     */
    public object Factory {
        public fun convertToPublic(coreColorMixMode: CoreColorMixMode): ColorMixMode = when (coreColorMixMode) {
            CoreColorMixMode.REPLACE -> Replace
            CoreColorMixMode.MULTIPLY -> Multiply
            CoreColorMixMode.TINT -> Tint
            else -> throw IllegalArgumentException("Could not convert internal CoreColorMixMode enum value to public type.")
        }
    }
}
