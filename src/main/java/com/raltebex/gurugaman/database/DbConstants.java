/*
 * Holds the database name, schema version and the table and column names that Database uses to
 * build its CREATE TABLE statements. These string values are the actual names stored in the SQLite
 * file. Renaming one changes the schema and takes effect only after a DATABASE_VERSION increase,
 * which runs onUpgrade and drops and recreates every table.
 */
package com.raltebex.gurugaman.database;

public class DbConstants {

    // Database Version
    public static final int DATABASE_VERSION = 6;
    // Database Name
    public static final String DATABASE_NAME = "nextBusPoochho";

    // Table names
    public static final String TABLE_FAVORITE_USER_LOC_LIST = "TABLE_FAVORITE_USER_LOC_LIST";
    /**
     * Table names are used unquoted as SQL identifiers, so each must be unique and a valid SQLite
     * name.
     */
    public static final String TABLE_FAVORITE_LIST = "TABLE_FAVORITE_LIST";
    public static final String TABLE_FAVORITE_ROUTE_LIST = "TABLE_FAVORITE_ROUTE_LIST";
    public static final String TABLE_FAVORITE_TRIP_LIST = "TABLE_FAVORITE_TRIP_LIST";
    public static final String TABLE_TICKET = "TABLE_TICKET";
    public static final String TABLE_OFFBOARD_TICKET = "TABLE_OFFBOARD_TICKET";
    public static final String TABLE_FIXED_QR_TICKET = "TABLE_FIXED_QR_TICKET";


    //TABLE_FAVORITE_USER_LOC_LIST Table - column names
    public static final String KEY_ID = "ID";
    /**
     * KEY_ID is the autoincrement primary key column in all seven tables; USER_LOC belongs only to
     * the user-location table.
     */
    public static final String USER_LOC = "USER_LOC";
    /**
     * LATITUDE and LONGITUDE are shared by both favourite location tables.
     */
    public static final String LOC_LATITUDE = "LATITUDE";
    public static final String LOC_LONGITUDE = "LONGITUDE";

    //TABLE_FAVORITE_LIST Table - column names
    public static final String LOC_NAME = "LOC_NAME";

   //TABLE_FAVORITE_ROUTE_LIST Table - column names
    public static final String ROUTE_NAME = "ROUTE_NAME";
    public static final String ROUTE_ID = "ROUTE_ID";
    /**
     * These hold the same strings as TICKET_COLUMN_ORIGIN and TICKET_COLUMN_DESTINATION; they are
     * used in different tables, so the names do not clash.
     */
    public static final String ROUTE_ORIGIN = "ORIGIN";
    public static final String ROUTE_DESTINATION = "DESTINATION";
    /**
     * The stored column name is the string value, not the constant's name, so queries should use
     * this constant instead of retyping the name.
     */
    public static final String ROUTE_ORIGIN_LATITUDE = "ORIGEN_LATITUDE";
    public static final String ROUTE_ORIGIN_LONGITUDE = "ORIGIN_LONGITUDE";
    public static final String ROUTE_DESTINATION_LATITUDE = "DESTINATION_LATITUDE";
    public static final String ROUTE_DESTINATION_LONGITUDE = "DESTINATION_LONGITUDE";

    //TABLE_FAVORITE_TRIP_LIST Table - column names
    public static final String TRIP_ORIGIN = "TRIP_ORIGIN";
    public static final String TRIP_DESTINATION = "TRIP_DESTINATION";
    public static final String TRIP_ORIGIN_LATITUDE = "TRIP_ORIGIN_LATITUDE";
    public static final String TRIP_ORIGIN_LONGITUDE = "TRIP_ORIGIN_LONGITUDE";
    public static final String TRIP_DESTINATION_LATITUDE = "TRIP_DESTINATION_LATITUDE";
    public static final String TRIP_DESTINATION_LONGITUDE = "TRIP_DESTINATION_LONGITUDE";

    //TABLE_TICKET Table - column names
    public static final String TICKET_COLUMN_ORDER_ID = "ORDER_ID";
    /**
     * Used by TABLE_TICKET, TABLE_OFFBOARD_TICKET and TABLE_FIXED_QR_TICKET, which share the same
     * transaction and trip columns.
     */
    public static final String TICKET_TXN_ID = "TXN_ID";
    public static final String TICKET_COLUMN_DATE_TIME = "DATE_TIME";
    public static final String TICKET_COLUMN_ORIGIN = "ORIGIN";
    public static final String TICKET_COLUMN_DESTINATION = "DESTINATION";
    public static final String TICKET_COLUMN_VEHICLE_NO = "VEHICLE_NO";
    public static final String TICKET_COLUMN_ROUTE = "ROUTE";
    public static final String TICKET_COLUMN_TOTAL_PASSENGER = "TOTAL_PASSENGER";
    public static final String TICKET_COLUMN_FARE = "FARE";
    /**
     * The stored names are TRX_STATUS and TRX_STATUS_MSG, even though the constants say TXN; code
     * should refer to the constants.
     */
    public static final String TICKET_COLUMN_TXN_STATUS = "TRX_STATUS";
    public static final String TICKET_COLUMN_TXN_STATUS_MSG = "TRX_STATUS_MSG";
    public static final String TICKET_COLUMN_MPIN = "MPIN";
    public static final String TICKET_COLUMN_TICKET_VALIDITY = "TICKET_VALIDITY";

    //TABLE_OFFBOARD_TICKET Table - column names
    public static final String TICKET_COLUMN_ORIGIN_ID = "ORIGIN_ID";
    /**
     * Columns that only TABLE_OFFBOARD_TICKET creates.
     */
    public static final String TICKET_COLUMN_DESTINATION_ID = "DESTINATION_ID";
    public static final String TICKET_COLUMN_PAYMENT_DATE = "PAYMENT_DATE";
    public static final String TICKET_COLUMN_REDEEM_VALIDITY = "REDEEM_VALIDITY";

    //TABLE_FIXED_QR_TICKET Table - column names
    public static final String TICKET_COLUMN_TICKET_LOCATION = "TICKET_LOCATION";
    /**
     * This column and TICKET_COLUMN_TICKET_LOCATION are used only by TABLE_FIXED_QR_TICKET.
     */
    public static final String TICKET_COLUMN_TICKET_GPS_TIME = "TICKET_GPS_TIME";

}
