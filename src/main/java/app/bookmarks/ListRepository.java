package app.bookmarks;

import hk.gov.alvilio.mobile.common.db.DBFactory;

import java.util.List;

public interface ListRepository extends RemovableRepository {

    Object saveAll(List keys, bh.e_2 cont);

    ListRepository.ListRepositoryFactory factory = ListRepository.ListRepositoryFactory.INSTANCE;

    public static final class ListRepositoryFactory {

        public static final ListRepositoryFactory INSTANCE = new ListRepositoryFactory();

        /**
         * Builds a new ClickUploadRepository per call, over the DAO from
         * DBFactory.Companion.getInstance().
         */
        public final ListRepository createDbList() {
            return new ClickUploadRepository(
                    DBFactory.Companion.getInstance().getClickUploadDao());
        }
    }
}
