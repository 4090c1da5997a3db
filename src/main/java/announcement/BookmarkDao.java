package announcement;

import hk.gov.alvilio.mobile.common.db.entity.BookmarkEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Data access for bookmarks.
 *
 * Provides operations for inserting single or multiple bookmarks, checking existence,
 * observing all bookmarks as a flow, listing them, and removing or clearing them.
 */
public interface BookmarkDao {
    long insert(BookmarkEntity bookmark);

    void insertAll(List<BookmarkEntity> list);

    /**
     * Checks by message ID alone, not by a whole entity.
     */
    boolean contains(String messageId);

    /**
     * Raw Flow: no element type is declared, so collectors must cast.
     */
    Flow observeAll();

    List<BookmarkEntity> getAll();

    /**
     * Removes by message ID; the int returned is the call's result count.
     */
    int remove(String messageId);

    void clear();
}
