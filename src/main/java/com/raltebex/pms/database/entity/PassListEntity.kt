package com.raltebex.pms.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity class for Pass List とステータス
 */
@Entity(tableName = "Table_Pass_Details")
data class PassListEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int=0,
    val imeiNo: String?,
    val userName: String?,
    val passId: String?,
    val passName: String?,
    val busType: String?,
    val fare: String?,
    val validityFrom: String?,
    val validityTo: String?,
    val gender: String?,
    val dob: String?,
    val routeNoId: String?,
    val fromStop: String?,
    val toStop: String?,
    val Kyc1docNo: String?,
    val userPhoto: String?,
    val Kyc1FrontImg: String?,
    val Kyc1BackImg: String?,
    val Kyc2docNo: String?,
    val Kyc2FrontImg: String?,
    val Kyc2BackImg: String?,
    val address: String?,
    val maxTripsAllowed: String?,
    val perDayTripsAllowed: String?,

    val passStatus: String?,
    val redeemStatus: String?,
)
