/*
 * Holds the server endpoint path, its form field name and the operation name strings. Several
 * values differ from their constant names; for example, passValidityBusType holds getPassFee, so
 * search by the string when matching server traffic.
 */
package com.raltebex.pms.utils

object MethodNameUtils {
    const val apiCommonString = "PMS.asmx/GetRequestString"
    const val apiCommonField = "reqStr"
    const val passType = "getPassType"
    const val docType = "getDocType"
    const val passDetailEdit = "passDetailEdit"
    const val updatePassDoc = "updatePassDoc"
    const val passValidityBusType = "getPassFee"
    const val getRouteStrtPts = "getRouteStrtPts"
    const val stopDetail = "stopDetail"
    const val getTransToken = "getTraxnToken"
    const val FCM_TOKEN = "getfcmid"
    const val getPass = "getPass"
    const val getTraxnStatus = "getTraxnStatus"
    const val getServerTime = "getServerTime"
    const val getPassStatus = "getPassStatus"
    const val redeemPass = "redeemPass"
    const val redeemPassDetails = "redeemPassDetail"

    const val getPassVisualVerify = "getPassVisualVerify"
    const val getPassDetails = "getPassDetails"
}
