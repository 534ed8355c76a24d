/*
 * Holds one process-wide Room database in the file "pms_database". It exposes the pass-list,
 * redeem-details and notification DAOs through two functions and one property.
 */
package com.raltebex.pms.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.raltebex.pms.database.dao.NotificationDao
import com.raltebex.pms.database.dao.PassListDao
import com.raltebex.pms.database.dao.RedeemDetailsDao
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.database.entity.PassListEntity
import com.raltebex.pms.database.entity.RedeemDetailsEntity

/**
 * The pass module's Room database; Room builds the committed PMSDatabase_Impl.
 */
@Database(entities = [PassListEntity::class, RedeemDetailsEntity::class, NotificationListEntity::class], version = 1)
abstract class PMSDatabase : RoomDatabase() {
    abstract fun getPassListDao(): PassListDao
    abstract val redeemDetails: RedeemDetailsDao
    abstract fun notificationList(): NotificationDao

    companion object {
        @Volatile
        private var instance: PMSDatabase? = null

        fun getDatabase(context: Context): PMSDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, PMSDatabase::class.java, "pms_database")
                    .build().also { instance = it }
            }
    }
}
