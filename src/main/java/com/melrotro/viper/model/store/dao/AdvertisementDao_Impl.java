/*
 * Reads and writes rows of the Advertisement table through the RoomDatabase it is given. save and
 * delete each compile one statement, bind its arguments by position and run it in a transaction of
 * their own. load and count run a query and close the cursor through try-with-resources.
 */
package com.melrotro.viper.model.store.dao;

import android.arch.persistence.db.SimpleSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import java.io.IOException;

import com.melrotro.viper.model.object.Advertisement;

/**
 * The AdvertisementDao over the database's Advertisement table, with parameterised SQL. Calls
 * must not be made on the main thread (Room refuses them).
 */
public final class AdvertisementDao_Impl implements AdvertisementDao {
    /**
     * LIMIT 1 with no ORDER BY: when there is more than one row, SQLite chooses which one is
     * returned.
     */
    private static final String LOAD_QUERY = "SELECT `campaignTargetId`, `campaignId`, `image`, `action`, "
            + "`actionButtonText` FROM `Advertisement` LIMIT 1";
    /**
     * Placeholders 1 to 5 follow this column list, and save binds them in the same order. OR
     * REPLACE swaps out any row with the same campaignTargetId, the primary key.
     */
    private static final String SAVE_QUERY = "INSERT OR REPLACE INTO `Advertisement` (`campaignTargetId`, "
            + "`campaignId`, `image`, `action`, `actionButtonText`) VALUES (?, ?, ?, ?, ?)";
    private static final String DELETE_QUERY = "DELETE FROM `Advertisement` WHERE `campaignTargetId` = ?";
    private static final String COUNT_QUERY = "SELECT COUNT(*) FROM `Advertisement`";

    private final RoomDatabase database;

    public AdvertisementDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    /** The stored advertisement; null when there is none (check count() first). */
    @Override
    public Advertisement load() {
        // moveToFirst is false on an empty table, which gives null. Columns are found by name, so
        // the order in the SELECT does not matter.
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(LOAD_QUERY))) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Advertisement(
                    cursor.getLong(cursor.getColumnIndexOrThrow("campaignTargetId")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("campaignId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("image")),
                    cursor.getString(cursor.getColumnIndexOrThrow("action")),
                    cursor.getString(cursor.getColumnIndexOrThrow("actionButtonText")));
        }
    }

    /** Stores the advertisement, replacing one with the same campaign target id. */
    @Override
    public void save(Advertisement advertisement) {
        database.beginTransaction();
        // setTransactionSuccessful is reached only when the insert returns normally, so a failing
        // insert is rolled back at endTransaction. bindString rejects null, in line with the NOT
        // NULL columns.
        try (SupportSQLiteStatement statement = database.compileStatement(SAVE_QUERY)) {
            statement.bindLong(1, advertisement.getCampaignTargetId());
            statement.bindLong(2, advertisement.getCampaignId());
            statement.bindString(3, advertisement.getImage());
            statement.bindString(4, advertisement.getAction());
            statement.bindString(5, advertisement.getActionButtonText());
            statement.executeInsert();
            database.setTransactionSuccessful();
        } catch (IOException e) {
            // Closing the statement is declared to throw IOException; it is rethrown unchecked,
            // and the finally block still ends the transaction.
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(long campaignTargetId) {
        database.beginTransaction();
        try (SupportSQLiteStatement statement = database.compileStatement(DELETE_QUERY)) {
            statement.bindLong(1, campaignTargetId);
            // Deleting an id that has no row changes nothing and is not an error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int count() {
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(COUNT_QUERY))) {
            // COUNT(*) always yields one row; the 0 branch only covers a cursor with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
