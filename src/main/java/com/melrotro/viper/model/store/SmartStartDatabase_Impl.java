/*
 * Builds and opens the SQLite file behind SmartStartDatabase for Room. createOpenHelper wraps a
 * RoomOpenHelper delegate. On a new file the delegate creates the single Advertisement table
 * together with Room's master table. On every open it records the database and starts invalidation
 * tracking before running the registered callbacks. advertisementDao lazily makes one
 * AdvertisementDao_Impl bound to this database, and clearAllTables empties the table inside a
 * transaction.
 */
package com.melrotro.viper.model.store;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomMasterTable;
import android.arch.persistence.room.RoomOpenHelper;

import com.melrotro.viper.model.store.dao.AdvertisementDao;
import com.melrotro.viper.model.store.dao.AdvertisementDao_Impl;

/**
 * The implementation Room's databaseBuilder looks up for SmartStartDatabase (by the "_Impl"
 * name): version 1, one table, Advertisement, keyed by its campaign target id.
 */
public final class SmartStartDatabase_Impl extends SmartStartDatabase {
    /**
     * Schema version given to the delegate; Room compares it with the version stored in the
     * database file when opening it.
     */
    private static final int VERSION = 1;
    /**
     * Written into Room's master table when the tables are created, and passed as both expected
     * hashes to RoomOpenHelper. RoomOpenHelper checks the stored value against it on each open and
     * refuses a file whose hash differs.
     */
    private static final String IDENTITY_HASH = "5b3a0e6f1c2d4e8a9b7c6d5e4f3a2b1c";
    /**
     * Table watched by createInvalidationTracker; it must match the name used in the CREATE,
     * DELETE and DROP statements here and in AdvertisementDao_Impl's queries.
     */
    static final String ADVERTISEMENT_TABLE = "Advertisement";

    private volatile AdvertisementDao advertisementDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(VERSION) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // campaignTargetId is the primary key, so AdvertisementDao_Impl's INSERT
                        // OR REPLACE overwrites a row with the same id instead of adding a second
                        // one. Every column is NOT NULL, so all five values must be present.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Advertisement` (`campaignTargetId` INTEGER NOT NULL, "
                                + "`campaignId` INTEGER NOT NULL, `image` TEXT NOT NULL, `action` TEXT NOT NULL, "
                                + "`actionButtonText` TEXT NOT NULL, PRIMARY KEY(`campaignTargetId`))");
                        // The master table and its identity-hash row are created with the schema;
                        // later opens read them back to validate the file.
                        db.execSQL(RoomMasterTable.CREATE_QUERY);
                        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `Advertisement`");
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (Callback callback : mCallbacks) {
                                callback.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Recorded first so that the invalidation tracker and the callbacks below
                        // already see an open database through this RoomDatabase.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (Callback callback : mCallbacks) {
                                callback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    protected void validateMigration(SupportSQLiteDatabase db) {
                        // Version 1 is the only version: there is nothing to migrate from.
                    }
                }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, ADVERTISEMENT_TABLE);
    }

    @Override
    public void clearAllTables() {
        // Room refuses this on the main thread; the deletion, checkpoint and VACUUM below can
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase so that invalidation tracking learns of
            // the deletion when it ends.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Advertisement`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the delete failed: a full WAL checkpoint writes the log back into the
            // main file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the connection is
            // still in one, for example when this call is nested in an outer transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AdvertisementDao advertisementDao() {
        // Fast path without locking once the DAO exists. The field is volatile and checked again
        // inside the lock, so two threads racing here still end up sharing one fully built
        // instance.
        if (advertisementDao != null) {
            return advertisementDao;
        }
        synchronized (this) {
            if (advertisementDao == null) {
                advertisementDao = new AdvertisementDao_Impl(this);
            }
            return advertisementDao;
        }
    }
}
