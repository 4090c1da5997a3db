/*
 * Holds click upload rows in services_clicks_upload. A whole batch is written in one transaction,
 * the table can be emptied, and every row can be read back. Inserts use OR IGNORE, so within a
 * batch each conflicting row is skipped on its own while the others are kept. Every method first
 * asserts it is not inside a suspending transaction, and the clear statement and the read query
 * are each released in a finally block.
 */
package announcement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksUploadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesClicksUploadDaoImpl implements ServicesClicksUploadDao {
  public final RoomDatabase database;

  // nullif stores an id of 0 as NULL so the database supplies the id, while any other id is
  // written as given unless it conflicts.
  public final EntityInsertionAdapter __insertionAdapterOfServicesClicksUploadEntity;

  // Shared statement that deletes every upload row; each acquire in clear must be matched by a
  // release.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ServicesClicksUploadDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfServicesClicksUploadEntity = new EntityInsertionAdapter<ServicesClicksUploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `services_clicks_upload` (`id`,`service_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ServicesClicksUploadEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getServiceId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM services_clicks_upload";
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ServicesClicksUploadEntity> servicesClicksUpload) {
    // The batch commits as a whole. A thrown error rolls back every row, while rows ignored for
    // conflicts simply leave nothing behind.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfServicesClicksUploadEntity.insert(servicesClicksUpload);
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
      // This is the outermost finally, so release() runs for the acquire() above even if the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<ServicesClicksUploadEntity> getAll() {
    // Reads the full table with no ORDER BY, so callers should not rely on row order.
    final String __sql = "SELECT * FROM services_clicks_upload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so a result missing id or service_id throws here instead of
      // mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
      // The list is sized to the row count, so an empty table gives an empty list.
      final List<ServicesClicksUploadEntity> _result = new ArrayList<ServicesClicksUploadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServicesClicksUploadEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item = new ServicesClicksUploadEntity(_tmpId,_tmpServiceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes so the pooled query can be reused.
      _statement.release();
    }
  }
}
