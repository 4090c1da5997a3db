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

    Object saveRecord(String key, String name, String value, String type, String extra, Continuation<? super Result<Boolean>> cont);

    Object loadById(String key, Continuation<? super Result<Boolean>> cont);

    Object queryRecords(String key, String name, String value, String type, String extra, Continuation<? super Result<Boolean>> cont);

    Flow<List<String>> observeRecords();

    Object searchRecords(String key, String name, String value, String type, Continuation<? super Result<List<String>>> cont);

    Object loadByIds(List<String> keys, Continuation<? super Unit> cont);

    RecordRepository.RecordRepositoryFactory factory = RecordRepository.RecordRepositoryFactory.INSTANCE;

    public static final class RecordRepositoryFactory {

        public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

        /**
         * Builds a new repository on every call. The bookmark DAO is read from DBFactoryHolder at
         * that moment, not cached.
         */
        public final RecordRepository createDbRepository() {
            return new BookmarkRepositoryImpl(
                    DBFactoryHolder.INSTANCE.getFactory().getBookmarkDao());
        }

        /**
         * Needs no DAO; each call returns a new MigrationRepository.
         */
        public final RecordRepository createStubRepository() {
            return new MigrationRepository();
        }
    }
}
