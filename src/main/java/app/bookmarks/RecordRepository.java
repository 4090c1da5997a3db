/*
 * Defines a store of ids keyed by service id, with add, remove, membership and bulk replace, a
 * Flow for observing stored ids, and a load that takes user credentials and language. The add,
 * remove and load calls complete with a Kotlin Result, which can carry a failure instead of a
 * value. The singleton factory yields either a DAO-backed BookmarkRepositoryImpl or a
 * MigrationRepository.
 */
package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactoryHolder;

import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every data method is a suspend function: it returns Object and takes a trailing Continuation
 * typed with its result.
 */
public interface RecordRepository {

    Object removeRecord(String userId, String oldUserId, String accessToken, String lang, String serviceId, Continuation<? super Result<Boolean>> cont);

    Object containsRecord(String serviceId, Continuation<? super Result<Boolean>> cont);

    Object addRecord(String userId, String oldUserId, String accessToken, String lang, String serviceId, Continuation<? super Result<Boolean>> cont);

    /**
     * Not a suspend call: it returns a Flow at once, and the work runs as the Flow is collected.
     */
    Flow<List<String>> observeRecords();

    Object loadRecords(String userId, String oldUserId, String accessToken, String lang, Continuation<? super Result<List<String>>> cont);

    /**
     * Takes only ids, with no credentials or language, unlike the add, remove and load calls.
     */
    Object replaceRecords(List<String> serviceIds, Continuation<? super Unit> cont);

    RecordRepository.RecordRepositoryFactory factory = RecordRepository.RecordRepositoryFactory.INSTANCE;

    public static final class RecordRepositoryFactory {

        public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

        /**
         * The DAO comes from DBFactoryHolder.INSTANCE, and each call builds a new repository
         * instance.
         */
        public final RecordRepository createDbRepository() {
            return new BookmarkRepositoryImpl(
                    DBFactoryHolder.INSTANCE.getFactory().getBookmarkDao());
        }

        public final RecordRepository createStubRepository() {
            return new MigrationRepository();
        }
    }
}
