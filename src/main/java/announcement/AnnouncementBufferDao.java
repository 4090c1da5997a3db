package announcement;

import app.announcement3.AnnouncementWithState;

import hk.gov.alvilio.mobile.common.db.entity.AnnouncementBufferEntity;

import java.util.Collection;
import java.util.List;

/**
 * Data access for buffered announcements.
 *
 * Provides methods for inserting, reading pages joined with their state, deleting by ID,
 * clearing, listing IDs and counting buffered entries.
 */
public interface AnnouncementBufferDao {
    void insertAll(List<AnnouncementBufferEntity> list);

    /**
     * The page number is zero-based. Rows skipped equal page times pageSize, so page 2 of size 10
     * starts at the 21st row.
     */
    List<AnnouncementWithState> getPage(int page, int pageSize);

    /**
     * Matches on message_id.
     */
    void deleteByIds(Collection<String> ids);

    void clear();

    List<String> getAllIds();

    long count();
}
