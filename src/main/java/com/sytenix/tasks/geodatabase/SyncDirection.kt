/*
 * Pairs each of the four sync directions with one singleton object that holds its matching core
 * enum value. A public choice can be turned back into the core value, and a core value can be
 * turned into the same shared instance.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncDirection

/**
 * Specifies the direction of data synchronization.
 */
public sealed class SyncDirection(coreSyncDirection: CoreSyncDirection) {

    /**
     * Specifies no sync behavior.
     */
    public object None : SyncDirection(CoreSyncDirection.NONE)

    /**
     * Download only mode.
     */
    public object Download : SyncDirection(CoreSyncDirection.DOWNLOAD)

    /**
     * Upload only mode.
     */
    public object Upload : SyncDirection(CoreSyncDirection.UPLOAD)

    /**
     * Bidirectional mode.
     */
    public object Bidirectional : SyncDirection(CoreSyncDirection.BIDIRECTIONAL)

    /**
     * Used when a direction is written into core parameters, the reverse of convertToPublic.
     */
    internal val coreSyncDirection: CoreSyncDirection = coreSyncDirection

    internal object Factory {

        fun convertToPublic(coreSyncDirection: CoreSyncDirection) = when (coreSyncDirection) {
            CoreSyncDirection.NONE -> None
            CoreSyncDirection.DOWNLOAD -> Download
            CoreSyncDirection.UPLOAD -> Upload
            // Any core value outside these four throws IllegalArgumentException instead of
            // returning null.
            CoreSyncDirection.BIDIRECTIONAL -> Bidirectional
            else -> throw IllegalArgumentException(
                "Could not convert internal CoreSyncDirection enum value to public type."
            )
        }
    }
}
