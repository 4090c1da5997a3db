/*
 * Adds a bulk save to the clear/read-all contract and exposes a singleton factory whose one
 * product wraps a DAO obtained from DBFactory.
 */
package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactory;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ListRepository extends RemovableRepository {

    /**
     * Suspend call that completes through cont with Unit, so callers get no count or status back.
     */
    Object saveAll(List<String> keys, Continuation<? super Unit> cont);

    /**
     * Shared handle to the singleton, reached as ListRepository.factory.
     */
    ListRepository.ListRepositoryFactory factory = ListRepository.ListRepositoryFactory.INSTANCE;

    public static final class ListRepositoryFactory {

        public static final ListRepositoryFactory INSTANCE = new ListRepositoryFactory();

        /**
         * Builds a new ClickUploadRepository per call, over the DAO from
         * DBFactory.Companion.getFactory().
         */
        public final ListRepository createDbList() {
            return new ClickUploadRepository(
                    DBFactory.Companion.getFactory().getServicesClicksUploadDao());
        }
    }
}
