/*
 * Keeps the per-message read and delete flags in the announcement table on a RoomDatabase. Inserts
 * skip rows that already exist, so the stored flags win over new defaults, and markRead and
 * markDeleted set flags to 1 and report how many rows changed. deleteMissing removes rows for
 * messages no longer listed, unless they are flagged deleted, and the two read methods report the
 * flags back. Each write runs in its own transaction; reads run a single query each.
 */
package announcement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Concrete implementation of [AnnouncementStateDao] using Room.
 *
 * This class handles the data source operations for announcement states, 
 * including marking announcements as read or deleted, inserting batch states, 
 * pruning missing records, and counting read or deleted items.
 */
public final class AnnouncementStateDaoImpl implements AnnouncementStateDao {
    public final RoomDatabase __db;
    /**
     * INSERT OR IGNORE leaves an existing row unchanged, so inserting a state for a known message
     * never resets its is_read or is_delete flag.
     */
    public final EntityInsertionAdapter<AnnouncementStateEntity> __insertAdapterOfAnnouncementStateEntity;
    /**
     * Shared single-parameter UPDATE reused across markRead calls through acquire and release.
     */
    public final SharedSQLiteStatement markReadStatement;

    public AnnouncementStateDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfAnnouncementStateEntity = new EntityInsertionAdapter<AnnouncementStateEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `announcement` (`message_id`,`is_read`,`is_delete`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnnouncementStateEntity entity) {
                statement.bindString(1, entity.getMessageId());
                statement.bindLong(2, entity.getRead());
                statement.bindLong(3, entity.getDelete());
            }
        };
        this.markReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE announcement SET is_read = 1 WHERE message_id = ?";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insertStates(List<AnnouncementStateEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one row id for each entity, in list order, and is committed as one
            // transaction.
            List<Long> insertedRowIds = this.__insertAdapterOfAnnouncementStateEntity.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return insertedRowIds;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int markDeleted(Collection<String> messageIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE announcement SET is_delete = 1 WHERE message_id IN (");
        // One placeholder per ID; IDs with no row are not counted, so three IDs of which two exist
        // return 2.
        StringUtil.appendPlaceholders(_stringBuilder, messageIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        Iterator<String> it = messageIds.iterator();
        while (it.hasNext()) {
            String _item = it.next();
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMissing(Collection<String> validMessageIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Rows flagged deleted are kept even when their ID is absent from the list, so a deletion
        // is remembered. With an empty collection, SQLite treats NOT IN () as true, and every row
        // with is_delete 0 is removed.
        _stringBuilder.append("DELETE FROM announcement WHERE is_delete == 0 AND message_id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, validMessageIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        Iterator<String> it = validMessageIds.iterator();
        while (it.hasNext()) {
            String _item = it.next();
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int markRead(String messageId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markReadStatement.acquire();
        // The ID is bound before the transaction starts; the release in the outer finally returns
        // the statement even if execution throws.
        _stmt.bindString(1, messageId);
        try {
            this.__db.beginTransaction();
            try {
                // Returns 0 when no row has this message ID; markRead does not create a row.
                int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.markReadStatement.release(_stmt);
        }
    }

    @Override
    public long countReadOrDeleted() {
        // A row that is both read and deleted is counted once, because the WHERE clause matches
        // the row and the count is of rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM announcement WHERE is_delete = 1 OR is_read = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            long _result = _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AnnouncementStateEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM announcement", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name from SELECT *, so their order in the table does not
            // matter.
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
            List destination = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                int _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
                AnnouncementStateEntity item = new AnnouncementStateEntity(_tmpMessageId, _tmpIsRead, _tmpIsDelete);
                destination.add(item);
            }
            return destination;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
