/*
 * Backs a Room database of three tables (pass details, redeem details, notifications) at schema
 * version 1. It creates, drops, validates and clears those tables, and it hands out one lazily
 * built DAO per table. Room calls createOpenHelper first. The delegate's createAllTables runs on a
 * fresh file, and onOpen then stores the open database and starts the invalidation tracker.
 * onValidateSchema checks that each existing table matches the columns declared here. The CREATE
 * statements, the validation maps and the table-name lists in clearAllTables,
 * createInvalidationTracker and dropAllTables must all name the same tables and columns; if one is
 * changed alone, opening or clearing the database fails.
 */
package com.raltebex.pms.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.raltebex.pms.database.dao.NotificationDao;
import com.raltebex.pms.database.dao.NotificationDao_Impl;
import com.raltebex.pms.database.dao.PassListDao;
import com.raltebex.pms.database.dao.PassListDao_Impl;
import com.raltebex.pms.database.dao.RedeemDetailsDao;
import com.raltebex.pms.database.dao.RedeemDetailsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose DAO getters share this instance as their lock, so DAO creation never
 * runs in two threads at once.
 */
public final class PMSDatabase_Impl extends PMSDatabase {
    /**
     * The three DAO fields are volatile so the unlocked null check in each getter sees a fully
     * built DAO published by another thread.
     */
    private volatile NotificationDao _notificationDao;
    private volatile PassListDao _passListDao;
    private volatile RedeemDetailsDao _redeemDetailsDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room rejects this call on the main thread because it blocks on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction, so a failure in any of them rolls back the
            // others and no table is left half cleared.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Table_Pass_Details`");
            writableDatabase.execSQL("DELETE FROM `Table_Redeem_details`");
            writableDatabase.execSQL("DELETE FROM `Table_Notification`");
            setTransactionSuccessful();
        } finally {
            // The finally block runs even when a delete throws: the transaction is ended (rolled
            // back if setTransactionSuccessful was not reached), and the checkpoint and VACUUM
            // still run.
            endTransaction();
            // A full WAL checkpoint moves the deletes from the write-ahead log into the main file
            // before VACUUM shrinks it; the returned cursor is closed at once because only the
            // side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so it is skipped if an outer
            // transaction is still active on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.raltebex.pms.database.PMSDatabase
    public PassListDao getPassListDao() {
        PassListDao passListDao;
        // Fast path with no locking once the DAO exists; the second null check inside the lock
        // stops two racing threads from each building a PassListDao_Impl.
        if (this._passListDao != null) {
            return this._passListDao;
        }
        synchronized (this) {
            if (this._passListDao == null) {
                this._passListDao = new PassListDao_Impl(this);
            }
            passListDao = this._passListDao;
        }
        return passListDao;
    }

    @Override // com.raltebex.pms.database.PMSDatabase
    public RedeemDetailsDao getRedeemDetails() {
        RedeemDetailsDao redeemDetailsDao;
        if (this._redeemDetailsDao != null) {
            return this._redeemDetailsDao;
        }
        synchronized (this) {
            if (this._redeemDetailsDao == null) {
                this._redeemDetailsDao = new RedeemDetailsDao_Impl(this);
            }
            redeemDetailsDao = this._redeemDetailsDao;
        }
        return redeemDetailsDao;
    }

    @Override // com.raltebex.pms.database.PMSDatabase
    public NotificationDao notificationList() {
        NotificationDao notificationDao;
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao_Impl(this);
            }
            notificationDao = this._notificationDao;
        }
        return notificationDao;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has a shadow table and no view depends on
        // these tables; the tracker watches only the three named tables for changes.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Table_Pass_Details", "Table_Redeem_details", "Table_Notification");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the SQLite helper from Room's configuration (context and file name), with a
        // RoomOpenHelper callback that wraps the delegate below for version 1. The two hash
        // strings are passed as the identity hash and the legacy hash, and Room compares them with
        // the value stored in room_master_table.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column except id is nullable TEXT, including fare, dates and trip counts,
                // so numbers and dates are stored as strings and any parsing happens outside this
                // class.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Table_Pass_Details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imeiNo` TEXT, `userName` TEXT, `passId` TEXT, `passName` TEXT, `busType` TEXT, `fare` TEXT, `validityFrom` TEXT, `validityTo` TEXT, `gender` TEXT, `dob` TEXT, `routeNoId` TEXT, `fromStop` TEXT, `toStop` TEXT, `Kyc1docNo` TEXT, `userPhoto` TEXT, `Kyc1FrontImg` TEXT, `Kyc1BackImg` TEXT, `Kyc2docNo` TEXT, `Kyc2FrontImg` TEXT, `Kyc2BackImg` TEXT, `address` TEXT, `maxTripsAllowed` TEXT, `perDayTripsAllowed` TEXT, `passStatus` TEXT, `redeemStatus` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Table_Redeem_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `busNo` TEXT, `routeNo` TEXT, `redeemTime` TEXT, `passId` TEXT)");
                // Unlike the other two tables, every notification column is NOT NULL and
                // receivedAt is stored as an INTEGER.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Table_Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `notificationTag` TEXT NOT NULL, `receivedAt` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row; its
                // hash must equal the identity hash passed to RoomOpenHelper, or Room treats the
                // schema as changed.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd02dc3317f0bb5aa4306e5eb0291313f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only the three entity tables; room_master_table stays in place, and
                // callbacks are then told that a destructive migration happened.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Table_Pass_Details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Table_Redeem_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Table_Notification`");
                // mCallbacks may be null when no callbacks were registered, so each notification
                // loop checks for null before iterating.
                if (PMSDatabase_Impl.this.mCallbacks != null) {
                    int size = PMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PMSDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only after createAllTables has built a new database file, so callbacks see
                // the tables already in place.
                if (PMSDatabase_Impl.this.mCallbacks != null) {
                    int size = PMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PMSDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored and the invalidation tracker is set up before user
                // callbacks run, so any query a callback makes sees a ready tracker.
                PMSDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                PMSDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (PMSDatabase_Impl.this.mCallbacks != null) {
                    int size = PMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PMSDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's standard step before migrations run: it removes full-text-search sync
                // triggers so that migrations can change tables freely.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The expected Pass Details shape, 26 columns: only id is NOT NULL, and it is
                // primary key position 1; every other column has position 0, meaning it is not
                // part of the key, and no default value.
                HashMap hashMap = new HashMap(26);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("imeiNo", new TableInfo.Column("imeiNo", "TEXT", false, 0, null, 1));
                hashMap.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                hashMap.put("passId", new TableInfo.Column("passId", "TEXT", false, 0, null, 1));
                hashMap.put("passName", new TableInfo.Column("passName", "TEXT", false, 0, null, 1));
                hashMap.put("busType", new TableInfo.Column("busType", "TEXT", false, 0, null, 1));
                hashMap.put("fare", new TableInfo.Column("fare", "TEXT", false, 0, null, 1));
                hashMap.put("validityFrom", new TableInfo.Column("validityFrom", "TEXT", false, 0, null, 1));
                hashMap.put("validityTo", new TableInfo.Column("validityTo", "TEXT", false, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                hashMap.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, 1));
                hashMap.put("routeNoId", new TableInfo.Column("routeNoId", "TEXT", false, 0, null, 1));
                hashMap.put("fromStop", new TableInfo.Column("fromStop", "TEXT", false, 0, null, 1));
                hashMap.put("toStop", new TableInfo.Column("toStop", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc1docNo", new TableInfo.Column("Kyc1docNo", "TEXT", false, 0, null, 1));
                hashMap.put("userPhoto", new TableInfo.Column("userPhoto", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc1FrontImg", new TableInfo.Column("Kyc1FrontImg", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc1BackImg", new TableInfo.Column("Kyc1BackImg", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc2docNo", new TableInfo.Column("Kyc2docNo", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc2FrontImg", new TableInfo.Column("Kyc2FrontImg", "TEXT", false, 0, null, 1));
                hashMap.put("Kyc2BackImg", new TableInfo.Column("Kyc2BackImg", "TEXT", false, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("maxTripsAllowed", new TableInfo.Column("maxTripsAllowed", "TEXT", false, 0, null, 1));
                hashMap.put("perDayTripsAllowed", new TableInfo.Column("perDayTripsAllowed", "TEXT", false, 0, null, 1));
                hashMap.put("passStatus", new TableInfo.Column("passStatus", "TEXT", false, 0, null, 1));
                hashMap.put("redeemStatus", new TableInfo.Column("redeemStatus", "TEXT", false, 0, null, 1));
                // The two empty sets mean the expected table has no foreign keys and no indices,
                // so adding either to the real table without updating this check makes validation
                // fail.
                TableInfo tableInfo = new TableInfo("Table_Pass_Details", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "Table_Pass_Details");
                // Tables are checked in order, and the first mismatch returns a failure whose
                // message shows both the expected and the found layout; later tables are not
                // checked.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_Pass_Details(com.raltebex.pms.database.entity.PassListEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Same check for the five redeem detail columns, where again only id is NOT NULL.
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("busNo", new TableInfo.Column("busNo", "TEXT", false, 0, null, 1));
                hashMap2.put("routeNo", new TableInfo.Column("routeNo", "TEXT", false, 0, null, 1));
                hashMap2.put("redeemTime", new TableInfo.Column("redeemTime", "TEXT", false, 0, null, 1));
                hashMap2.put("passId", new TableInfo.Column("passId", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("Table_Redeem_details", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "Table_Redeem_details");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_Redeem_details(com.raltebex.pms.database.entity.RedeemDetailsEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // For notifications every column is marked NOT NULL here, matching the NOT NULL
                // columns in the CREATE statement; dropping one without the other causes a
                // mismatch.
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                hashMap3.put("notificationTag", new TableInfo.Column("notificationTag", "TEXT", true, 0, null, 1));
                hashMap3.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("Table_Notification", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "Table_Notification");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_Notification(com.raltebex.pms.database.entity.NotificationListEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // A success result is reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d02dc3317f0bb5aa4306e5eb0291313f", "351c67fffca3c1e35ddcbff45a6474e1")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations, so any schema change past version 1 needs a migration
        // supplied elsewhere or a destructive fallback.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no AutoMigrationSpec classes have to be supplied when the database is
        // built.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converter classes its generated implementation
        // declares, so Room can check that they were provided before any DAO is used.
        HashMap hashMap = new HashMap();
        hashMap.put(PassListDao.class, PassListDao_Impl.getRequiredConverters());
        hashMap.put(RedeemDetailsDao.class, RedeemDetailsDao_Impl.getRequiredConverters());
        hashMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
