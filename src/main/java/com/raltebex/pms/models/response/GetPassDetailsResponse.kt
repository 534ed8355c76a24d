/*
 * Holds a pass-details response with status, message, reVerification and a list of PassType
 * entries, each carrying holder, route, KYC document and trip-limit fields.
 */
package com.raltebex.pms.models.response

/**
 * Every field is nullable, so passType can be null as well as empty.
 */
data class GetPassDetailsResponse(
    val status: String?,
    val message: String?,
    val reVerification: String?,
    val passType: ArrayList<PassType>?
) {
    /**
     * Only address has a default (null), and fare, validity dates and trip counts are strings that
     * callers must parse.
     */
    data class PassType(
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
        val address: String? = null,
        val maxTripsAllowed: String?,
        val perDayTripsAllowed: String?,
        val passStatus : String?,
        val lastRedeemDateTime : String?
    )
}
