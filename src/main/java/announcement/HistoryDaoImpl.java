/*
 * Keeps a history of service ids in the history table, each row with a numeric id. Inserts and
 * deletes each run in their own transaction. getPage returns a Flow that reads one page, highest
 * id first, inside a transaction and emits again whenever the history table changes. The page
 * query's three arguments are bound once when getPage is called, so each Flow stays tied to the
 * page and size it was created with. The delete statements are shared, acquired for each call and
 * released in finally.
 */
package announcement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import hk.gov.alvilio.mobile.common.db.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  public final RoomDatabase database;

  // nullif turns an id of 0 into NULL, so an entity built with id 0 is stored without an explicit
  // id. Any other id is written as given, and OR REPLACE then overwrites a conflicting row.
  public final EntityInsertionAdapter __insertionAdapterOfHistoryEntity;

  // Matches every history row for the service id, so all entries of one service are removed in one
  // delete.
  public final SharedSQLiteStatement __preparedStmtOfRemove;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public HistoryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history` (`id`,`service_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getServiceId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM history WHERE service_id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM history";
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  // All entities are inserted in one transaction, so a failure on any of them leaves none
  // committed.
  @Override
  public void insertAll(final List<HistoryEntity> history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final HistoryEntity history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, once the transaction is marked
      // successful.
      final long _result = __insertionAdapterOfHistoryEntity.insertAndReturnId(history);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<HistoryEntity>> getPage(final int page, final int take) {
    // Pages start at zero. For example, page 2 with take 20 binds LIMIT 20 OFFSET 40, which gives
    // rows 41 to 60 counted down from the highest id.
    final String __sql = "SELECT * FROM history ORDER BY id DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, take);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, take);
    // true asks Room to run the read in a transaction, which the callable also opens itself, and
    // only changes to history trigger a new emission.
    return CoroutinesRoom.createFlow(database, true, new String[] {"history"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() {
        // The read sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after the whole cursor has been
        // copied.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Both columns are looked up by name, and the lookup throws if either is missing from
            // the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
            final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HistoryEntity _item;
              final int _tmpId;
              // The id is read as an int to match the HistoryEntity constructor.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpServiceId;
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              _item = new HistoryEntity(_tmpId,_tmpServiceId);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is reused for every emission, so it is returned to the pool only when the
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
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
      // This is the outermost finally, so release() runs for the acquire() above even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int remove(final String serviceId) {
    // Returns the number of rows deleted, which can exceed 1 when a service appears several times
    // in the history.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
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
      // Releasing here hands back the shared statement whether the delete commits or throws.
      __preparedStmtOfRemove.release(_stmt);
    }
  }
}
