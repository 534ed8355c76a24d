/*
 * Stores, reads, updates and deletes pass records in the Table_Pass_Details SQLite table through
 * Room, mapping each row to and from a PassListEntity with 26 columns: an integer id and 25
 * nullable strings. The constructor builds reusable insert, delete and update adapters, plus one
 * shared statement that rewrites the four KYC image columns, all tied to the single RoomDatabase
 * passed in. Each write method wraps its statement in a transaction on that database. Each read
 * method runs a pooled query, copies cursor values into new objects, and closes the cursor and
 * releases the query in a finally block. Lookups by pass number match the passId column, while
 * whole-entity delete and update match the id column.
 */
package com.raltebex.pms.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltebex.pms.database.entity.PassListEntity;
import com.raltebex.pms.database.model.KycImagesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PassListDao with plain synchronous calls, so each method blocks the calling thread
 * until SQLite has finished the statement and the transaction has ended.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassListDao_Impl implements PassListDao {
  // The one database every adapter, shared statement and query here is bound to, so a transaction
  // begun on it also covers the adapters' statements run on the same thread.
  private final RoomDatabase __db;

  // Insert adapter whose compiled INSERT is reused by each insertPassDetails call rather than
  // prepared again every time.
  private final EntityInsertionAdapter<PassListEntity> __insertionAdapterOfPassListEntity;

  // Delete adapter that uses only the entity's id to pick the row.
  private final EntityDeletionOrUpdateAdapter<PassListEntity> __deletionAdapterOfPassListEntity;

  // Update adapter that rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<PassListEntity> __updateAdapterOfPassListEntity;

  // Compiled once and reused by updatePassKycImages; each acquire must be paired with a release so
  // the cached statement becomes free for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePassKycImages;

  // Only creates the adapter objects; the SQL in each createQuery is compiled when a statement is
  // first acquired, not here.
  public PassListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter supplies the SQL text and a bind routine, and the base class handles
    // compiling, executing and releasing the statement on each insert.
    this.__insertionAdapterOfPassListEntity = new EntityInsertionAdapter<PassListEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE means a row that breaks a table constraint is skipped without an
        // exception, so insertPassDetails gives no sign that nothing was written. nullif(?, 0)
        // turns an id of 0 into NULL so SQLite assigns the key: an entity with id 0 gets the next
        // free id, while one with id 7 is stored as 7, or skipped if a row with id 7 already
        // exists under the key constraint.
        return "INSERT OR IGNORE INTO `Table_Pass_Details` (`id`,`imeiNo`,`userName`,`passId`,`passName`,`busType`,`fare`,`validityFrom`,`validityTo`,`gender`,`dob`,`routeNoId`,`fromStop`,`toStop`,`Kyc1docNo`,`userPhoto`,`Kyc1FrontImg`,`Kyc1BackImg`,`Kyc2docNo`,`Kyc2FrontImg`,`Kyc2BackImg`,`address`,`maxTripsAllowed`,`perDayTripsAllowed`,`passStatus`,`redeemStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassListEntity value) {
        // Bound without a null check; the nullif wrapper in the SQL receives this value, so 0 here
        // means "let SQLite choose the id".
        stmt.bindLong(1, value.getId());
        // Each string getter is tested for null because Android's bindString rejects null, so a
        // missing value is stored as SQL NULL instead.
        if (value.getImeiNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImeiNo());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getPassId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassId());
        }
        if (value.getPassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassName());
        }
        if (value.getBusType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusType());
        }
        // fare is bound as text, not as a number, so it is stored and read back exactly as the
        // entity's string.
        if (value.getFare() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFare());
        }
        // Validity dates are plain strings with no date conversion in either direction.
        if (value.getValidityFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidityFrom());
        }
        if (value.getValidityTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValidityTo());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getDob() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDob());
        }
        if (value.getRouteNoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRouteNoId());
        }
        if (value.getFromStop() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFromStop());
        }
        if (value.getToStop() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getToStop());
        }
        if (value.getKyc1docNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getKyc1docNo());
        }
        if (value.getUserPhoto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserPhoto());
        }
        if (value.getKyc1FrontImg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKyc1FrontImg());
        }
        if (value.getKyc1BackImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKyc1BackImg());
        }
        if (value.getKyc2docNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getKyc2docNo());
        }
        if (value.getKyc2FrontImg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKyc2FrontImg());
        }
        if (value.getKyc2BackImg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getKyc2BackImg());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAddress());
        }
        // Trip limits are stored as text too, so any arithmetic on them has to parse the strings
        // first.
        if (value.getMaxTripsAllowed() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMaxTripsAllowed());
        }
        if (value.getPerDayTripsAllowed() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPerDayTripsAllowed());
        }
        if (value.getPassStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPassStatus());
        }
        if (value.getRedeemStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRedeemStatus());
        }
      }
    };
    // The deletion adapter's handle runs the DELETE once for the entity passed to it.
    this.__deletionAdapterOfPassListEntity = new EntityDeletionOrUpdateAdapter<PassListEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id chooses the row, so a stale copy of an entity with the right id still
        // deletes it. When no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `Table_Pass_Details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassListEntity value) {
        // The only placeholder, filled from the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter's handle runs this UPDATE once for the entity given.
    this.__updateAdapterOfPassListEntity = new EntityDeletionOrUpdateAdapter<PassListEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation throws and undoes the statement, and
        // updatePassDetails then rolls back its transaction. The id is set to the value that the
        // WHERE clause matches, so the key stays the same. Every other column is overwritten, so a
        // null field in the entity clears the stored value. An id that matches no row changes
        // nothing, and no error is raised.
        return "UPDATE OR ABORT `Table_Pass_Details` SET `id` = ?,`imeiNo` = ?,`userName` = ?,`passId` = ?,`passName` = ?,`busType` = ?,`fare` = ?,`validityFrom` = ?,`validityTo` = ?,`gender` = ?,`dob` = ?,`routeNoId` = ?,`fromStop` = ?,`toStop` = ?,`Kyc1docNo` = ?,`userPhoto` = ?,`Kyc1FrontImg` = ?,`Kyc1BackImg` = ?,`Kyc2docNo` = ?,`Kyc2FrontImg` = ?,`Kyc2BackImg` = ?,`address` = ?,`maxTripsAllowed` = ?,`perDayTripsAllowed` = ?,`passStatus` = ?,`redeemStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getImeiNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImeiNo());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getPassId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassId());
        }
        if (value.getPassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassName());
        }
        if (value.getBusType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusType());
        }
        if (value.getFare() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFare());
        }
        if (value.getValidityFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidityFrom());
        }
        if (value.getValidityTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValidityTo());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getDob() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDob());
        }
        if (value.getRouteNoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRouteNoId());
        }
        if (value.getFromStop() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFromStop());
        }
        if (value.getToStop() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getToStop());
        }
        if (value.getKyc1docNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getKyc1docNo());
        }
        if (value.getUserPhoto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserPhoto());
        }
        if (value.getKyc1FrontImg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKyc1FrontImg());
        }
        if (value.getKyc1BackImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKyc1BackImg());
        }
        if (value.getKyc2docNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getKyc2docNo());
        }
        if (value.getKyc2FrontImg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKyc2FrontImg());
        }
        if (value.getKyc2BackImg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getKyc2BackImg());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAddress());
        }
        if (value.getMaxTripsAllowed() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMaxTripsAllowed());
        }
        if (value.getPerDayTripsAllowed() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPerDayTripsAllowed());
        }
        if (value.getPassStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPassStatus());
        }
        if (value.getRedeemStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRedeemStatus());
        }
        // Second binding of the id, for the WHERE clause that picks the row to rewrite.
        stmt.bindLong(27, value.getId());
      }
    };
    // Only this statement is shared; updatePassKycImages fills its five placeholders on every
    // call.
    this.__preparedStmtOfUpdatePassKycImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by passId, not id, so every row with that passId gets the same four image
        // values; the other 22 columns stay unchanged. The placeholder order is the four images
        // first and passId last, which differs from the method's parameter order.
        final String _query = "UPDATE Table_Pass_Details SET Kyc1FrontImg = ?, Kyc1BackImg = ?,Kyc2FrontImg = ?, Kyc2BackImg = ? WHERE passId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deletePassDetails(final PassListEntity pass) {
    // Room check that rejects this blocking call when it clashes with a coroutine-based Room
    // transaction on the same database, rather than letting it run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // Begin, mark success only after the delete returns, end in finally. If handle throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it, so callers cannot
      // tell whether the row existed.
      __deletionAdapterOfPassListEntity.handle(pass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PassListEntity> getAllPassDetails() {
    // No ORDER BY, so the list order is whatever SQLite returns, and callers cannot rely on it.
    final String _sql = "SELECT * FROM Table_Pass_Details";
    // Takes a query object from Room's pool, sized for zero arguments; it goes back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * does not depend
      // on column order; a missing column throws IllegalArgumentException here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imeiNo");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
      final int _cursorIndexOfPassName = CursorUtil.getColumnIndexOrThrow(_cursor, "passName");
      final int _cursorIndexOfBusType = CursorUtil.getColumnIndexOrThrow(_cursor, "busType");
      final int _cursorIndexOfFare = CursorUtil.getColumnIndexOrThrow(_cursor, "fare");
      final int _cursorIndexOfValidityFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validityFrom");
      final int _cursorIndexOfValidityTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityTo");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfRouteNoId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNoId");
      final int _cursorIndexOfFromStop = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStop");
      final int _cursorIndexOfToStop = CursorUtil.getColumnIndexOrThrow(_cursor, "toStop");
      final int _cursorIndexOfKyc1docNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1docNo");
      final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhoto");
      final int _cursorIndexOfKyc1FrontImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1FrontImg");
      final int _cursorIndexOfKyc1BackImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1BackImg");
      final int _cursorIndexOfKyc2docNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2docNo");
      final int _cursorIndexOfKyc2FrontImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2FrontImg");
      final int _cursorIndexOfKyc2BackImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2BackImg");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMaxTripsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTripsAllowed");
      final int _cursorIndexOfPerDayTripsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "perDayTripsAllowed");
      final int _cursorIndexOfPassStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "passStatus");
      final int _cursorIndexOfRedeemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemStatus");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<PassListEntity> _result = new ArrayList<PassListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PassListEntity _item;
        final int _tmpId;
        // The id column is the only one read without a null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImeiNo;
        // A SQL NULL is kept as a Java null for each string column, so every string field of the
        // entity may be null.
        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
          _tmpImeiNo = null;
        } else {
          _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPassId;
        if (_cursor.isNull(_cursorIndexOfPassId)) {
          _tmpPassId = null;
        } else {
          _tmpPassId = _cursor.getString(_cursorIndexOfPassId);
        }
        final String _tmpPassName;
        if (_cursor.isNull(_cursorIndexOfPassName)) {
          _tmpPassName = null;
        } else {
          _tmpPassName = _cursor.getString(_cursorIndexOfPassName);
        }
        final String _tmpBusType;
        if (_cursor.isNull(_cursorIndexOfBusType)) {
          _tmpBusType = null;
        } else {
          _tmpBusType = _cursor.getString(_cursorIndexOfBusType);
        }
        final String _tmpFare;
        if (_cursor.isNull(_cursorIndexOfFare)) {
          _tmpFare = null;
        } else {
          _tmpFare = _cursor.getString(_cursorIndexOfFare);
        }
        final String _tmpValidityFrom;
        if (_cursor.isNull(_cursorIndexOfValidityFrom)) {
          _tmpValidityFrom = null;
        } else {
          _tmpValidityFrom = _cursor.getString(_cursorIndexOfValidityFrom);
        }
        final String _tmpValidityTo;
        if (_cursor.isNull(_cursorIndexOfValidityTo)) {
          _tmpValidityTo = null;
        } else {
          _tmpValidityTo = _cursor.getString(_cursorIndexOfValidityTo);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        final String _tmpRouteNoId;
        if (_cursor.isNull(_cursorIndexOfRouteNoId)) {
          _tmpRouteNoId = null;
        } else {
          _tmpRouteNoId = _cursor.getString(_cursorIndexOfRouteNoId);
        }
        final String _tmpFromStop;
        if (_cursor.isNull(_cursorIndexOfFromStop)) {
          _tmpFromStop = null;
        } else {
          _tmpFromStop = _cursor.getString(_cursorIndexOfFromStop);
        }
        final String _tmpToStop;
        if (_cursor.isNull(_cursorIndexOfToStop)) {
          _tmpToStop = null;
        } else {
          _tmpToStop = _cursor.getString(_cursorIndexOfToStop);
        }
        final String _tmpKyc1docNo;
        if (_cursor.isNull(_cursorIndexOfKyc1docNo)) {
          _tmpKyc1docNo = null;
        } else {
          _tmpKyc1docNo = _cursor.getString(_cursorIndexOfKyc1docNo);
        }
        final String _tmpUserPhoto;
        if (_cursor.isNull(_cursorIndexOfUserPhoto)) {
          _tmpUserPhoto = null;
        } else {
          _tmpUserPhoto = _cursor.getString(_cursorIndexOfUserPhoto);
        }
        final String _tmpKyc1FrontImg;
        if (_cursor.isNull(_cursorIndexOfKyc1FrontImg)) {
          _tmpKyc1FrontImg = null;
        } else {
          _tmpKyc1FrontImg = _cursor.getString(_cursorIndexOfKyc1FrontImg);
        }
        final String _tmpKyc1BackImg;
        if (_cursor.isNull(_cursorIndexOfKyc1BackImg)) {
          _tmpKyc1BackImg = null;
        } else {
          _tmpKyc1BackImg = _cursor.getString(_cursorIndexOfKyc1BackImg);
        }
        final String _tmpKyc2docNo;
        if (_cursor.isNull(_cursorIndexOfKyc2docNo)) {
          _tmpKyc2docNo = null;
        } else {
          _tmpKyc2docNo = _cursor.getString(_cursorIndexOfKyc2docNo);
        }
        final String _tmpKyc2FrontImg;
        if (_cursor.isNull(_cursorIndexOfKyc2FrontImg)) {
          _tmpKyc2FrontImg = null;
        } else {
          _tmpKyc2FrontImg = _cursor.getString(_cursorIndexOfKyc2FrontImg);
        }
        final String _tmpKyc2BackImg;
        if (_cursor.isNull(_cursorIndexOfKyc2BackImg)) {
          _tmpKyc2BackImg = null;
        } else {
          _tmpKyc2BackImg = _cursor.getString(_cursorIndexOfKyc2BackImg);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpMaxTripsAllowed;
        if (_cursor.isNull(_cursorIndexOfMaxTripsAllowed)) {
          _tmpMaxTripsAllowed = null;
        } else {
          _tmpMaxTripsAllowed = _cursor.getString(_cursorIndexOfMaxTripsAllowed);
        }
        final String _tmpPerDayTripsAllowed;
        if (_cursor.isNull(_cursorIndexOfPerDayTripsAllowed)) {
          _tmpPerDayTripsAllowed = null;
        } else {
          _tmpPerDayTripsAllowed = _cursor.getString(_cursorIndexOfPerDayTripsAllowed);
        }
        final String _tmpPassStatus;
        if (_cursor.isNull(_cursorIndexOfPassStatus)) {
          _tmpPassStatus = null;
        } else {
          _tmpPassStatus = _cursor.getString(_cursorIndexOfPassStatus);
        }
        final String _tmpRedeemStatus;
        if (_cursor.isNull(_cursorIndexOfRedeemStatus)) {
          _tmpRedeemStatus = null;
        } else {
          _tmpRedeemStatus = _cursor.getString(_cursorIndexOfRedeemStatus);
        }
        // The constructor arguments follow the same 26-column order as the insert binding;
        // swapping two string arguments would compile and silently mix up fields.
        _item = new PassListEntity(_tmpId,_tmpImeiNo,_tmpUserName,_tmpPassId,_tmpPassName,_tmpBusType,_tmpFare,_tmpValidityFrom,_tmpValidityTo,_tmpGender,_tmpDob,_tmpRouteNoId,_tmpFromStop,_tmpToStop,_tmpKyc1docNo,_tmpUserPhoto,_tmpKyc1FrontImg,_tmpKyc1BackImg,_tmpKyc2docNo,_tmpKyc2FrontImg,_tmpKyc2BackImg,_tmpAddress,_tmpMaxTripsAllowed,_tmpPerDayTripsAllowed,_tmpPassStatus,_tmpRedeemStatus);
        // One entity per row, added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then returning the query to the pool happen on both normal return
      // and exception, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KycImagesModel getKycImagesByPassId(final String passId) {
    // Reads only the four image columns, so no full PassListEntity is built for callers that only
    // need the images.
    final String _sql = "SELECT Kyc1FrontImg, Kyc1BackImg, Kyc2FrontImg, Kyc2BackImg FROM Table_Pass_Details WHERE passId = ?";
    // Pooled query sized for the single passId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null passId binds NULL, and passId = NULL is never true in SQL, so a null argument finds
    // no row and the method returns null.
    if (passId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, passId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, so it must be read before the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final KycImagesModel _result;
      // Only the first matching row is used. If several rows share a passId, which one is returned
      // is not fixed without ORDER BY. No match returns null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpKyc1FrontImg;
        // Columns are read by position, 0 to 3, following the SELECT list order; reordering that
        // list would swap the images.
        if (_cursor.isNull(0)) {
          _tmpKyc1FrontImg = null;
        } else {
          _tmpKyc1FrontImg = _cursor.getString(0);
        }
        final String _tmpKyc1BackImg;
        if (_cursor.isNull(1)) {
          _tmpKyc1BackImg = null;
        } else {
          _tmpKyc1BackImg = _cursor.getString(1);
        }
        final String _tmpKyc2FrontImg;
        if (_cursor.isNull(2)) {
          _tmpKyc2FrontImg = null;
        } else {
          _tmpKyc2FrontImg = _cursor.getString(2);
        }
        final String _tmpKyc2BackImg;
        if (_cursor.isNull(3)) {
          _tmpKyc2BackImg = null;
        } else {
          _tmpKyc2BackImg = _cursor.getString(3);
        }
        // Argument order is card 1 front, card 1 back, card 2 front, card 2 back, matching
        // positions 0 to 3.
        _result = new KycImagesModel(_tmpKyc1FrontImg,_tmpKyc1BackImg,_tmpKyc2FrontImg,_tmpKyc2BackImg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool after the cursor is closed, including when the method
      // returns null.
      _statement.release();
    }
  }

  @Override
  public PassListEntity getPassById(final String passId) {
    // Same lookup as getKycImagesByPassId but for the whole row, so the same null-argument and
    // duplicate-passId cases apply.
    final String _sql = "SELECT * FROM Table_Pass_Details WHERE passId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null passId gives no match and a null result.
    if (passId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, passId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name because SELECT * is used; a missing column throws before any
      // field is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imeiNo");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
      final int _cursorIndexOfPassName = CursorUtil.getColumnIndexOrThrow(_cursor, "passName");
      final int _cursorIndexOfBusType = CursorUtil.getColumnIndexOrThrow(_cursor, "busType");
      final int _cursorIndexOfFare = CursorUtil.getColumnIndexOrThrow(_cursor, "fare");
      final int _cursorIndexOfValidityFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validityFrom");
      final int _cursorIndexOfValidityTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityTo");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfRouteNoId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNoId");
      final int _cursorIndexOfFromStop = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStop");
      final int _cursorIndexOfToStop = CursorUtil.getColumnIndexOrThrow(_cursor, "toStop");
      final int _cursorIndexOfKyc1docNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1docNo");
      final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhoto");
      final int _cursorIndexOfKyc1FrontImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1FrontImg");
      final int _cursorIndexOfKyc1BackImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc1BackImg");
      final int _cursorIndexOfKyc2docNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2docNo");
      final int _cursorIndexOfKyc2FrontImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2FrontImg");
      final int _cursorIndexOfKyc2BackImg = CursorUtil.getColumnIndexOrThrow(_cursor, "Kyc2BackImg");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMaxTripsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTripsAllowed");
      final int _cursorIndexOfPerDayTripsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "perDayTripsAllowed");
      final int _cursorIndexOfPassStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "passStatus");
      final int _cursorIndexOfRedeemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemStatus");
      final PassListEntity _result;
      // Reads only the first row; if there are no rows the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImeiNo;
        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
          _tmpImeiNo = null;
        } else {
          _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPassId;
        if (_cursor.isNull(_cursorIndexOfPassId)) {
          _tmpPassId = null;
        } else {
          _tmpPassId = _cursor.getString(_cursorIndexOfPassId);
        }
        final String _tmpPassName;
        if (_cursor.isNull(_cursorIndexOfPassName)) {
          _tmpPassName = null;
        } else {
          _tmpPassName = _cursor.getString(_cursorIndexOfPassName);
        }
        final String _tmpBusType;
        if (_cursor.isNull(_cursorIndexOfBusType)) {
          _tmpBusType = null;
        } else {
          _tmpBusType = _cursor.getString(_cursorIndexOfBusType);
        }
        final String _tmpFare;
        if (_cursor.isNull(_cursorIndexOfFare)) {
          _tmpFare = null;
        } else {
          _tmpFare = _cursor.getString(_cursorIndexOfFare);
        }
        final String _tmpValidityFrom;
        if (_cursor.isNull(_cursorIndexOfValidityFrom)) {
          _tmpValidityFrom = null;
        } else {
          _tmpValidityFrom = _cursor.getString(_cursorIndexOfValidityFrom);
        }
        final String _tmpValidityTo;
        if (_cursor.isNull(_cursorIndexOfValidityTo)) {
          _tmpValidityTo = null;
        } else {
          _tmpValidityTo = _cursor.getString(_cursorIndexOfValidityTo);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        final String _tmpRouteNoId;
        if (_cursor.isNull(_cursorIndexOfRouteNoId)) {
          _tmpRouteNoId = null;
        } else {
          _tmpRouteNoId = _cursor.getString(_cursorIndexOfRouteNoId);
        }
        final String _tmpFromStop;
        if (_cursor.isNull(_cursorIndexOfFromStop)) {
          _tmpFromStop = null;
        } else {
          _tmpFromStop = _cursor.getString(_cursorIndexOfFromStop);
        }
        final String _tmpToStop;
        if (_cursor.isNull(_cursorIndexOfToStop)) {
          _tmpToStop = null;
        } else {
          _tmpToStop = _cursor.getString(_cursorIndexOfToStop);
        }
        final String _tmpKyc1docNo;
        if (_cursor.isNull(_cursorIndexOfKyc1docNo)) {
          _tmpKyc1docNo = null;
        } else {
          _tmpKyc1docNo = _cursor.getString(_cursorIndexOfKyc1docNo);
        }
        final String _tmpUserPhoto;
        if (_cursor.isNull(_cursorIndexOfUserPhoto)) {
          _tmpUserPhoto = null;
        } else {
          _tmpUserPhoto = _cursor.getString(_cursorIndexOfUserPhoto);
        }
        final String _tmpKyc1FrontImg;
        if (_cursor.isNull(_cursorIndexOfKyc1FrontImg)) {
          _tmpKyc1FrontImg = null;
        } else {
          _tmpKyc1FrontImg = _cursor.getString(_cursorIndexOfKyc1FrontImg);
        }
        final String _tmpKyc1BackImg;
        if (_cursor.isNull(_cursorIndexOfKyc1BackImg)) {
          _tmpKyc1BackImg = null;
        } else {
          _tmpKyc1BackImg = _cursor.getString(_cursorIndexOfKyc1BackImg);
        }
        final String _tmpKyc2docNo;
        if (_cursor.isNull(_cursorIndexOfKyc2docNo)) {
          _tmpKyc2docNo = null;
        } else {
          _tmpKyc2docNo = _cursor.getString(_cursorIndexOfKyc2docNo);
        }
        final String _tmpKyc2FrontImg;
        if (_cursor.isNull(_cursorIndexOfKyc2FrontImg)) {
          _tmpKyc2FrontImg = null;
        } else {
          _tmpKyc2FrontImg = _cursor.getString(_cursorIndexOfKyc2FrontImg);
        }
        final String _tmpKyc2BackImg;
        if (_cursor.isNull(_cursorIndexOfKyc2BackImg)) {
          _tmpKyc2BackImg = null;
        } else {
          _tmpKyc2BackImg = _cursor.getString(_cursorIndexOfKyc2BackImg);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpMaxTripsAllowed;
        if (_cursor.isNull(_cursorIndexOfMaxTripsAllowed)) {
          _tmpMaxTripsAllowed = null;
        } else {
          _tmpMaxTripsAllowed = _cursor.getString(_cursorIndexOfMaxTripsAllowed);
        }
        final String _tmpPerDayTripsAllowed;
        if (_cursor.isNull(_cursorIndexOfPerDayTripsAllowed)) {
          _tmpPerDayTripsAllowed = null;
        } else {
          _tmpPerDayTripsAllowed = _cursor.getString(_cursorIndexOfPerDayTripsAllowed);
        }
        final String _tmpPassStatus;
        if (_cursor.isNull(_cursorIndexOfPassStatus)) {
          _tmpPassStatus = null;
        } else {
          _tmpPassStatus = _cursor.getString(_cursorIndexOfPassStatus);
        }
        final String _tmpRedeemStatus;
        if (_cursor.isNull(_cursorIndexOfRedeemStatus)) {
          _tmpRedeemStatus = null;
        } else {
          _tmpRedeemStatus = _cursor.getString(_cursorIndexOfRedeemStatus);
        }
        // Built in the same 26-argument order as in getAllPassDetails.
        _result = new PassListEntity(_tmpId,_tmpImeiNo,_tmpUserName,_tmpPassId,_tmpPassName,_tmpBusType,_tmpFare,_tmpValidityFrom,_tmpValidityTo,_tmpGender,_tmpDob,_tmpRouteNoId,_tmpFromStop,_tmpToStop,_tmpKyc1docNo,_tmpUserPhoto,_tmpKyc1FrontImg,_tmpKyc1BackImg,_tmpKyc2docNo,_tmpKyc2FrontImg,_tmpKyc2BackImg,_tmpAddress,_tmpMaxTripsAllowed,_tmpPerDayTripsAllowed,_tmpPassStatus,_tmpRedeemStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query returns to the pool even if reading a column throws.
      _statement.release();
    }
  }

  @Override
  public void insertPassDetails(final PassListEntity pass) {
    // Same Room check as in deletePassDetails, made before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert discards the new row id. Under INSERT OR IGNORE a skipped row looks the same to the
      // caller as a stored one.
      __insertionAdapterOfPassListEntity.insert(pass);
      // Marked successful only if insert did not throw; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePassDetails(final PassListEntity pass) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, which is ignored; an entity whose id is not in
      // the table updates nothing.
      __updateAdapterOfPassListEntity.handle(pass);
      // Without this call endTransaction would roll the update back even when it succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePassKycImages(final String passId, final String kyc1FrontImg,
      final String kyc1BackImg, final String kyc2FrontImg, final String kyc2BackImg) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally releases it whether or not the update
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassKycImages.acquire();
    // Positions follow the SQL: 1 to 4 are the image columns in the order card 1 front, card 1
    // back, card 2 front, card 2 back. A null image argument clears that column to NULL rather
    // than leaving it unchanged.
    int _argIndex = 1;
    if (kyc1FrontImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kyc1FrontImg);
    }
    _argIndex = 2;
    if (kyc1BackImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kyc1BackImg);
    }
    _argIndex = 3;
    if (kyc2FrontImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kyc2FrontImg);
    }
    _argIndex = 4;
    if (kyc2BackImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, kyc2BackImg);
    }
    // passId is bound last, at position 5, even though it is the first parameter.
    _argIndex = 5;
    // A null passId matches no row, so the update changes nothing.
    if (passId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passId);
    }
    // Binding happens before the transaction; only the execution is inside it.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is ignored, so an unknown passId is not reported as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after the inner transaction has ended, including when executeUpdateDelete throws.
      __preparedStmtOfUpdatePassKycImages.release(_stmt);
    }
  }

  // Runs PassListDao.DefaultImpls.updatePassList inside one transaction on this database. Its
  // writes through this DAO commit together, or all roll back if it throws before
  // setTransactionSuccessful.
  @Override
  public void updatePassList(final List<PassListEntity> passList) {
    __db.beginTransaction();
    try {
      // Passes this instance, so the logic it calls comes back into the overrides above and their
      // nested transactions join this outer one.
      PassListDao.DefaultImpls.updatePassList(PassListDao_Impl.this, passList);
      // Reached only if updatePassList returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every column maps directly to an int or a String, so no type converters are needed and the
  // list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
