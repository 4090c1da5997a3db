package app.bookmark

import android.text.TextUtils
import app.bookmarks.ConfigRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchResultRepository(private val source: ConfigRepository) :
    SessionService {
    /**
     * Replay of one gives late collectors the latest config; dropping the oldest lets tryEmit in
     * logout always succeed.
     */
    private val searchFlow = MutableSharedFlow<List<String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val searchFlowShared = searchFlow.asSharedFlow()
    override fun sessionFlow(): Flow<List<String>> = searchFlowShared

    override suspend fun login(key: String?) {
        // A null or empty key fetches and emits nothing.
        if (TextUtils.isEmpty(key)) return
        source.getConfig(key)
        logout()
    }

    override suspend fun logout() {
        val defaultConfig = source.loadDefaults()
        searchFlow.tryEmit(defaultConfig)
    }
}
