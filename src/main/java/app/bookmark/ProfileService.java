/*
 * Declares the history contract: a refresh, a flow of Result-wrapped LayoutInfo lists, and an
 * add-by-service-id call that answers Result<Boolean>. Companion.create, reachable as factory,
 * builds a new LayoutRepository on each call.
 */
package app.bookmark;

import app.bookmarks.SyncRepository;
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ProfileService {

    Companion factory = Companion.instance;

    Object refreshHistory(Continuation<? super Unit> continuation);

    Flow<Result<List<LayoutInfo>>> historyFlow();

    Object addToHistory(String serviceId, Continuation<? super Result<Boolean>> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final ProfileService create() {
            // Wired like the ConfigService factory, with SyncRepository sources in place of
            // RecordRepository ones.
            return new LayoutRepository(UserDataSource.INSTANCE,
              SyncRepository.factory.createDbSync(),
                SyncRepository.factory.createStubSync(),
                ServiceRegistry.factory.create()
            );
        }
    }

}
