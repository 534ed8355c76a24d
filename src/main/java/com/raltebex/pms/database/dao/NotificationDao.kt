/*
 * Room data-access interface for Table_Notification that reads all stored notifications, inserts
 * one at a time, and deletes by id list.
 */
package com.raltebex.pms.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.raltebex.pms.database.entity.NotificationListEntity

@Dao
interface NotificationDao {

    @Query("SELECT * FROM Table_Notification")
    fun getAllNotifications(): List<NotificationListEntity>

    /**
     * Deletes each row whose id is in the list, and skips ids that have no row.
     */
    @Query("DELETE FROM Table_Notification WHERE id IN (:notifications)")
    fun deleteNotification(notifications: List<Int>)

    @Insert
    fun insertNotification(notification: NotificationListEntity)


}
