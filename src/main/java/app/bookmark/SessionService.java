/*
 * Declares the search-history contract: save a search key, refresh, and expose the saved keys as a
 * flow of string lists. Companion.create builds a new SearchResultRepository over one config
 * source from ConfigRepository.factory.
 */
package app.bookmark;

import app.bookmarks.ConfigRepository;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SessionService {

    Companion factory = Companion.instance;

    Object saveSearchKey(String key, Continuation<? super Unit> continuation);

    Object refreshSearchHistory(Continuation<? super Unit> continuation);

    Flow<List<String>> searchHistoryFlow();


    final class Companion {
        public static final Companion instance = new Companion();

        public final SessionService create() {
            return new SearchResultRepository(
                    ConfigRepository.factory.createConfigSource()
            );
        }
    }

}
