/*
 * Immutable redeem result whose six fields are all non-null strings.
 */
package com.raltebex.pms.models.response

data class RedeemResponse(
    val status: String,
    val message: String,
    val busNo:String,
    val routeNo:String,
    val redeemTime:String,
    val passId:String
)
