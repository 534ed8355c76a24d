/*
 * Defines the app's SQLite schema as seven CREATE TABLE strings built from DbConstants names,
 * which SQLiteOpenHelper runs. onCreate runs when the database file does not exist yet. onUpgrade
 * runs when DbConstants.DATABASE_VERSION is higher than the stored version; it drops all seven
 * tables and calls onCreate, so every saved favourite and ticket row is lost on a version change.
 * Every table has an autoincrement ID primary key, and nearly all other columns are TEXT.
 */
package com.raltebex.gurugaman.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    /**
     * Stores a user location text with coordinates as TEXT, so callers convert latitude and
     * longitude to and from numbers themselves.
     */
    private static final String CREATE_TABLE_FAVORITE_USER_LOC_LIST = "CREATE TABLE "
            + DbConstants.TABLE_FAVORITE_USER_LOC_LIST + "(" + DbConstants.KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + DbConstants.USER_LOC + " TEXT,"
            + DbConstants.LOC_LATITUDE + " TEXT," + DbConstants.LOC_LONGITUDE + " TEXT" + ")";

    /**
     * Same shape as the user-location table but keyed by LOC_NAME; both reuse the LATITUDE and
     * LONGITUDE column names, which is allowed because they are in different tables.
     */
    private static final String CREATE_TABLE_FAVORITE_LIST = "CREATE TABLE "
            + DbConstants.TABLE_FAVORITE_LIST + "(" + DbConstants.KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + DbConstants.LOC_NAME + " TEXT,"
            + DbConstants.LOC_LATITUDE + " TEXT," + DbConstants.LOC_LONGITUDE + " TEXT" + ")";

    /**
     * Route favourites: route name and id, origin and destination names, and four coordinate
     * columns, all TEXT.
     */
    private static final String CREATE_TABLE_FAVORITE_ROUTE_LIST = "CREATE TABLE "
            + DbConstants.TABLE_FAVORITE_ROUTE_LIST + "(" + DbConstants.KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + DbConstants.ROUTE_NAME + " TEXT,"
            + DbConstants.ROUTE_ID + " TEXT," + DbConstants.ROUTE_ORIGIN + " TEXT,"
            + DbConstants.ROUTE_DESTINATION + " TEXT," + DbConstants.ROUTE_ORIGIN_LATITUDE + " TEXT,"
            + DbConstants.ROUTE_ORIGIN_LONGITUDE + " TEXT," + DbConstants.ROUTE_DESTINATION_LATITUDE + " TEXT,"
            + DbConstants.ROUTE_DESTINATION_LONGITUDE + " TEXT" + ")";

    /**
     * TRIP_ORIGIN has INTEGER affinity, so SQLite stores a value that reads as a whole number as
     * an integer and keeps other text as text; all other data columns here are TEXT.
     */
    private static final String CREATE_TABLE_FAVORITE_TRIP_LIST = "CREATE TABLE "
            + DbConstants.TABLE_FAVORITE_TRIP_LIST + "(" + DbConstants.KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + DbConstants.TRIP_ORIGIN + " INTEGER,"
            + DbConstants.TRIP_DESTINATION + " TEXT," + DbConstants.TRIP_ORIGIN_LATITUDE + " TEXT,"
            + DbConstants.TRIP_ORIGIN_LONGITUDE + " TEXT," + DbConstants.TRIP_DESTINATION_LATITUDE + " TEXT,"
            + DbConstants.TRIP_DESTINATION_LONGITUDE + " TEXT" + ")";

    /**
     * Ticket rows hold ids, trip, fare, passenger count, transaction status and validity, all as
     * TEXT, so numeric values come back from a cursor as strings.
     */
    private static final String CREATE_TABLE_TICKET = "CREATE TABLE "
            + DbConstants.TABLE_TICKET
            + "("
            + DbConstants.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DbConstants.TICKET_COLUMN_ORDER_ID + " TEXT,"
            + DbConstants.TICKET_TXN_ID + " TEXT,"
            + DbConstants.TICKET_COLUMN_DATE_TIME + " TEXT,"
            + DbConstants.TICKET_COLUMN_ORIGIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_DESTINATION + " TEXT,"
            + DbConstants.TICKET_COLUMN_VEHICLE_NO + " TEXT,"
            + DbConstants.TICKET_COLUMN_ROUTE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TOTAL_PASSENGER + " TEXT,"
            + DbConstants.TICKET_COLUMN_FARE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS_MSG + " TEXT,"
            + DbConstants.TICKET_COLUMN_MPIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_TICKET_VALIDITY + " TEXT" + ")";

    /**
     * Adds payment date, origin and destination ids, and redeem validity to the ticket columns;
     * because PAYMENT_DATE and the id columns sit between the shared ones, column indexes differ
     * from TABLE_TICKET, so cursors must be read by column name.
     */
    private static final String CREATE_TABLE_OFFBOARD_TICKET = "CREATE TABLE "
            + DbConstants.TABLE_OFFBOARD_TICKET
            + "("
            + DbConstants.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DbConstants.TICKET_COLUMN_ORDER_ID + " TEXT,"
            + DbConstants.TICKET_TXN_ID + " TEXT,"
            + DbConstants.TICKET_COLUMN_DATE_TIME + " TEXT,"
            + DbConstants.TICKET_COLUMN_PAYMENT_DATE + " TEXT,"
            + DbConstants.TICKET_COLUMN_ORIGIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_ORIGIN_ID + " TEXT,"
            + DbConstants.TICKET_COLUMN_DESTINATION + " TEXT,"
            + DbConstants.TICKET_COLUMN_DESTINATION_ID + " TEXT,"
            + DbConstants.TICKET_COLUMN_VEHICLE_NO + " TEXT,"
            + DbConstants.TICKET_COLUMN_ROUTE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TOTAL_PASSENGER + " TEXT,"
            + DbConstants.TICKET_COLUMN_FARE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS_MSG + " TEXT,"
            + DbConstants.TICKET_COLUMN_MPIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_REDEEM_VALIDITY + " TEXT,"
            + DbConstants.TICKET_COLUMN_TICKET_VALIDITY + " TEXT" + ")";

    /**
     * The ticket columns plus a location and a GPS time column.
     */
    private static final String CREATE_TABLE_FIXED_QR_TICKET = "CREATE TABLE "
            + DbConstants.TABLE_FIXED_QR_TICKET
            + "("
            + DbConstants.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DbConstants.TICKET_COLUMN_ORDER_ID + " TEXT,"
            + DbConstants.TICKET_TXN_ID + " TEXT,"
            + DbConstants.TICKET_COLUMN_DATE_TIME + " TEXT,"
            + DbConstants.TICKET_COLUMN_ORIGIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_DESTINATION + " TEXT,"
            + DbConstants.TICKET_COLUMN_VEHICLE_NO + " TEXT,"
            + DbConstants.TICKET_COLUMN_ROUTE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TOTAL_PASSENGER + " TEXT,"
            + DbConstants.TICKET_COLUMN_FARE + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS + " TEXT,"
            + DbConstants.TICKET_COLUMN_TXN_STATUS_MSG + " TEXT,"
            + DbConstants.TICKET_COLUMN_MPIN + " TEXT,"
            + DbConstants.TICKET_COLUMN_TICKET_VALIDITY + " TEXT,"
            + DbConstants.TICKET_COLUMN_TICKET_LOCATION + " TEXT,"
            + DbConstants.TICKET_COLUMN_TICKET_GPS_TIME + " TEXT" + ")";

    public Database(Context context) {
        // The null factory selects the default cursor; the version passed here is what
        // SQLiteOpenHelper compares with the stored one to choose onCreate or onUpgrade.
        super(context, DbConstants.DATABASE_NAME, null, DbConstants.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables have no foreign keys between them, so their creation order does not matter;
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema.
        db.execSQL(CREATE_TABLE_FAVORITE_USER_LOC_LIST);
        db.execSQL(CREATE_TABLE_FAVORITE_LIST);
        db.execSQL(CREATE_TABLE_FAVORITE_ROUTE_LIST);
        db.execSQL(CREATE_TABLE_FAVORITE_TRIP_LIST);
        db.execSQL(CREATE_TABLE_TICKET);
        db.execSQL(CREATE_TABLE_OFFBOARD_TICKET);
        db.execSQL(CREATE_TABLE_FIXED_QR_TICKET);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets each drop succeed even when that table is absent from the stored schema.
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_FAVORITE_USER_LOC_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_FAVORITE_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_FAVORITE_ROUTE_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_FAVORITE_TRIP_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_TICKET);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_OFFBOARD_TICKET);
        db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_FIXED_QR_TICKET);

        // Rebuilds every table empty with the current definitions; oldVersion and newVersion are
        // not read, so every upgrade path ends in the same state.
        onCreate(db);
    }
}
