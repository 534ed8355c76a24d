/*
 * Holds an OTP verification request as nullable strings, with a toString that lists every field by
 * name and value.
 */
package com.raltebex.pms.models.request

data class VerifyOtpRequest (
    val imeiNo: String?,
    val name: String?,
    val mobNo: String?,
    val emailId: String?,
    val gender: String?,
    val mobType: String?,
    val senderGCMId: String?,
    val resendOTP: String?,
    val regOTP: String?
){
    override fun toString(): String {
        return "VerifyOtpRequest(imeiNo=$imeiNo, name=$name, mobNo=$mobNo, emailId=$emailId, gender=$gender, mobType=$mobType, senderGCMId=$senderGCMId, resendOTP=$resendOTP, regOTP=${regOTP})"
    }

}
