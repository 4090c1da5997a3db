/*
 * Opens, builds and checks the app's SQLite schema through Room and hands out one lazily created
 * DAO per table group. createOpenHelper wraps a delegate whose table-creation, drop, validation
 * and lifecycle hooks RoomOpenHelper calls as the file is created, opened or migrated. onOpen
 * stores the database handle and starts the invalidation tracker, which watches the seven tables
 * named in createInvalidationTracker. The six volatile DAO fields are shared across threads and
 * filled on first request under a lock on this instance. clearAllTables empties all seven tables
 * in one transaction and then compacts the file.
 */
package hk.gov.alvilio.mobile.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import announcement.AbstractBaseDao;
import announcement.AnnouncementBufferDao;
import announcement.AnnouncementBufferDaoImpl;
import announcement.AnnouncementStateDao;
import announcement.AnnouncementStateDaoImpl;
import announcement.BaseDao;
import announcement.BookmarkDao;
import announcement.BookmarkDaoImpl;
import announcement.HistoryDao;
import announcement.HistoryDaoImpl;
import announcement.ServicesClicksRecordDao;
import announcement.ServicesClicksRecordDaoImpl;
import announcement.ServicesClicksUploadDao;
import announcement.ServicesClicksUploadDaoImpl;

/**
 * The "unchecked" suppression covers the raw List, Map and Set types returned by getAutoMigrations
 * and getRequiredAutoMigrationSpecs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBFactory_Impl extends DBFactory {

	// Each DAO field is volatile so that a thread reading it outside the lock in its getter sees a
	// fully built object once another thread has published it; null means the DAO has not been
	// created yet.
	public volatile AnnouncementStateDao announcementStateDao;

	public volatile AnnouncementBufferDao announcementBufferDao;

	public volatile BookmarkDao bookmarkDao;

	public volatile ServicesClicksRecordDao servicesClicksRecordDao;

	public volatile HistoryDao historyDao;

	public volatile ServicesClicksUploadDao servicesClicksUploadDao;

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The delegate is built with schema version 8. RoomOpenHelper compares the two strings
		// passed after it with the hash stored in room_master_table, and compares the stored
		// version with this one, to decide whether to create, migrate or reject the file.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// Every CREATE uses IF NOT EXISTS, so rerunning on a file that already has some of
				// these tables does not fail. AUTOINCREMENT on id stops SQLite from reusing the id
				// of a deleted row.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` TEXT NOT NULL, `access_token` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chinese_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`service_id` TEXT NOT NULL, PRIMARY KEY(`service_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `announcement` (`message_id` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
                // Only client_id and services_url lack NOT NULL here, so every insert must supply
                // the other nineteen columns. Each column must match its entry in
                // onValidateSchema, or the next open fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `announcement_buffer` (`message_id` TEXT NOT NULL, `id` TEXT NOT NULL, `message_category` TEXT NOT NULL, `display_Date` TEXT NOT NULL, `is_alarm` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `url` TEXT NOT NULL, `present_methods` TEXT NOT NULL, `iOS_link` TEXT NOT NULL, `android_link` TEXT NOT NULL, `huawei_link` TEXT NOT NULL, `package_name` TEXT NOT NULL, `custom_scheme` TEXT NOT NULL, `mini_app_id` TEXT NOT NULL, `mini_app_path` TEXT NOT NULL, `is_direct_login` INTEGER NOT NULL, `use_pkce` INTEGER NOT NULL, `client_id` TEXT, `services_url` TEXT, `order_by` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `services_clicks_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `services_clicks_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT NOT NULL)");
                // room_master_table holds a single row with the fixed id 42. INSERT OR REPLACE
                // overwrites that row instead of adding a second, and its hash must equal the one
                // passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c974052a7bdc8681242eac8e8175952c')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// The same seven tables are dropped, but room_master_table is kept;
				// createAllTables rewrites its single row afterwards.
				_db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `history`");
                _db.execSQL("DROP TABLE IF EXISTS `announcement`");
                _db.execSQL("DROP TABLE IF EXISTS `announcement_buffer`");
                _db.execSQL("DROP TABLE IF EXISTS `services_clicks_record`");
                _db.execSQL("DROP TABLE IF EXISTS `services_clicks_upload`");
				// mCallbacks is null when no callbacks were registered on the builder. The size is
				// read once before the loop, and each callback is told about the destructive
				// migration after the drops have run.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// Runs only for a newly created file, after createAllTables, and does nothing
				// beyond forwarding to the callbacks.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// The handle is stored before tracker setup and callbacks, so the code that
				// follows runs against this open database.
				mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			// Nothing needs to run before a migration step.
			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, DBUtil.dropFtsSyncTriggers removes any FTS sync triggers left
                // in the file. No table in this schema is declared as FTS.
                DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table gets an expected TableInfo, built from columns (name, type, notNull,
                // primary-key position, default) and empty foreign-key and index sets. That
                // TableInfo is compared with what the file actually holds. Position 1 marks the
                // first key column and 0 a column outside the key. For example, id here is
                // (INTEGER, notNull true, position 1), which matches "id INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL". The tables are checked in a fixed order, and the first
                // mismatch returns false, which RoomOpenHelper turns into an exception.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(6);
                _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("chinese_name", new TableInfo.Column("chinese_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // TableInfo.read inspects the live file. A table that does not exist reads back
                // with no columns, so equals fails and the message shows an empty Found part.
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(hk.gov.alvilio.mobile.common.db.entity.UserEntity).\n" + " Expected:\n" + _infoUser + "\n" + " Found:\n" + _existingUser);
                }

                // service_id is bookmark's whole primary key, so each service id can hold at most
                // one bookmark row.
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<>(1);
                _columnsBookmark.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<>(0);
                final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(hk.gov.alvilio.mobile.common.db.entity.BookmarkEntity).\n" + " Expected:\n" + _infoBookmark + "\n" + " Found:\n" + _existingBookmark);
                }

                // In history, id is the key and service_id is not. The same service_id can
                // therefore appear in any number of rows, each with its own id.
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<>(2);
                _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHistory = new HashSet<>(0);
                final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                final TableInfo _existingHistory = TableInfo.read(_db, "history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "history(hk.gov.alvilio.mobile.common.db.entity.HistoryEntity).\n" + " Expected:\n" + _infoHistory + "\n" + " Found:\n" + _existingHistory);
                }

                final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<>(3);
                // announcement keeps one row per message_id. Its two flag columns are INTEGER NOT
                // NULL, so every row carries explicit values for both.
                _columnsAnnouncement.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncement.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncement.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<>(0);
                final TableInfo _infoAnnouncement = new TableInfo("announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
                final TableInfo _existingAnnouncement = TableInfo.read(_db, "announcement");
                if (!_infoAnnouncement.equals(_existingAnnouncement)) {
                    return new RoomOpenHelper.ValidationResult(false, "announcement(hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity).\n" + " Expected:\n" + _infoAnnouncement + "\n" + " Found:\n" + _existingAnnouncement);
                }

                // The capacity of 21 matches the 21 columns of announcement_buffer. Here id is a
                // TEXT column outside the key, and message_id is the key, unlike the integer id
                // keys of the other tables.
                final HashMap<String, TableInfo.Column> _columnsAnnouncementBuffer = new HashMap<>(21);
                _columnsAnnouncementBuffer.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("message_category", new TableInfo.Column("message_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Column names are compared exactly as written, so display_Date must keep its
                // capital D in both the CREATE statement and this entry.
                _columnsAnnouncementBuffer.put("display_Date", new TableInfo.Column("display_Date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("is_alarm", new TableInfo.Column("is_alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("present_methods", new TableInfo.Column("present_methods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("iOS_link", new TableInfo.Column("iOS_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("android_link", new TableInfo.Column("android_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("huawei_link", new TableInfo.Column("huawei_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("custom_scheme", new TableInfo.Column("custom_scheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("mini_app_id", new TableInfo.Column("mini_app_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("mini_app_path", new TableInfo.Column("mini_app_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("is_direct_login", new TableInfo.Column("is_direct_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("use_pkce", new TableInfo.Column("use_pkce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // client_id and services_url are the only columns with notNull false, matching
                // their CREATE text. Changing nullability on only one side makes validation fail.
                _columnsAnnouncementBuffer.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("services_url", new TableInfo.Column("services_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnnouncementBuffer.put("order_by", new TableInfo.Column("order_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncementBuffer = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAnnouncementBuffer = new HashSet<>(0);
                final TableInfo _infoAnnouncementBuffer = new TableInfo("announcement_buffer", _columnsAnnouncementBuffer, _foreignKeysAnnouncementBuffer, _indicesAnnouncementBuffer);
                final TableInfo _existingAnnouncementBuffer = TableInfo.read(_db, "announcement_buffer");
                if (!_infoAnnouncementBuffer.equals(_existingAnnouncementBuffer)) {
                    return new RoomOpenHelper.ValidationResult(false, "announcement_buffer(hk.gov.alvilio.mobile.common.db.entity.AnnouncementBufferEntity).\n" + " Expected:\n" + _infoAnnouncementBuffer + "\n" + " Found:\n" + _existingAnnouncementBuffer);
                }

                // services_clicks_record and services_clicks_upload share the same two-column
                // shape as history, yet each is checked separately against its own table name.
                final HashMap<String, TableInfo.Column> _columnsServicesClicksRecord = new HashMap<>(2);
                _columnsServicesClicksRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServicesClicksRecord.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServicesClicksRecord = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesServicesClicksRecord = new HashSet<>(0);
                final TableInfo _infoServicesClicksRecord = new TableInfo("services_clicks_record", _columnsServicesClicksRecord, _foreignKeysServicesClicksRecord, _indicesServicesClicksRecord);
                final TableInfo _existingServicesClicksRecord = TableInfo.read(_db, "services_clicks_record");
                if (!_infoServicesClicksRecord.equals(_existingServicesClicksRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "services_clicks_record(hk.gov.alvilio.mobile.common.db.entity.ServicesClicksRecordEntity).\n" + " Expected:\n" + _infoServicesClicksRecord + "\n" + " Found:\n" + _existingServicesClicksRecord);
                }

                final HashMap<String, TableInfo.Column> _columnsServicesClicksUpload = new HashMap<>(2);
                _columnsServicesClicksUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServicesClicksUpload.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServicesClicksUpload = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesServicesClicksUpload = new HashSet<>(0);
                final TableInfo _infoServicesClicksUpload = new TableInfo("services_clicks_upload", _columnsServicesClicksUpload, _foreignKeysServicesClicksUpload, _indicesServicesClicksUpload);
                final TableInfo _existingServicesClicksUpload = TableInfo.read(_db, "services_clicks_upload");
                if (!_infoServicesClicksUpload.equals(_existingServicesClicksUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "services_clicks_upload(hk.gov.alvilio.mobile.common.db.entity.ServicesClicksUploadEntity).\n" + " Expected:\n" + _infoServicesClicksUpload + "\n" + " Found:\n" + _existingServicesClicksUpload);
                }
                // Reached only when all seven tables match. A true result with a null message lets
                // the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "c974052a7bdc8681242eac8e8175952c", "affb814f51acf368e89d50a1b71557ca");
		// The configuration carries the context, the file name and the callback built above. A
		// null name from an in-memory builder gives an in-memory database.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
		// The SQLite implementation comes from the factory held in the builder's configuration;
		// this class does not choose one.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List getAutoMigrations(Map autoMigrationSpecs) {
		// No automatic migrations are declared, so every call returns a new, empty list.
		return new ArrayList<>();
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// There are no shadow tables and no views, so both maps are empty. The tracker observes
		// exactly the seven names passed below, and each must match a created table for change
		// notifications to reach observers.
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","bookmark","history","announcement","announcement_buffer","services_clicks_record","services_clicks_upload");
	}

	@Override
	public ServicesClicksUploadDao getServicesClicksUploadDao() {
		// Once a DAO is published, this fast path returns it without locking. The second null
		// check inside the lock stops two threads that both saw null from each creating an
		// instance.
		if (servicesClicksUploadDao != null) {
			return servicesClicksUploadDao;
		} else {
			synchronized(this) {
				if(servicesClicksUploadDao == null) {
					servicesClicksUploadDao = new ServicesClicksUploadDaoImpl(this);
				}
				return servicesClicksUploadDao;
			}
		}
	}

	// All six getters lock on the same monitor, so a first-time creation here briefly blocks
	// first-time creation in the other getters. Calls after creation never wait.
	@Override
	public BookmarkDao getBookmarkDao() {
		if (bookmarkDao != null) {
			return bookmarkDao;
		} else {
			synchronized(this) {
				if(bookmarkDao == null) {
					bookmarkDao = new BookmarkDaoImpl(this);
				}
				return bookmarkDao;
			}
		}
	}

	@Override
	public HistoryDao getHistoryDao() {
		if (historyDao != null) {
			return historyDao;
		} else {
			synchronized(this) {
				if(historyDao == null) {
					historyDao = new HistoryDaoImpl(this);
				}
				return historyDao;
			}
		}
	}

	@Override
	public ServicesClicksRecordDao getServicesClicksRecordDao() {
		if (servicesClicksRecordDao != null) {
			return servicesClicksRecordDao;
		} else {
			synchronized(this) {
				if(servicesClicksRecordDao == null) {
					servicesClicksRecordDao = new ServicesClicksRecordDaoImpl(this);
				}
				return servicesClicksRecordDao;
			}
		}
	}

	@Override
	public AnnouncementBufferDao getAnnouncementBufferDao() {
		if (announcementBufferDao != null) {
			return announcementBufferDao;
		} else {
			synchronized(this) {
				if(announcementBufferDao == null) {
					announcementBufferDao = new AnnouncementBufferDaoImpl(this);
				}
				return announcementBufferDao;
			}
		}
	}

	@Override
	public AnnouncementStateDao getAnnouncementStateDao() {
		if (announcementStateDao != null) {
			return announcementStateDao;
		} else {
			synchronized(this) {
				if(announcementStateDao == null) {
					announcementStateDao = new AnnouncementStateDaoImpl(this);
				}
				return announcementStateDao;
			}
		}
	}

	@Override
	public void clearAllTables() {
		// Room's assertNotMainThread throws when this runs on the main thread, unless the builder
		// allowed main-thread queries.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The transaction is started through the database class, not directly on the handle,
			// so Room's own transaction handling is applied. setTransactionSuccessful is reached
			// only after all seven DELETEs, so an exception in any of them lets endTransaction
			// roll back, and no table is left partly cleared.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `user`");
			_db.execSQL("DELETE FROM `bookmark`");
			_db.execSQL("DELETE FROM `history`");
			_db.execSQL("DELETE FROM `announcement`");
			_db.execSQL("DELETE FROM `announcement_buffer`");
			_db.execSQL("DELETE FROM `services_clicks_record`");
			_db.execSQL("DELETE FROM `services_clicks_upload`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// These steps run even when a DELETE threw. The full checkpoint copies the write-ahead
			// log into the main file, and the returned cursor is closed at once. VACUUM cannot run
			// inside a transaction, so it is skipped while a caller's outer transaction is still
			// open.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public Set getRequiredAutoMigrationSpecs() {
		// No auto-migration spec classes are required, so a new empty set is returned on each
		// call.
		final HashSet _autoMigrationSpecsSet = new HashSet<>();
		return _autoMigrationSpecsSet;
	}

	// Every DAO interface gets an entry, including BaseDao. Each value comes from the matching
	// class's static converter list.
	@Override
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		// Room reads this map when the database is initialised, to pair the type converters given
		// to the builder with the DAOs that need them.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
		_typeConvertersMap.put(BaseDao.class, AbstractBaseDao.getConverters());
		_typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getConverters());
		_typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getConverters());
		_typeConvertersMap.put(AnnouncementStateDao.class, AnnouncementStateDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(AnnouncementBufferDao.class, AnnouncementBufferDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(ServicesClicksRecordDao.class, ServicesClicksRecordDaoImpl.getConverters());
		_typeConvertersMap.put(ServicesClicksUploadDao.class, ServicesClicksUploadDaoImpl.getConverters());
		return _typeConvertersMap;
	}
}
