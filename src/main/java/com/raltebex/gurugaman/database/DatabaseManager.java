/*
 * Keeps one process-wide SQLiteDatabase handle behind a counter. Each open call increments it, and
 * only the call that raises it to 1 asks the helper for a database; each closeDatabase decrements
 * it and closes the handle at 0. initializeInstance must run before getInstance, and each open
 * needs exactly one matching close.
 */
package com.raltebex.gurugaman.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    private int mOpenCounter;

    public static synchronized DatabaseManager getInstance() {

        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {

        // Later calls are ignored, so the first helper passed in stays in use.
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            // Closing database
            mDatabase.close();
        }
    }

    public synchronized SQLiteDatabase openReadableDatabase() {
        mOpenCounter++;
        // Whichever open method raises the count from zero decides which helper call produced the
        // shared handle; later opens of either kind return that same handle.
        if (mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getReadableDatabase();
        }
        return mDatabase;
    }

    public synchronized SQLiteDatabase openWritableDatabase() {
        mOpenCounter++;
        if (mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }
}
