/*
 * Room database that exposes six DAOs over the bookmark, history, announcement, announcement
 * buffer and services-click tables. getFactory builds it lazily only once, from the application
 * context, and registers seven migrations that carry an on-device schema from version 1 up to 8.
 * Each migration hands off to one private helper that runs raw SQL. That SQL must match the tables
 * Room derives from the entity classes, because Room checks the schema after migrating.
 */
package hk.gov.alvilio.mobile.common.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import announcement.AnnouncementBufferDao
import announcement.AnnouncementStateDao
import announcement.BookmarkDao
import announcement.HistoryDao
import announcement.ServicesClicksRecordDao
import announcement.ServicesClicksUploadDao
import app.foreground.AppContext
import app.util2.Logger.infoObj

abstract class DBFactory : RoomDatabase() {
    abstract val bookmarkDao: BookmarkDao
    abstract val historyDao: HistoryDao
    abstract val announcementStateDao: AnnouncementStateDao
    abstract val announcementBufferDao: AnnouncementBufferDao
    abstract val servicesClicksRecordDao: ServicesClicksRecordDao
    abstract val servicesClicksUploadDao: ServicesClicksUploadDao

    companion object {
        @Volatile
        private var INSTANCE: DBFactory? = null

        /**
         * Room chains these steps. A database at version 3 that is upgraded to 8 runs 3_4, 4_5,
         * 5_6, 6_7 and 7_8 in that order.
         */
        private val MIGRATION_1_2: Migration = Migration(1, 2) {
            createBookmarkTable(it)
        }

        private val MIGRATION_2_3: Migration = Migration(2, 3) {
            createHistoryTable(it)
        }

        private val MIGRATION_3_4: Migration = Migration(3, 4) {
            createAnnouncementTable(it)
        }

        private val MIGRATION_4_5: Migration = Migration(4, 5) {
            createAnnouncementBufferTable(it)
        }

        private val MIGRATION_5_6: Migration = Migration(5, 6) {
            rebuildHistoryTable(it)
        }

        private val MIGRATION_6_7: Migration = Migration(6, 7) {
            createServicesClicksTables(it)
        }

        private val MIGRATION_7_8: Migration = Migration(7, 8) {
            addAnnouncementBufferColumns(it)
        }

        /**
         * IF NOT EXISTS lets this step succeed even when a bookmark table is already present.
         */
        private fun createBookmarkTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS bookmark (service_id TEXT PRIMARY KEY NOT NULL)")
        }

        private fun createHistoryTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS history (service_id TEXT PRIMARY KEY NOT NULL)")
        }

        private fun createAnnouncementTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS announcement (message_id TEXT PRIMARY KEY NOT NULL,is_read INTEGER NOT NULL,is_delete INTEGER NOT NULL)")
        }

        private fun createAnnouncementBufferTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS announcement_buffer (message_id TEXT PRIMARY KEY NOT NULL,id TEXT NOT NULL,message_category TEXT NOT NULL,display_Date TEXT NOT NULL,is_alarm INTEGER NOT NULL,title TEXT NOT NULL,content TEXT NOT NULL,url TEXT NOT NULL,present_methods TEXT NOT NULL,iOS_link TEXT NOT NULL,android_link TEXT NOT NULL,huawei_link TEXT NOT NULL,package_name TEXT NOT NULL,custom_scheme TEXT NOT NULL,mini_app_id TEXT NOT NULL,mini_app_path TEXT NOT NULL,order_by INTEGER NOT NULL)")
        }

        /**
         * SQLite's ALTER TABLE cannot change a primary key, so the table is copied into a new
         * shape. Old rows get fresh ids 1, 2, 3… in SELECT order. service_id loses its primary-key
         * role, so duplicate service_ids can be stored afterwards.
         */
        private fun rebuildHistoryTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS history_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, service_id TEXT NOT NULL)")
            // Rows are copied before the old table is dropped. Reversing these two steps would
            // lose every history row.
            db.execSQL("INSERT INTO history_new (service_id) SELECT service_id FROM history")
            db.execSQL("DROP TABLE history")
            db.execSQL("ALTER TABLE history_new RENAME TO history")
        }

        private fun createServicesClicksTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS services_clicks_record (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,service_id TEXT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS services_clicks_upload (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,service_id TEXT NOT NULL)")
        }

        /**
         * SQLite will only add a NOT NULL column if it has a default, so existing buffer rows get
         * 0 for both flags. The two TEXT columns are nullable and start as NULL.
         */
        private fun addAnnouncementBufferColumns(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE announcement_buffer ADD COLUMN is_direct_login INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE announcement_buffer ADD COLUMN use_pkce INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE announcement_buffer ADD COLUMN client_id TEXT NULL")
            db.execSQL("ALTER TABLE announcement_buffer ADD COLUMN services_url TEXT NULL")
        }

        /**
         * Uses double-checked locking. The unlocked read handles the common case, and the lock
         * makes sure only one builder ever runs.
         */
        fun getFactory(): DBFactory {
            return INSTANCE ?: synchronized(this) {
                // another thread may have built the database while this one waited for the lock
                INSTANCE?.let { return it }
                val dbName = "vpr_database"
                // No destructive fallback is set. An upgrade from a version with no migration
                // chain here therefore fails when the database is opened instead of wiping the
                // data.
                val instance: DBFactory = Room.databaseBuilder(
                    context = AppContext.get().applicationContext,
                    klass = DBFactory::class.java,
                    name = dbName
                ).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8)
                    .build()
                infoObj("create database")
                // INSTANCE is assigned before the lock is released, so later callers return
                // through the unlocked fast path.
                INSTANCE = instance
                instance
            }
        }
    }
}
