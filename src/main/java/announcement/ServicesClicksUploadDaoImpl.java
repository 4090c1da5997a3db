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

import dbutil.CursorColumns;
import dbutil.DbQueries;
import sqlite.SqlStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesClicksUploadDaoImpl implements ServicesClicksUploadDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertionAdapterOfServicesClicksUploadEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ServicesClicksUploadDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfServicesClicksUploadEntity = new EntityInsertionAdapter<ServicesClicksUploadEntity>(__db) {
      @Override
      public String e() {
        // OR IGNORE skips conflicting rows without throwing, so one duplicate does not stop the
        // rest of the batch. An id of 0 is sent as NULL.
        return "INSERT OR IGNORE INTO `services_clicks_upload` (`id`,`service_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void i(final SqlStatement statement, final ServicesClicksUploadEntity entity) {
        // Binding positions must match the ? order above: id first, then service_id.
        statement.s(1, entity.getId());
        statement.j(2, entity.getServiceId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "DELETE FROM services_clicks_upload";
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ServicesClicksUploadEntity> servicesClicksUpload) {
    database.d();
    database.e();
    try {
      __insertionAdapterOfServicesClicksUploadEntity.j(servicesClicksUpload);
      // Reached only after every row in the list has been processed, whether it was inserted or
      // ignored.
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void clear() {
    database.d();
    final SqlStatement _stmt = __preparedStmtOfClear.b();
    try {
      database.e();
      try {
        _stmt.m();
        database.C();
      } finally {
        database.i();
      }
    } finally {
      // This is the outermost finally, so h() runs for the b() above even if the delete throws.
      __preparedStmtOfClear.h(_stmt);
    }
  }

  @Override
  public List<ServicesClicksUploadEntity> getAll() {
    final String __sql = "SELECT * FROM services_clicks_upload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(__sql, 0);
    database.d();
    final Cursor _cursor = DbQueries.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorColumns.d(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorColumns.d(_cursor, "service_id");
      // An empty table yields an empty list. A NULL service_id is passed on as null.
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
      _statement.k();
    }
  }
}
