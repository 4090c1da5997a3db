/*
 * Keeps a recent-search list as one comma-joined string in app settings. addSearchKey splits the
 * stored string, loads the ids into an access-ordered map, adds the new key and writes the keys
 * back joined by commas; loadSearchKeys only splits.
 */
package app.bookmarks

import app.settings.AppSettings

class ServiceClickRecorder : ConfigRepository {

    override suspend fun addSearchKey(key: String) {
        val storedIds = loadStoredIds()
        val recentKeys = RecentKeyList(storedIds)
        recentKeys.add(key)

        // Keys come out least recently used first, so a re-added key moves to the end of the saved
        // string.
        AppSettings.instance.searchHistories = recentKeys.keys().joinToString(",")
    }



    override suspend fun loadSearchKeys(): List<String> {
        val storedIds = loadStoredIds()
        return storedIds.toList()
    }



    private fun loadStoredIds(): List<String> {

        val ids = AppSettings.instance.searchHistories

        if (ids != null) {
            return ids.split(",")
        }

        return emptyList()
    }


    /**
     * Access-ordered map that keeps at most 15 keys, dropping the least recently used one.
     */
    class LruKeyMap(keys: Collection<String>) : LinkedHashMap<String, Any>(15, 0.75f, true) {

        /**
         * One shared value for every entry; only the keys carry meaning.
         */
        private val marker = Any()


        init {
            for (key in keys){
                put(key, marker)
            }
        }

        fun addKey(key: String) {
            put(key, marker)
        }

        /**
         * Checked after each put: when a 16th distinct key arrives, size is 16, so the least
         * recently accessed key is dropped and 15 remain.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any>?): Boolean {
            return size > 15
        }
    }


    /**
     * wrapper that lets you add keys and read back the stored keys
     */
    private class RecentKeyList(initialKeys: Collection<String>) {

        private val map = LruKeyMap(initialKeys)



        fun add(key: String) {
            map.addKey(key)
        }



        fun keys(): Collection<String> {
            return map.keys
        }
    }

}
