/*
 * Defines a Room table row that records one pass redemption: its bus, route, time and pass id, all
 * as nullable strings.
 */
package com.raltebex.pms.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id itself when a row is inserted with the default id of zero.
 */
@Entity(tableName = "Table_Redeem_details")
data class RedeemDetailsEntity(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,
    var busNo:String?,
    var routeNo:String?,
    var redeemTime:String?,
    var passId:String?)
