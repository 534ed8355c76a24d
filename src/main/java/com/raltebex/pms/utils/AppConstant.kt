/*
 * Holds shared string constants for the app. They include parts used to name image files, gender
 * values, payment transaction status codes and API status words. They also cover user-facing error
 * messages, selection prompts, SharedPreferences file and key names, and labels used as text
 * prefixes.
 */
package com.raltebex.pms.utils

object AppConstant {

    const val AUTHORITY_SUFFIX = ".cropper.fileprovider"
    const val FILE_NAMING_PREFIX = "JPEG_"
    const val FILE_NAMING_SUFFIX = "_"
    const val DATE_FORMAT = "yyyyMMdd_HHmmss"
    const val FILE_FORMAT = ".jpg"
    const val ok = "OK"
    const val male = "male"
    const val female = "female"
    const val transgender = "trans"
    const val PaytmSuccess = "TXN_SUCCESS"
    const val PaytmPending = "PENDING"
    const val PaytmFail = "TXN_FAILURE"
    /**
     * This value is lowercase while ok is uppercase, so a case-sensitive comparison against the
     * wrong one never matches.
     */
    const val apiStatusOk = "ok"
    const val apiStatusFail = "Fail"

    const val networkIssue = "Please check your internet connection and try again."
    const val somethingWentWrong = "We're sorry, something went wrong. Please try again later."

    const val serverTime = "serverTime"

    const val isLogin = "isLogin"

    const val selectDocType = "Select Doc Type"
    const val selectIdentity = "Select Identity Proof"
    const val selectAddress = "Select Address Proof"
    const val selectPassType = "Select Pass Type"
    const val selectPassValidity = "Select Pass Validity"
    const val selectOrigin = "Select Origin"
    const val selectDestination = "Select Destination"
    const val selectBusType = "Select Bus Type"
    const val validity = "Validity - "
    /**
     * The value is the text "1", not a number, so it must be compared against strings.
     */
    const val required = "1"
    const val hiLanguage = "hindi"
    const val enLanguage = "english"
    /**
     * Names the SharedPreferences file that PreferenceHelper reads and writes. Renaming it leaves
     * values stored under the old name unread.
     */
    const val prefName = "mobilePass"
    const val prefAuthNumber = "authNumber"
    const val prefAuthImage = "authImage"
    const val minMaxAge = "minMaxAge"
    const val ORDERID = "orderId"
    const val AMOUNT = "amount"
    const val TOKEN = "transId"
    const val api_request = "API Request PMS:"
    const val api_request_enc = "API Request Encrypt PMS:"
    const val api_response_decrypt = "API Response Decrypt PMS:"
    const val message = "Message"
    const val deviceId = "Device Id"
    const val language = "Language"
    const val userPassId = "userPassId"
    const val userPassDetails = "User Pass Details"
    const val transToken = "Trans Token"
    const val mobileType = "Android"
    const val mobileNumber = "Mobile Number"
    const val userId = "User Id"
    const val passId = "Pass ID"
    const val passName = "Pass Name"
}
