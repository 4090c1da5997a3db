package com.sytenix.mapping.view

import com.sytenix.internal.jni.CorePulseThread

/**
 * PulseThreads represent the thread that pulses the geoview render loop.
 */
public sealed class PulseThread(
    internal val corePulseThread: CorePulseThread
) {
    /**
     * The geoview itself drives the render pulses.
     */
    public object UseGeoView : PulseThread(CorePulseThread.USEGEOVIEW)

    /**
     * A user defined thread drives the render pulses.
     */
    public object UserDefined : PulseThread(CorePulseThread.USERDEFINED)

    internal object Factory {

        /**
         * Maps a core value back to the matching singleton object. Any core constant without a
         * case here throws IllegalArgumentException, so new constants need a branch.
         */
        fun convertToPublic(corePulseThread: CorePulseThread) = when (corePulseThread) {
            CorePulseThread.USEGEOVIEW -> UseGeoView
            CorePulseThread.USERDEFINED -> UserDefined
            else -> throw java.lang.IllegalArgumentException(
                "Could not convert internal CorePulseThread enum value to public type."
            )
        }
    }
}
