package app.bookmark;

import app.bookmarks.ConfigRepository;
import coroutines.Continuation;
import flow.Flow2;

public interface SessionService {

    Companion factory = Companion.instance;

    Object login(String item, Continuation continuation);

    Object logout(Continuation continuation);

    Flow2 sessionFlow();


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Each call wraps a newly created ConfigRepository in a new SearchResultRepository.
         */
        public final SessionService create() {
            return new SearchResultRepository(
                    ConfigRepository.factory.create()
            );
        }
    }

}
