/*
 * Keeps ticket records (regular, fixed-QR and off-board tables) and saved favorite locations, user
 * locations, routes and trips in a local SQLite database, reached through the DatabaseManager
 * singleton. The constructor registers a Database with DatabaseManager, and each public method
 * then opens a readable or writable SQLiteDatabase into the shared dbInstance field before running
 * one statement. Read methods map each row to a DTO (TicketInfo, OffBoardTicketInfo, FavoriteData,
 * FavoriteRouteData or FavoriteTripData) by column name. Write methods build ContentValues from
 * parameters or DTO getters. Ticket rows are linked across insert, update, query and delete calls
 * by the ORDER_ID column.
 */
package com.raltebex.gurugaman.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raltebex.gurugaman.dto.FavoriteData;
import com.raltebex.gurugaman.dto.FavoriteRouteData;
import com.raltebex.gurugaman.dto.FavoriteTripData;
import com.raltebex.gurugaman.dto.OffBoardTicketInfo;
import com.raltebex.gurugaman.dto.TicketInfo;
import com.raltebex.gurugaman.util.LogManager;

import java.util.ArrayList;

/**
 * Reads and writes ticket and favorite records in the local database.
 */
public class DbHelper {


    /**
     * Shared handle that every method sets through openReadableDB or openWritableDB before use. It
     * holds whatever the most recent open returned, so a handle obtained by one method can be
     * replaced by the next call.
     */
    private SQLiteDatabase dbInstance;

    /*
              Registers the app database with the shared DatabaseManager.
           */
    public DbHelper(Context context) {
        // The Database built from the context is handed to DatabaseManager.initializeInstance.
        // Every later getInstance call in this class works on that registered instance, so a
        // DbHelper must be constructed before any of its methods run.
        DatabaseManager.initializeInstance(new Database(context));
    }

    private void closeDB() {
        // Releases the database through DatabaseManager rather than closing dbInstance directly.
        // The open and close calls in each method are meant to be paired.
        DatabaseManager.getInstance().closeDatabase();
    }

    private void openReadableDB() {
        // Stores the readable handle in dbInstance, and every read query in this class then runs
        // on it.
        dbInstance = DatabaseManager.getInstance().openReadableDatabase();
    }

    private void openWritableDB() {
        // Stores the writable handle in dbInstance for the insert, update and delete calls that
        // follow.
        dbInstance = DatabaseManager.getInstance().openWritableDatabase();
    }

    // Turns a "dd-Mon-yyyy" date into "yyyy-MM-dd" and removes rows older than five days.
    public void deleteBusQRFixedTicket() {
        // Any exception from the delete is caught and discarded, so callers get no result and no
        // error.
        try {
            openReadableDB();
            // SQLite counts SUBSTR positions from 1. On a "dd-Mon-yyyy" value, positions 8–11 give
            // the year and positions 4–6 give the month name. Start 0 with length 3 returns only
            // the first two characters, the day. The rebuilt "yyyy-MM-dd" text compares in correct
            // order with date('now','-5 day') because both strings have fixed width. If the month
            // name matches no case, CASE yields NULL, the whole comparison is NULL, and that row
            // is kept.
            dbInstance.execSQL("DELETE from TABLE_FIXED_QR_TICKET where (SUBSTR(DATE_TIME,8,4) || '-' ||" +
                    "case SUBSTR(DATE_TIME,4,3) " + "when 'Jan' then '01' " + "when 'Feb' then '02' " + "when 'Mar' then '03' " + "when 'Apr' then '04' " + "when 'May' then '05' " + "when 'Jun' then '06' " + "when 'Jul' then '07' " + "when 'Aug' then '08' " + "when 'Sep' then '09' " + "when 'Oct' then '10' " + "when 'Nov' then '11' " + "when 'Dec' then '12' " + "end " + "|| '-' || SUBSTR(DATE_TIME, 0,3)) < date('now','-5 day')");
            closeDB();
        } catch (Exception e) {
        }
    }

