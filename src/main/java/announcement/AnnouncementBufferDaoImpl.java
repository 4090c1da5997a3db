/*
 * Stores and reads rows of the announcement_buffer table on a RoomDatabase, pairing each buffered
 * row with its read/delete state from the announcement table when a page is read. getPage runs a
 * single transaction that queries one page ordered by order_by, collects the page's message IDs,
 * then fills them through the relation fetch before building the results. A row with no matching
 * state row is returned with a null state. Writes (insertAll, deleteByIds, clear) each run in
 * their own transaction and commit only if the statement does not throw.
 */
package announcement;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.announcement3.AnnouncementWithState;

import hk.gov.alvilio.mobile.common.db.entity.AnnouncementBufferEntity;
import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/**
 * Concrete implementation of [AnnouncementBufferDao] using Room.
 *
 * This class handles the data source operations for buffered announcements, managing 
 * insertions, paginated page fetching (with state lookups), deletion and counting.
 */
public final class AnnouncementBufferDaoImpl implements AnnouncementBufferDao {
    /**
     * Database every method runs on, and the source of the transactions each write opens and ends.
     */
    public final RoomDatabase __db;
    /**
     * Binds one entity at a time to a 21-column INSERT OR REPLACE, so a row that clashes on a
     * unique or primary key is overwritten rather than rejected.
     */
    public final EntityInsertionAdapter<AnnouncementBufferEntity> __insertAdapterOfAnnouncementBufferEntityAsAnnouncementBufferEntity;
    /**
     * Reusable DELETE statement for clear(), taken with acquire and handed back with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public AnnouncementBufferDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfAnnouncementBufferEntityAsAnnouncementBufferEntity = new EntityInsertionAdapter<AnnouncementBufferEntity>(database) {
            @Override
            public String createQuery() {
                // The column list order sets the bind indices 1 to 21 used in bind below; adding
                // or moving a column means changing both together.
                return "INSERT OR REPLACE INTO `announcement_buffer` (`message_id`,`id`,`message_category`,`display_Date`,`is_alarm`,`title`,`content`,`url`,`present_methods`,`iOS_link`,`android_link`,`huawei_link`,`package_name`,`custom_scheme`,`mini_app_id`,`mini_app_path`,`is_direct_login`,`use_pkce`,`client_id`,`services_url`,`order_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnnouncementBufferEntity entity) {
                // Every string column up to index 16 is bound with no null check, so those getters
                // must not return null; only client_id and services_url may be null.
                statement.bindString(1, entity.getMessageId());
                statement.bindString(2, entity.getId());
                statement.bindString(3, entity.getMessageCategory());
                statement.bindString(4, entity.getDisplayDate());
                statement.bindLong(5, entity.isAlarm());
                statement.bindString(6, entity.getTitle());
                statement.bindString(7, entity.getContent());
                statement.bindString(8, entity.getUrl());
                statement.bindString(9, entity.getPresentMethods());
                statement.bindString(10, entity.getIOSLink());
                statement.bindString(11, entity.getAndroidLink());
                statement.bindString(12, entity.getHuaweiLink());
                statement.bindString(13, entity.getPackageName());
                statement.bindString(14, entity.getCustomScheme());
                statement.bindString(15, entity.getMiniAppId());
                statement.bindString(16, entity.getMiniAppPath());
                statement.bindLong(17, entity.isDirectLogin());
                statement.bindLong(18, entity.getUsePkce());
                // Nullable columns are bound as SQL NULL, and getPage reads them back with isNull
                // so null survives the round trip.
                if (entity.getClientId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getClientId());
                }
                if (entity.getServicesUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getServicesUrl());
                }
                statement.bindLong(21, entity.getOrderBy());
            }
        };
        // The query has no parameters, so the same shared statement can be reused for every
        // clear() call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM announcement_buffer";
            }
        };
    }

    /**
     * No type converters are used; every column maps directly to a string, int or long.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<AnnouncementBufferEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction, so if any row's insert throws, none of
        // the list is kept.
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfAnnouncementBufferEntityAsAnnouncementBufferEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<AnnouncementWithState> getPage(int page, int pageSize) {
        List destination;
        // Page numbers start at zero and the offset is page times pageSize; for example, page 2
        // with pageSize 20 binds LIMIT 20 OFFSET 40, giving rows 41 to 60 in order_by order.
        String _sql = "SELECT * FROM announcement_buffer ORDER BY order_by LIMIT ? OFFSET (? * ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // pageSize is bound twice, at index 1 for LIMIT and at index 3 for the offset product,
        // with page between them at index 2.
        _statement.bindLong(1, pageSize);
        _statement.bindLong(2, page);
        _statement.bindLong(3, pageSize);
        this.__db.assertNotSuspendingTransaction();
        // Wrapping both the page query and the state lookup in one transaction means the state
        // rows are read from the same database view as the page.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfMessageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "message_category");
                int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "display_Date");
                int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alarm");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                int _cursorIndexOfPresentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "present_methods");
                int _cursorIndexOfIOSLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iOS_link");
                int _cursorIndexOfAndroidLink = CursorUtil.getColumnIndexOrThrow(_cursor, "android_link");
                int _cursorIndexOfHuaweiLink = CursorUtil.getColumnIndexOrThrow(_cursor, "huawei_link");
                int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                int _cursorIndexOfCustomScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_scheme");
                int _cursorIndexOfMiniAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "mini_app_id");
                int _cursorIndexOfMiniAppPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mini_app_path");
                int _cursorIndexOfIsDirectLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_direct_login");
                int _cursorIndexOfUsePkce = CursorUtil.getColumnIndexOrThrow(_cursor, "use_pkce");
                int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
                int _cursorIndexOfServicesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "services_url");
                int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "order_by");
                // The keys are the page's message IDs and the values start as null; the relation
                // fetch swaps in the state rows it finds. Duplicate IDs share a single entry.
                ArrayMap<String, AnnouncementStateEntity> map = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    String it = _cursor.getString(_cursorIndexOfMessageId);
                    map.put(it, null);
                }
                // The first loop left the cursor past the last row; rewinding to -1 lets the
                // second loop start at the first row again, and without it no results would be
                // built.
                _cursor.moveToPosition(-1);
                // Must run after every key has been collected and before any results are built,
                // because the second loop reads the states out of this map.
                __fetchRelationshipannouncementAsappAnnouncementStateEntity(map);
                // The row count is known from the cursor, so the list is sized to hold the whole
                // page.
                destination = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpMessageCategory = _cursor.getString(_cursorIndexOfMessageCategory);
                    String _tmpDisplayDate = _cursor.getString(_cursorIndexOfDisplayDate);
                    int _tmpIsAlarm = _cursor.getInt(_cursorIndexOfIsAlarm);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    String _tmpPresentMethods = _cursor.getString(_cursorIndexOfPresentMethods);
                    String _tmpIOSLink = _cursor.getString(_cursorIndexOfIOSLink);
                    String _tmpAndroidLink = _cursor.getString(_cursorIndexOfAndroidLink);
                    String _tmpHuaweiLink = _cursor.getString(_cursorIndexOfHuaweiLink);
                    String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                    String _tmpCustomScheme = _cursor.getString(_cursorIndexOfCustomScheme);
                    String _tmpMiniAppId = _cursor.getString(_cursorIndexOfMiniAppId);
                    String _tmpMiniAppPath = _cursor.getString(_cursorIndexOfMiniAppPath);
                    int _tmpIsDirectLogin = _cursor.getInt(_cursorIndexOfIsDirectLogin);
                    int _tmpUsePkce = _cursor.getInt(_cursorIndexOfUsePkce);
                    // Only client_id and services_url are checked for NULL, matching the two
                    // columns that bind writes as NULL.
                    String _tmpClientId = _cursor.isNull(_cursorIndexOfClientId) ? null : _cursor.getString(_cursorIndexOfClientId);
                    String _tmpServicesUrl = _cursor.isNull(_cursorIndexOfServicesUrl) ? null : _cursor.getString(_cursorIndexOfServicesUrl);
                    long _tmpOrderBy = _cursor.getLong(_cursorIndexOfOrderBy);
                    AnnouncementBufferEntity _tmpAnnouncementBufferEntity = new AnnouncementBufferEntity(_tmpMessageId, _tmpId, _tmpMessageCategory, _tmpDisplayDate, _tmpIsAlarm, _tmpTitle, _tmpContent, _tmpUrl, _tmpPresentMethods, _tmpIOSLink, _tmpAndroidLink, _tmpHuaweiLink, _tmpPackageName, _tmpCustomScheme, _tmpMiniAppId, _tmpMiniAppPath, _tmpIsDirectLogin, _tmpUsePkce, _tmpClientId, _tmpServicesUrl, _tmpOrderBy);
                    // Returns null when the state table had no row for this message ID, so callers
                    // must accept an AnnouncementWithState whose state is null.
                    AnnouncementStateEntity _tmpRelation = map.get(_cursor.getString(_cursorIndexOfMessageId));
                    destination.add(new AnnouncementWithState(_tmpAnnouncementBufferEntity, _tmpRelation));
                }
                // Marked successful only after every row is built; an exception while reading
                // skips this, and endTransaction then rolls back.
                this.__db.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return destination;
    }

    @Override
    public void deleteByIds(Collection<String> ids) {
        this.__db.assertNotSuspendingTransaction();
        // Builds one ? placeholder per ID, so for example three IDs give "IN (?,?,?)" and they are
        // bound in iteration order starting at index 1.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM announcement_buffer WHERE message_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The statement is compiled and bound outside the transaction; only its execution runs
        // inside it.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        Iterator<String> it = ids.iterator();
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
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, so it goes back to the pool even
        // when the transaction throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<String> getAllIds() {
        // Uses the same order_by ordering as getPage, so the IDs come out in the order the pages
        // present them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT message_id FROM announcement_buffer ORDER BY order_by", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // No transaction is opened here because this is a single read query.
            List destination = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmp = _cursor.getString(0);
                destination.add(_tmp);
            }
            return destination;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM announcement_buffer", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // If the cursor has no first row the result is 0.
            long _result = _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills the map's values with the state rows whose message IDs are its keys.
     */
    public final void __fetchRelationshipannouncementAsappAnnouncementStateEntity(final ArrayMap<String, AnnouncementStateEntity> _map) {
        // Nothing to look up for an empty page, and returning here also avoids building an empty
        // IN list.
        if (_map.isEmpty()) {
            return;
        }
        // Key sets larger than the library's bind-parameter limit are split into smaller chunks,
        // each fetched by a recursive call to this method and merged back into _map.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The Kotlin-style lambda must return Unit, which the _1 wrapper supplies.
            RelationUtil.recursiveFetchArrayMap(_map, false, innerMap -> __fetchRelationshipannouncementAsappAnnouncementStateEntity_1(innerMap));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The three columns are named in a fixed order, which is why the indices below can be 0, 1
        // and 2 without looking them up.
        _stringBuilder.append("SELECT `message_id`,`is_read`,`is_delete` FROM `announcement` WHERE `message_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The argument count is the number of keys, one placeholder for each message ID bound
        // below.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        Iterator<String> it = _map.keySet().iterator();
        while (it.hasNext()) {
            String _item = it.next();
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // If the key column is missing, the method returns without changing anything, so every
            // value stays null.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "message_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfMessageId = 0;
            int _cursorIndexOfIsRead = 1;
            int _cursorIndexOfIsDelete = 2;
            while (_cursor.moveToNext()) {
                String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only rows whose ID is a key in the map are stored; the state read from the row
                // replaces the null placeholder for that key.
                if (_map.containsKey(_tmpKey)) {
                    String _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                    int _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                    int _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
                    AnnouncementStateEntity _item_1 = new AnnouncementStateEntity(_tmpMessageId, _tmpIsRead, _tmpIsDelete);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adapter that gives the relation fetch the Unit-returning form the chunked fetch helper
     * calls.
     */
    public final Unit __fetchRelationshipannouncementAsappAnnouncementStateEntity_1(final ArrayMap<String, AnnouncementStateEntity> _map) {
        __fetchRelationshipannouncementAsappAnnouncementStateEntity(_map);
        return Unit.INSTANCE;
    }
}
