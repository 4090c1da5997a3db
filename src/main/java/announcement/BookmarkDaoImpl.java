/*
 * Stores bookmarked service ids in the bookmark table of a RoomDatabase. Writes go through an
 * insertion adapter or one of two shared delete statements, and each runs in a transaction that
 * commits only once setTransactionSuccessful is reached. Reads turn each cursor row into a
 * BookmarkEntity. observeAll returns a Flow that re-runs its query whenever the bookmark table
 * changes, while getAll and contains read once. The blocking methods first assert they are not
 * inside a suspending transaction, and every acquired statement or query is released in a finally
 * block or, for the Flow, when its callable is finalized.
 */
package announcement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import hk.gov.alvilio.mobile.common.db.entity.BookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  // Every adapter and statement below is bound to this database, and it also supplies the
  // transaction calls each method wraps around its work.
  public final RoomDatabase database;

  // Binds only service_id, and OR REPLACE makes a conflicting insert replace the existing row
  // instead of throwing.
  public final EntityInsertionAdapter __insertionAdapterOfBookmarkEntity;

  // Deletes by the entity's service_id, the same single column the insertion adapter binds.
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookmarkEntity;

  // A shared statement reused across calls: acquire hands out the compiled statement and release
  // returns it, so each caller must pair the two.
  public final SharedSQLiteStatement __preparedStmtOfRemove;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public BookmarkDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmark` (`service_id`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookmarkEntity entity) {
        statement.bindString(1, entity.getServiceId());
      }
    };
    this.__deletionAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bookmark` WHERE `service_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookmarkEntity entity) {
        statement.bindString(1, entity.getServiceId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark WHERE service_id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark";
      }
    };
  }

  // Returns an empty list, so this DAO reports no required type converters.
  public static List getConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<BookmarkEntity> history) {
    // The whole list goes in one transaction, so if any row throws, endTransaction runs without
    // the success mark and none of the rows are committed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfBookmarkEntity.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<BookmarkEntity>> observeAll() {
    final String __sql = "SELECT * FROM bookmark";
    // The query is acquired once and reused by every emission of the Flow, so it is released in
    // the callable's finalize and not after the first call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 0);
    // false runs each query outside a transaction, and the table array tells Room that only
    // changes to bookmark re-trigger the callable and emit a new list.
    return CoroutinesRoom.createFlow(database, false, new String[] {"bookmark"}, new Callable<List<BookmarkEntity>>() {
      @Override
      public List<BookmarkEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looking the column up by name throws if service_id is missing from the result, instead
          // of reading a wrong column.
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          // The list is sized to the row count, so an empty table yields an empty list and never
          // null.
          final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkEntity _item;
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            _item = new BookmarkEntity(_tmpServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final BookmarkEntity bookmark) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row, and only after the
      // transaction is marked successful.
      final long _result = __insertionAdapterOfBookmarkEntity.insertAndReturnId(bookmark);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // This is the outermost finally, so each acquire() is matched by release() even when the delete or the
      // inner block throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public boolean contains(final String serviceId) {
    // EXISTS yields one row holding 1 or 0, so a stored id reads as 1 and maps to true.
    final String __sql = "SELECT EXISTS(SELECT * FROM bookmark WHERE service_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serviceId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor is closed returns the query to Room's shared pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<BookmarkEntity> getAll() {
    final String __sql = "SELECT * FROM bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      // Same mapping as in observeAll, but run once on the calling thread, and an empty table
      // gives an empty list.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkEntity _item;
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item = new BookmarkEntity(_tmpServiceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int remove(final String serviceId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts, and the statement keeps the binding until it
    // is released.
    _stmt.bindString(_argIndex, serviceId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releasing in the outermost finally hands the shared statement back whether the delete
      // commits or throws.
      __preparedStmtOfRemove.release(_stmt);
    }
  }
}
