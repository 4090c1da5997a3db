/*
 * Combines the clear/read-all contract with adding a single key and taking all keys. Its singleton
 * factory builds a ClickRecordRepository over a DAO from DBFactory.
 */
package app.bookmarks;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import hk.gov.alvilio.mobile.common.db.DBFactory;

public interface RemovableRecordRepository extends RemovableRepository {

    /**
     * Unlike RecordRepository.addRecord, takes one key and completes with plain Unit, with no
     * Result wrapper.
     */
    Object addRecord(String key, Continuation<? super Unit> cont);

    Object takeAll(Continuation<? super List<String>> cont);

    /**
     * Shared handle to the singleton, reached as RemovableRecordRepository.factory.
     */
    RemovableRecordRepository.RemovableRecordRepositoryFactory factory = RemovableRecordRepository.RemovableRecordRepositoryFactory.INSTANCE;

    public static final class RemovableRecordRepositoryFactory {

        public static final RemovableRecordRepositoryFactory INSTANCE = new RemovableRecordRepositoryFactory();

        /**
         * Gets its DAO from DBFactory.Companion.getFactory(), not from DBFactoryHolder as the
         * bookmark factories do. Each call builds a new repository.
         */
        public final RemovableRecordRepository createDbRemovable() {
            return new ClickRecordRepository(
                    DBFactory.Companion.getFactory().getServicesClicksRecordDao());
        }
    }
}
