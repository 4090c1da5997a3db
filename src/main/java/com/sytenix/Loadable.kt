package com.sytenix

import kotlinx.coroutines.flow.StateFlow

/**
 * Something whose content is loaded on request: its [loadStatus] goes from [LoadStatus.NotLoaded]
 * through [LoadStatus.Loading] to [LoadStatus.Loaded] or [LoadStatus.FailedToLoad].
 */
public interface Loadable {
    public val loadStatus: StateFlow<LoadStatus>

    public fun cancelLoad()

    public suspend fun load(): Result<Unit>

    public suspend fun retryLoad(): Result<Unit>
}
