/*
 * Declares the bookmark contract keyed by service id: a refresh, a flow of Result-wrapped
 * LayoutInfo lists, and check, add and remove calls that each deliver a Result<Boolean> through a
 * Continuation. The nested Companion, reachable as factory, wires the implementation.
 */
package app.bookmark;

import app.bookmarks.RecordRepository;
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ConfigService {

    Companion factory = Companion.instance;

    Object refreshBookmarks(Continuation<? super Unit> continuation);

    Flow<Result<List<LayoutInfo>>> bookmarksFlow();

    Object isBookmarked(String serviceId, Continuation<? super Result<Boolean>> continuation);

    Object removeBookmark(String serviceId, Continuation<? super Result<Boolean>> continuation);

    Object addBookmark(String serviceId, Continuation<? super Result<Boolean>> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final ConfigService create() {
            // Holds RecordRepository.factory so that both repositories come from the same factory.
            // Each call builds a new ServiceBookmarkRepository.
            RecordRepository.RecordRepositoryFactory repositoryFactory;
            return new ServiceBookmarkRepository(UserDataSource.INSTANCE,
              (repositoryFactory = RecordRepository.factory).createDbRepository(),
                repositoryFactory.createStubRepository(),
                ServiceRegistry.factory.create());
        }
    }

}
