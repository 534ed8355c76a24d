/*
 * Holds one request as a method name plus a nested Parameter record of person, route, fare,
 * validity and document fields, each kept as a nullable string with no checks.
 */
package com.raltebex.pms.models.request

/**
 * Both properties are nullable, so an instance can be built with neither set; as a data class it
 * gets generated equals, hashCode, copy and a toString that prints every value.
 */
data class GetTransTokenRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    /**
     * All 32 fields are String? and none has a default, so every argument must be passed, even as
     * null; fare, dates and trip limits are plain text, so nothing here parses or range-checks
     * them.
     */
    data class Parameter(
        val imeiNo: String?,
        val userId: String?,
        val name: String?,
        val passId: String?,
        val passName: String?,
        val passValidityId: String?,
        val busTypeId: String?,
        val busType: String?,
        val fare: String?,
        val validityFrom: String?,
        val validityTo: String?,
        val gender: String?,
        val dob: String?,
        val routeNoId: String?,
        val fromStopId: String?,
        val toStopId: String?,
        val doc1TypeId: String?,
        val Kyc1docNo: String?,
        val userPhoto: String?,
        val Kyc1FrontImg: String?,
        val Kyc1BackImg: String?,
        val doc2TypeId: String?,
        val Kyc2docNo: String?,
        val Kyc2FrontImg: String?,
        val Kyc2BackImg: String?,
        val address: String?,
        val mobNo: String?,
        val orderId: String?,
        val passValidity: String?,
        val routeName: String?,
        val maxTripsAllowed: String?,
        val perDayTripsAllowed: String?,
    )
}
