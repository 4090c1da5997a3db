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

import dbutil.CursorColumns;
import dbutil.DbQueries;
import flow.Flow2;
import sqlite.SqlStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertionAdapterOfHistoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfRemove;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public HistoryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String e() {
        // nullif sends an id of 0 as NULL, so an entity left at 0 gets an id assigned when id is
        // an integer primary key. A nonzero id that already exists is replaced.
        return "INSERT OR REPLACE INTO `history` (`id`,`service_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void i(final SqlStatement statement, final HistoryEntity entity) {
        // Position 1 feeds nullif(?, 0) and position 2 is service_id, matching the column list
        // above.
        statement.s(1, entity.getId());
        statement.j(2, entity.getServiceId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "DELETE FROM history WHERE service_id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "DELETE FROM history";
      }
    };
  }

  public static List getConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<HistoryEntity> history) {
    database.d();
    database.e();
    try {
      __insertionAdapterOfHistoryEntity.j(history);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public long insert(final HistoryEntity history) {
    database.d();
    database.e();
    try {
      final long _result = __insertionAdapterOfHistoryEntity.l(history);
      database.C();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public Flow2<List<HistoryEntity>> getPage(final int page, final int take) {
    // The offset is page * take. With take 20, page 0 returns the 20 highest ids and page 2 skips
    // 40 rows and returns ranks 41 to 60.
    final String __sql = "SELECT * FROM history ORDER BY id DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(__sql, 3);
    int _argIndex = 1;
    // Binding order must follow the placeholders: take for LIMIT, then page and take for the
    // offset product.
    _statement.s(_argIndex, take);
    _argIndex = 2;
    _statement.s(_argIndex, page);
    _argIndex = 3;
    _statement.s(_argIndex, take);
    return CoroutinesRoom.a(database, true, new String[] {"history"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() {
        // The read sits between e() and i(). C() is reached only after the whole cursor has been
        // copied.
        database.e();
        try {
          final Cursor _cursor = DbQueries.b(database, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorColumns.d(_cursor, "id");
            final int _cursorIndexOfServiceId = CursorColumns.d(_cursor, "service_id");
            final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HistoryEntity _item;
              final int _tmpId;
              // id is read with getInt, so stored ids must fit in a Java int.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpServiceId;
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              _item = new HistoryEntity(_tmpId,_tmpServiceId);
              _result.add(_item);
            }
            database.C();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.i();
        }
      }

      @Override
      public void finalize() {
        _statement.k();
      }
    });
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
      // This is the outermost finally, so h() runs for the b() above even when the delete throws.
      __preparedStmtOfClear.h(_stmt);
    }
  }

  @Override
  public int remove(final String serviceId) {
    database.d();
    final SqlStatement _stmt = __preparedStmtOfRemove.b();
    int _argIndex = 1;
    _stmt.j(_argIndex, serviceId);
    try {
      database.e();
      try {
        final int _result = _stmt.m();
        database.C();
        return _result;
      } finally {
        database.i();
      }
    } finally {
      __preparedStmtOfRemove.h(_stmt);
    }
  }
}
