/*
 * Models a response of pass validity options, each with optional per-bus-type fees; every value,
 * including counts and fees, is a String.
 */
package com.raltebex.pms.models.response

data class PassValidityBusTypeResponse(
    val status: String,
    val message: String?,
    val passType: ArrayList<PassType>
) {
    data class PassFee(
        val busTypeId: String?,
        val busType: String?,
        val fee: String?,
        val tripCount: String?
    )

    /**
     * Unlike the non-null outer passType list, passFee itself may be null.
     */
    data class PassType(
        val passValidityId: String?,
        val passValidityName: String?,
        val passValidity: String?,
        val validityFrom: String?,
        val validityTo: String?,
        val addressRequired: String?,
        val maxTripsAllowed: String?,
        val perDayTripsAllowed: String?,
        val passFee: ArrayList<PassFee>?
    )
}
