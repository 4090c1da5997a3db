package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreVerticalAlignment

/** The vertical alignment values. */
public sealed class VerticalAlignment(internal val coreVerticalAlignment: CoreVerticalAlignment) {
    /**
     * The vertical baseline of the symbol such that the bottom text descender does not extend
     * beyond the position.
     */
    public object Baseline : VerticalAlignment(CoreVerticalAlignment.BASELINE)

    /** The bottom of the symbol bounding box is at the vertical position. */
    public object Bottom : VerticalAlignment(CoreVerticalAlignment.BOTTOM)

    /**
     * The middle of the symbol bounding box is at the vertical position.
     *
     * The core API name is <c> MIDDLE </c>.
     */
    public object Middle : VerticalAlignment(CoreVerticalAlignment.MIDDLE)

    /** The top of the symbol bounding box is at the vertical position. */
    public object Top : VerticalAlignment(CoreVerticalAlignment.TOP)

    /**
     * Returns the public [VerticalAlignment] object from its internal [CoreVerticalAlignment]
     * object.
     */
    internal object Factory {
        /**
         * Each core value maps to one singleton, so callers can compare with == or `is`. An
         * unmapped core value throws IllegalArgumentException instead of returning null.
         */
        fun convertToPublic(coreVerticalAlignment: CoreVerticalAlignment): VerticalAlignment =
            when (coreVerticalAlignment) {
                CoreVerticalAlignment.BASELINE -> Baseline
                CoreVerticalAlignment.BOTTOM -> Bottom
                CoreVerticalAlignment.MIDDLE -> Middle
                CoreVerticalAlignment.TOP -> Top
                else -> throw IllegalArgumentException("Could not convert internal CoreVerticalAlignment enum value to public type.")
            }
    }
}
