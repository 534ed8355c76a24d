/*
 * Persists and reads redemption rows in the `Table_Redeem_details` table through Room, mapping
 * each row to a `RedeemDetailsEntity` with an int id and four nullable strings. The constructor
 * builds one insert, one delete and one update adapter over the shared `RoomDatabase`. Each write
 * method runs its adapter inside a transaction that commits only if no exception is thrown. The
 * two queries share the same `passId` lookup: one collects every matching row and the other keeps
 * only the first. The two combined operations wrap interface default methods in a single
 * transaction and pass this DAO to them.
 */
package com.raltebex.pms.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.raltebex.pms.database.entity.RedeemDetailsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RedeemDetailsDao_Impl implements RedeemDetailsDao {
    // Shared by every adapter and query here; all transactions and cursors are opened through it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RedeemDetailsEntity> __insertionAdapterOfRedeemDetailsEntity;

    private final EntityDeletionOrUpdateAdapter<RedeemDetailsEntity> __deletionAdapterOfRedeemDetailsEntity;

    private final EntityDeletionOrUpdateAdapter<RedeemDetailsEntity> __updateAdapterOfRedeemDetailsEntity;

    public RedeemDetailsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Binding positions 1 to 5 must follow the column order in the SQL text below; reordering
        // either side would write values into the wrong columns.
        this.__insertionAdapterOfRedeemDetailsEntity = new EntityInsertionAdapter<RedeemDetailsEntity>(__db) {
            @Override
            @NonNull
            public final String createQuery() {
                // `nullif(?, 0)` stores an id of 0 as NULL, so an entity built with id 0 does not
                // claim key 0 (if `id` is the table's integer primary key, SQLite then assigns a
                // new one). `OR REPLACE` makes a row whose key already exists replace the stored
                // row instead of failing.
                return "INSERT OR REPLACE INTO `Table_Redeem_details` (`id`,`busNo`,`routeNo`,`redeemTime`,`passId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
                    @NonNull final RedeemDetailsEntity entity) {
                statement.bindLong(1, entity.getId());
                // Each nullable string is bound explicitly as NULL, because `bindString` does not
                // accept null.
                if (entity.getBusNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBusNo());
                }
                if (entity.getRouteNo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRouteNo());
                }
                if (entity.getRedeemTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRedeemTime());
                }
                if (entity.getPassId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPassId());
                }
            }
        };
        this.__deletionAdapterOfRedeemDetailsEntity = new EntityDeletionOrUpdateAdapter<RedeemDetailsEntity>(__db) {
            @Override
            @NonNull
            public final String createQuery() {
                // Rows are matched by `id` alone, so the other fields of the passed entity do not
                // affect which row is removed.
                return "DELETE FROM `Table_Redeem_details` WHERE `id` = ?";
            }

            @Override
            public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
                    @NonNull final RedeemDetailsEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfRedeemDetailsEntity = new EntityDeletionOrUpdateAdapter<RedeemDetailsEntity>(__db) {
            @Override
            @NonNull
            public final String createQuery() {
                // `OR ABORT` makes a constraint violation undo this statement and raise an error
                // instead of skipping the row.
                return "UPDATE OR ABORT `Table_Redeem_details` SET `id` = ?,`busNo` = ?,`routeNo` = ?,`redeemTime` = ?,`passId` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
                    @NonNull final RedeemDetailsEntity entity) {
                // The id is bound twice: position 1 is the new value for the `SET` clause and
                // position 6 selects the row in `WHERE`. With an id of 7, row 7 is rewritten and
                // keeps the key 7.
                statement.bindLong(1, entity.getId());
                if (entity.getBusNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBusNo());
                }
                if (entity.getRouteNo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRouteNo());
                }
                if (entity.getRedeemTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRedeemTime());
                }
                if (entity.getPassId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPassId());
                }
                statement.bindLong(6, entity.getId());
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column maps to an int or a String, so no type converters are needed.
        return Collections.emptyList();
    }

    @Override
    public void deleteRedeemDetails(final RedeemDetailsEntity redeemDetails) {
        // Guards against running this blocking write from inside a suspending Room transaction on
        // the same thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` deletes zero or one row; an entity whose id matches no row changes nothing
            // and raises no error.
            __deletionAdapterOfRedeemDetailsEntity.handle(redeemDetails);
            __db.setTransactionSuccessful();
        } finally {
            // If `setTransactionSuccessful` was not reached because the adapter threw, ending the
            // transaction rolls back the write.
            __db.endTransaction();
        }
    }

    @Override
    public List<RedeemDetailsEntity> getAllRedeemDetails(final String get_usr_pass_id) {
        final String _sql = "SELECT * FROM Table_Redeem_details WHERE passId = ?";
        // The statement comes from a shared pool sized for one argument and must be released in
        // the `finally` block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pass id is bound as SQL NULL; `passId = NULL` is never true in SQL, so this
        // returns no rows rather than the rows whose `passId` is NULL.
        if (get_usr_pass_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, get_usr_pass_id);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is opened without copying it and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once, before the loop; a missing column throws here
            // rather than during row reading.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBusNo = CursorUtil.getColumnIndexOrThrow(_cursor, "busNo");
            final int _cursorIndexOfRouteNo = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNo");
            final int _cursorIndexOfRedeemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemTime");
            final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
            // Presizes the list to the row count; when nothing matches, an empty list is returned,
            // never null.
            final List<RedeemDetailsEntity> _result = new ArrayList<RedeemDetailsEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RedeemDetailsEntity _item;
                final int _tmpId;
                // The id column is read directly as an int with no null check, unlike the string
                // columns.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBusNo;
                if (_cursor.isNull(_cursorIndexOfBusNo)) {
                    _tmpBusNo = null;
                } else {
                    _tmpBusNo = _cursor.getString(_cursorIndexOfBusNo);
                }
                final String _tmpRouteNo;
                if (_cursor.isNull(_cursorIndexOfRouteNo)) {
                    _tmpRouteNo = null;
                } else {
                    _tmpRouteNo = _cursor.getString(_cursorIndexOfRouteNo);
                }
                final String _tmpRedeemTime;
                if (_cursor.isNull(_cursorIndexOfRedeemTime)) {
                    _tmpRedeemTime = null;
                } else {
                    _tmpRedeemTime = _cursor.getString(_cursorIndexOfRedeemTime);
                }
                final String _tmpPassId;
                if (_cursor.isNull(_cursorIndexOfPassId)) {
                    _tmpPassId = null;
                } else {
                    _tmpPassId = _cursor.getString(_cursorIndexOfPassId);
                }
                _item = new RedeemDetailsEntity(_tmpId,_tmpBusNo,_tmpRouteNo,_tmpRedeemTime,_tmpPassId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool; neither may be used
            // after this block.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RedeemDetailsEntity getRedeemDetailsByPassId(final String get_usr_pass_id) {
        final String _sql = "SELECT * FROM Table_Redeem_details WHERE passId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (get_usr_pass_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, get_usr_pass_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBusNo = CursorUtil.getColumnIndexOrThrow(_cursor, "busNo");
            final int _cursorIndexOfRouteNo = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNo");
            final int _cursorIndexOfRedeemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemTime");
            final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
            final RedeemDetailsEntity _result;
            // Only the first row is read. With no `ORDER BY`, which row comes first when several
            // share a pass id is left to SQLite.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBusNo;
                if (_cursor.isNull(_cursorIndexOfBusNo)) {
                    _tmpBusNo = null;
                } else {
                    _tmpBusNo = _cursor.getString(_cursorIndexOfBusNo);
                }
                final String _tmpRouteNo;
                if (_cursor.isNull(_cursorIndexOfRouteNo)) {
                    _tmpRouteNo = null;
                } else {
                    _tmpRouteNo = _cursor.getString(_cursorIndexOfRouteNo);
                }
                final String _tmpRedeemTime;
                if (_cursor.isNull(_cursorIndexOfRedeemTime)) {
                    _tmpRedeemTime = null;
                } else {
                    _tmpRedeemTime = _cursor.getString(_cursorIndexOfRedeemTime);
                }
                final String _tmpPassId;
                if (_cursor.isNull(_cursorIndexOfPassId)) {
                    _tmpPassId = null;
                } else {
                    _tmpPassId = _cursor.getString(_cursorIndexOfPassId);
                }
                _result = new RedeemDetailsEntity(_tmpId,_tmpBusNo,_tmpRouteNo,_tmpRedeemTime,_tmpPassId);
            } else {
                // No matching row yields null, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertOrUpdateRedeemDetails(final RedeemDetailsEntity redeemDetails) {
        // The nested transactions opened by the DAO calls inside the default method join this
        // outer one, so the whole sequence commits or rolls back together.
        __db.beginTransaction();
        try {
            RedeemDetailsDao.DefaultImpls.insertOrUpdateRedeemDetails(RedeemDetailsDao_Impl.this, redeemDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRedeemDetails(final RedeemDetailsEntity redeemDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Goes through the insert-or-replace statement, so an existing row with the same id is
            // overwritten instead of raising a conflict.
            __insertionAdapterOfRedeemDetailsEntity.insert(redeemDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRedeemDetails(final RedeemDetailsEntity redeemDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates the row whose id matches the entity; when no row matches, nothing is
            // changed.
            __updateAdapterOfRedeemDetailsEntity.handle(redeemDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRedeemDetailsList(final List<RedeemDetailsEntity> list) {
        // Wraps the whole list operation in one transaction, so a failure partway through rolls
        // back the changes already made for earlier items.
        __db.beginTransaction();
        try {
            RedeemDetailsDao.DefaultImpls.updateRedeemDetailsList(RedeemDetailsDao_Impl.this, list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
