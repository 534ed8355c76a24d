/*
 * Holds a user-details result in which every field, including isRequiredAddress, dob and
 * minMaxAge, is a non-null String that callers must parse themselves.
 */
package com.raltebex.pms.models.response

data class GetUserDetailsResponse(
    val status: String,
    val message: String,
    val userName: String,
    val isRequiredAddress: String,
    val address: String,
    val doc1TypeId: String,
    val doc2TypeId: String,
    val Kyc1docNo: String,
    val Kyc2docNo: String,
    val gender: String,
    val dob: String,
    val minMaxAge: String
)
