/*
 * Carries the device, name, mobile number, email, gender, handset type, messaging id and two OTP
 * values that LoginRequest sends.
 */
package com.raltebex.pms.models.request

/**
 * Only imeiNo has a default, and it comes first, so a caller can leave it out only by naming the
 * remaining arguments.
 */
data class Parameter constructor(
        val imeiNo: String? = null,
        val name: String?,
        val mobNo: String?,
        val emailId: String?,
        val gender: String?,
        val mobType: String?,
        val senderGCMId: String?,
        val resendOTP: String?,
        val regOTP: String?
    ) {
    override fun toString(): String =
        "Parameter(" +
                "imeiNo=$imeiNo, " +
                "name=$name, " +
                "mobNo=$mobNo, " +
                "emailId=$emailId, " +
                "gender=$gender, " +
                "mobType=$mobType, " +
                "senderGCMId=$senderGCMId, " +
                "resendOTP=$resendOTP, " +
                "regOTP=$regOTP)"
}
