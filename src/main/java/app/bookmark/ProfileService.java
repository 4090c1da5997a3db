package app.bookmark;

import app.bookmarks.SyncRepository;
import auth.AuthRepository;
import coroutines.Continuation;
import flow.Flow2;

public interface ProfileService {

    Companion factory = Companion.instance;

    Object loadProfile(Continuation continuation);

    Flow2 profileFlow();

    Object findProfile(String item, Continuation continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Each call builds a new LayoutRepository; both sync sources come from
         * SyncRepository.factory, and argument order decides which parameter each fills.
         */
        public final ProfileService create() {
            return new LayoutRepository(AuthRepository.DEFAULT.create(),
              SyncRepository.factory.createDbSync(),
                SyncRepository.factory.createStubSync(),
                ServiceRegistry.factory.create()
            );
        }
    }

}
