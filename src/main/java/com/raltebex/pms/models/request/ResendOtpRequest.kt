/*
 * Immutable request data for resending a one-time code; every field is nullable, so callers may
 * leave any unset.
 */
package com.raltebex.pms.models.request

data class ResendOtpRequest(
    val imeiNo: String?,
    val name: String?,
    val mobNo: String?,
    val emailId: String?,
    val gender: String?,
    val mobType: String?,
    val senderGCMId: String?,
    val resendOTP: String?,
    val regOTP: String?
)
