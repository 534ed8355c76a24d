/*
 * Implements NotificationDao against Table_Notification through Room. An EntityInsertionAdapter
 * built once in the constructor turns an entity into an INSERT, the read maps every row back into
 * a NotificationListEntity by column name, and the delete builds an IN list sized to the ids
 * passed. All three methods refuse to run inside a suspending transaction and run synchronously on
 * the calling thread. Room rejects them on the main thread unless the database allows main-thread
 * queries.
 */
package com.raltebex.pms.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltebex.pms.database.entity.NotificationListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access object for Table_Notification. Each write runs in its own transaction. Each read
 * closes its cursor and releases its statement, even when mapping a row throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
    private final RoomDatabase __db;

    // Built once and reused for every insertNotification call.
    private final EntityInsertionAdapter<NotificationListEntity> __insertionAdapterOfNotificationListEntity;

    public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationListEntity = new EntityInsertionAdapter<NotificationListEntity>(__db) {
            @Override
            @NonNull
            public final String createQuery() {
                // Plain @Insert aborts on a key clash. An unset id is bound as 0, and nullif turns
                // 0 into NULL so the table assigns a key.
                return "INSERT OR ABORT INTO `Table_Notification` (`id`,`title`,`message`,`notificationTag`,`receivedAt`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public final void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NotificationListEntity entity) {
                // The text columns are NOT NULL and the entity's fields are non-null, so they are
                // bound directly.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getMessage());
                statement.bindString(4, entity.getNotificationTag());
                statement.bindLong(5, entity.getReceivedAt());
            }
        };
    }

    // Every column is an int, a long or a String, so no type converters are needed.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<NotificationListEntity> getAllNotifications() {
        final String _sql = "SELECT * FROM Table_Notification";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room rejects this blocking call when a suspending transaction is open, because the call
        // would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once, so SELECT * works whatever order the table's
            // columns are in; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfNotificationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTag");
            final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
            // The list is sized to the row count. There is no ORDER BY, so rows come back in
            // whatever order SQLite returns them, and an empty table gives an empty list.
            final List<NotificationListEntity> _result = new ArrayList<NotificationListEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NotificationListEntity _item;
                final int _tmpId;
                // id is read as an int to match the entity constructor, while insert binds it as a
                // long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final String _tmpNotificationTag;
                _tmpNotificationTag = _cursor.getString(_cursorIndexOfNotificationTag);
                final long _tmpReceivedAt;
                _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
                _item = new NotificationListEntity(_tmpId,_tmpTitle,_tmpMessage,_tmpNotificationTag,_tmpReceivedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteNotification(final List<Integer> notifications) {
        __db.assertNotSuspendingTransaction();
        // One placeholder per id, so every id is bound as its own parameter. An empty list gives
        // "IN ()", which matches nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Table_Notification WHERE id IN (");
        final int _inputSize = notifications.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction opens; the transaction covers
        // only the execution.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : notifications) {
            // A null id is bound as NULL, which no row's id equals in SQL, so it deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so ids with no matching row are not an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNotification(final NotificationListEntity notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A key clash throws out of insert before setTransactionSuccessful, so endTransaction
            // rolls back and the exception reaches the caller.
            __insertionAdapterOfNotificationListEntity.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
