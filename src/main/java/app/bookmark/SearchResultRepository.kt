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
     * Replay of one gives late collectors the latest history; dropping the oldest lets tryEmit in
     * refreshSearchHistory always succeed.
     */
    private val searchFlow = MutableSharedFlow<List<String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val searchFlowShared = searchFlow.asSharedFlow()
    override fun searchHistoryFlow(): Flow<List<String>> = searchFlowShared

    override suspend fun saveSearchKey(key: String?) {
        // A null or empty key saves and emits nothing.
        if (TextUtils.isEmpty(key)) return
        source.addSearchKey(key)
        refreshSearchHistory()
    }

    override suspend fun refreshSearchHistory() {
        val searchKeys = source.loadSearchKeys()
        searchFlow.tryEmit(searchKeys)
    }
}