    /**
     * Runs the same five-day purge on off-board tickets, but it keys on PAYMENT_DATE instead of
     * DATE_TIME. An off-board ticket therefore ages out counting from when it was paid.
     */
    public void deleteOldOffBoardTicket() {
        try {
            openReadableDB();
            // PAYMENT_DATE must use the same "dd-Mon-yyyy" layout for the position-based SUBSTR
            // calls to pick out year, month and day.
            dbInstance.execSQL("DELETE from TABLE_OFFBOARD_TICKET where (SUBSTR(PAYMENT_DATE,8,4) || '-' ||" +
                    "case SUBSTR(PAYMENT_DATE,4,3) " + "when 'Jan' then '01' " + "when 'Feb' then '02' " + "when 'Mar' then '03' " + "when 'Apr' then '04' " + "when 'May' then '05' " + "when 'Jun' then '06' " + "when 'Jul' then '07' " + "when 'Aug' then '08' " + "when 'Sep' then '09' " + "when 'Oct' then '10' " + "when 'Nov' then '11' " + "when 'Dec' then '12' " + "end " + "|| '-' || SUBSTR(PAYMENT_DATE, 0,3)) < date('now','-5 day')");
            closeDB();
        } catch (Exception e) {
        }
    }

    /**
     * Purges regular tickets whose DATE_TIME is more than five days before today. It uses the same
     * text rebuild as the fixed-QR purge, and errors are swallowed the same way.
     */
    public void deleteOldTicket() {
        try {
            openReadableDB();
            dbInstance.execSQL("DELETE from TABLE_TICKET where (SUBSTR(DATE_TIME,8,4) || '-' ||" +
                    "case SUBSTR(DATE_TIME,4,3) " + "when 'Jan' then '01' " + "when 'Feb' then '02' " + "when 'Mar' then '03' " + "when 'Apr' then '04' " + "when 'May' then '05' " + "when 'Jun' then '06' " + "when 'Jul' then '07' " + "when 'Aug' then '08' " + "when 'Sep' then '09' " + "when 'Oct' then '10' " + "when 'Nov' then '11' " + "when 'Dec' then '12' " + "end " + "|| '-' || SUBSTR(DATE_TIME, 0,3)) < date('now','-5 day')");
            closeDB();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes rows from any named table and returns how many were removed. The count is 0 when
     * nothing matched or when an exception was caught.
     */
    public int deleteTableRowData(String tableName, String whereClause) {
        dbInstance = DatabaseManager.getInstance().openWritableDatabase();
        int numberOfEffectedrow = 0;
        try {

            // An empty whereClause becomes "1", which is true for every row. SQLiteDatabase.delete
            // still returns a real count this way, whereas a null clause gives no count. A null
            // whereClause throws NullPointerException here, inside the try, so the method logs it
            // and returns 0.
            if (whereClause.equals(""))
                numberOfEffectedrow = dbInstance.delete(tableName, "1", null);
            else
                numberOfEffectedrow = dbInstance.delete(tableName, whereClause, null);

            // This success message is logged even when zero rows matched.
            LogManager.printLog("NextBus_Tag", "Row deleted successfully");

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printLog("Error", "Error in deleteTableRowData" + e.getMessage());
        }
        // The database is closed on both the success and failure paths, because this call sits
        // outside the try/catch.
        DatabaseManager.getInstance().closeDatabase();
        return numberOfEffectedrow;
    }

    /**
     * Deletes every TABLE_TICKET row with the given ORDER_ID and returns how many were removed.
     * The id is bound as a parameter, not concatenated into the SQL.
     */
    public Integer deleteTicket(String ticketId) {
        openWritableDB();
        return dbInstance.delete("TABLE_TICKET", "ORDER_ID = ? ", new String[]{ticketId});
    }

    /**
     * Returns every off-board ticket with the highest id first. An empty table gives an empty
     * list, because moveToFirst on an empty cursor leaves isAfterLast true and the loop never
     * runs.
     */
    public ArrayList<OffBoardTicketInfo> getAllOffBoardTicket() {
        ArrayList<OffBoardTicketInfo> array_list = new ArrayList<OffBoardTicketInfo>();
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_OFFBOARD_TICKET ORDER BY id DESC", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            OffBoardTicketInfo offBoardTicketInfo = new OffBoardTicketInfo();
            // Each getColumnIndex lookup needs that column to exist in TABLE_OFFBOARD_TICKET. A
            // missing name yields -1, and getString(-1) throws.
            offBoardTicketInfo.setFare(res.getString(res.getColumnIndex("FARE")));
            offBoardTicketInfo.setId(res.getString(res.getColumnIndex("ORDER_ID")));
            offBoardTicketInfo.setJourDate(res.getString(res.getColumnIndex("DATE_TIME")));
            offBoardTicketInfo.setPaymentDate(res.getString(res.getColumnIndex("PAYMENT_DATE")));
            offBoardTicketInfo.setOrigin(res.getString(res.getColumnIndex("ORIGIN")));
            offBoardTicketInfo.setOriginId(res.getString(res.getColumnIndex("ORIGIN_ID")));
            offBoardTicketInfo.setDestination(res.getString(res.getColumnIndex("DESTINATION")));
            offBoardTicketInfo.setDestinationId(res.getString(res.getColumnIndex("DESTINATION_ID")));
            offBoardTicketInfo.setRoute(res.getString(res.getColumnIndex("ROUTE")));
            offBoardTicketInfo.setTotalPassenger(res.getString(res.getColumnIndex("TOTAL_PASSENGER")));
            offBoardTicketInfo.setVehNo(res.getString(res.getColumnIndex("VEHICLE_NO")));
            offBoardTicketInfo.setStatus(res.getString(res.getColumnIndex("TRX_STATUS")));
            offBoardTicketInfo.setMsg(res.getString(res.getColumnIndex("TRX_STATUS_MSG")));
            offBoardTicketInfo.setmPin(res.getString(res.getColumnIndex("MPIN")));
            offBoardTicketInfo.setRedeemValidity(res.getString(res.getColumnIndex("REDEEM_VALIDITY")));
            offBoardTicketInfo.setTicketValidity(res.getString(res.getColumnIndex("TICKET_VALIDITY")));
            array_list.add(offBoardTicketInfo);
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Reads all regular tickets, highest id first, into TicketInfo objects. Only the columns
     * mapped below are copied, so TXN_ID is not carried over.
     */
    public ArrayList<TicketInfo> getAllTicket() {
        ArrayList<TicketInfo> array_list = new ArrayList<TicketInfo>();
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_TICKET ORDER BY id DESC", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            TicketInfo ticketInfo = new TicketInfo();
            ticketInfo.setDestination(res.getString(res.getColumnIndex("DESTINATION")));
            ticketInfo.setFare(res.getString(res.getColumnIndex("FARE")));
            ticketInfo.setId(res.getString(res.getColumnIndex("ORDER_ID")));
            ticketInfo.setJourDate(res.getString(res.getColumnIndex("DATE_TIME")));
            ticketInfo.setOrigin(res.getString(res.getColumnIndex("ORIGIN")));
            ticketInfo.setRoute(res.getString(res.getColumnIndex("ROUTE")));
            ticketInfo.setTotalPassenger(res.getString(res.getColumnIndex("TOTAL_PASSENGER")));
            ticketInfo.setVehNo(res.getString(res.getColumnIndex("VEHICLE_NO")));
            ticketInfo.setStatus(res.getString(res.getColumnIndex("TRX_STATUS")));
            ticketInfo.setMsg(res.getString(res.getColumnIndex("TRX_STATUS_MSG")));
            ticketInfo.setmPin(res.getString(res.getColumnIndex("MPIN")));
            ticketInfo.setTicketValidity(res.getString(res.getColumnIndex("TICKET_VALIDITY")));
            array_list.add(ticketInfo);
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Works like getAllTicket on TABLE_FIXED_QR_TICKET and additionally fills userLoc and gpsTime
     * from TICKET_LOCATION and TICKET_GPS_TIME.
     */
    public ArrayList<TicketInfo> getAllTicketFixedQr() {
        ArrayList<TicketInfo> array_list = new ArrayList<TicketInfo>();
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_FIXED_QR_TICKET ORDER BY id DESC", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            TicketInfo ticketInfo = new TicketInfo();
            ticketInfo.setDestination(res.getString(res.getColumnIndex("DESTINATION")));
            ticketInfo.setFare(res.getString(res.getColumnIndex("FARE")));
            ticketInfo.setId(res.getString(res.getColumnIndex("ORDER_ID")));
            ticketInfo.setJourDate(res.getString(res.getColumnIndex("DATE_TIME")));
            ticketInfo.setOrigin(res.getString(res.getColumnIndex("ORIGIN")));
            ticketInfo.setRoute(res.getString(res.getColumnIndex("ROUTE")));
            ticketInfo.setTotalPassenger(res.getString(res.getColumnIndex("TOTAL_PASSENGER")));
            ticketInfo.setVehNo(res.getString(res.getColumnIndex("VEHICLE_NO")));
            ticketInfo.setStatus(res.getString(res.getColumnIndex("TRX_STATUS")));
            ticketInfo.setMsg(res.getString(res.getColumnIndex("TRX_STATUS_MSG")));
            ticketInfo.setmPin(res.getString(res.getColumnIndex("MPIN")));
            ticketInfo.setTicketValidity(res.getString(res.getColumnIndex("TICKET_VALIDITY")));
            ticketInfo.setUserLoc(res.getString(res.getColumnIndex("TICKET_LOCATION")));
            ticketInfo.setGpsTime(res.getString(res.getColumnIndex("TICKET_GPS_TIME")));
            array_list.add(ticketInfo);
            res.moveToNext();
        }
        return array_list;
    }

    /**
     * Returns the raw cursor for the TABLE_TICKET rows with this ORDER_ID. The cursor reads from
     * the open database, so the caller owns it and must close it after use.
     */
    public Cursor getData(String ticketOrderId) {
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_TICKET where ORDER_ID=?", new String[]{String.valueOf(ticketOrderId)});
        return res;
    }

    /**
     * Same as getData but on TABLE_FIXED_QR_TICKET. The caller again owns the returned cursor.
     */
    public Cursor getDataFixedQrData(String ticketOrderId) {
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_FIXED_QR_TICKET where ORDER_ID=?", new String[]{String.valueOf(ticketOrderId)});
        return res;
    }

    /**
     * Lists saved favorite locations, highest ID first. The do-while runs only after moveToFirst
     * succeeds, so an empty table returns an empty list, and closeDB runs in both cases.
     */
    public ArrayList<FavoriteData> getFavoriteLocationList() {
        ArrayList<FavoriteData> array_list = new ArrayList<FavoriteData>();
        openReadableDB();
        String insertQuery = "SELECT * FROM TABLE_FAVORITE_LIST ORDER BY ID DESC";
        Cursor cursor = dbInstance.rawQuery(insertQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FavoriteData data = new FavoriteData();
                data.setFavoriteId(cursor.getInt(cursor.getColumnIndex("ID")));
                data.setFavoriteName(cursor.getString(cursor.getColumnIndex("LOC_NAME")));
                data.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                data.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                array_list.add(data);
            } while (cursor.moveToNext());
        }
        closeDB();
        return array_list;
    }

    /**
     * Lists favorite routes in whatever order SQLite returns them, because this query has no ORDER
     * BY.
     */
    public ArrayList<FavoriteRouteData> getFavoriteRouteList() {
        ArrayList<FavoriteRouteData> array_list = new ArrayList<FavoriteRouteData>();
        openReadableDB();
        String insertQuery = "SELECT * FROM TABLE_FAVORITE_ROUTE_LIST";
        Cursor cursor = dbInstance.rawQuery(insertQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FavoriteRouteData data = new FavoriteRouteData();
                data.setFavoriteId(cursor.getInt(cursor.getColumnIndex("ID")));
                data.setRouteId(cursor.getString(cursor.getColumnIndex("ROUTE_ID")));
                data.setRouteName(cursor.getString(cursor.getColumnIndex("ROUTE_NAME")));
                data.setRouteOrigin(cursor.getString(cursor.getColumnIndex("ORIGIN")));
                data.setRouteDestination(cursor.getString(cursor.getColumnIndex("DESTINATION")));
                array_list.add(data);
            } while (cursor.moveToNext());
        }
        closeDB();
        return array_list;
    }

    /**
     * Lists favorite trips with both endpoints' names and coordinates. As with routes, the query
     * specifies no ordering.
     */
    public ArrayList<FavoriteTripData> getFavoriteTripList() {
        ArrayList<FavoriteTripData> array_list = new ArrayList<FavoriteTripData>();
        openReadableDB();
        String insertQuery = "SELECT * FROM TABLE_FAVORITE_TRIP_LIST";
        Cursor cursor = dbInstance.rawQuery(insertQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FavoriteTripData data = new FavoriteTripData();
                data.setTripId(cursor.getInt(cursor.getColumnIndex("ID")));
                data.setTripOrigin(cursor.getString(cursor.getColumnIndex("TRIP_ORIGIN")));
                data.setTripDestination(cursor.getString(cursor.getColumnIndex("TRIP_DESTINATION")));
                data.setTripOriginLatitude(cursor.getString(cursor.getColumnIndex("TRIP_ORIGIN_LATITUDE")));
                data.setTripOriginLongitude(cursor.getString(cursor.getColumnIndex("TRIP_ORIGIN_LONGITUDE")));
                data.setTripDestinationLatitude(cursor.getString(cursor.getColumnIndex("TRIP_DESTINATION_LATITUDE")));
                data.setTripDestinationLongitude(cursor.getString(cursor.getColumnIndex("TRIP_DESTINATION_LONGITUDE")));
                array_list.add(data);
            } while (cursor.moveToNext());
        }
        closeDB();
        return array_list;
    }

