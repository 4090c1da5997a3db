package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactoryHolder;

import java.util.List;

/**
 * Every data method returns Object and takes a trailing bh.e_2. The result type is set by the
 * implementation, so callers must know which one they hold.
 */
public interface RecordRepository {

    Object saveRecord(String key, String name, String value, String type, String extra, bh.e_2 cont);

    Object loadById(String key, bh.e_2 cont);

    Object queryRecords(String key, String name, String value, String type, String extra, bh.e_2 cont);

    kk.e_2 observeRecords();

    Object searchRecords(String key, String name, String value, String type, bh.e_2 cont);

    Object loadByIds(List keys, bh.e_2 cont);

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
