package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshStatus

/**
 * The state of the refresh of a KML node's content; a failed refresh carries its [Failed.error].
 */
public sealed class KmlRefreshStatus {
    /** The node has not been refreshed. */
    public object None : KmlRefreshStatus()

    /** The node's content is being refreshed. */
    public object InProgress : KmlRefreshStatus()

    /** The node's content was refreshed. */
    public object Completed : KmlRefreshStatus()

    /** The refresh failed, with [error] saying why (null when the core gave no error). */
    public data class Failed(val error: Throwable?) : KmlRefreshStatus()

    internal object Factory {
        fun convertToPublic(coreKmlRefreshStatus: CoreKMLRefreshStatus, error: Throwable?): KmlRefreshStatus =
            when (coreKmlRefreshStatus) {
                CoreKMLRefreshStatus.NONE -> None
                CoreKMLRefreshStatus.INPROGRESS -> InProgress
                CoreKMLRefreshStatus.COMPLETED -> Completed
                CoreKMLRefreshStatus.FAILED -> Failed(error)
            }
    }
}