    /**
     * Reads TABLE_FAVORITE_USER_LOC_LIST, which stores its name in USER_LOC. The name goes into
     * favoriteLocation, not favoriteName as in getFavoriteLocationList.
     */
    public ArrayList<FavoriteData> getFavoriteUserLocationList() {
        ArrayList<FavoriteData> array_list = new ArrayList<FavoriteData>();
        openReadableDB();
        String insertQuery = "SELECT * FROM TABLE_FAVORITE_USER_LOC_LIST ORDER BY ID DESC";
        Cursor cursor = dbInstance.rawQuery(insertQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FavoriteData data = new FavoriteData();
                data.setFavoriteId(cursor.getInt(cursor.getColumnIndex("ID")));
                data.setFavoriteLocation(cursor.getString(cursor.getColumnIndex("USER_LOC")));
                data.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
                data.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
                array_list.add(data);
            } while (cursor.moveToNext());
        }
        closeDB();
        return array_list;
    }

    /**
     * Runs the caller's complete SQL text and returns the ID of the last row it produced, or 0 if
     * none. The query must select an ID column. For example, if it returns rows with ID 4 then ID
     * 9, the loop overwrites searchId and the result is 9.
     */
    public int getFovoriteData(String insertQuery) {
        int searchId = 0;
        openReadableDB();
        Cursor cursor = dbInstance.rawQuery(insertQuery, null);
        if (cursor.moveToFirst()) {
            do {
                searchId = cursor.getInt(cursor.getColumnIndex("ID"));
            } while (cursor.moveToNext());
        }
        closeDB();
        return searchId;
    }

    /**
     * Raw-cursor lookup on TABLE_OFFBOARD_TICKET by ORDER_ID. The caller must close the cursor.
     */
    public Cursor getOffBoardData(String ticketOrderId) {
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_OFFBOARD_TICKET where ORDER_ID=?", new String[]{String.valueOf(ticketOrderId)});
        return res;

    }

    /**
     * Maps the same rows getOffBoardData returns into OffBoardTicketInfo objects. An unknown
     * ORDER_ID gives an empty list, and duplicate ORDER_IDs give one entry per row.
     */
    public ArrayList<OffBoardTicketInfo> getOffBoardTicketInfo(String ticketOrderId) {
        ArrayList<OffBoardTicketInfo> array_list = new ArrayList<OffBoardTicketInfo>();
        openReadableDB();
        Cursor res = dbInstance.rawQuery("select * from TABLE_OFFBOARD_TICKET where ORDER_ID=?", new String[]{String.valueOf(ticketOrderId)});

        res.moveToFirst();
        while (res.isAfterLast() == false) {
            OffBoardTicketInfo offBoardTicketInfo = new OffBoardTicketInfo();
            offBoardTicketInfo.setFare(res.getString(res.getColumnIndex("FARE")));
            offBoardTicketInfo.setId(res.getString(res.getColumnIndex("ORDER_ID")));
            offBoardTicketInfo.setJourDate(res.getString(res.getColumnIndex("DATE_TIME")));
            offBoardTicketInfo.setPaymentDate(res.getString(res.getColumnIndex("PAYMENT_DATE")));
            offBoardTicketInfo.setOrigin(res.getString(res.getColumnIndex("ORIGIN")));
            offBoardTicketInfo.setOriginId(res.getString(res.getColumnIndex("ORIGIN_ID")));
            offBoardTicketInfo.setDestination(res.getString(res.getColumnIndex("DESTINATION")));
            offBoardTicketInfo.setDestinationId(res.getString(res.getColumnIndex("DESTINATION_ID")));
            offBoardTicketInfo.setRoute(res.getString(res.getColumnIndex("ROUTE")));
            offBoardTicketInfo.setTotalPassenger(res.getString(res.getColumnIndex("TOTAL_PASSENGER")));
            offBoardTicketInfo.setVehNo(res.getString(res.getColumnIndex("VEHICLE_NO")));
            offBoardTicketInfo.setStatus(res.getString(res.getColumnIndex("TRX_STATUS")));
            offBoardTicketInfo.setMsg(res.getString(res.getColumnIndex("TRX_STATUS_MSG")));
            offBoardTicketInfo.setmPin(res.getString(res.getColumnIndex("MPIN")));
            offBoardTicketInfo.setRedeemValidity(res.getString(res.getColumnIndex("REDEEM_VALIDITY")));
            offBoardTicketInfo.setTicketValidity(res.getString(res.getColumnIndex("TICKET_VALIDITY")));
            array_list.add(offBoardTicketInfo);
            res.moveToNext();
        }

        return array_list;
    }

    /**
     * Returns the new row id from insert, or -1 if SQLite rejected the row. It returns 0 when an
     * exception was thrown before insert returned, for example when data is null.
     */
    public long insertFavoriteListData(FavoriteData data) {
        openWritableDB();
        long resultLong = 0;
        try {
            ContentValues tempValues = new ContentValues();
            tempValues.put("LOC_NAME", data.getFavoriteName());
            tempValues.put("LATITUDE", data.getLatitude());
            tempValues.put("LONGITUDE", data.getLongitude());
            resultLong = dbInstance.insert("TABLE_FAVORITE_LIST", null, tempValues);
            if (resultLong != -1) {
                LogManager.printLog("NextBus_Tag", "============>> Data inserted in Favorite Data table successfully");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printLog("Error", "Error in insertion Favorite Location type Table" + e.getMessage());
        }
        closeDB();
        return resultLong;
    }

    /**
     * Stores a favorite route with the same return rules as insertFavoriteListData: row id, -1 on
     * rejection, 0 on exception.
     */
    public long insertFavoriteRouteList(FavoriteRouteData data) {
        openWritableDB();
        long resultLong = 0;
        try {
            ContentValues tempValues = new ContentValues();
            tempValues.put("ROUTE_ID", data.getRouteId());
            tempValues.put("ROUTE_NAME", data.getRouteName());
            tempValues.put("ORIGIN", data.getRouteOrigin());
            tempValues.put("DESTINATION", data.getRouteDestination());
            resultLong = dbInstance.insert("TABLE_FAVORITE_ROUTE_LIST", null, tempValues);
            if (resultLong != -1) {
                LogManager.printLog("NextBus_Tag", "============>> Data inserted in FAVORITE ROUTE Table table successfully");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printLog("Error", "Error in insertion FAVORITE ROUTE List Table" + e.getMessage());
        }
        closeDB();
        return resultLong;
    }

    /**
     * Stores both trip endpoints and their coordinates as separate columns. The return value is
     * the row id, -1 or 0, as in the other favorite inserts.
     */
    public long insertFavoriteTripData(FavoriteTripData data) {
        openWritableDB();
        long resultLong = 0;
        try {
            ContentValues tempValues = new ContentValues();
            tempValues.put("TRIP_ORIGIN", data.getTripOrigin());
            tempValues.put("TRIP_DESTINATION", data.getTripDestination());
            tempValues.put("TRIP_ORIGIN_LATITUDE", data.getTripOriginLatitude());
            tempValues.put("TRIP_ORIGIN_LONGITUDE", data.getTripOriginLongitude());
            tempValues.put("TRIP_DESTINATION_LATITUDE", data.getTripDestinationLatitude());
            tempValues.put("TRIP_DESTINATION_LONGITUDE", data.getTripDestinationLongitude());
            resultLong = dbInstance.insert("TABLE_FAVORITE_TRIP_LIST", null, tempValues);
            if (resultLong != -1) {
                LogManager.printLog("NextBus_Tag", "============>> Data inserted in Favorite Trip List Table table successfully");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printLog("Error", "Error in insertion Favorite Trip List Table" + e.getMessage());
        }
        closeDB();
        return resultLong;
    }

    /**
     * Writes favoriteLocation into USER_LOC, matching how getFavoriteUserLocationList reads it
     * back.
     */
    public long insertFavoriteUserLocListData(FavoriteData data) {
        openWritableDB();
        long resultLong = 0;
        try {
            ContentValues tempValues = new ContentValues();
            tempValues.put("USER_LOC", data.getFavoriteLocation());
            tempValues.put("LATITUDE", data.getLatitude());
            tempValues.put("LONGITUDE", data.getLongitude());
            resultLong = dbInstance.insert("TABLE_FAVORITE_USER_LOC_LIST", null, tempValues);
            if (resultLong != -1) {
                LogManager.printLog("NextBus_Tag", "============>> Data inserted in Favorite Data table successfully");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printLog("Error", "Error in insertion Favorite Location type Table" + e.getMessage());
        }
        closeDB();
        return resultLong;
    }

    /**
     * The userLocation parameter goes into TICKET_LOCATION and the parameter named location goes
     * into TICKET_GPS_TIME. These are the columns getAllTicketFixedQr reads into userLoc and
     * gpsTime.
     */
    public boolean insertFixedQRTicket(String ticketOrderId, String ticketTxnId, String dateTime, String origin, String destination, String vehicleNo, String route, String totalPassenger, String fare, String transactionStatus, String transactionMessage, String mPin, String ticketValidity, String userLocation, String location) {
        openWritableDB();
        ContentValues tempValues = new ContentValues();
        tempValues.put("ORDER_ID", ticketOrderId);
        tempValues.put("TXN_ID", ticketTxnId);
        tempValues.put("DATE_TIME", dateTime);
        tempValues.put("ORIGIN", origin);
        tempValues.put("DESTINATION", destination);
        tempValues.put("VEHICLE_NO", vehicleNo);
        tempValues.put("ROUTE", route);
        tempValues.put("TOTAL_PASSENGER", totalPassenger);
        tempValues.put("FARE", fare);
        tempValues.put("TRX_STATUS", transactionStatus);
        tempValues.put("TRX_STATUS_MSG", transactionMessage);
        tempValues.put("MPIN", mPin);
        tempValues.put("TICKET_VALIDITY", ticketValidity);
        tempValues.put("TICKET_LOCATION", userLocation);
        tempValues.put("TICKET_GPS_TIME", location);
        // The value from insert is not kept, so the method's true result means only that the call
        // returned without an exception.
        dbInstance.insert("TABLE_FIXED_QR_TICKET", null, tempValues);
        return true;
    }

    /**
     * dateTime fills DATE_TIME and jPayment fills PAYMENT_DATE. PAYMENT_DATE is the column
     * deleteOldOffBoardTicket parses, so it must follow "dd-Mon-yyyy".
     */
    public boolean insertOffBoardTicket(String ticketOrderId, String ticketTxnId, String dateTime, String jPayment, String origin, String originId, String destination, String destinationId, String vehicleNo, String route, String totalPassenger, String fare, String transactionStatus, String transactionMessage, String mPin, String redeemValidity, String ticketValidity) {
        openWritableDB();
        ContentValues tempValues = new ContentValues();
        tempValues.put("ORDER_ID", ticketOrderId);
        tempValues.put("TXN_ID", ticketTxnId);
        tempValues.put("DATE_TIME", dateTime);
        tempValues.put("PAYMENT_DATE", jPayment);
        tempValues.put("ORIGIN", origin);
        tempValues.put("DESTINATION", destination);
        tempValues.put("ORIGIN_ID", originId);
        tempValues.put("DESTINATION_ID", destinationId);
        tempValues.put("VEHICLE_NO", vehicleNo);
        tempValues.put("ROUTE", route);
        tempValues.put("TOTAL_PASSENGER", totalPassenger);
        tempValues.put("FARE", fare);
        tempValues.put("TRX_STATUS", transactionStatus);
        tempValues.put("TRX_STATUS_MSG", transactionMessage);
        tempValues.put("MPIN", mPin);
        tempValues.put("REDEEM_VALIDITY", redeemValidity);
        dbInstance.insert("TABLE_OFFBOARD_TICKET", null, tempValues);
        return true;
    }

    /**
     * DATE_TIME is the column deleteOldTicket parses for its five-day purge, so dateTime must
     * follow "dd-Mon-yyyy".
     */
    public boolean insertTicket(String ticketOrderId, String ticketTxnId, String dateTime, String origin, String destination, String vehicleNo, String route, String totalPassenger, String fare, String transactionStatus, String transactionMessage, String mPin, String ticketValidity) {
        openWritableDB();
        ContentValues tempValues = new ContentValues();
        tempValues.put("ORDER_ID", ticketOrderId);
        tempValues.put("TXN_ID", ticketTxnId);
        tempValues.put("DATE_TIME", dateTime);
        tempValues.put("ORIGIN", origin);
        tempValues.put("DESTINATION", destination);
        tempValues.put("VEHICLE_NO", vehicleNo);
        tempValues.put("ROUTE", route);
        tempValues.put("TOTAL_PASSENGER", totalPassenger);
        tempValues.put("FARE", fare);
        tempValues.put("TRX_STATUS", transactionStatus);
        tempValues.put("TRX_STATUS_MSG", transactionMessage);
        tempValues.put("MPIN", mPin);
        tempValues.put("TICKET_VALIDITY", ticketValidity);
        dbInstance.insert("TABLE_TICKET", null, tempValues);
        return true;
    }

    /**
     * Runs the caller's full SELECT and returns true if it produced at least one row. The loop
     * only walks the remaining rows without changing the result.
     */
    public boolean isExist(String selectQuery) {
        boolean isResult = false;
        openReadableDB();
        Cursor cursor = dbInstance.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                isResult = true;
            } while (cursor.moveToNext());
        }
        closeDB();
        return isResult;
    }

    public int numberOfRows() {
        openReadableDB();
        // queryNumEntries returns a long count of TABLE_TICKET rows, which is narrowed to int
        // here.
        int numRows = (int) DatabaseUtils.queryNumEntries(dbInstance, "TABLE_TICKET");
        return numRows;
    }

    /**
     * Overwrites the vehicle, route, DATE_TIME and TICKET_VALIDITY of the off-board rows with this
     * ORDER_ID and leaves TRX_STATUS untouched. PAYMENT_DATE is not changed, so the purge date
     * stays tied to payment.
     */
    public boolean updateOffBoardRedeemTicket(String mTicketId, String mVehicleNo, String mRoute, String mDateTime, String mValidity) {
        openWritableDB();
        ContentValues tempVal = new ContentValues();
        tempVal.put("VEHICLE_NO", mVehicleNo);
        tempVal.put("ROUTE", mRoute);
        tempVal.put("DATE_TIME", mDateTime);
        tempVal.put("TICKET_VALIDITY", mValidity);
        dbInstance.update("TABLE_OFFBOARD_TICKET", tempVal, "ORDER_ID = ? ", new String[]{mTicketId});
        return true;
    }

    /**
     * Sets status and message on matching off-board rows. It returns true whether or not any row
     * had this ORDER_ID, because update's row count is not checked.
     */
    public boolean updateOffBoardTicket(String mTicketId, String mTicketTxnStatus, String mTicketTxnMsg) {
        openWritableDB();
        ContentValues tempVal = new ContentValues();
        tempVal.put("TRX_STATUS", mTicketTxnStatus);
        tempVal.put("TRX_STATUS_MSG", mTicketTxnMsg);
        dbInstance.update("TABLE_OFFBOARD_TICKET", tempVal, "ORDER_ID = ? ", new String[]{mTicketId});
        return true;
    }


    /**
     * Status update for TABLE_TICKET by ORDER_ID. If no row matches, nothing changes and the
     * method still returns true.
     */
    public boolean updateTicket(String mTicketId, String mTicketTxnStatus, String mTicketTxnMsg) {
        openWritableDB();
        ContentValues tempVal = new ContentValues();
        tempVal.put("TRX_STATUS", mTicketTxnStatus);
        tempVal.put("TRX_STATUS_MSG", mTicketTxnMsg);
        dbInstance.update("TABLE_TICKET", tempVal, "ORDER_ID = ? ", new String[]{mTicketId});
        return true;
    }


    /**
     * Same status update applied to TABLE_FIXED_QR_TICKET. An ORDER_ID with no match leaves the
     * table unchanged.
     */
    public boolean updateTicketFixedQR(String mTicketId, String mTicketTxnStatus, String mTicketTxnMsg) {
        openWritableDB();
        ContentValues tempVal = new ContentValues();
        tempVal.put("TRX_STATUS", mTicketTxnStatus);
        tempVal.put("TRX_STATUS_MSG", mTicketTxnMsg);
        dbInstance.update("TABLE_FIXED_QR_TICKET", tempVal, "ORDER_ID = ? ", new String[]{mTicketId});
        return true;
    }

}
