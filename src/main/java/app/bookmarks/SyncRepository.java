/*
 * Base sync contract that pushes one record described by key, document id, type, role and an extra
 * string, completing with a Result<Boolean>. Its singleton factory returns the two sub-interfaces:
 * a DAO-backed IdsRepository and a PagedSyncRepository.
 */
package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactoryHolder;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SyncRepository {

    Object syncRecord(String key, String docId, String docType, String role, String extra, Continuation<? super Result<Boolean>> cont);

    SyncRepository.SyncRepositoryFactory factory = SyncRepository.SyncRepositoryFactory.INSTANCE;

    public static final class SyncRepositoryFactory {

        public static final SyncRepositoryFactory INSTANCE = new SyncRepositoryFactory();

        /**
         * The DAO comes from DBFactoryHolder.INSTANCE, the same holder the bookmark factory uses.
         */
        public final IdsRepository createDbSync() {
            return new HistoryRepository(
                    DBFactoryHolder.INSTANCE.getFactory().getHistoryDao());
        }

        public final PagedSyncRepository createStubSync() {
            return new ServiceRemoteSource();
        }
    }
}
