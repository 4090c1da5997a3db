package app.bookmark;

import app.bookmarks.RecordRepository;
import auth.AuthRepository;
import coroutines.Continuation;
import flow.Flow2;

public interface ConfigService {

    Companion factory = Companion.instance;

    Object loadConfig(Continuation continuation);

    Flow2 configFlow();

    Object findConfig(String item, Continuation continuation);

    Object removeConfig(String item, Continuation continuation);

    Object saveConfig(String item, Continuation continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Each call builds a new ServiceBookmarkRepository. The database and stub repositories
         * come from one RecordRepository.factory, read once into repositoryFactory.
         */
        public final ConfigService create() {
            RecordRepository.RecordRepositoryFactory repositoryFactory;
            return new ServiceBookmarkRepository(AuthRepository.DEFAULT.create(),
              (repositoryFactory = RecordRepository.factory).createDbRepository(),
                repositoryFactory.createStubRepository(),
                ServiceRegistry.factory.create());
        }
    }

}
