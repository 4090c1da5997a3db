package announcement;

import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity;

import java.util.Collection;
import java.util.List;

/**
 * Data access for announcement read/delete state.
 *
 * Supports inserting states, marking announcements as read or deleted,
 * pruning missing states and reading all states from the `announcement` table.
 */
public interface AnnouncementStateDao {
    /**
     * Returns one row ID per input, in order. A row skipped as already present yields -1.
     */
    List<Long> insertStates(List<AnnouncementStateEntity> list);

    int markDeleted(Collection<String> collection);

    /**
     * Removes states whose id is not in the collection, except rows already marked deleted.
     */
    void deleteMissing(Collection<String> collection);

    int markRead(String messageId);

    long countReadOrDeleted();

    List<AnnouncementStateEntity> getAll();
}
