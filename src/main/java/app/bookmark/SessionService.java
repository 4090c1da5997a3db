package app.bookmark;

import app.bookmarks.ConfigRepository;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SessionService {

    Companion factory = Companion.instance;

    Object login(String item, Continuation<? super Unit> continuation);

    Object logout(Continuation<? super Unit> continuation);

    Flow<List<String>> sessionFlow();


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Each call wraps a newly created ConfigRepository in a new SearchResultRepository.
         */
        public final SessionService create() {
            return new SearchResultRepository(
                    ConfigRepository.factory.createConfigSource()
            );
        }
    }

}
