package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactory;

public interface RemovableRecordRepository extends RemovableRepository {

    Object deleteByKey(String key, bh.e_2 cont);

    Object removeAll(bh.e_2 cont);

    RemovableRecordRepository.RemovableRecordRepositoryFactory factory = RemovableRecordRepository.RemovableRecordRepositoryFactory.INSTANCE;

    public static final class RemovableRecordRepositoryFactory {

        public static final RemovableRecordRepositoryFactory INSTANCE = new RemovableRecordRepositoryFactory();

        /**
         * Gets its DAO from DBFactory.Companion.getInstance(), not from DBFactoryHolder as the
         * bookmark factories do. Each call builds a new repository.
         */
        public final RemovableRecordRepository createDbRemovable() {
            return new ClickRecordRepository(
                    DBFactory.Companion.getInstance().getClickRecordDao());
        }
    }
}
