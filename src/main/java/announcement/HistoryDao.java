/*
 * Declares history operations: a paged Flow of entries, bulk and single inserts, clearing all
 * rows, and removal by service id.
 */
package announcement;

import hk.gov.alvilio.mobile.common.db.entity.HistoryEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface HistoryDao {
    Flow<List<HistoryEntity>> getPage(int page, int take);

    void insertAll(List<HistoryEntity> history);

    long insert(HistoryEntity history);

    void clear();

    int remove(String serviceId);
}
