/*
 * Room row for one notification, where an id of 0 lets Room generate the key and receivedAt
 * defaults to the creation time in milliseconds.
 */
package com.raltebex.pms.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Table_Notification")
data class NotificationListEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    val title: String,
    val message: String,
    val notificationTag: String,
    val receivedAt: Long = System.currentTimeMillis()

)
