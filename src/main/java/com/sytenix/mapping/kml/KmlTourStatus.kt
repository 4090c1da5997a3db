package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTourStatus

/**
 * Each core status maps to one singleton object, so statuses can be compared with == or identity.
 */
public sealed class KmlTourStatus(internal val coreKmlTourStatus: CoreKMLTourStatus) {

    /** KmlTourStatus.NOTINITIALIZED: tour is not initialized yet. **/
    public object NotInitialized : KmlTourStatus(CoreKMLTourStatus.NOTINITIALIZED)

    /** KmlTourStatus.INITIALIZING: tour is being initialized. **/
    public object Initializing : KmlTourStatus(CoreKMLTourStatus.INITIALIZING)

    /** KmlTourStatus.INITIALIZED: tour is initialized, but not started. **/
    public object Initialized : KmlTourStatus(CoreKMLTourStatus.INITIALIZED)

    /** KmlTourStatus.PLAYING: tour is being played. **/
    public object Playing : KmlTourStatus(CoreKMLTourStatus.PLAYING)

    /** KmlTourStatus.PAUSED: tour has been paused. **/
    public object Paused : KmlTourStatus(CoreKMLTourStatus.PAUSED)

    /** KmlTourStatus.COMPLETED: tour has been completed. **/
    public object Completed : KmlTourStatus(CoreKMLTourStatus.COMPLETED)

    internal object Factory {
        /**
         * Returns the same singleton for a given core value. Any core value without a public
         * object throws IllegalArgumentException.
         */
        fun convertToPublic(coreKmlTourStatus: CoreKMLTourStatus): KmlTourStatus {
            when(coreKmlTourStatus) {
                CoreKMLTourStatus.NOTINITIALIZED -> return NotInitialized
                CoreKMLTourStatus.INITIALIZING -> return Initializing
                CoreKMLTourStatus.INITIALIZED -> return Initialized
                CoreKMLTourStatus.PLAYING -> return Playing
                CoreKMLTourStatus.PAUSED -> return Paused
                CoreKMLTourStatus.COMPLETED -> return Completed
                else -> {
                    // Reached only by a core status not listed above.
                    throw IllegalArgumentException("Could not convert internal CoreKMLTourStatus enum value to public type.")
                }
            }
        }
    }

}
