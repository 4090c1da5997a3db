/*
 * Records service clicks as rows in services_clicks_record and lets callers read them all back or
 * clear the table. insert and clear each run in their own transaction and must not be called
 * inside a suspending transaction. getAll reads once and offers no Flow. Because the insert uses
 * OR IGNORE, a row that conflicts with an existing one is dropped without an error, and insert
 * reports nothing back.
 */
package announcement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesClicksRecordDaoImpl implements ServicesClicksRecordDao {
  public final RoomDatabase database;

  // An id of 0 is bound through nullif as NULL, which leaves the id to the database. OR IGNORE
  // skips a row that breaks a constraint instead of throwing or replacing it.
  public final EntityInsertionAdapter __insertionAdapterOfServicesClicksRecordEntity;

  // Shared statement that empties the table; clear acquires it and must release it.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ServicesClicksRecordDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfServicesClicksRecordEntity = new EntityInsertionAdapter<ServicesClicksRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `services_clicks_record` (`id`,`service_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ServicesClicksRecordEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getServiceId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM services_clicks_record";
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ServicesClicksRecordEntity servicesClicksRecord) {
    // Even a single insert is wrapped in a transaction so it commits or rolls back as one step,
    // and no row id is returned.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfServicesClicksRecordEntity.insert(servicesClicksRecord);
      database.setTransactionSuccessful();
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
      // This is the outermost finally, so every acquire() is matched by release() even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<ServicesClicksRecordEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order the database yields.
    final String __sql = "SELECT * FROM services_clicks_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the lookup throws if id or service_id is missing from the
      // result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      // The list is sized to the row count, so an empty table gives an empty list.
      final List<ServicesClicksRecordEntity> _result = new ArrayList<ServicesClicksRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServicesClicksRecordEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item = new ServicesClicksRecordEntity(_tmpId,_tmpServiceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's shared pool after the cursor has been closed.
      _statement.release();
    }
  }
}
