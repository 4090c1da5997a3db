/*
 * Models load states as three singletons plus FailedToLoad, which carries the error. The internal
 * companion builds them from a core status and an optional core error.
 */
package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatus

/**
 * The load status of a [Loadable].
 */
public sealed class LoadStatus {
    public object NotLoaded : LoadStatus()

    public object Loading : LoadStatus()

    public object Loaded : LoadStatus()

    /**
     * Equality follows the error, and a Throwable compares by identity, so two FailedToLoad values
     * are equal only when they hold the same error object.
     */
    public data class FailedToLoad(public val error: Throwable) : LoadStatus()

    /** True once loading has ended, with or without success. */
    public fun isTerminal(): Boolean = this is Loaded || this is FailedToLoad

    internal companion object {
        fun convertToPublic(coreLoadStatus: CoreLoadStatus, coreLoadError: CoreError?): LoadStatus =
            when (coreLoadStatus) {
                CoreLoadStatus.NOTLOADED -> NotLoaded
                CoreLoadStatus.LOADING -> Loading
                CoreLoadStatus.LOADED -> Loaded
                // A missing core error becomes an IllegalStateException, so FailedToLoad always
                // has a Throwable.
                CoreLoadStatus.FAILEDTOLOAD -> FailedToLoad(
                    coreLoadError?.convertToPublic() ?: IllegalStateException("Loading failed.")
                )
                else -> throw IllegalArgumentException("Could not convert internal CoreLoadStatus enum value to public type.")
            }
    }
}
