package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Emitted from the [GeoView] when a pan interaction is detected.
 *
 * @property motion the [DoubleXY] representing the relative motion from the [GeoView] when the
 * interaction took place, in screen coordinates
 * @property status the [PanStatus] representing the stage of the pan interaction.
 * @property screenCoordinate the [DoubleXY] of the current screen position in screen coordinates
 * during the interaction
 */
public data class PanChangeEvent(
    val motion: DoubleXY,
    val status: PanStatus,
    val screenCoordinate: DoubleXY,
    internal val motionEvent: MotionEvent
) {

    /**
     * The status of the pan interaction.
     */
    public sealed class PanStatus {

        /**
         * The beginning of the interaction.
         */
        public data object Start : PanStatus()

        /**
         * The middle of the interaction.
         */
        public data object Panning : PanStatus()

        /**
         * The end of the interaction.
         */
        public data object End : PanStatus()
    }
}
