/*
 * Declares a suspend-style store that appends one search key or reads all saved keys back, and
 * exposes a singleton factory through the interface's factory field.
 */
package app.bookmarks;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigRepository {

    Object addSearchKey(String key, Continuation<? super Unit> cont);

    Object loadSearchKeys(Continuation<? super List<String>> cont);

    /**
     * Shared handle to the singleton, so callers reach it as ConfigRepository.factory without
     * naming the nested class.
     */
    ConfigRepository.ConfigRepositoryFactory factory = ConfigRepository.ConfigRepositoryFactory.INSTANCE;

    public static final class ConfigRepositoryFactory {

        public static final ConfigRepositoryFactory INSTANCE = new ConfigRepositoryFactory();

        /**
         * Returns a new ServiceClickRecorder on each call. Both addSearchKey and loadSearchKeys go to
         * it.
         */
        public final ConfigRepository createConfigSource() {
            return new ServiceClickRecorder();
        }
    }
}
